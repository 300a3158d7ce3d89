package com.lm28.chemistryinteractiveformulasad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text field whose number can be copied by touch. The activities tell it apart from other
 * views when a value is copied.
 */
public class MyTextView extends TextView {

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
