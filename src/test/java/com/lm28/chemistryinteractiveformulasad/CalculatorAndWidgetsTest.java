/*
 * Drives the scientific calculator and four widget classes through their keypads by view id, then
 * reads back the shown expression or the parsed value. The calculator checks precedence,
 * parentheses, powers, cube and square roots, and the error path where Done on an incomplete
 * expression keeps the text. The widgets are built directly on a list activity.
 */
package com.lm28.chemistryinteractiveformulasad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lm28.chemistryinteractiveformulasad.R.id.*;

/** The scientific calculator's keys, function dialog and Done; the keypads of the unused widgets. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorAndWidgetsTest {

	/** Clicks ids in a (cube root and square root open the function dialog first). */
	private static void tap(Activity a, Dialog d, int... ids) {
		for (int id : ids) {
			// With d null keys are found on the activity, otherwise in the given keypad dialog;
			// the function entries are always taken from the newest dialog.
			if (id == idua || id == idsquaremilen) {
				(d == null ? a.findViewById(idFnts) : d.findViewById(idFnts)).performClick();
				ShadowDialog.getLatestDialog().findViewById(id).performClick();
			} else {
				(d == null ? a.findViewById(id) : d.findViewById(id)).performClick();
			}
		}
	}

	@Test
	public void calculatorEvaluatesKeysAndFunctions() {
		formulaDetailActivity a = Screens.open("SCIENTIFIC CALCULATOR");
		TextView f = (TextView) a.findViewById(textFunction);
		tap(a, null, num7, idX, idParD, num1, idPoint, num5, idPlus, idPoint, num5, idParF, idMult,
				num2, idPuis, num3, num4, idDel, idPlus, idsquaremilen, num9, idParF, idDone);
		assertEquals("(1.5+.5)*2^3+sqrt(9)=19.0", f.getText().toString());
		// cbrt(27)+cbrt(-8) = 3 + (-2) = 1.0; idMoins inside the function gives a unary minus.
		tap(a, null, idX, idua, num2, num7, idParF, idPlus, idua, idMoins, num8, idParF, idDone);
		assertEquals("cbrt(27)+cbrt(-8)=1.0", f.getText().toString());
		tap(a, null, idX, num2, idPlus, idDone);
		assertEquals("Syntax error!", ShadowToast.getTextOfLatestToast());
		assertEquals("2+", f.getText().toString());
	}

	@Test
	public void unusedWidgetsSetTheirValueFromTheKeypad() {
		Activity a = Robolectric.buildActivity(formulaListActivity.class).setup().get();
		ColoneGeo geo = new ColoneGeo(a);
		geo.bt1.performClick();
		tap(a, ShadowDialog.getLatestDialog(), num1, idPoint, num5, idExp, idMoins, num2, idDone);
		assertEquals(0.015, geo.getVariable(), 1e-12);
		ColoneConv conv = new ColoneConv(a);
		conv.bt1.performClick();
		// No mantissa is typed, yet E3 gives 1000, so an empty mantissa counts as 1.
		tap(a, ShadowDialog.getLatestDialog(), idExp, num3, idDone);
		assertEquals(1000.0, conv.getVariable(), 1e-9);
		Colone2parties two = new Colone2parties(a);
		two.btVar.performClick();
		// Del drops the last digit, so minus, 2, 5, Del, 4 gives -24.
		tap(a, ShadowDialog.getLatestDialog(), idMoins, num2, num5, idDel, num4, idDone);
		assertEquals(-24.0, two.getVariable(), 0);
		RangeeFonction row = new RangeeFonction(a);
		row.bt1.performClick();
		tap(a, ShadowDialog.getLatestDialog(), idX, idPuis, num2, idPlus, idsquaremilen, idX, idParF, idDone);
		assertEquals("x^2+sqrt(x)", row.view1.getText().toString());
	}
}
