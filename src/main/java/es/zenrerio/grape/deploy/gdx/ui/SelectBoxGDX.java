/*
 * Backs an engine select box with a scene2d SelectBox whose items are copied from the element list
 * kept by the engine box. Element changes re-copy that whole list, while the current selection is
 * read from and set on the GDX box directly.
 */
package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import es.zenrerio.grape.engine.ui.mask.SelectBoxMask;

import java.util.ArrayList;

/**
 * GDX {@link SelectBoxMask} implementation
 */
public class SelectBoxGDX extends WidgetGDX implements SelectBoxMask{

  SelectBox select;

  /**
   * Creates an GDX select box from the specified {@link es.zenrerio.grape.engine.ui.Widget} interface
   * and the specified skin
   * @param main base widget
   * @param skin skin to use
   */
  public SelectBoxGDX(es.zenrerio.grape.engine.ui.SelectBox main, Skin skin) {
    super(main);
    // Starts with no items until updateItems copies the engine list in.
    select = new com.badlogic.gdx.scenes.scene2d.ui.SelectBox(new Object[]{}, skin);
    setActor(select);
  }

  @Override public ArrayList<String> getElements() {
    return getSelectMain().getElements();
  }

  @Override public String getCurElement() {
    // Reads the selection from the GDX box, not from the engine list.
    return select.getSelection();
  }

  /**
   * The element argument is not read here; updateItems rebuilds from the engine list, so the
   * engine box must already hold the change.
   */
  @Override public es.zenrerio.grape.engine.ui.SelectBox addElement(String element) {
    updateItems();
    return getSelectMain();
  }

  @Override public es.zenrerio.grape.engine.ui.SelectBox remElement(int index) {
    updateItems();
    return getSelectMain();
  }

  @Override public es.zenrerio.grape.engine.ui.SelectBox remElement(String element) {
    updateItems();
    return getSelectMain();
  }

  @Override public es.zenrerio.grape.engine.ui.SelectBox setCurElement(int index) {
    select.setSelection(index);
    return getSelectMain();
  }

  @Override public es.zenrerio.grape.engine.ui.SelectBox setCurElement(String element) {
    select.setSelection(element);
    return getSelectMain();
  }

  /**
   * Consolidates the visible elements
   */
  public void updateItems() {
    Object[] elems = listToArray(getSelectMain().getElements());
    select.setItems(elems);
  }

  /**
   * Copies the strings in order into a new array, e.g. ["a", "b"] gives {"a", "b"}; a null list
   * gives null.
   */
  public static Object[] listToArray(ArrayList<String> list){
    Object[] res = null;
    if (list != null) {
      res = new Object[list.size()];
      int i = 0;
      for (String s : list){
        res[i] = s;
        i++;
      }
    }else
      return res;
    return res;
  }

  public es.zenrerio.grape.engine.ui.SelectBox getSelectMain() {
    return (es.zenrerio.grape.engine.ui.SelectBox) getMain();
  }
}
