/*
 * A Fragment that builds a landscape screen in code for the equation δW = P * dV, with three
 * tappable ColonePhy columns separated by operator cells, Reset and Solve buttons, a legend of the
 * variables and an ad banner. onCreate creates the three columns and gives their first views fixed
 * ids. onCreateView assembles the layout and then calls init, which finds those ids in the
 * finished tree and wires clicks so the tapped column is passed to the host activity through
 * OnViewPressListener. Solve requires exactly two filled columns and computes the empty one. Reset
 * clears all three.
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
import android.view.LayoutInflater;
import android.view.View;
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

public class WorkPerformedSimpleCompressibleSystem extends Fragment{

	// GUI buffers
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout mainWindow;
	private FragmentActivity fa;
	private AdView adView;

	// Formula colones for the equation
	private ColonePhy deltaW, P, dV;

	// Operation colones
	private OperationPhy  Op3, Op9;

	/**
	 * Margins applied to layoutParams in onCreateView; both start at zero.
	 */
	private int top = 0, left = 0;
	/**
	 * Filled in onCreateView in equation order: deltaW, P, dV. isResolvable reads indexes 0 to 2,
	 * so it needs all three entries before Solve is pressed.
	 */
	private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();

	/**
	 * Pixel minimums passed to setMinimumWidth and setMinimumHeight on the layout rows and the
	 * main window.
	 */
	int miniWidth = 400;
	int miniHeight = 800;
	TextView viewVariables;

	@Override
	public void onDestroy() {
		// adView is assigned only in onCreateView, so the lifecycle callbacks check for null in
		// case they run before the view exists.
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

	/**
	 * This code creates the colones and sets the ids of their views
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These ids must match the findViewById calls in init. onCreate runs before onCreateView,
		// so the columns and their ids exist before the layout is built.
		deltaW = new ColonePhy(getActivity()); deltaW.view1.setId(11);
		P = new ColonePhy(getActivity());P.view1.setId(111);
		dV = new ColonePhy(getActivity());dV.view1.setId(1111);
	}

	//for communication between the fragment and mainactivity
		OnViewPressListener buttonListener;
		/**
		 * Captures the host as the listener that the column click handlers call. A host that does
		 * not implement OnViewPressListener fails here with a ClassCastException carrying a
		 * clearer message.
		 */
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
		    // This makes sure that the container activity has implemented
		    // the callback interface. If not, it throws an exception
		    try {
		        buttonListener = (OnViewPressListener) getActivity();
		    } catch (ClassCastException e) {
		        throw new ClassCastException(activity.toString()
		                + " must implement onButtonPressed");
		    }
		}
	/**
	 * we look up the colones' views in the root layout and add to each of them its listener,
	 * which passes the pressed colone to the activity
	 * @param root the layout holding the colones
	 */
	void init(ViewGroup root){
		//Formula colones
		TextView tvdeltaW = (TextView) root.findViewById(11); TextView tvP = (TextView) root.findViewById(111); TextView tvdV = (TextView) root.findViewById(1111);


		//====================================================
		tvdeltaW.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hands over the ColonePhy column itself, not the clicked TextView, so the
				// activity can edit that column's value.
				buttonListener.onViewPressed(deltaW);
			}
		});
		
		tvP.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(P);
			}
		});
		
		tvdV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(dV);
			}
		});

		//===================================================================================================================

		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Root view returned by onCreateView. It scrolls vertically so the whole form is reachable on
	 * short screens.
	 */
	ScrollView svp;
	/**
	 *Entry of the fragment project
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		TextView formulaName;
		TextView hint;
		svp = new ScrollView(getActivity());

		// Stored for later use, outside the lifecycle of this method.
		fa = super.getActivity();

		//set window on landscape
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);
		formulaName = new TextView(getActivity());
		hint = new TextView(getActivity());

		hint.setText("Touch the variables to change their values" + "(scroll for small screens).");
		hint.setTextSize(15);

		formulaName.setTextSize(20);
		formulaName.setText("WORK PERFORMED (SIMPLE COMPRESSIBLE SYSTEM)");
		formulaName.setClickable(false);

		LinearLayout llFormulaName = new LinearLayout(getActivity());
		llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
		llFormulaName.setMinimumWidth(miniWidth);
		// Gravity value 1 is Gravity.CENTER_HORIZONTAL, used by each row here to center its
		// children.
		llFormulaName.setGravity(1);
		llFormulaName.addView(formulaName);

		LinearLayout llHint = new LinearLayout(getActivity());
		llHint.setMinimumWidth(miniWidth);
		llHint.setGravity(1);
		llHint.addView(hint);



		Button btResume = new Button(getActivity());
		Button btSolve = new Button(getActivity());
		btResume.setText("Reset");
		btSolve.setText("Solve");
		LinearLayout llSolve = new LinearLayout(getActivity());
		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(1);
		llSolve.addView(btResume);
		llSolve.addView(btSolve);

		LinearLayout llvVar = new LinearLayout(getActivity());
		HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
		svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(1);

		viewVariables = new TextView(getActivity());
		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		// Fixed 1200-pixel width for the legend. svVar wraps it in a horizontal scroll, so
		// narrower screens can still reach the whole line.
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		llvVar.addView(viewVariables);

		btResume.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reset clears all three columns by calling initVariable on each.
				initAllVariables();
			}
		});

		btSolve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				solve();
			}
		});

		mainWindow = new LinearLayout(getActivity());
		mainWindow.setGravity(1);
		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);

		// The equation row sits in its own horizontal scroll, so a row wider than the screen can
		// still be scrolled into view.
		HorizontalScrollView sv = new HorizontalScrollView(getActivity());
		sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout windowEquation = new LinearLayout(getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(1);

		//	delta W
		ll.add(deltaW); deltaW.setName("\u03B4W"); deltaW.setUnite("J");
		// The order of addView calls sets the left-to-right display δW = P * dV. The ll.add calls
		// follow the same order.
		windowEquation.addView(deltaW);

		deltaW.setColoneBackgroundColor(Color.rgb(100, 125, 250));

		//Op3
		Op3 = new OperationPhy(getActivity());
		Op3.setName("=");
		windowEquation.addView(Op3);

		// P
		ll.add(P); P.setName("P"); P.setUnite("Pascal");
		windowEquation.addView(P);

		P.setColoneBackgroundColor(Color.rgb(255, 255, 151));

		//Op9
		Op9 = new OperationPhy(getActivity());
		Op9.setName("*");
		windowEquation.addView(Op9);

		//dV
		ll.add(dV); dV.setName("dV"); dV.setUnite("m³");
		windowEquation.addView(dV);

		dV.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		//================================================== Variables List ===================================================================================================

		viewVariables.setTextSize(18);
		viewVariables.setText("\u03B4W:Small work performed by the system"+"  P:Pressure"+"  dV:Small change in the volume of the system");


		//=========================== add all the section the the general window ======================================================
		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		//Add Solve button
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);

		// Admob
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then appended as the last row. Keeping adView in a field
		// lets onPause, onResume and onDestroy forward to it.
		LinearLayout adLinBanne = (LinearLayout) li.inflate(
				R.layout.admob_layout, null);
		mainWindow.addView(adLinBanne);
		adView = (AdView) adLinBanne.findViewById(R.id.adView); // the adView is
		// defined in the xml layout
		// Create an ad request.
		AdRequest adRequest;
			// Emulator and listed test devices get test ads. loadAd starts loading in the
			// background and returns at once.
			adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("TEST_DEVICE_ID").build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest);

		// mainWindow must be inside svp before init runs, so that findViewById on svp can reach
		// the column views nested in windowEquation.
		svp.addView(mainWindow);

		// set the listeners of the colones
		init(svp);

		return svp;
	}

	/**
	 * Method which determines if the device is a tablet
	 * @param context
	 * @return true of false
	 */
	public static boolean isTablet(Context context) {
		// Masking screenLayout keeps only the size class. LARGE and XLARGE compare greater than or
		// equal to LARGE, so both count as tablets, while SMALL and NORMAL do not.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

	}


	/**
	 * this method checks it the equation of simple compressible system is resolvable
	 * @return true if exactly two variables are filled in
	 */
	public boolean isResolvable() {
		// Counts the columns whose first view has non-empty text.
		int nbrVar = 0;
		int nbreVariables = 3;
		for (int i = 0; i < nbreVariables; i++) {
			ColonePhy val = ll.get(i);
			if (val.view1.getText().toString().length() != 0) {
				nbrVar++;
			}
		}
		// True only for exactly two filled columns. With all three filled, or with only one,
		// nothing can be solved and solve shows a toast instead.
		if (nbrVar == 2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * a method which determines which colone should be calculated and sets the result in that colone
	 */
	public void solve() {
		// All three values are read before the emptiness checks. The empty column's own value is
		// never used in the branch that fills it.
		double deltaWi = deltaW.getVariable();
		double Pi = P.getVariable();
		double dVi = dV.getVariable();
		
		if ( isResolvable() ) 
		{
			// Because isResolvable passed, exactly one of the three empty checks matches. Example:
			// P=100000 and dV=0.002 give δW=200 J.
			if (deltaW.view1.getText().toString().length() == 0) 
			{
				// A zero or negative pressure shows varAlert instead of a result. dV may be
				// negative here.
				if (Pi > 0)
					deltaW.setVariable(Pi* dVi);
				else
					varAlert();	
			}
			if (P.view1.getText().toString().length() == 0) 
			{
				// The product is positive only when δW and dV are both non-zero and share a sign,
				// which also prevents dividing by zero. Example: δW=200 and dV=0.002 give
				// P=100000.
				if (deltaWi*dVi > 0)
					P.setVariable(deltaWi/dVi);
				else
					varAlert();	
			}
			if (dV.view1.getText().toString().length() == 0) 
			{
				// Pi>0 rules out dividing by zero and also rejects negative pressure. Example:
				// δW=200 and P=100000 give dV=0.002.
				if (Pi > 0)
					dV.setVariable(deltaWi/Pi);
				else
					varAlert();	
			}
		}
		else
		{
			Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
		}		
	}

	public void initAllVariables() {
		deltaW.initVariable();P.initVariable();dV.initVariable();
	}

	public interface ReadyListener {
		void ready(String text);
	}
	
	

	/**
	 * Shown by solve when the guard for the empty column fails, so no result is written.
	 */
	public void varAlert() {
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}
}
