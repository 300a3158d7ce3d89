package com.lm28.chemistryinteractiveformulasad;

/* Interface through which the formula fragments report a pressed
 * variable to the hosting activity.
 * */

public interface OnViewPressListener {
	/**
	 * The formula fragments shown pass the ColonePhy column that was tapped.
	 */
	public void onViewPressed(Object actualVariable);
}
