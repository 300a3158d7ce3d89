/*
 * Hosts the formula list and, when the layout contains a detail container, runs a two-pane screen:
 * picking a list entry swaps a matching fragment into the upper or lower container (chosen by a
 * radio button), and a draggable divider shares height between the two containers. In that mode a
 * two-step copy protocol moves numbers between views. onViewPressed, the Mem 1 and Mem 2 buttons
 * and the paste-from-clipboard button first store a pending source in fobj, set fpass and remember
 * its background in fcolor, and the next press delivers the value and clears fpass. The
 * copy-to-clipboard button also triggers a rebuild of the share intent made in
 * onCreateOptionsMenu. On layouts without the container, a selection starts a separate detail
 * activity instead, and each resume shows a news dialog unless a stored preference says to skip
 * it.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

/**
 * An activity representing a list of formulas. This activity has different
 * presentations for handset and tablet-size devices. On handsets, the activity
 * presents a list of items, which when touched, lead to a
 * {@link formulaDetailActivity} representing item details. On tablets, the
 * activity presents the list of items and item details side-by-side.
 * <p>
 * The list of items is a {@link formulaListFragment}.
 * <p>
 * This activity also implements the required
 * {@link formulaListFragment.Callbacks} interface to listen for item selections.
 */
public class formulaListActivity extends FragmentActivity implements
		formulaListFragment.Callbacks, OnViewPressListener {

	 
	/**
	 * Whether or not the activity is in two-pane mode, i.e. running on a tablet
	 * device.
	 */
	private boolean mTwoPane;

	/**
	 * Memory, copy-to-clipboard and paste-from-clipboard buttons. They are looked up and given
	 * listeners only when the two-pane layout is inflated, so in single-pane mode these fields
	 * stay null.
	 */
	Button btFromClip, btToClip, btMem1, btMem2;

	/**
	 * Upper detail container. Its LinearLayout weight is traded with the lower container by
	 * dragging the divider, so the drag code needs both containers to sit in a LinearLayout parent
	 * for its layout-params casts to succeed.
	 */
	private RelativeLayout downFraglayout;
	private RelativeLayout upFraglayout;
	/**
	 * The drag handle between the two detail containers; it turns red while pressed and grey when
	 * released.
	 */
	private View divider;

	/**
	 * Raw screen position of the last divider event. It is overwritten on every move, so each move
	 * is compared with the previous event rather than with the original touch-down point.
	 */
	private float touchActionDownX;
	private float touchActionDownY;

	/**
	 * Created at the end of onCreate. The Mem and paste buttons use it as a pending source by
	 * loading a number into it with setVariable; their listeners can only fire after onCreate
	 * returns, so cp is set by the time they read it.
	 */
	ColonePhy cp;

	OnViewPressListener buttonListener; 
	/**
	 * True while a source has been picked and is waiting for a destination press. Every path that
	 * consumes or abandons the pending source sets it back to false, so the next press starts a
	 * new selection.
	 */
	boolean fpass = false; 
	boolean spass = false;  

	/**
	 * Pending source of the copy protocol: a ColonePhy, MyTextView or MyEditText. An object of any
	 * other type matches no branch in the handlers, so nothing is read from it and its color is
	 * not touched.
	 */
	Object fobj;  
	String strMem1 = new String();
	String strMem2 = new String();

	/**
	 * Numbers held by the Mem 1 and Mem 2 buttons. Both start at 0 and live only as long as this
	 * activity instance; they are not saved anywhere.
	 */
	double dMem1 = 0;
	double dMem2 = 0;
	/**
	 * Last text sent to the clipboard by the copy button. Text that is exactly "0" is treated as
	 * nothing to copy.
	 */
	String strClip = new String("0");

	/**
	 * Background color of the pending source, captured before the source is greyed and written
	 * back when the selection is consumed. For ColonePhy sources it is read from the view; for
	 * text views it is fixed to light grey.
	 */
	int fcolor; 
	/**
	 * Assigned in onCreateOptionsMenu, so it stays null until the options menu is first built.
	 */
	ShareActionProvider myShareActionProvider = null;
	
	
	/**
	 * Pauses the ad view before the superclass call. The null check skips all ad handling whenever
	 * adView has not been assigned.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/**
	 * Releases the ad view, if one was assigned, before the activity is torn down.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Checkbox in the news dialog. It is kept as a field so that both button listeners can read
	 * its state when the dialog is closed.
	 */
	public CheckBox dontShowAgain;
	/**
	 * Name of the private preference file holding the "skipMessage" entry that decides whether the
	 * news dialog appears.
	 */
	public static final String PREFS_NAME = "MyPrefsFile1";
	
	/**
	 * Resumes the ad view, then builds the news dialog on every resume. The dialog is shown only
	 * when the stored "skipMessage" value is not exactly "checked"; a missing entry defaults to
	 * "NOT checked", so the first launch always shows it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}

		// "What's new" dialog
		AlertDialog.Builder adb = new AlertDialog.Builder(this);

		LayoutInflater adbInflater = LayoutInflater.from(this);
		// Inflates the custom view that holds the skip checkbox and a message text view. Passing
		// null as the parent leaves it detached, because setView attaches it to the dialog later.
		View eulaLayout = adbInflater.inflate(R.layout.checkbox, null);

		dontShowAgain = (CheckBox) eulaLayout.findViewById(R.id.skip);
		// This text goes through Html.fromHtml, which turns any markup into spans, and becomes the
		// dialog's main message, shown above the custom view.
		String msg1 = "Fixed some minors bugs and added easy to search one page formulas. Go PRO, no ads and much more formulas:";
		SpannableString m = new SpannableString(Html.fromHtml(msg1));
		String msg2 = "https://play.google.com/store/apps/details?id=PRO_APP_ID_PLACEHOLDER";
		SpannableString msg2b = new SpannableString(msg2);
		// The link text goes into the layout's own text view rather than the dialog message, and
		// Linkify then makes any web address in it tappable.
		TextView textView = (TextView) eulaLayout.findViewById(R.id.message);
		textView.setText(msg2b);
		Linkify.addLinks(textView, Linkify.ALL);
		adb.setView(eulaLayout);
		adb.setTitle("What's new?");
		adb.setMessage(m);
		// Ok stores the checkbox state. Because every close through a button rewrites the value,
		// unticking the box later makes the dialog appear again on the next resume.
		adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String checkBoxResult = "NOT checked";
				if (dontShowAgain.isChecked())
					checkBoxResult = "checked";

				// commit writes synchronously, so the next onResume reads back exactly "checked"
				// or "NOT checked".
				SharedPreferences settings = getSharedPreferences(
						PREFS_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				// Write Check in Shared Preference
				editor.putString("skipMessage", checkBoxResult);

				// Apply the edits!
				editor.commit();
			}
		});

		// Cancel records the checkbox exactly like Ok. Closing with Back cancels the dialog
		// without a button click, so nothing is saved on that path and the previous value stays.
		adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String checkBoxResult = "NOT checked";
				if (dontShowAgain.isChecked())
					checkBoxResult = "checked";

				SharedPreferences settings = getSharedPreferences(
						PREFS_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				// Write Check in Shared Preference
				editor.putString("skipMessage", checkBoxResult);

				// Apply the edits!
				editor.commit();
			}
		});

		// Reading from SharedPreferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Only the exact string "checked" suppresses the dialog; any other stored value, including
		// the default, shows it.
		String value = settings.getString("skipMessage", "NOT checked");
		if (!value.equals("checked")) {
			adb.show();
		}

	}

	/**
	 * Inflates the list layout. If the detail container exists, it switches to two-pane mode,
	 * wires the memory, clipboard and divider controls, locks the orientation and lets list items
	 * stay activated. The shared cp object is created last, for both layouts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_formula_list);

		if (findViewById(R.id.formula_detail_container) != null) {
			// The detail container view will be present only in the
			// large-screen layouts. If this view is present, then the
			// activity should be in two-pane mode.

			// Mem buttons
			btMem1 = (Button) findViewById(R.id.button1);
			btMem2 = (Button) findViewById(R.id.button2);
			btToClip = (Button) findViewById(R.id.button3);
			btFromClip = (Button) findViewById(R.id.button4);

			// Button click listeners
			btMem1.setOnClickListener(new View.OnClickListener() {
				// With a source pending, reads its number into dMem1 and restores its background.
				// With nothing pending, loads dMem1 into cp and makes cp the pending source, so
				// the next view pressed receives the memory value through onViewPressed.
				public void onClick(View v) {

					if (fpass == true) { 
						if (fobj instanceof ColonePhy) {
							// A ColonePhy source is read directly through getVariable, with no
							// text parsing involved.
							dMem1 = ((ColonePhy) fobj).getVariable();
							((ColonePhy) fobj).view1
									.setBackgroundColor(fcolor);
						} else if (fobj instanceof MyTextView) {
							// MyTextView text is parsed as it stands. Unlike the MyEditText
							// branch, no "=" prefix is removed, so text such as "v=2" is rejected
							// with a toast and dMem1 keeps its old value.
							CharSequence cs = ((MyTextView) fobj).getText();
							StringBuilder sb = new StringBuilder(cs.length());
							sb.append(cs);
							String stre = sb.toString();

							if (isNumeric(sb.toString()) == true) {
								dMem1 = Double.parseDouble(sb.toString());
								((MyTextView) fobj)
										.setBackgroundColor(fcolor);
							} else {
								Toast.makeText(formulaListActivity.this,
										"The value in the text field is not a number!",
										Toast.LENGTH_SHORT).show();
								// Change background color for Text.
								((MyTextView) fobj)
										.setBackgroundColor(fcolor);
							}
						} else if (fobj instanceof MyEditText) {
							CharSequence cs = ((MyEditText) fobj).getText();
							StringBuilder sb = new StringBuilder(cs.length());
							sb.append(cs);
							String stre = sb.toString();
							// Keeps only what follows the first "=". For example "x=3.5" becomes
							// "3.5", while "a=b=2" becomes "b=2", which then fails the number
							// check.
							if (stre.contains("=")) {
								stre = stre.substring(stre.indexOf("=") + 1,
										stre.length());
							}

							// Whether or not parsing succeeds, the source background is restored;
							// only a successful parse changes dMem1.
							if (isNumeric(stre) == true) {
								dMem1 = Double.parseDouble(stre);
								// Change background color for Edittext.
								((MyEditText) fobj)
										.setBackgroundColor(fcolor);
							} else {
								Toast.makeText(formulaListActivity.this,
										"The value in the text field is not a number!",
										Toast.LENGTH_SHORT).show();
								// Change background color for Edittext.
								((MyEditText) fobj)
										.setBackgroundColor(fcolor);
							}
						}
						// Cleared whether or not a number was stored, so a failed read still ends
						// the selection and the next press starts a new one.
						fpass = false; // to prevent fpass to be set to true
										// again by the setOnClickListener
					} else { // If there is no touch event yet.
						// Load Mem1 as the first selection:
						cp.setVariable(dMem1);
						// The cast needs cp's view1 background to be a ColorDrawable. cp is not
						// greyed here, so the later restore writes back the color it already has.
						fcolor = ((ColorDrawable) cp.view1
								.getBackground()).getColor();
						fobj = cp;
						fpass = true;
					}
				}
			});

			// Mirror of Mem 1 for dMem2. It stores the pending source's number, or, with nothing
			// pending, makes cp carry dMem2 as the source for the next press.
			btMem2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (fpass == true) { // If there is a touch event already.
						// Transfer data from the selection to Mem2:
						if (fobj instanceof ColonePhy) {
							dMem2 = ((ColonePhy) fobj).getVariable();
							((ColonePhy) fobj).view1
									.setBackgroundColor(fcolor);
						} else if (fobj instanceof MyTextView) {
							CharSequence cs = ((MyTextView) fobj).getText();
							StringBuilder sb = new StringBuilder(cs.length());
							sb.append(cs);
							String stre = sb.toString();
							// As with Mem 1, MyTextView text must parse whole, with no "="
							// stripping.
							if (isNumeric(sb.toString()) == true) {
								dMem2 = Double.parseDouble(sb.toString());
								((MyTextView) fobj)
										.setBackgroundColor(fcolor);
							} else {
								Toast.makeText(formulaListActivity.this,
										"The value in the text field is not a number!",
										Toast.LENGTH_SHORT).show();
								// Change background color for Text.
								((MyTextView) fobj)
										.setBackgroundColor(fcolor);
							}
						} else if (fobj instanceof MyEditText) {
							CharSequence cs = ((MyEditText) fobj).getText();
							StringBuilder sb = new StringBuilder(cs.length());
							sb.append(cs);
							String stre = sb.toString();
							// Drops everything up to and including the first "=": "x=7" leaves "7"
							// to be parsed into dMem2.
							if (stre.contains("=")) {
								stre = stre.substring(stre.indexOf("=") + 1,
										stre.length());
							}

							if (isNumeric(stre) == true) {
								dMem2 = Double.parseDouble(stre);
								// Change background color for Edittext.
								((MyEditText) fobj)
										.setBackgroundColor(fcolor);
							} else {
								Toast.makeText(formulaListActivity.this,
										"The value in the text field is not a number!",
										Toast.LENGTH_SHORT).show();
								// Change background color for Edittext.
								((MyEditText) fobj)
										.setBackgroundColor(fcolor);

							}
						}
						fpass = false; // to prevent fpass to be set to true
										// again by the setOnClickListener
					} else { // If there is no touch event yet.
						// Load Mem2 as the first selection:
						cp.setVariable(dMem2);
						// Same capture as in Mem 1: cp's background must be a ColorDrawable, and
						// it is restored unchanged when the selection is consumed.
						fcolor = ((ColorDrawable) cp.view1
								.getBackground()).getColor();
						fobj = cp;
						fpass = true;
					}
				}
			});

			// Acts only while a source is pending; with nothing pending the press is ignored. It
			// formats the source into strClip (a ColonePhy through string concatenation, text
			// views as raw text including any "=" prefix), puts it on the clipboard and ends the
			// selection.
			btToClip.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (fpass == true) { // If there is touch event already.
						// Copy the selection to Clip:
						if (fobj instanceof ColonePhy) {
							// A double prints in Java's format, such as 2.0 or 1.0E-5, so a zero
							// value becomes "0.0" and is still copied; only text that is exactly
							// "0" is skipped below.
							strClip = ((ColonePhy) fobj).getVariable() + "";
							((ColonePhy) fobj).view1
									.setBackgroundColor(fcolor);
						} else if (fobj instanceof MyTextView) {
							strClip = ((MyTextView) fobj).getText() + "";
							((MyTextView) fobj)
									.setBackgroundColor(fcolor);
						} else if (fobj instanceof MyEditText) {
							strClip = ((MyEditText) fobj).getText() + "";
							((MyEditText) fobj)
									.setBackgroundColor(fcolor);
						}

						// clipboard
						if (!strClip.equals("0")) {
							// Copied only when the text is not exactly "0". An fobj of another
							// type leaves strClip at its previous value, which is then copied
							// again.
							ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
							// The first argument is the clip's label, not its content; strClip is
							// the text that is pasted.
							ClipData clip = ClipData.newPlainText("isf1",
									strClip);
							clipboard.setPrimaryClip(clip);
							// Rebuilds the options menu so that onCreateOptionsMenu runs again and
							// creates a share intent containing the new clipboard text.
							invalidateOptionsMenu();
						}
						fpass = false; // to prevent fpass to be set to true
										// again by the setOnClickListener
					}
				}
			});

			// Paste works only when nothing is pending. Numeric clipboard text is loaded into cp,
			// which becomes the pending source, so the user then touches the destination view; a
			// pending selection makes this press do nothing.
			btFromClip.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (fpass == false) { // Do not execute if there is a touch
											// event
						ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						if (clipboard.hasText()) {
							// isNumeric accepts whatever Double.parseDouble accepts, including
							// surrounding spaces and exponent forms such as "6.02e23", so such
							// text pastes as a number.
							String temp = clipboard.getText().toString();
							if(isNumeric(temp)==true)
							{
								cp.setVariable(Double.parseDouble(temp));
								fobj = cp;
								fpass = true;
								// Captured so the delivery step can restore it; cp is not greyed,
								// so this is the same color it already shows.
								fcolor = ((ColorDrawable) cp.view1
										.getBackground()).getColor();
							} else
							{
								// Non-numeric clipboard text only shows this toast: fpass stays
								// false and cp is unchanged.
								Toast.makeText(formulaListActivity.this,"The value in the clipboard is not a number!",Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			});

			// Experimental for tablets only
			mTwoPane = true;
			// Landscape orientation
			setRequestedOrientation(0);
			// Listen to the item selected in the list view

			((formulaListFragment) getSupportFragmentManager().findFragmentById(
					R.id.formula_list)).setActivateOnItemClick(true);
			// Both containers are RelativeLayouts whose parent must be a LinearLayout, because the
			// drag handler casts their layout params to LinearLayout.LayoutParams to change their
			// weights.
			upFraglayout = (RelativeLayout) findViewById(R.id.formula_detail_container);
			downFraglayout = (RelativeLayout) findViewById(R.id.formula_detail_container2);
			divider = (View) findViewById(R.id.divider);

			// Listen to the divider
			divider.setOnTouchListener(new View.OnTouchListener() {
				// Drag handler. Touch-down records the start point and turns the divider red, each
				// move event shifts a fixed 0.025 of weight between the containers in the
				// direction of travel, and touch-up turns it grey again.
				@Override
				public boolean onTouch(View view, MotionEvent event) {

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Set the background color to red when the divider is pressed
						divider.setBackgroundColor(Color.parseColor("#FF0000"));
						// Raw coordinates are relative to the screen, so they stay comparable even
						// though the divider itself moves as the containers resize.
						touchActionDownX = event.getRawX();
						touchActionDownY = event.getRawY();
						break;
					case MotionEvent.ACTION_UP:
						// Set the background color to grey when the divider is released
						divider.setBackgroundColor(Color.parseColor("#555555"));
						break;
					case MotionEvent.ACTION_MOVE:
						// Position of this move event; after the weight update it becomes the
						// reference point for the next event.
						float touchActionMoveX = event.getRawX();
						float touchActionMoveY = event.getRawY();
						LinearLayout.LayoutParams upParLayout = (LinearLayout.LayoutParams) upFraglayout
								.getLayoutParams();

						LinearLayout.LayoutParams downParLayout = (LinearLayout.LayoutParams) downFraglayout
								.getLayoutParams();

						// Only vertical travel matters; X is stored but never decides anything.
						// Each event moves 0.025 whatever its distance, so the number of move
						// events sets the change: from weights 0.5/0.5, three downward events give
						// 0.425/0.575.
						if ((touchActionMoveY - touchActionDownY) > 0) {
							// Moving down: shift weight from the upper to the lower container
							if (upParLayout.weight > (0.025)) {
								// The upper weight shrinks only while it is above 0.025, so once
								// it reaches that level further downward moves leave both weights
								// unchanged.
								upParLayout.weight -= 0.025;
								downParLayout.weight += 0.025;
							}

							// Apply the new layouts
							upFraglayout.setLayoutParams(upParLayout);
							// setLayoutParams requests a new layout pass, so the new weights take
							// effect while the finger is still moving.
							downFraglayout.setLayoutParams(downParLayout);

						} else if ((touchActionDownY - touchActionMoveY) > 0) {
							// Moving up: shift weight from the lower to the upper container
							if (downParLayout.weight > (0.025)) { 
								// Symmetric case for upward travel: the lower container gives up
								// weight only while its weight is above 0.025.
								downParLayout.weight -= 0.025;
								upParLayout.weight += 0.025;
							}

							// Apply the new layouts

							upFraglayout.setLayoutParams(upParLayout);
							downFraglayout.setLayoutParams(downParLayout);

						}

						// Moving the reference point on every event makes the next comparison
						// relative to this position. Without it, any later event below the first
						// touch would keep growing the lower pane even while the finger moved back
						// up.
						touchActionDownX = touchActionMoveX;
						touchActionDownY = touchActionMoveY;

						break;
					}
					// Returning true claims the gesture. If the down event were not consumed, the
					// divider would not receive the following move and up events.
					return true;
				}

			});

		}
		// Created for both layouts, after the two-pane wiring. Only the two-pane button listeners
		// use it, and they cannot fire before onCreate has returned.
		cp = new ColonePhy(this);
		cp.setColoneBackgroundColor(Color.BLUE);
	}

	// Functions:
	public static boolean isNumeric(String str) {
		// True when Double.parseDouble accepts the text: "3", " 2.5 ", "1e-3", "NaN" and
		// "Infinity" all pass, while "" and "1,5" fail. A null argument throws
		// NullPointerException, which this catch does not handle.
		boolean isNumber = false;
		try {
			Double.parseDouble(str);
			isNumber = true;
		} catch (NumberFormatException e) {
			isNumber = false;
		}
		return isNumber;
	}
 

	/**
	 * Receives presses from formula views. The first press makes the view the pending source and
	 * turns it grey. The second press copies the source's number into the pressed view, restores
	 * the source's color and clears fpass.
	 */
	@Override
	public void onViewPressed(Object col) {
		// First touch: remember the pressed view and highlight it.
		if (fpass == false) {
			fpass = true;
			fobj = col;
			if (col instanceof ColonePhy) {
				ColonePhy fcol = (ColonePhy) col;
				// A ColonePhy's real background is saved so it can be restored exactly later; the
				// cast needs it to be a ColorDrawable.
				fcolor = ((ColorDrawable) fcol.view1.getBackground())
						.getColor();
				fcol.view1.setBackgroundColor(Color.GRAY);

			} else if (col instanceof MyTextView) {
				MyTextView mtv = (MyTextView) col;
				// Text views are restored to light grey whatever color they had before, because
				// fcolor is fixed here rather than read from the view.
				fcolor = Color.LTGRAY;
				mtv.setBackgroundColor(Color.GRAY);
			} else if (col instanceof MyEditText) {
				MyEditText met = (MyEditText) col;
				String stre = met.getText().toString();
				met.setText(stre);
				fcolor = Color.LTGRAY;
				met.setBackgroundColor(Color.GRAY);
			}

		} else { // second touch: copy the first selection to this destination
			// Destination is a ColonePhy. A ColonePhy source copies its number directly, while
			// text sources are parsed after dropping everything up to the first "=", so "m=0.5"
			// gives 0.5.
			if (col instanceof ColonePhy) {

				if (fobj instanceof ColonePhy) {
					((ColonePhy) col)
							.setVariable(((ColonePhy) fobj).getVariable());
					// reset background color for first click
					((ColonePhy) fobj).view1.setBackgroundColor(fcolor);
				} else if (fobj instanceof MyTextView) {
					CharSequence cs = ((MyTextView) fobj).getText();
					StringBuilder sb = new StringBuilder(cs.length());
					sb.append(cs);
					String strMTV = sb.toString();
					if (strMTV.contains("=")) {
						strMTV = strMTV.substring(strMTV.indexOf("=") + 1,
								strMTV.length());
					}

					if (isNumeric(strMTV) == true) {

						((ColonePhy) col).setVariable(Double
								.parseDouble(strMTV));
						((MyTextView) fobj).setBackgroundColor(fcolor);
					} else {
						((MyTextView) fobj).setBackgroundColor(fcolor);
						// fpass is cleared here and again at the end of the second-press branch,
						// so a failed parse ends the selection just like a successful one.
						fpass = false;
						Toast.makeText(formulaListActivity.this,
								"The value in is not a number!",
								Toast.LENGTH_SHORT).show();
					}
				}
				// third scenario
				else if (fobj instanceof MyEditText) {
					CharSequence cs = ((MyEditText) fobj).getText();
					StringBuilder sb = new StringBuilder(cs.length());
					sb.append(cs);
					String strMTV = sb.toString();
					// Same "=" stripping for an EditText source: "k=1e-3" yields 0.001 for the
					// destination.
					if (strMTV.contains("=")) {
						strMTV = strMTV.substring(strMTV.indexOf("=") + 1,
								strMTV.length());
					}
					if (isNumeric(strMTV) == true) { // if a number is in EText
						((ColonePhy) col).setVariable(Double
								.parseDouble(strMTV));
						((MyEditText) fobj).setBackgroundColor(fcolor);
					} else {
						((MyEditText) fobj).setBackgroundColor(fcolor);
						fpass = false;
						Toast.makeText(formulaListActivity.this,
								"The value in is not a number!",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			// scenario 2: the destination is a MyEditText
			else if (col instanceof MyEditText) {
				// Destination is a MyEditText. The value is appended to its current text rather
				// than replacing it, and the cursor is moved to the end so further typing
				// continues after the inserted number.
				if (fobj instanceof ColonePhy) {

					// Append the value to the destination text
					((MyEditText) col).append(""
							+ ((ColonePhy) fobj).getVariable());
					// set cursor position to the end
					((MyEditText) col).setSelection(((MyEditText) col)
							.getText().length());

					// reset background color for the first click
					((ColonePhy) fobj).view1.setBackgroundColor(fcolor);
				} else if (fobj instanceof MyTextView) {

					// Unlike the ColonePhy destination, text sources here are parsed whole with no
					// "=" stripping, so "x=4" is rejected with a toast.
					CharSequence cs = ((MyTextView) fobj).getText();
					StringBuilder sb = new StringBuilder(cs.length());
					sb.append(cs);
					String strMTV = sb.toString();

					// Parsing and re-formatting normalizes the text: a source showing "3" is
					// appended as "3.0", so a destination reading "2+" becomes "2+3.0".
					if (isNumeric(strMTV) == true) {
						// Append the value to the destination text
						((MyEditText) col).append(""
								+ Double.parseDouble(strMTV));
						// set cursor position to the end
						((MyEditText) col).setSelection(((MyEditText) col)
								.getText().length());
						// reset background color for the first click
						((MyTextView) fobj).setBackgroundColor(fcolor);
					} else {
						((MyTextView) fobj).setBackgroundColor(fcolor);
						// After a failed parse only the color is restored and the toast shown;
						// fpass is cleared after the branches.
						Toast.makeText(formulaListActivity.this,
								"The value is not a number!",
								Toast.LENGTH_SHORT).show();
					}
				} else if (fobj instanceof MyEditText) {
					// Transfer a number to a number
					CharSequence cs = ((MyEditText) fobj).getText();
					StringBuilder sb = new StringBuilder(cs.length());
					sb.append(cs);
					String strMTV = sb.toString();

					// An EditText source is also parsed whole and re-formatted before it is
					// appended, so " 5 " arrives as "5.0".
					if (isNumeric(strMTV) == true) {
						// Append the value to the destination text
						((MyEditText) col).append(""
								+ Double.parseDouble(strMTV));
						// set cursor position to the end
						((MyEditText) col).setSelection(((MyEditText) col)
								.getText().length());
						// reset background color for the first click
						((MyEditText) fobj).setBackgroundColor(fcolor);
					} else {
						((MyEditText) fobj).setBackgroundColor(fcolor);
						Toast.makeText(formulaListActivity.this,
								"The value is not a number!",
								Toast.LENGTH_SHORT).show();
					}
				}

			}
			// Ends the selection after every second press, whether or not a value was copied.
			fpass = false;

		}
	}

	private AdView adView;

	/**
	 * Callback method from {@link formulaListFragment.Callbacks} indicating that
	 * the item with the given ID was selected.
	 */
	@Override
	public void onItemSelected(String id) {
		// In two-pane mode, picks the target container from the radio button and swaps in the
		// fragment whose label matches the selected entry. In single-pane mode, passes the label
		// on to the detail activity.
		if (mTwoPane) {
			// Container that will receive the fragment
			RadioButton rb1 = (RadioButton) findViewById(R.id.radio0);
			int idPos;
			// radio0 checked sends the fragment to the upper container; otherwise it goes to the
			// lower container.
			if (rb1.isChecked()) {
				// In the first tab

				idPos = R.id.formula_detail_container;
			} else {
				// In the second tab
				idPos = R.id.formula_detail_container2;
			}

			// In two-pane mode, show the detail view in this activity by
			// replacing the detail fragment using a
			// fragment transaction.
			if (id.equals("1 PAGE CHEMISTRY DOC")) {
				// Reset the fragment
				FragmentManager fragmentManager = getSupportFragmentManager();
				// Labels are compared exactly, including trailing spaces: "pH Log Function  "
				// needs both spaces. An id that matches no branch leaves the chosen container
				// unchanged.
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				WebViewFragmentCHE fragment = new WebViewFragmentCHE();
				// replace removes whatever fragment the container held, so each container shows
				// one formula at a time. commit schedules the change instead of applying it at
				// once.
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("1 PAGE ELEMENTS AND THE PERIODIC TABLE")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				WebViewFragmentTP fragment = new WebViewFragmentTP();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CONVERSION-ENERGY")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ConversionEnergy fragment = new ConversionEnergy();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CONVERSION-MASS")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ConversionMass fragment = new ConversionMass();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CONVERSION-VOLUME")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ConversionVolume fragment = new ConversionVolume();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CONVERSION-AREA")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ConversionArea fragment = new ConversionArea();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CONVERSION-LENGTH")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ConversionLength fragment = new ConversionLength();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("SCIENTIFIC CALCULATOR")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ScientificCalc fragment = new ScientificCalc();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("PHYSICAL CONSTANTS")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				PhysicalConstants fragment = new PhysicalConstants();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("MATHEMATICAL CONSTANTS")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				MathematicalConstants fragment = new MathematicalConstants();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("SOLUTION-IONIC ATTRACTION FORCE")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				SolutionionicAttractionForce fragment = new SolutionionicAttractionForce();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("pH Log Function  ")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				// This label ends in two spaces, so the list entry must carry the same two spaces
				// for this branch to match.
				PhLogFunction fragment = new PhLogFunction();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("pH Exp Function")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				PhExpFunction fragment = new PhExpFunction();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("REACTION QUOTIENT")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ReactionQuotient fragment = new ReactionQuotient();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("ACID DISSOCIATION CONSTANT (ACID-IONIZATION CONSTANT)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				AcidDissociationConstantAcidionizationConstant fragment = new AcidDissociationConstantAcidionizationConstant();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("BASE DISSOCIATION CONSTANT ")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				BaseDissociationConstant fragment = new BaseDissociationConstant();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("LOGARITHMIC DISSOCIATION CONSTANT pK")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				LogarithmicDissociationConstantPk fragment = new LogarithmicDissociationConstantPk();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("pH IN STRONG ACID (TOTAL DISSOLUTION, Cacid must be in mole per l) ")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				PhInStrongAcidTotalDissolutionCacidMustBeInMolePerL fragment = new PhInStrongAcidTotalDissolutionCacidMustBeInMolePerL();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("pH IN STRONG BASE (TOTAL DISSOLUTION, Cbase must be in mole per l)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				PhInStrongBaseTotalDissolutionCbaseMustBeInMolePerL fragment = new PhInStrongBaseTotalDissolutionCbaseMustBeInMolePerL();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("DENSITY (volumetric mass density) ")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				DensityVolumetricMassDensity fragment = new DensityVolumetricMassDensity();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("TEMPERATURE CONVERSION ")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				TemperatureConversion fragment = new TemperatureConversion();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("PERCENT CONCENTRATION BY MASS")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				PercentConcentrationByMass fragment = new PercentConcentrationByMass();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("PERCENT CONCENTRATION BY VOLUME")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				PercentConcentrationByVolume fragment = new PercentConcentrationByVolume();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("OSMOLARITY")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				Osmolarity fragment = new Osmolarity();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("ACID NORMALITY ")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				AcidNormality fragment = new AcidNormality();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("BASE NORMALITY")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				BaseNormality fragment = new BaseNormality();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("AVOGADRO'S LAW (GASES AT CONST Temp AND Pressure)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				AvogadrosLawGasesAtConstTempAndPressure fragment = new AvogadrosLawGasesAtConstTempAndPressure();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("GAY-LUSSAC'S LAW (AT CONSTANT VOLUME)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				GaylussacsLawAtConstantVolume fragment = new GaylussacsLawAtConstantVolume();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("HENRY'S LAW (CONSTANT TEMPERATURE)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				HenrysLawConstantTemperature fragment = new HenrysLawConstantTemperature();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("HESS'S LAW(EXOTHERMIC REACTION IF DELTAHR inf 0)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				HesssLawexothermicReactionIfDeltahrInf0 fragment = new HesssLawexothermicReactionIfDeltahrInf0();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("THE FIRST LAW OF THERMODYNAMICS")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				TheFirstLawOfThermodynamics fragment = new TheFirstLawOfThermodynamics();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("WORK PERFORMED (SIMPLE COMPRESSIBLE SYSTEM)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				WorkPerformedSimpleCompressibleSystem fragment = new WorkPerformedSimpleCompressibleSystem();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("ENTHALPY OF A HOMOGENEOUS SYSTEM")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				EnthalpyOfAHomogeneousSystem fragment = new EnthalpyOfAHomogeneousSystem();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("HELMHOLTZ FREE ENERGY")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				HelmholtzFreeEnergy fragment = new HelmholtzFreeEnergy();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("GIBBS FREE ENERGY")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				GibbsFreeEnergy fragment = new GibbsFreeEnergy();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("THERMAL ENERGY")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ThermalEnergy fragment = new ThermalEnergy();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("MASS CONCENTRATION")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				MassConcentration fragment = new MassConcentration();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("MOLAR CONCENTRATION")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				MolarConcentration fragment = new MolarConcentration();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("NUMBER CONCENTRATION")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				NumberConcentration fragment = new NumberConcentration();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("MOLE FRACTION")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				MoleFraction fragment = new MoleFraction();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("MASS FRACTION")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				MassFraction fragment = new MassFraction();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("COMPRESSIBILITY")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				Compressibility fragment = new Compressibility();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("HEAT CAPACITY")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				HeatCapacity fragment = new HeatCapacity();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("SPECIFIC HEAT CAPACITY")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				SpecificHeatCapacity fragment = new SpecificHeatCapacity();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("MOLAR HEAT CAPACITY")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				MolarHeatCapacity fragment = new MolarHeatCapacity();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("THERMAL HEAT")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ThermalHeat fragment = new ThermalHeat();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("THERMAL HEAT FOR MELTING")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ThermalHeatForMelting fragment = new ThermalHeatForMelting();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("THERMAL HEAT FOR BOILING")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ThermalHeatForBoiling fragment = new ThermalHeatForBoiling();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CONVERSION FROM cal (HEAT) TO J (WORK)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ConversionFromCalHeatToJWork fragment = new ConversionFromCalHeatToJWork();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("BOYLE's LAW (T=CONSTANT)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				BoylesLawTconstant fragment = new BoylesLawTconstant();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CHARLES' LAW (P=CONSTANT)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				CharlesLawPconstant fragment = new CharlesLawPconstant();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("PERFECT GAS FORMULA Func(Nber of moles,Rg)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				PerfectGasFormulaFuncnberOfMolesrg fragment = new PerfectGasFormulaFuncnberOfMolesrg();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("PERFECT GAS FORMULA Func(Nber of molecules,k)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				PerfectGasFormulaFuncnberOfMoleculesk fragment = new PerfectGasFormulaFuncnberOfMoleculesk();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("KINETIC ENERGY (AVERAGE) OF PARTICULES IN IDEAL GAS")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				KineticEnergyAverageOfParticulesInIdealGas fragment = new KineticEnergyAverageOfParticulesInIdealGas();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("SPEED OF PARTICLES (AVERAGE) IN IDEAL GAS")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				SpeedOfParticlesAverageInIdealGas fragment = new SpeedOfParticlesAverageInIdealGas();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("INTERNAL ENERGY OF AN IDEAL GAS ")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				InternalEnergyOfAnIdealGas fragment = new InternalEnergyOfAnIdealGas();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("PRESSURE IN AN IDEAL GAS Func(Vol,mass,velocity)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				PressureInAnIdealGasFuncvolmassvelocity fragment = new PressureInAnIdealGasFuncvolmassvelocity();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("PRESSURE")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				Pressure fragment = new Pressure();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("TEMPERATURE IN AN IDEAL GAS Func(mass,velocity)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				TemperatureInAnIdealGasFuncmassvelocity fragment = new TemperatureInAnIdealGasFuncmassvelocity();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("LINEAR EXPANSIVITY Funct(\u0394T)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				LinearExpansivityFunctu0394t fragment = new LinearExpansivityFunctu0394t();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("SUPERFICIAL EXPANSIVITY Funct(\u0394T) (GOOD APPROXIMATION)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				SuperficialExpansivityFunctu0394tGoodApproximation fragment = new SuperficialExpansivityFunctu0394tGoodApproximation();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CUBIC EXPANSIVITY Funct(\u0394T) (GOOD APPROXIMATION)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				CubicExpansivityFunctu0394tGoodApproximation fragment = new CubicExpansivityFunctu0394tGoodApproximation();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("RADIOACTIVE DECAY Func(T)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				RadioactiveDecayFunct fragment = new RadioactiveDecayFunct();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("RADIOACTIVE DECAY Func(\u03b3)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				RadioactiveDecayFuncu03b3 fragment = new RadioactiveDecayFuncu03b3();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("STEFAN's LAW (BLACK BODY RADIATION)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				StefansLawBlackBodyRadiation fragment = new StefansLawBlackBodyRadiation();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("MAXWELL DISTRIBUTION")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				MaxwellDistribution fragment = new MaxwellDistribution();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("MEAN FREE PATH (PARTICLES IN A FLUID)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				MeanFreePathParticlesInAFluid fragment = new MeanFreePathParticlesInAFluid();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("VISCOSITY (DYNAMIC VISCOSITY)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ViscosityDynamicViscosity fragment = new ViscosityDynamicViscosity();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("OSMOTIC PRESSURE Func(n,V) (PERFECT GAS APPROXIMATION)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				OsmoticPressureFuncnvPerfectGasApproximation fragment = new OsmoticPressureFuncnvPerfectGasApproximation();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("OSMOTIC PRESSURE Func(c) (PERFECT GAS APPROXIMATION)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				OsmoticPressureFunccPerfectGasApproximation fragment = new OsmoticPressureFunccPerfectGasApproximation();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("ENTROPY")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				Entropy fragment = new Entropy();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("ARCHIMEDES's PRINCIPLE")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ArchimedessPrinciple fragment = new ArchimedessPrinciple();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("MOLAR THERMAL CAPACITY Func(n,Q,T)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				MolarThermalCapacityFuncnqt fragment = new MolarThermalCapacityFuncnqt();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("SPECIFIC HEAT")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				SpecificHeat fragment = new SpecificHeat();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("RADIOACTIVITY- gamma T relation")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				RadioactivityGammaTRelation fragment = new RadioactivityGammaTRelation();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("ELECTRON EXTRACTION BY A PHOTON")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ElectronExtractionByAPhoton fragment = new ElectronExtractionByAPhoton();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("EMISSION OF A PHOTON BY AN ELECTRON")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				EmissionOfAPhotonByAnElectron fragment = new EmissionOfAPhotonByAnElectron();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("LIGHT WAVELENGTH ")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				LightWavelength fragment = new LightWavelength();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("ENERGY OF A PHOTON")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				EnergyOfAPhoton fragment = new EnergyOfAPhoton();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("LAMBERT's LAW (ABSORPTION OF A RADIATION THROUGH A MEDIUM)")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				LambertsLawAbsorptionOfARadiationThroughAMedium fragment = new LambertsLawAbsorptionOfARadiationThroughAMedium();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CONVERSION-FORCE")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ConversionForce fragment = new ConversionForce();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CONVERSION-POWER")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ConversionPower fragment = new ConversionPower();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CONVERSION-PRESSURE")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ConversionPressure fragment = new ConversionPressure();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CONVERSION-TIME")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ConversionTime fragment = new ConversionTime();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			} else if (id.equals("CONVERSION DEGREES-RADIANS")) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ConversionDegreesradians fragment = new ConversionDegreesradians();
				fragmentTransaction.replace(idPos, fragment);
				fragmentTransaction.commit();
			}

		} else {
			// In single-pane mode, simply start the detail activity
			// for the selected item ID.
			Intent detailIntent = new Intent(this, formulaDetailActivity.class);
			// The label travels under the "item_id" extra key and is the only data handed to the
			// detail activity.
			detailIntent.putExtra("item_id", id);
			startActivity(detailIntent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Runs when the menu is first created and again after invalidateOptionsMenu. Each run
		// builds a fresh share intent that reflects the current clipboard, including text placed
		// there by the copy button.
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.mylist, menu);

		// Locate MenuItem with ShareActionProvider
		MenuItem item = menu.findItem(R.id.sharelink);
		// Fetch and store ShareActionProvider
		myShareActionProvider = (ShareActionProvider) item.getActionProvider();
		myShareActionProvider = (ShareActionProvider) menu.findItem(
				R.id.sharelink).getActionProvider();
		// Sets the initial share content from the clipboard as it is while the menu is being
		// built.
		myShareActionProvider.setShareIntent(getShareIntent());
		myShareActionProvider
				.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {

					// Rebuilds the intent after a share target is chosen, so the next share picks
					// up any clipboard changes made since then.
					@Override
					public boolean onShareTargetSelected(
							ShareActionProvider actionProvider, Intent intent) {
						// Refresh the share intent with the current clipboard
						myShareActionProvider.setShareIntent(getShareIntent());
						return false;
					}
				});
		return true;
	}

	// Call to update the share intent
	private Intent getShareIntent() {
		// Builds a plain-text send intent. It holds the app link alone when the clipboard has no
		// text; otherwise the clipboard text comes first, followed by the link.
		Intent myIntent = new Intent();
		myIntent.setAction(Intent.ACTION_SEND);
		myIntent.setType("text/plain");
		String strShare = new String();
		// A matches call with an empty pattern succeeds only when getClipboardText returns no
		// characters, which happens when there is no clip or when the clip holds no text.
		if (getClipboardText().matches(""))
		{
			strShare = "https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER";
		} else {
			// For example, clipboard text "12.5" produces "Clipboard:12.5", a line break, "From
			// app:", another line break, and then the link.
			strShare = "Clipboard:" + getClipboardText()
					+ "\nFrom app:\nhttps://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER";
		}
		myIntent.putExtra(Intent.EXTRA_TEXT, strShare);
		return myIntent;
	}

	private String getClipboardText() {
		// Reads the system clipboard on every call, so the result always reflects what is on it
		// now.
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

		// Gets the clipboard data from the clipboard
		ClipData clip = null;
		String pasteData = "";
		// Returns the first clip item's text, or "" when there is no primary clip or that item
		// carries no text, such as a clip holding only a URI or an intent.
		if (clipboard.hasPrimaryClip()) {
			clip = clipboard.getPrimaryClip();

			// Gets the first item from the clipboard data
			ClipData.Item item = clip.getItemAt(0);

			// Non-text clips have no text
			CharSequence text = item.getText();
			if (text != null) {
				pasteData = text.toString();
			}
		}
		return pasteData;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each recognized item opens an information dialog. The method returns true for every id,
		// so unmatched items are also reported as handled.
		switch (item.getItemId()) {

		case R.id.rate:
			// show() comes first because the dialog's message view exists only once the dialog has
			// been shown; the link in the HTML message becomes tappable only after
			// LinkMovementMethod is set on that view.
			AlertDialog d = new AlertDialog.Builder(this).setIcon(
					android.R.drawable.ic_dialog_info)
					.setMessage(
							Html.fromHtml("<b> Please take a few seconds to rate: "
									+ "<a href=\"https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER\">Interactive Chemistry</a></b>")).show();
			((TextView) d.findViewById(android.R.id.message))
					.setMovementMethod(LinkMovementMethod.getInstance()); 
			
			return true;
			
		case R.id.action_help:

			// Explains the touch-to-copy protocol and the memory and clipboard buttons that this
			// activity implements in two-pane mode.
			AlertDialog.Builder dialHelp = new AlertDialog.Builder(this);
			dialHelp.setTitle("Help");

			dialHelp.setMessage(" For tablets you can copy values in the same formula or from a formula to another by touch, the first value will be colored gray until you touch its destination.\nYou can also copy from a formula to memory (Mem 1 or Mem 2) and use them like the formula to formula copy.\nThe >CLP button allows you to copy to clipboard formula values and text results like eigenvalues and statistics, on the other side CLP> button will let you copy a value (must be a number) to your formula.\nN.B. In the beginning, you need to touch the scientific calculator expression two times in order to copy or paste a value.\n");

			AlertDialog alert1 = dialHelp.create();
			alert1.show();

			return true;
		// The settings item opens a credits dialog rather than a settings screen.
		case R.id.action_settings:

			AlertDialog.Builder dialCredits2 = new AlertDialog.Builder(this);
			dialCredits2.setTitle("Credits");

			dialCredits2
					.setMessage("Thank you for choosing Interactive Chemistry Formulas.\n"
							+ "Note that all the units are in International System of Units (SI) to avoid human errors (conversion formulas are provided)."
							+ "\nSome math functions uses the following libraries (see websites for copyrights):\n"

							+ "Jama, http://math.nist.gov/javanumerics/jama/ \n"
							+ "And Graphbuilder, https://01.org/graphbuilder/ \n"
							+ "The rest is © EXAMPLE STUDIO: App website http://www.app-site.example"
							+ "\n\nTHIS SOFTWARE IS PROVIDED \"AS IS\" WITHOUT ANY WARRANTY OF ANY KIND.\n"
							+ "IF YOU FIND A BUG PLEASE REPORT IT SO I CAN FIX THAT FOR THE NEXT UPDATE.\n");

			AlertDialog alert2 = dialCredits2.create();
			alert2.show();

			return true;

		default:
			break;
		}

		// Reached only for ids that match no case; they are still reported as consumed.
		return true;
	}

}
