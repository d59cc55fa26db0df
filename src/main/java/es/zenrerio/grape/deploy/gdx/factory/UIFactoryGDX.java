/*
 * Builds libGDX scene2d-backed delegates for the engine's UI widgets. init loads one shared Skin.
 * Every create except those for UI and Image passes that skin to its delegate, so init has to run
 * before them or those delegates receive a null skin. Each create stores the new delegate on the
 * engine widget and ignores a null widget. The UIGDX made for a UI is the object that CoreGDX
 * later casts and adds as a libGDX input processor.
 */
package es.zenrerio.grape.deploy.gdx.factory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import es.zenrerio.grape.deploy.gdx.ui.ButtonGDX;
import es.zenrerio.grape.deploy.gdx.ui.CheckBoxGDX;
import es.zenrerio.grape.deploy.gdx.ui.ImageButtonGDX;
import es.zenrerio.grape.deploy.gdx.ui.ImageGDX;
import es.zenrerio.grape.deploy.gdx.ui.LabelGDX;
import es.zenrerio.grape.deploy.gdx.ui.ScrollPaneGDX;
import es.zenrerio.grape.deploy.gdx.ui.SelectBoxGDX;
import es.zenrerio.grape.deploy.gdx.ui.SliderGDX;
import es.zenrerio.grape.deploy.gdx.ui.TableGDX;
import es.zenrerio.grape.deploy.gdx.ui.TextFieldGDX;
import es.zenrerio.grape.deploy.gdx.ui.TouchpadGDX;
import es.zenrerio.grape.deploy.gdx.ui.UIGDX;
import es.zenrerio.grape.deploy.gdx.ui.WindowGDX;
import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.factory.UIFactory;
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

public class UIFactoryGDX implements UIFactory {

	/**
	 * Shared by every skinned widget this factory creates; null until init runs.
	 */
	Skin skin = null;

	@Override
	public void init() {
		// The skin is loaded as an internal libGDX asset, and each call to init replaces it with a
		// newly loaded one.
		skin = new Skin(Gdx.files.internal("data/skins/uiskin.json"));
	}
	
	@Override
	public void create(Label label, String text) {
		if (label!=null) {
			LabelGDX deleg = new LabelGDX(label, text, skin);
			label.setDeleg(deleg);
		}
	}

	@Override
	public void create(UI ui) {
		if (ui!=null) {
			// Built without the skin. CoreGDX.addUIController casts this delegate and registers it
			// as an input processor.
			UIGDX deleg = new UIGDX();
			ui.setDelegate(deleg);
		}
	}

	@Override
	public void create(Window window, String title) {
		if (window!=null) {
			WindowGDX deleg = new WindowGDX(window, title, skin);
			window.setDeleg(deleg);
		}
	}

	@Override
	public void create(Table table) {
		if (table!=null) {
			TableGDX deleg = new TableGDX(table, skin);
			table.setDeleg(deleg);
		}
	}

	@Override
	public void create(Button button, String text, Action action) {
		if (button!=null) {
			// The action goes to the delegate together with the text and the skin.
			ButtonGDX deleg = new ButtonGDX(button, text, action, skin);
			button.setDeleg(deleg);
		}
	}

	@Override
	public void create(ImageButton button, Action action) {
		if (button!=null) {
			ImageButtonGDX deleg = new ImageButtonGDX(button, action, skin);
			button.setDeleg(deleg);
		}
	}

	@Override
	public void create(CheckBox checkbox, String text) {
		if (checkbox!=null) {
			CheckBoxGDX deleg = new CheckBoxGDX(checkbox, text, skin);
			checkbox.setDeleg(deleg);
		}
	}

	@Override
	public void create(TextField field, String label) {
		if (field!=null) {
			TextFieldGDX deleg = new TextFieldGDX(field, label, skin);
			field.setDeleg(deleg);
		}
	}

	@Override
	public void create(Slider slider, float min, float max, float steps, Boolean vertical) {
		if (slider!=null) {
			// min, max, steps and the vertical flag are handed to the delegate unchanged, along
			// with the skin.
			SliderGDX deleg = new SliderGDX(slider, min, max, steps, vertical, skin);
			slider.setDeleg(deleg);
		}		
	}

	@Override
	public void create(Image image) {
		if (image!=null) {
			// Image delegates are the only widget delegates built without the skin.
			ImageGDX deleg = new ImageGDX(image);
			image.setDeleg(deleg);
		}
	}

	@Override
	public void create(SelectBox select) {
		if (select!=null) {
			SelectBoxGDX deleg = new SelectBoxGDX(select, skin);
			select.setDeleg(deleg);
		}
	}

	@Override
	public void create(ScrollPane pane) {
		if (pane!=null) {
			ScrollPaneGDX deleg = new ScrollPaneGDX(pane, skin);
			pane.setDeleg(deleg);
		}
		
	}

	@Override
	public void create(Touchpad touch) {
		if (touch!= null) {
			TouchpadGDX deleg = new TouchpadGDX(touch, skin);
			touch.setDeleg(deleg);
		}
	}
}
