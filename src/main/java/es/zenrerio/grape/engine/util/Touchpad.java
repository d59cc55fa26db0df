/*
 * On-screen joystick widget whose knob state comes from the delegate that the UI factory attaches
 * at construction. Its default size is 100 by 100.
 */
package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.ui.Widget;
import es.zenrerio.grape.engine.util.mask.TouchpadMask;

public class Touchpad extends Widget implements TouchpadMask {


	public Touchpad( ) {
		App.deploy().getUIFactory().create(this);
		setSize(100,100);
	}
	
	@Override
	
	public Vector2 getKnobPos() {
		return getTouchDeleg().getKnobPos();
	}
	
	public Vector2 getKnobPercPos() {
		return getTouchDeleg().getKnobPercPos();
	}
	
	public TouchpadMask getTouchDeleg(){
		return (TouchpadMask) getDeleg();
	}
	
	public Boolean isMoving(){
		// A knob at zero percent in both axes means it is at rest.
		if( getKnobPercPos().x == 0 && getKnobPercPos().y == 0 ){
			return  false;
		}else{
			return true;
		}
	}
	
	public void moveToCursor(){
		Vector2 mousePos = App.input().getMousePos();
		// Centres the widget on the cursor: a mouse at (300,200) with size 100x100 gives the
		// position (250,150).
		Vector2 pos = new Vector2(mousePos.x - 0.5f * getSize().x,mousePos.y - 0.5f * getSize().y);
		this.setPos(pos);
	}
	
	
	
}
