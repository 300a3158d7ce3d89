/*
 * Builds and drives an interactive screen for the relation Ci = Ni / V. Three ColonePhy columns
 * hold the values, separated by "=" and "/" OperationPhy columns. onCreate creates the columns and
 * assigns their inner text views fixed ids. onCreateView assembles the title, hint, equation row,
 * Reset and Solve buttons, legend and ad banner in a vertical ScrollView, after which init links
 * taps on each value to the host activity via OnViewPressListener. Solve needs exactly two filled
 * columns and computes the third, while Reset clears them all.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

public class NumberConcentration extends Fragment {

	/**
	 * Column for Ci. Its view1 receives id 11 in onCreate so that init can locate it after layout.
	 */
	private ColonePhy concentration;
	private ColonePhy entityCount;
	private ColonePhy volume;

	/**
	 * Built in onCreateView only to display the operators between the value columns.
	 */
	private OperationPhy equalsOperator;
	private OperationPhy divideOperator;

	/**
	 * Set only in onCreateView, so it stays null until the view is created; the lifecycle
	 * overrides guard against that.
	 */
	private AdView adView;
	private FragmentActivity fragmentActivity;

	private LinearLayout.LayoutParams layoutParams;
	private int top = 0;
	private int left = 0;

	public interface ReadyListener {
		void ready(final String str);
	}

	OnViewPressListener buttonListener;

	/**
	 * Receives Ci, Ni and V in that order in onCreateView, and isResolvable reads exactly indices
	 * 0 to 2.
	 */
	private LinkedList<ColonePhy> variableList = new LinkedList<ColonePhy>();

	private LinearLayout mainWindow;

	TextView viewVariables;

	ScrollView scrollView;

	/**
	 * Pixel minimums shared by the title, hint, button and main layouts.
	 */
	int miniWidth = 400;
	int miniHeight = 800;

	@Override
	public void onDestroy() {
		// Destroys the ad before the superclass call, and only if it was created.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Pauses the ad before the superclass call, under the same null guard.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the ad after the superclass resume.
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ids are assigned before onCreateView so that init can find these views under the scroll
		// view. MoleFraction uses the same numbers, which is harmless because each lookup is
		// limited to this fragment's root.
		concentration = new ColonePhy(this.getActivity());
		concentration.view1.setId(11);

		entityCount = new ColonePhy(this.getActivity());
		entityCount.view1.setId(111);

		volume = new ColonePhy(this.getActivity());
		volume.view1.setId(1111);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host activity that does not implement OnViewPressListener is rejected at attach
			// time with a ClassCastException that names it.
			buttonListener = (OnViewPressListener) this.getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onButtonPressed");
		}
	}

	/**
	 * Has to run after the equation row is inside root, since findViewById returns null for views
	 * not yet in the hierarchy, and the listener calls would then throw.
	 */
	void init(ViewGroup root) {
		TextView tvCi = (TextView) root.findViewById(11);
		TextView tvNi = (TextView) root.findViewById(111);
		TextView tvV = (TextView) root.findViewById(1111);

		tvCi.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Passes the column object itself to the activity, which handles editing its
				// value.
				buttonListener.onViewPressed(concentration);
			}
		});
		tvNi.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(entityCount);
			}
		});
		tvV.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(volume);
			}
		});

		// Lets the returned scroll view take the parent's full width and a content-sized height.
		root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Vertical scroller whose only child, mainWindow, is added once the layout is complete.
		scrollView = new ScrollView(this.getActivity());

		fragmentActivity = super.getActivity();
		// Landscape is requested on the host activity, so it affects the whole activity.
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // You can set
																// here the
																// orientation.

		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);

		TextView formulaName = new TextView(this.getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView hint = new TextView(this.getActivity());
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);
		formulaName.setTextSize(20);
		formulaName.setText("NUMBER CONCENTRATION");
		formulaName.setClickable(false);
		LinearLayout llFormulaName = new LinearLayout(this.getActivity());
		llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
		llFormulaName.setMinimumWidth(miniWidth);
		llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		llFormulaName.addView(formulaName);

		LinearLayout llHint = new LinearLayout(this.getActivity());
		llHint.setMinimumWidth(miniWidth);
		llHint.setGravity(Gravity.CENTER_HORIZONTAL);
		llHint.addView(hint);

		Button btResume = new Button(this.getActivity());
		Button btSolve = new Button(this.getActivity());
		btResume.setText("Reset");
		btSolve.setText("Solve");
		LinearLayout llSolve = new LinearLayout(this.getActivity());
		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
		llSolve.addView(btResume);
		llSolve.addView(btSolve);

		LinearLayout llvVar = new LinearLayout(this.getActivity());
		HorizontalScrollView svVar = new HorizontalScrollView(this.getActivity());
		svVar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
		viewVariables = new TextView(this.getActivity());
		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		// Matching minimum and maximum widths fix the legend at 1200 pixels; the
		// HorizontalScrollView around it allows scrolling on smaller screens.
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		llvVar.addView(viewVariables);

		btResume.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View button) {
				initAllVariables();
			}
		});

		btSolve.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View button) {
				solve();
			}
		});

		mainWindow = new LinearLayout(this.getActivity());
		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);
		HorizontalScrollView sv = new HorizontalScrollView(this.getActivity());
		sv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		LinearLayout windowEquation = new LinearLayout(this.getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
		// Columns are added to variableList in on-screen order, which isResolvable depends on.
		variableList.add(concentration);
		concentration.setName("Ci");
		concentration.setUnite("1/m\u00b3");
		windowEquation.addView(concentration);
		concentration.setColoneBackgroundColor(Color.rgb(100, 125, 250));

		equalsOperator = new OperationPhy(this.getActivity());
		equalsOperator.setName("=");
		windowEquation.addView(equalsOperator);

		variableList.add(entityCount);
		entityCount.setName("Ni");
		entityCount.setUnite("no/units");
		windowEquation.addView(entityCount);
		entityCount.setColoneBackgroundColor(Color.rgb(255, 255, 151));

		divideOperator = new OperationPhy(this.getActivity());
		divideOperator.setName("/");
		windowEquation.addView(divideOperator);

		variableList.add(volume);
		volume.setName("V");
		volume.setUnite("m\u00b3");
		windowEquation.addView(volume);
		volume.setColoneBackgroundColor(Color.rgb(144, 238, 144));

		viewVariables.setTextSize(18);
		viewVariables.setText("Ci:Number concentration of a constituent i  Ni:Number of entities of a constituent i  V:Mixture volume");

		// From top to bottom: title, hint, equation row, buttons and legend, with the ad banner
		// added last.
		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);

		// Create an Ad
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added to mainWindow; the AdView is found inside it by
		// R.id.adView.
		LinearLayout adLinBanne = (LinearLayout) li.inflate(
				R.layout.admob_layout, null);
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.addView(adLinBanne);

		// Create an ad.
		adView = (AdView) adLinBanne.findViewById(R.id.adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID")
				.build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		scrollView.addView(mainWindow);

		// Runs last, after the whole tree is attached to scrollView, so every id lookup can
		// succeed.
		init(scrollView);

		return scrollView;
	}

	/**
	 * True for the large and xlarge screen size classes, false for small and normal.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * True only when exactly two of the three columns have non-empty text, so zero, one or three
	 * filled values all fail.
	 */
	public boolean isResolvable() {
		ColonePhy val;
		int nbreVariables = 3;
		int nbrVar = 0;
		for (int i = 0; i < nbreVariables; i++) {
			val = variableList.get(i);
			if (val.view1.getText().toString().length() != 0) {
				nbrVar++;
			}
		}
		return (nbrVar == 2);
	}

	public void solve() {
		// All three values are read up front, though only those from filled columns matter below.
		double Cii = concentration.getVariable();
		double Nii = entityCount.getVariable();
		double Vi = volume.getVariable();

		// With two columns filled, only the empty column's branch computes. Example: Ni = 500 and
		// V = 2 give Ci = 250; Ci = 250 and V = 2 give Ni = 500; Ni = 500 and Ci = 250 give V = 2.
		if (isResolvable()) {
			if (concentration.view1.getText().toString().length() == 0) {
				// Strictly positive inputs are required, which also keeps V from being zero;
				// anything else triggers varAlert.
				if (Nii > 0 && Vi > 0) {
					concentration.setVariable((Nii) / (Vi));
				} else {
					varAlert();
				}
			}
			if (entityCount.view1.getText().toString().length() == 0) {
				if (Vi > 0 && Cii > 0) {
					entityCount.setVariable(Cii * Vi);
				} else {
					varAlert();
				}
			}
			if (volume.view1.getText().toString().length() == 0) {
				// Requiring Ci > 0 prevents a division by zero when solving for V.
				if (Nii > 0 && Cii > 0) {
					volume.setVariable((Nii) / (Cii));
				} else {
					varAlert();
				}
			}
		} else {
			// Shown whenever the filled count is not two, including when all three are filled.
			Toast toast1 = Toast.makeText(this.getActivity(),
					"Please leave one empty variable!", Toast.LENGTH_SHORT);

			toast1.show();
		}
	}

	/**
	 * Clears each column through its own initVariable.
	 */
	public void initAllVariables() {
		concentration.initVariable();
		entityCount.initVariable();
		volume.initVariable();
	}

	/**
	 * Short toast used by solve when a required input is not positive.
	 */
	public void varAlert() {
		Toast toast1 = Toast.makeText(this.getActivity(),
				"Please check the variables!", Toast.LENGTH_SHORT);

		toast1.show();
	}

}
