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

public class RadioactivityGammaTRelation extends Fragment {
	private OperationPhy Op3, Op6, Op9;
	// variables physiques
	private ColonePhy gamma, T;

	private AdView adView;

	// variable to put the name
	TextView viewVariables;

	private FragmentActivity fa;
	private LinearLayout.LayoutParams layoutParams;
	// variable to set the margins to the views
	private int top = 0, left = 0;

	/**
	 * isResolvable() reads only the first two entries, so gamma must stay first and T second.
	 * Entries are appended on every onCreateView, so the list can grow longer than two.
	 */
	private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	ScrollView svp;

	// the main window we will add all the parts to
	private LinearLayout mainWindow;

	// the call back of the butter click linsteners
	OnViewPressListener buttonListener;

	int miniWidth = 400;
	int miniHeight = 800;

	/**
	 * adView is only set in onCreateView, so the lifecycle hooks check for null before using it.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The ad is paused before the fragment pauses and resumed only after the fragment resumes.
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

		gamma = new ColonePhy(getActivity());
		// This id must match the findViewById lookup in init(); changing one without the other
		// leaves the click listener unattached and init() fails with a null view.
		gamma.view1.setId(11);

		T = new ColonePhy(getActivity());
		// Id 111 is paired with the lookup in init() in the same way and must differ from the id
		// given to gamma.
		T.view1.setId(111);

	}

	public interface ReadyListener {

		void ready(String comment);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host activity must implement OnViewPressListener. Otherwise attaching throws,
			// with the activity named in the message.
			buttonListener = (OnViewPressListener) getActivity();
		} catch (ClassCastException e) {

			throw new ClassCastException(activity.toString()
					+ " must implement onButtonPressed");
		}
	}

	// init the listener
	void init(ViewGroup root) {
		// get the edittext views
		TextView tvgamma = (TextView) root.findViewById(11);
		TextView tvT = (TextView) root.findViewById(111);

		// create a click listener for each one of them
		tvT.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(T);
			}
		});

		tvgamma.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(gamma);
			}
		});

		// This replaces the scroll view's layout params so it fills the parent's width.
		root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		svp = new ScrollView(getActivity());
		fa = super.getActivity();
		// this fragment is shown in landscape only
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);

		// name of the formula
		TextView formulaName = new TextView(getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		// a TextView that will people press on the variables
		TextView hint = new TextView(getActivity());
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);

		formulaName.setTextSize(20);
		formulaName.setText("RADIOACTIVITY- gamma T relation");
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

		// LA CREATION DES BOUTONS
		Button btResume = new Button(getActivity());
		Button btSolve = new Button(getActivity());

		btResume.setText("Reset");
		btSolve.setText("Solve");

		// show the buttons in a ll and center it
		LinearLayout llSolve = new LinearLayout(getActivity());
		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);

		llSolve.addView(btResume);
		llSolve.addView(btSolve);

		LinearLayout llvVar = new LinearLayout(getActivity());
		HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
		svVar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);

		viewVariables = new TextView(getActivity());

		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		// The fixed 1200 px width can exceed the screen, which is why this view sits inside a
		// HorizontalScrollView.
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);

		// add the tv to the llVar
		llvVar.addView(viewVariables);

		// LE TREATEMENT DES BOUTTONS
		btResume.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				initAllVariables();

			}
		});
		btSolve.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				solve();

			}
		});

		/* lets put all the parts that we need them in the main activity */
		mainWindow = new LinearLayout(getActivity());
		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);

		// The scroll view holding the equation
		HorizontalScrollView sv = new HorizontalScrollView(getActivity());
		sv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		// the window which the variables are on it
		LinearLayout windowEquation = new LinearLayout(getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);

		// add the variables to the window

		ll.add(gamma);
		gamma.setName("γ");
		gamma.setUnite("1/s");
		windowEquation.addView(gamma);
		gamma.setColoneBackgroundColor(Color.rgb(100, 125, 250));

		Op3 = new OperationPhy(getActivity());
		Op3.setName("=");
		windowEquation.addView(Op3);

		Op6 = new OperationPhy(getActivity());
		Op6.setName("ln(2)");
		windowEquation.addView(Op6);

		Op9 = new OperationPhy(getActivity());
		Op9.setName("/");
		windowEquation.addView(Op9);

		ll.add(T);
		T.setName("T");
		T.setUnite("s");
		windowEquation.addView(T);
		T.setColoneBackgroundColor(Color.rgb(255, 255, 151));

		viewVariables.setTextSize(18);
		viewVariables
				.setText("γ:Constant of desintegration  T:Radioactive period");
		
		// the mainwindow is the most important view and will contain all others
		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);

		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout adLinBanne = (LinearLayout) li.inflate(
				R.layout.admob_layout, null);
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.addView(adLinBanne);

		adView = (AdView) adLinBanne.findViewById(R.id.adView);

		// set a request for a free ad from google admob
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		// start loading the ad in the background
		adView.loadAd(adRequest);

		// mainWindow must be inside svp before init(svp) runs, because init finds the variable
		// views by id under that root.
		svp.addView(mainWindow);

		// initialize the click listener
		init(svp);

		return svp;
	}

	public static boolean isTablet(Context context) {
		// This masks the size bits of screenLayout, so both large and xlarge screens count.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	// Check if the variables are resolvable--> nbre of words in a edittext
	public boolean isResolvable() {
		boolean resolve = true;
		int nbrVar = 0;
		// This must match the number of ColonePhy entries added to ll.
		int nbreVariables=2;
		// put the list in order as the colones in the screen

		for (int i = 0; i < nbreVariables; i++) {
			ColonePhy val = ll.get(i);

			if (val.view1.getText().toString().length() != 0) {
				nbrVar++;
			}
		}
		// Solving needs exactly one empty field. With both filled or both empty, this returns
		// false and solve() shows the toast instead.
		if (nbrVar != nbreVariables - 1) {// only one empty var
			resolve = false;
		}
		return resolve;

	}

	// solver
	public void solve() {
		// Both values are read before either is written, so each branch uses what the user entered
		// rather than a value just computed.
		double gammai = gamma.getVariable();
		double Ti = T.getVariable();

		if (isResolvable()) {
			if (gamma.view1.getText().toString().length() == 0) {
				// A zero or negative period cannot be used, so it raises the alert instead of
				// dividing. For example, T = 10 s gives γ = ln(2)/10 ≈ 0.0693 1/s.
				if (Ti > 0) {
					gamma.setVariable(Math.log(2) / Ti);
				} else {
					varAlert();
				}
			}
			if (T.view1.getText().toString().length() == 0) {
				// Similarly, γ = 0.0693 1/s gives T ≈ 10 s.
				if (gammai > 0) {
					T.setVariable(Math.log(2) / gammai);
				} else {
					varAlert();
				}
			}

		} else {
			Toast.makeText(getActivity(),
					"Please leave one empty variable!", Toast.LENGTH_SHORT)
					.show();
		}

	}

	// init all the variables
	public void initAllVariables() {
		gamma.initVariable();
		T.initVariable();

	}

	public void varAlert() {
		Toast.makeText(getActivity(), "Please check the variables!",
				Toast.LENGTH_SHORT).show();

	}

}
