/*
 * Lets a check box's checked state be read and changed.
 */
package es.zenrerio.grape.engine.ui.mask;

/**
 * Mascara de CheckBox.
 *
 */
public interface CheckBoxMask {
	
	public Boolean getChecked();
	public void setChecked(Boolean checked);
}
