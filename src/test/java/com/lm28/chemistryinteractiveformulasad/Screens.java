package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a person does: opens a screen from the list's item id, reads its columns,
 * presses its buttons and picks units in its dialogs.
 */
final class Screens {

	private Screens() {
	}

	/** Taps the list row of itemId in the launcher activity and opens what it starts. */
	static formulaDetailActivity open(String itemId) {
		formulaListActivity list = Robolectric.buildActivity(formulaListActivity.class).setup().get();
		ListView lv = (ListView) list.findViewById(android.R.id.list);
		int row = java.util.Arrays.asList(formulaListFragment.ITEMS).indexOf(itemId);
		Shadows.shadowOf(lv).performItemClick(row);
		Intent started = Shadows.shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(formulaDetailActivity.class, started).setup().get();
	}

	/** The screen's columns, in the order they stand on screen. */
	static List<ColonePhy> columns(Activity a) {
		List<ColonePhy> out = new ArrayList<ColonePhy>();
		collect(a.getWindow().getDecorView(), ColonePhy.class, out);
		return out;
	}

	static <T> void collect(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v)) {
			out.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), type, out);
			}
		}
	}

	/** Clicks the first button under root whose text is label ("Solve", "Reset"). */
	static void press(View root, String label) {
		List<Button> buttons = new ArrayList<Button>();
		collect(root, Button.class, buttons);
		for (Button b : buttons) {
			if (b.getText().toString().equals(label)) {
				b.performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	static void press(Activity a, String label) {
		press(a.getWindow().getDecorView(), label);
	}

	/** Taps a column's unit label and then the unit button unitId in the dialog it opens. */
	static void pickUnit(ColonePhy column, int unitId) {
		column.tUnite.performClick();
		ShadowLooper.idleMainLooper();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(unitId).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Types keys into the dialog that is open now, by their view ids. */
	static void keys(int... ids) {
		Dialog d = ShadowDialog.getLatestDialog();
		for (int id : ids) {
			d.findViewById(id).performClick();
		}
		ShadowLooper.idleMainLooper();
	}
}
