package com.lm28.chemistryinteractiveformulasad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The scientific calculator's expression field (textFunction). The activities tell it apart
 * from other views when a value is copied or pasted.
 */
public class MyEditText extends EditText {

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
