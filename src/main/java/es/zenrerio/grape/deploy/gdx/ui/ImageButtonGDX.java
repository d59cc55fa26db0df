package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import es.zenrerio.grape.deploy.gdx.resource.TextureGDX;
import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.resource.ResAnimation2D;
import es.zenrerio.grape.engine.ui.ImageButton;
import es.zenrerio.grape.engine.ui.mask.ImageButtonMask;

/**
 * GDX {@link ImageButtonMask} implementation.
 */
public class ImageButtonGDX extends WidgetGDX implements ImageButtonMask{

  Button button;
  Action action = null;
  Skin skin = null;

  /**
   * Creates an image button with the specified base image button and action to launch with the click
   * @param main base image button
   * @param action action to launch when the image button is clicked. Can be null
   * @param skin skin to use
   */
  public ImageButtonGDX(ImageButton main, Action action, Skin skin) {
    // No GDX button exists yet. updateTextures creates it and is the only place setActor is
    // called.
    super(main);
    this.action = action;
    this.skin = skin;
  }

  /**
   * Updates the listeners from the widget
   */
  protected void updateListener(){
    // Each call adds another listener. updateTextures calls this only for a freshly made button,
    // so each button gets one.
    if (action != null) {
      button.addListener(new ClickListener() {
        @Override public void clicked(InputEvent event, float x, float y) {
          // The field is read at click time, so a later change of action takes effect.
          ImageButtonGDX.this.action.add();
        }
      });
    }
  }

  /**
   * Reconstructs the button textures from the up, down and checked animations
   */
  public void updateTextures(){
    // An existing button is reused where possible, and only its style images are changed.
    Boolean newButton = button == null;

    TextureRegionDrawable texUp = getDrawable(getAnimUp());
    TextureRegionDrawable texDown = getDrawable(getAnimDown());
    TextureRegionDrawable texCheck = getDrawable(getAnimCheck());
    // a plain skin button made while there was no image gives way to an image button
    if (texUp != null && !(button instanceof com.badlogic.gdx.scenes.scene2d.ui.ImageButton))
      newButton = true;

    // Up is required for an image button. Down is used only with up, and checked only with both.
    // For example, up and checked without down gives an image button with only the up image.
    if (texUp != null){
      if (texDown != null){
        if (texCheck != null) {
          if (newButton)
            button = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(texUp, texDown, texCheck);
          else{
            ((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) button).getStyle().imageUp = texUp;
            ((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) button).getStyle().imageDown = texDown;
            ((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) button).getStyle().imageChecked = texCheck;
          }
        }else{
          if (newButton)
            button = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(texUp, texDown);
          else{
            ((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) button).getStyle().imageUp = texUp;
            ((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) button).getStyle().imageDown = texDown;
          }
        }
      }else{
        if (newButton)
          button = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton(texUp);
        else{
          ((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) button).getStyle().imageUp = texUp;
        }
      }
    }else{
      // With no up image a plain skin button is made. An existing button is kept unchanged.
      if (newButton)
        button = new Button(skin);
    }
    // Only a new button needs its listener and replaces the current actor.
    if (newButton) {
      updateListener();
      setActor(button);
    }
  }

  /**
   * Returns a GDX drawable from a texture base animation.
   * Uses the current animation frame
   * @param anim texture base animation
   * @return GDX drawable. It can be null if the base animation is null
   */
  public static TextureRegionDrawable getDrawable(ResAnimation2D anim){
    TextureRegionDrawable res = null;
    // Null for a null animation or one with no current frame. Otherwise the texture's delegate is
    // cast to TextureGDX.
    if (anim != null && anim.getCurTexture() != null)
      res = new TextureRegionDrawable(
          (TextureGDX) anim.getCurTexture().getDelegate());
    return res;
  }

  public ResAnimation2D getAnimUp() {
    return getButtonMain().getAnimUp();
  }

  public ResAnimation2D getAnimDown() {
    return getButtonMain().getAnimDown();
  }

  public ResAnimation2D getAnimCheck() {
    return getButtonMain().getAnimCheck();
  }

  public ImageButton getButtonMain() {
    return (ImageButton)getMain();
  }

}
