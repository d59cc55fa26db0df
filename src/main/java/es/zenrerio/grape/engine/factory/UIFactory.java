/*
 * Interface whose implementations build the engine's UI widgets into the objects passed in. Each
 * create takes the widget plus its setup values: text for labels, buttons, check boxes and window
 * titles, a default for text fields, and range, step and orientation for sliders. Buttons and
 * image buttons also take the Action they trigger. Every method returns void, so all results land
 * in the passed objects.
 */
package es.zenrerio.grape.engine.factory;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.ui.Button;
import es.zenrerio.grape.engine.ui.CheckBox;
import es.zenrerio.grape.engine.ui.Image;
import es.zenrerio.grape.engine.ui.ImageButton;
import es.zenrerio.grape.engine.ui.Label;
import es.zenrerio.grape.engine.ui.ScrollPane;
import es.zenrerio.grape.engine.ui.SelectBox;
import es.zenrerio.grape.engine.ui.Slider;
import es.zenrerio.grape.engine.ui.Table;
import es.zenrerio.grape.engine.ui.TextField;
import es.zenrerio.grape.engine.ui.UI;
import es.zenrerio.grape.engine.ui.Window;
import es.zenrerio.grape.engine.util.Touchpad;

public interface UIFactory {

	public void init();
	public void create(Label label, String text);
	public void create(UI mini);
	public void create(Window window, String title);
	public void create(Table table);
	public void create(Button button, String text, Action action);
	public void create(ImageButton imageButton, Action action);
	public void create(CheckBox checkBox, String text);
	public void create(TextField textField, String def);
	public void create(Slider slider, float min, float max, float step, Boolean vertical);
	public void create(Image image);
	public void create(SelectBox selectBox);
	public void create(ScrollPane scrollPane);
	public void create(Touchpad touchpad);
}
