/*
 * Fragment that solves ΔS = ΔQ / T for whichever one of the three quantities is left blank.
 * onCreate makes the three ColonePhy columns and gives each column's view1 a fixed id.
 * onCreateView builds a scrolling landscape screen with the equation row, Reset and Solve buttons,
 * a legend and an ad banner, then calls init. init finds the columns by those ids and passes each
 * tap to the host activity as an OnViewPressListener. solve uses isResolvable to require exactly
 * one blank column, then writes the computed value into it or shows a toast, and the ad view
 * follows the fragment's pause, resume and destroy callbacks.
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

public class Entropy extends Fragment {
	/*
	 * This class contains the method for solving the formula for entropy:
	 * 
	 * VARIABLES:
	 * 
	 * DELTAS: Change in entropy -> J/K 
	 * 
	 * DELTAQ: Heat -> J 
	 * 
	 * T: Absolute/Thermodynamic temperature -> K
	 * 
	 */

	private ColonePhy DELTAS, DELTAQ,  T;
	/**
	 * top and left are both zero, so the margins set from them in onCreateView are zero.
	 */
	private int top = 0;
	private int left = 0;
	/**
	 * Holds the columns in the order onCreateView adds them (ΔS, ΔQ, T); isResolvable reads its
	 * first three entries by index, so it stays empty until the view has been built.
	 */
	private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	private LinearLayout.LayoutParams layoutParams;
	private OperationPhy Op3,Op9;
	private FragmentActivity fa;

	public interface ReadyListener {
		public void ready(String s);
	}

	@Override
	public void onDestroy() {
		// adView is only assigned in onCreateView, so it is still null if the view was never
		// created; each lifecycle method checks for that before touching it.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The ad is paused before the fragment's own pause runs.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The ad is resumed only after the fragment itself has resumed.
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
		DELTAS = new ColonePhy(getActivity());
		// The ids 11, 111 and 1111 are the ones init looks up with findViewById, so they must stay
		// distinct and match init; they can be set here because onCreate runs before onCreateView
		// builds the tree.
		DELTAS.view1.setId(11);
		DELTAQ = new ColonePhy(getActivity());
		DELTAQ.view1.setId(111);
		T = new ColonePhy(getActivity());
		T.view1.setId(1111);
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
			// After super.onAttach, getActivity returns the host; a host that is not an
			// OnViewPressListener fails here with a ClassCastException naming the activity,
			// instead of failing on the first tap.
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
		final TextView tvDELTAS = (TextView) root.findViewById(11);
		final TextView tvDELTAQ = (TextView) root.findViewById(111);
		final TextView tvT = (TextView) root.findViewById(1111);

		// Each tap passes the matching ColonePhy object, not the tapped TextView, to the host's
		// onViewPressed.
		tvDELTAS.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(DELTAS);
			}

		});
		tvDELTAQ.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(DELTAQ);
			}

		});
		tvT.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(T);
			}

		});

		// root is the ScrollView returned by onCreateView, set to full width with its height
		// wrapped to the content.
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
		formulaName.setText("ENTROPY");
		formulaName.setClickable(false);

		LinearLayout llFormulaName = new LinearLayout(getActivity());
		llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
		// miniWidth and miniHeight come from field initializers (400 and 800), which have already
		// run by the time onCreateView is called.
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
		// The legend is fixed at 1200 wide, so on a narrower screen it is read by scrolling svVar
		// sideways.
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		llvVar.addView(viewVariables);

		btResume.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// After Reset every column is blank, so isResolvable rejects Solve until two
				// columns are filled again.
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

		// Each column goes into ll and into windowEquation in the same order, so the row reads ΔS
		// = ΔQ / T left to right and ll indexes 0, 1, 2 are ΔS, ΔQ, T.
		ll.add(DELTAS);
		DELTAS.setName("Δ"+"S");
		DELTAS.setUnite("J/K");
		windowEquation.addView(DELTAS);
		DELTAS.setColoneBackgroundColor(Color.rgb(100, 125, 250));

		Op3 = new OperationPhy(getActivity());
		Op3.setName("=");
		windowEquation.addView(Op3);

		ll.add(DELTAQ);
		DELTAQ.setName("Δ"+"Q");
		DELTAQ.setUnite("J");
		windowEquation.addView(DELTAQ);
		DELTAQ.setColoneBackgroundColor(Color.rgb(255, 255, 151));

		Op9 = new OperationPhy(getActivity());
		Op9.setName("/");
		windowEquation.addView(Op9);

		ll.add(T);
		T.setName("T");
		T.setUnite("K");
		windowEquation.addView(T);
		T.setColoneBackgroundColor(Color.rgb(144, 238, 144));

		viewVariables.setTextSize(18);
		viewVariables.setText("ΔS:Entropy  ΔQ:Heat absorbed  T:Thermodynamic temperature");

		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		
		
		mainWindow.addView(adLinBanne);
		
		// Assigning adView here is what makes the ad calls in onPause, onResume and onDestroy take
		// effect.
		adView=(AdView)adLinBanne.findViewById(R.id.adView);
				
		AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("TEST_DEVICE_ID")
	    .build();
		
		adView.loadAd(adRequest);
		
		
		svp.addView(mainWindow);
		// init has to run after mainWindow is inside svp, because it searches svp for the column
		// views by id.
		init(svp);

		return svp;
	}

	int miniWidth = 400;
	int miniHeight = 800;
	private LinearLayout mainWindow;// the background of the window

	public static boolean isTablet(Context context) {

		// The mask keeps only the screen-size bits; large and xlarge compare at or above
		// SCREENLAYOUT_SIZE_LARGE and give true, small and normal give false.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/*
	 * Methods that solve the formula
	 */
	public boolean isResolvable() {
		// Counts the columns whose text is not empty and returns true only for exactly two of
		// three. Example: ΔQ 300, T 150 and ΔS blank give nbrVar 2 and true, while all three
		// filled give 3 and false.
		boolean bool = false;
		int nbrVar = 0;
		int i = 0;
		int nbreVariables = 3;

		for (i = 0; i < nbreVariables; i++) {
			ColonePhy val = ll.get(i);
			if (val.view1.getText().toString().length() != 0) {
				nbrVar++;
			}

		}

		if (nbrVar == 2) {
			bool = true;
		}

		return bool;
	}

	public void solve() {
		// All three values are read before the blank column is known; the branch that fills the
		// blank column does not use that column's own value.
		double DELTASi = DELTAS.getVariable();
		double DELTAQi = DELTAQ.getVariable();
		double Ti = T.getVariable();
		
		// With exactly one column blank at this point, exactly one of the three branches below
		// runs.
		if (isResolvable()) {
			if (DELTAS.view1.getText().toString().length() == 0) {
				if (Ti > 0) {
					// Example: ΔQ 300 J and T 150 K give ΔS = 2 J/K; a T of zero or below shows
					// the alert and leaves ΔS blank.
					DELTAS.setVariable(DELTAQi/Ti);
				}else {
					varAlert();
				}
			}

			if (DELTAQ.view1.getText().toString().length() == 0) {
				if (Ti > 0) {
					// Example: ΔS 2 J/K and T 150 K give ΔQ = 300 J; T must still be above zero
					// even though here it multiplies instead of divides.
					DELTAQ.setVariable(DELTASi*Ti);
				}else {
					varAlert();
				}
			}

			if (T.view1.getText().toString().length() == 0) {
				// ΔS is the divisor, so a zero ΔS is rejected, and so is any result for T that is
				// not above zero.
				if (DELTASi != 0 && DELTAQi/DELTASi > 0) {
					// Example: ΔQ 300 and ΔS 2 give T = 150 K, while ΔQ 300 and ΔS -2 give -150,
					// which fails the check and shows the alert.
					T.setVariable(DELTAQi/DELTASi);
				}else {
					varAlert();
				}
			}

		} else {
			// Reached when zero, two or three columns are blank.
			Toast.makeText(getActivity(),
					"Please leave one empty variable!", Toast.LENGTH_SHORT)
					.show();
		}

	}
	
	/**
	 * Each column clears its own value through initVariable; the fragment keeps no other copy of
	 * the values.
	 */
	public void initAllVariables() {
		/*
		 * Initialize all variables to empty
		 */
		DELTAS.initVariable();
		DELTAQ.initVariable();
		T.initVariable();
	}
	
	/**
	 * solve shows this whenever a branch's check fails, which covers a zero divisor and also
	 * temperatures or results that are not above zero.
	 */
	public void varAlert() {
		/*
		 * Alert: To make sure that there is no zero in a denominator
		 */
		Toast.makeText(
				getActivity(),
				"Please check the variables!",
				Toast.LENGTH_SHORT).show();
	}

}
