/*
 * Runs the list and detail activities under Robolectric and checks the What's new? dialog with its
 * stored skip choice, the options menu and its share text, the up button, and clipboard copy and
 * paste on a handset. In a large landscape layout it checks the two stacked detail panes, copying
 * between them, the memory and clipboard buttons and the draggable divider. Dialogs are found
 * through ShadowAlertDialog after idling the main looper, and the share text is read out of the
 * ShareActionProvider by reflection.
 */
package com.lm28.chemistryinteractiveformulasad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The list and detail activities: the "What's new?" dialog, the menu, copy/paste, two panes. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

	/**
	 * A three-column screen used on the handset and as the upper pane in the tablet test.
	 */
	private static final String ITEM = "PERCENT CONCENTRATION BY MASS";

	private static ClipboardManager clip(Activity a) {
		return (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	private static String clipText(Activity a) {
		// getPrimaryClip returns null on an empty clipboard, so this is only called after
		// something was copied.
		return clip(a).getPrimaryClip().getItemAt(0).getText().toString();
	}

	private static void setClip(Activity a, String s) {
		clip(a).setPrimaryClip(ClipData.newPlainText("t", s));
	}

	private static AlertDialog latest() {
		// Idling first runs posted work, such as showing a dialog, before the newest AlertDialog
		// is looked up.
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void button(int which) {
		// Idling after the click lets work posted by the button's handler finish before the test
		// reads state.
		latest().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The EXTRA_TEXT of the intent the activity's ShareActionProvider holds. */
	private static String shared(Activity a) {
		// The provider is in the private field myShareActionProvider; ActivityChooserModel.get,
		// keyed by its context and history file name, returns the model holding the provider's
		// intent, whose EXTRA_TEXT is the shared text.
		Object p = ReflectionHelpers.getField(a, "myShareActionProvider");
		Object model = ReflectionHelpers.callStaticMethod(
				ReflectionHelpers.loadClass(Activity.class.getClassLoader(), "android.widget.ActivityChooserModel"),
				"get", ClassParameter.from(Context.class, ReflectionHelpers.getField(p, "mContext")),
				ClassParameter.from(String.class, ReflectionHelpers.getField(p, "mShareHistoryFileName")));
		Intent i = ReflectionHelpers.callInstanceMethod(model, "getIntent");
		return i.getStringExtra(Intent.EXTRA_TEXT);
	}

	/** Share with an empty and a filled clipboard, then Rate, Help and Credits. */
	private static void menu(Activity a, String link) {
		assertEquals(link, shared(a));
		setClip(a, "2.5");
		// Invalidating the menu and idling makes it be prepared again, so the share intent picks
		// up the new clipboard text.
		a.invalidateOptionsMenu();
		ShadowLooper.idleMainLooper();
		assertEquals("Clipboard:2.5\nFrom app:\n" + link, shared(a));
		shadowOf(a).clickMenuItem(R.id.rate);
		assertTrue(shadowOf(latest()).getMessage().toString().contains("rate"));
		shadowOf(a).clickMenuItem(R.id.action_help);
		assertEquals("Help", shadowOf(latest()).getTitle());
		shadowOf(a).clickMenuItem(R.id.action_settings);
		assertEquals("Credits", shadowOf(latest()).getTitle());
	}

	@Test
	public void whatsNewSkipIsStoredAndHonoured() {
		// setup() creates, starts and resumes the activity, and this first start shows the What's
		// new? dialog.
		ActivityController<formulaListActivity> c = Robolectric.buildActivity(formulaListActivity.class).setup();
		AlertDialog d = latest();
		assertEquals("What's new?", shadowOf(d).getTitle());
		// The skip control is in the dialog's own view; once it is clicked and the positive button
		// pressed, skipMessage in MyPrefsFile1 reads "checked".
		d.findViewById(R.id.skip).performClick();
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals("checked", c.get().getSharedPreferences("MyPrefsFile1", 0).getString("skipMessage", ""));
		// With skip stored, the latest dialog after resume is still d, so no new dialog was shown.
		c.pause().resume();
		assertSame(d, latest());
	}

	@Test
	public void optionsMenuOfTheListActivity() {
		menu(Robolectric.buildActivity(formulaListActivity.class).setup().get(),
				"https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER");
	}

	@Test
	public void optionsMenuAndUpOfTheDetailActivity() {
		// On a handset the list starts formulaDetailActivity, which Screens.open builds from the
		// started intent.
		formulaDetailActivity a = Screens.open(ITEM);
		menu(a, "https://play.google.com/store/apps/details?id=com.lm28.chemistryinteractiveformulasad");
		// The home item is the up arrow, which must start formulaListActivity.
		shadowOf(a).clickMenuItem(android.R.id.home);
		Intent up = shadowOf(a).getNextStartedActivity();
		assertEquals(formulaListActivity.class.getName(), up.getComponent().getClassName());
	}

	@Test
	public void handsetCopyAndPaste() {
		formulaDetailActivity a = Screens.open(ITEM);
		List<ColonePhy> c = Screens.columns(a);
		c.get(1).setVariable(5);
		c.get(1).view1.performClick();
		assertEquals("Copy to/paste from clipboard?", shadowOf(latest()).getMessage().toString());
		// Positive copies: 5 was set as a double, so the clip reads 5.0.
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals("5.0", clipText(a));
		setClip(a, "7.5");
		c.get(2).view1.performClick();
		// Negative pastes, parsing the clipboard text 7.5 into column 2.
		button(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(7.5, c.get(2).getVariable(), 0);
		setClip(a, "abc");
		c.get(0).view1.performClick();
		button(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("The value in the clipboard is not a number!", ShadowToast.getTextOfLatestToast());
	}

	private static void tap(formulaListActivity a, String item) {
		ListView lv = (ListView) a.findViewById(android.R.id.list);
		// Idling commits the fragment transaction the tap triggers.
		shadowOf(lv).performItemClick(Arrays.asList(formulaListFragment.ITEMS).indexOf(item));
		ShadowLooper.idleMainLooper();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	@Test
	@Config(qualifiers = "large-land")
	public void tabletPanesCopyMemClipboardAndDivider() {
		// In large-land the list activity hosts the detail panes itself, so taps swap fragments
		// instead of starting an activity.
		formulaListActivity a = Robolectric.buildActivity(formulaListActivity.class).setup().get();
		tap(a, ITEM);
		Object up = a.getSupportFragmentManager().findFragmentById(R.id.formula_detail_container);
		assertTrue(up instanceof PercentConcentrationByMass);
		// After radio1 the next tap fills formula_detail_container2, and the upper pane still
		// holds the same fragment object.
		click(a, R.id.radio1);
		tap(a, "MASS FRACTION");
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.formula_detail_container2) instanceof MassFraction);
		assertSame(up, a.getSupportFragmentManager().findFragmentById(R.id.formula_detail_container));
		// Columns in view order: 0 to 2 are in the upper pane, 3 onward in the lower one.
		List<ColonePhy> c = Screens.columns(a);
		// two-touch copy from the upper screen to the lower one
		c.get(0).setVariable(3);
		c.get(0).view1.performClick();
		c.get(3).view1.performClick();
		assertEquals(3, c.get(3).getVariable(), 0);
		// Mem 1: store a source, then load it into the next touched column
		c.get(1).setVariable(6);
		c.get(1).view1.performClick();
		// Column 1, holding 6, was touched last; two presses of button1 then a touch on column 2
		// leave 6 in column 2.
		click(a, R.id.button1);
		click(a, R.id.button1);
		c.get(2).view1.performClick();
		assertEquals(6, c.get(2).getVariable(), 0);
		// >CLP and CLP>
		c.get(2).view1.performClick();
		// button3 copies the last touched column, column 2 with 6, as text 6.0; button4 then a
		// touch on column 4 pastes 8.5 there.
		click(a, R.id.button3);
		assertEquals("6.0", clipText(a));
		setClip(a, "8.5");
		click(a, R.id.button4);
		c.get(4).view1.performClick();
		assertEquals(8.5, c.get(4).getVariable(), 0);
		// dragging the divider down moves 0.025 weight from the upper pane to the lower one
		long t = SystemClock.uptimeMillis();
		// Both events share time t; moving from y 10 to y 30 drags 20 pixels down, and the weights
		// go from 0.5 and 0.5 to 0.475 and 0.525, still summing to 1.
		a.findViewById(R.id.divider).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 10, 0));
		a.findViewById(R.id.divider).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, 30, 0));
		assertEquals(0.475, ((LinearLayout.LayoutParams) a.findViewById(R.id.formula_detail_container).getLayoutParams()).weight, 1e-6);
		assertEquals(0.525, ((LinearLayout.LayoutParams) a.findViewById(R.id.formula_detail_container2).getLayoutParams()).weight, 1e-6);
	}
}
