/*
 * Fragment that solves P1 / T1 = P2 / T2 for whichever one of the four quantities is left blank.
 * onCreate creates the four ColonePhy columns with fixed view ids. onCreateView builds a scrolling
 * landscape screen holding the equation row, Reset and Solve buttons, a legend and an ad banner,
 * and then calls init. init looks the columns up by id and sends each tap to the host activity
 * through OnViewPressListener. solve needs exactly three filled columns, checked by isResolvable,
 * and cross-multiplies to fill the blank one or shows a toast when a known value is not positive.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

public class GaylussacsLawAtConstantVolume extends Fragment {
	/*
	 * This class contains the method for solving the Gay-lussac's Law at
	 * constant volume:
	 * 
	 * VARIABLES:
	 * 
	 * P1: Pressure at the state 1 -> Pascal 
	 * T1: Temperature at the state 1 -> K 
	 * P2: Pressure at the state 2 -> Pascal 
	 * T2: Temperature at the state 2 -> K
	 */

	private ColonePhy P1, T1, P2, T2;
	private int top = 0;
	private int left = 0;
	/**
	 * Filled by onCreateView in equation order P1, T1, P2, T2; isResolvable reads its first four
	 * entries by index.
	 */
	private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	private LinearLayout.LayoutParams layoutParams;
	private OperationPhy Op3, Op9, Op15;
	private FragmentActivity fa;
	
	public interface ReadyListener {
		public void ready(String s);
	}

	@Override
	public void onDestroy() {
		// adView is null until onCreateView assigns it, so each lifecycle callback checks for that
		// first.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * Initializing variables
		 */
		P1 = new ColonePhy(getActivity());
		// The ids 11, 111, 1111 and 11111 must match the ones init searches for and must not
		// collide with other ids in the same tree.
		P1.view1.setId(11);
		T1 = new ColonePhy(getActivity());
		T1.view1.setId(111);
		P2 = new ColonePhy(getActivity());
		P2.view1.setId(1111);
		T2 = new ColonePhy(getActivity());
		T2.view1.setId(11111);

	}

	OnViewPressListener buttonListener;

	@Override
	public void onAttach(Activity activity) {
		/*
		 * Interface that checks whether the activity implement button listener
		 * interface(which is the interface that listens to click on specific
		 * TextView)
		 */
		super.onAttach(activity);
		try {
			// getActivity returns the host once super.onAttach has run; a host that is not an
			// OnViewPressListener makes attaching fail with a ClassCastException naming the
			// activity.
			buttonListener = (OnViewPressListener) getActivity();

		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onButtonPressed");
		}
	}

	void init(final ViewGroup root) {
		/*
		 * init method look for the TextView on the window and listen to click
		 * on them
		 */
		final TextView tvP1 = (TextView) root.findViewById(11);
		final TextView tvT1 = (TextView) root.findViewById(111);
		final TextView tvP2 = (TextView) root.findViewById(1111);
		final TextView tvT2 = (TextView) root.findViewById(11111);
		final TextView view = (TextView) root.findViewById(111111);

		// Each column forwards its own ColonePhy object to the host's onViewPressed when tapped.
		tvP1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(P1);
			}

		});
		tvT1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(T1);
			}

		});
		tvP2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(P2);
			}

		});
		tvT2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(T2);
			}

		});

		// Applied to the ScrollView that onCreateView returns: full width, height wrapped to its
		// content.
		root.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	ScrollView svp;
	TextView viewVariables;// view to display variables names and units
	private AdView adView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/*
		 * Building of the window (screen) 
		 */
		svp=new ScrollView(getActivity());	
		fa = super.getActivity();
		/*
		 * Locks the screen in landscape orientation
		 */
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);

		Button btSolve;// button to solve
		Button btResume;// button to reset all variables values to null/empty

		final TextView formulaName = new TextView(getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView hint = new TextView(getActivity());
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);

		formulaName.setTextSize(20);
		formulaName.setText("GAY-LUSSAC'S LAW (AT CONSTANT VOLUME)");
		formulaName.setClickable(false);

		LinearLayout llFormulaName = new LinearLayout(getActivity());
		llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
		llFormulaName.setMinimumWidth(miniWidth);
		llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		llFormulaName.addView(formulaName);

		LinearLayout llHint = new LinearLayout(getActivity());
		llHint.setMinimumWidth(miniWidth);
		llHint.setGravity(Gravity.CENTER_HORIZONTAL);
		llHint.addView(hint);

		btResume = new Button(getActivity());
		btSolve = new Button(getActivity());
		btResume.setText("Reset");
		btSolve.setText("Solve");

		LinearLayout llSolve = new LinearLayout(getActivity());
		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
		llSolve.addView(btResume);
		llSolve.addView(btSolve);

		LinearLayout llvVar = new LinearLayout(getActivity());
		HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
		svVar.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);

		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
		viewVariables = new TextView(getActivity());
		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		// The legend is fixed at 1200 wide, wider than many screens, so svVar lets it scroll
		// horizontally.
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		llvVar.addView(viewVariables);

		btResume.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reset leaves all four columns blank, so Solve is rejected until exactly three
				// are filled again.
				initAllVariables();

			}

		});

		btSolve.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				solve();
			}

		});

		mainWindow = new LinearLayout(getActivity());
		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);

		HorizontalScrollView sv = new HorizontalScrollView(getActivity());
		sv.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout windowEquation = new LinearLayout(getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);

		// Columns and operators are added in the order P1 / T1 = P2 / T2, so ll index 0 to 3 is
		// P1, T1, P2, T2, which isResolvable and the layout both rely on.
		ll.add(P1);
		P1.setName("P1");
		P1.setUnite("Pascal");
		windowEquation.addView(P1);
		P1.setColoneBackgroundColor(Color.rgb(100, 125, 250));

		Op3 = new OperationPhy(getActivity());
		Op3.setName("/");
		windowEquation.addView(Op3);

		ll.add(T1);
		T1.setName("T1");
		T1.setUnite("K");
		windowEquation.addView(T1);
		T1.setColoneBackgroundColor(Color.rgb(255, 255, 151));

		Op9 = new OperationPhy(getActivity());
		Op9.setName("=");
		windowEquation.addView(Op9);

		ll.add(P2);
		P2.setName("P2");
		P2.setUnite("Pascal");
		windowEquation.addView(P2);
		P2.setColoneBackgroundColor(Color.rgb(144, 238, 144));

		Op15 = new OperationPhy(getActivity());
		Op15.setName("/");
		windowEquation.addView(Op15);

		ll.add(T2);
		T2.setName("T2");
		T2.setUnite("K");
		windowEquation.addView(T2);
		T2.setColoneBackgroundColor(Color.rgb(100, 125, 250));

		viewVariables.setTextSize(18);
		viewVariables
				.setText("P1:pressure 1  T1:Temperature 1  P2:pressure 2  T2:Temperature 2");

		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		
		
		mainWindow.addView(adLinBanne);
		
		// adView gets its value only here, which enables the pause, resume and destroy calls on
		// the ad.
		adView=(AdView)adLinBanne.findViewById(R.id.adView);
				
		AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("TEST_DEVICE_ID")
	    .build();
		
		adView.loadAd(adRequest);
		
		
		svp.addView(mainWindow);
		// Called only after mainWindow is inside svp, because findViewById searches the tree under
		// svp.
		init(svp);

		return svp;
	}

	int miniWidth = 400;
	int miniHeight = 800;
	private LinearLayout mainWindow;// the background of the window

	
	public static boolean isTablet(Context context) {

		// Masking keeps the screen-size category, so large and xlarge screens return true and
		// small or normal ones return false.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/*
	 * Methods that solve the formula
	 */
	public boolean isResolvable() {
		// True only when exactly three of the four columns have text, leaving one to compute.
		// Example: P1, T1 and P2 filled with T2 blank count 3 and pass; two blanks count 2 and
		// fail.
		boolean bool = false;
		int nbrVar = 0;
		int i = 0;
		int nbreVariables = 4;

		for (i = 0; i < nbreVariables; i++) {
			ColonePhy val = ll.get(i);
			if (val.view1.getText().toString().length() != 0) {
				nbrVar++;
			}

		}

		if (nbrVar == 3) {
			bool = true;
		}

		return bool;
	}

	public void solve() {
		// The value of the blank column is read too, but the branch that fills it does not use it.
		double P1i = P1.getVariable();
		double T1i = T1.getVariable();
		double P2i = P2.getVariable();
		double T2i = T2.getVariable();

		// Exactly one column is blank after this check, so exactly one of the four branches below
		// runs.
		if (isResolvable()) {
			if (P1.view1.getText().toString().length() == 0) {
				if (P2i > 0 && T1i > 0 && T2i > 0) {
					// Example: T1 300 K, P2 200000 Pa and T2 400 K give P1 = 300 × 200000 / 400 =
					// 150000 Pa; all three known values must be above zero, not only the divisor.
					P1.setVariable(T1i * P2i / T2i);
				} else {
					varAlert();
				}
			}

			if (T1.view1.getText().toString().length() == 0) {
				if (P1i > 0 && P2i > 0 && T2i > 0) {
					// Example: P1 100000 Pa, T2 400 K and P2 200000 Pa give T1 = 100000 × 400 /
					// 200000 = 200 K.
					T1.setVariable(P1i * T2i / P2i);
				} else {
					varAlert();
				}
			}

			if (P2.view1.getText().toString().length() == 0) {
				if (P1i > 0 && T1i > 0 && T2i > 0) {
					// Example: T2 600 K, P1 100000 Pa and T1 300 K give P2 = 600 × 100000 / 300 =
					// 200000 Pa.
					P2.setVariable(T2i * P1i / T1i);
				} else {
					varAlert();
				}
			}

			if (T2.view1.getText().toString().length() == 0) {
				if (P1i > 0 && T1i > 0 && P2i > 0) {
					// Example: P2 200000 Pa, T1 300 K and P1 100000 Pa give T2 = 200000 × 300 /
					// 100000 = 600 K.
					T2.setVariable(P2i * T1i / P1i);
				} else {
					varAlert();
				}
			}

		} else {
			// Shown when zero, two, three or four columns are blank.
			Toast.makeText(getActivity(), "Please leave one empty variable!",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Clears the four columns through their own initVariable; the fragment itself keeps no copy of
	 * the values.
	 */
	public void initAllVariables() {
		/*
		 * Initialize all variables to empty
		 */
		P1.initVariable();
		T1.initVariable();
		P2.initVariable();
		T2.initVariable();
	}

	/**
	 * solve shows this when any known value is zero or negative, which rules out a zero divisor
	 * and also rejects non-positive pressures and temperatures.
	 */
	public void varAlert() {
		/*
		 * Alert: To make sure that there is no zero in a denominator
		 */
		Toast.makeText(getActivity(), "Please check the variables!",
				Toast.LENGTH_SHORT).show();
	}

}
