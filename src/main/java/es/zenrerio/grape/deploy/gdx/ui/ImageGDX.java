/*
 * Backs an engine image with a scene2d Image that starts empty and is replaced, actor included,
 * whenever a texture is set.
 */
package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import es.zenrerio.grape.deploy.gdx.resource.TextureGDX;
import es.zenrerio.grape.engine.resource.ResTexture;
import es.zenrerio.grape.engine.ui.mask.ImageMask;
import es.zenrerio.grape.engine.util.Vector2;

public class ImageGDX extends WidgetGDX implements ImageMask{

  Image image = new Image();

  public ImageGDX(es.zenrerio.grape.engine.ui.Image main) {
    super(main);
    setActor(image);
  }

  @Override public ResTexture getTexture() {
    return null;
  }

  @Override public es.zenrerio.grape.engine.ui.Image setTexture(ResTexture texture) {
    // The delegate must be a TextureGDX; a null delegate leaves the current image and actor in
    // place.
    TextureGDX tex = (TextureGDX)texture.getDelegate();
    if (tex != null) {
      image = new Image(tex);
      setActor(image);
    }
    return getImageMain();
  }

  public es.zenrerio.grape.engine.ui.Image getImageMain() {return (es.zenrerio.grape.engine.ui.Image) getMain();}

  @Override public void setSize(Vector2 size) {
    super.setSize(size);
    // Marks the image's layout stale so it is recomputed for the new size.
    image.invalidate();
  }
}
