package com.lm28.chemistryinteractiveformulasad;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text size until its text fits its width, and grows it back, up to
 * the size it was created with, when the text gets shorter.
 */
public class TextViewFontFit extends TextView {

	private final float maxTextSize;
	private final Paint testPaint = new Paint();

	public TextViewFontFit(Context context) {
		super(context);
		maxTextSize = getTextSize();
	}

	private void refitText(String text, int viewWidth) {
		int targetWidth = viewWidth - getPaddingLeft() - getPaddingRight();
		if (targetWidth <= 0) {
			return;
		}
		testPaint.set(getPaint());
		float size = maxTextSize;
		testPaint.setTextSize(size);
		while (size > 1 && testPaint.measureText(text) > targetWidth) {
			size -= 1;
			testPaint.setTextSize(size);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		refitText(text.toString(), getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			refitText(getText().toString(), w);
		}
	}
}
