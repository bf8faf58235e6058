package com.ui.base;

/**
 * Told when a MySlipSwitch is slid to the other state.
 */
public interface OnSwitchChangeListener {
	void onSwitchChanged(boolean isOn);
}
