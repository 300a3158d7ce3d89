/*
 * Builds a screen for the relation m·v²/2 = h·ν − W0, where the user fills all but one of five
 * value columns and presses Solve to compute the blank one. onCreate makes the five ColonePhy
 * columns and gives their views fixed ids. onCreateView lays the columns out between OperationPhy
 * operator labels and fixes m and h as constants. init then finds each view by its id and sends
 * taps to the host activity's OnViewPressListener. A banner ad is loaded with the view and is
 * paused, resumed and destroyed along with the fragment.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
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

/**
 							ELECTRON EXTRACTION BY A PHOTON
 v²m/2 + W0 = hnu
 */
public class ElectronExtractionByAPhoton extends Fragment
{
	private int top = 0;
	private int left = 0;

	private LinearLayout mainWindow;
	private LinearLayout.LayoutParams layoutParams;

	private AdView adView;

	ScrollView svp;
	OnViewPressListener buttonListener;
	private FragmentActivity fa;

	/**
	 * Holds the columns in the order m, v, h, ν, W0, filled by onCreateView; isResolvable reads
	 * positions 0 to 4, so this order decides which column each index checks.
	 */
	private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	int miniWidth = 400, miniHeight = 800;

	private OperationPhy Op3, Op9, Op15, Op21;

	private ColonePhy m, v,h,nu,W0;

	TextView viewVariables;


	/**
	 * adView is assigned only in onCreateView, so each lifecycle forward checks for null in case
	 * no view was ever built.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		m = new ColonePhy(getActivity());
		// These ids must match the ones init passes to findViewById; the lookup starts at svp, so
		// they only need to be distinct inside this fragment's view tree.
		m.view1.setId(11);
		v = new ColonePhy(getActivity());
		v.view1.setId(111);
		h = new ColonePhy(getActivity());
		h.view1.setId(1111);
		nu = new ColonePhy(getActivity());
		nu.view1.setId(11111);
		W0 = new ColonePhy(getActivity());
		W0.view1.setId(111111);
	}

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		// The host activity must implement OnViewPressListener; otherwise attaching fails with a
		// ClassCastException naming the activity.
		try{
			buttonListener=(OnViewPressListener)getActivity();
		}
		catch(ClassCastException e){
			throw new ClassCastException(activity.toString()+" must implement onButtonPressed");
		}
	}

	/**
	 * Must run after the columns have been added under root; otherwise findViewById returns null
	 * and setting the listener throws.
	 */
	void init(ViewGroup root) {
		TextView tvm  = (TextView) root.findViewById(11);
		TextView tvv  = (TextView) root.findViewById(111);
		TextView tvh  = (TextView) root.findViewById(1111);
		TextView tvnu  = (TextView) root.findViewById(11111);
		TextView tvW0  = (TextView) root.findViewById(111111);
		
		tvm.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {  buttonListener.onViewPressed(m); }
	    });

	    tvv.setOnClickListener(new View.OnClickListener() {
	         // The parameter is named vv so that v still refers to the speed column field rather
	         // than to the clicked View.
	         public void onClick(View vv) {  buttonListener.onViewPressed(v); }
	    });

	    tvh.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {  buttonListener.onViewPressed(h); }
	    });

	    tvnu.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {  buttonListener.onViewPressed(nu); }
	    });
		
		tvW0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {  buttonListener.onViewPressed(W0); }
		});
		root.setLayoutParams(new ViewGroup.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		svp = new ScrollView(getActivity());
		fa = super.getActivity();

		// 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so opening this formula locks the host
		// activity to landscape.
		getActivity().setRequestedOrientation(0);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);
		
		TextView formulaName = new TextView(getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView hint = new TextView(getActivity());
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);

		formulaName.setTextSize(20);
		formulaName.setText("ELECTRON EXTRACTION BY A PHOTON");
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

		Button btResume = new Button(getActivity());
		Button btSolve = new Button(getActivity());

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
		svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);

		viewVariables = new TextView(getActivity());
		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		// Equal minimum and maximum widths pin the legend at 1200 px; the HorizontalScrollView
		// around it lets narrower screens scroll it.
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		llvVar.addView(viewVariables);

		btResume.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				initAllVariables();
			}
		});

		btSolve.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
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
		sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout windowEquation = new LinearLayout(getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);


		/**
		 * Principal window
		 */
		ll.add(m);
		// Columns and operator labels alternate so the row reads m * v ²/2= h * ν - W0; the order
		// of the ll.add calls fixes the indexes that isResolvable walks.
		m.setName("m");	m.setUnite("kg");
		windowEquation.addView(m);
		m.setColoneBackgroundColor( Color.rgb(100,125,250) );

		Op3 = new OperationPhy(getActivity());
		Op3.setName("*");
		windowEquation.addView(Op3);

		ll.add(v);
		v.setName("v");	v.setUnite("m/s");
		windowEquation.addView(v);
		v.setColoneBackgroundColor( Color.rgb(255,255,151) );

		Op9 = new OperationPhy(getActivity());
		Op9.setName("²/2=");
		windowEquation.addView(Op9);

		ll.add(h);
		h.setName("h");	h.setUnite("J*s");
		windowEquation.addView(h);
		h.setColoneBackgroundColor( Color.rgb(144,238,144) );

		Op15 = new OperationPhy(getActivity());
		Op15.setName("*");
		windowEquation.addView(Op15);

		ll.add(nu);
		nu.setName("ν");	nu.setUnite("Hz");
		windowEquation.addView(nu);
		nu.setColoneBackgroundColor( Color.rgb(100,125,250) );

		Op21 = new OperationPhy(getActivity());
		Op21.setName("-");
		windowEquation.addView(Op21);

		ll.add(W0);
		W0.setName("W0");	W0.setUnite("J");
		windowEquation.addView(W0);
		W0.setColoneBackgroundColor( Color.rgb(255,255,151) );


		// m gets the electron mass in kg and h gets Planck's constant in J·s; solve has no branch
		// for either of these columns.
		m.setConstant(true, 9.109558e-31);
		h.setConstant(true, 6.626196e-34);

		viewVariables.setTextSize(18);
		viewVariables.setText("m:Mass of the electron  v:Speed after extraction  h:Planck constant  ν:Frequency of the photon  W0:Mimimum energy to extract the electron");

		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
		// admob
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The banner comes from R.layout.admob_layout and is appended last, below the legend;
		// adView has to be found inside it before loadAd.
		LinearLayout adLinBanne = (LinearLayout)li.inflate(R.layout.admob_layout, null);
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.addView(adLinBanne);
		adView = (AdView)adLinBanne.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID")
				.build();
		adView.loadAd(adRequest);

		svp.addView(mainWindow);
		init(svp);
		return svp;
	}

	/**
	 * Compares only the screen-size bits of screenLayout, so LARGE and XLARGE screens count as
	 * tablets, while SMALL, NORMAL and undefined screens do not.
	 */
	public static boolean isTablet(Context context)
	{
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public interface ReadyListener
	{
		void ready(String resultat);
	}

	/**
	 * Counts the columns with non-empty text among the first five in ll. It returns true only when
	 * exactly four are filled; no blanks, or two or more blanks, give false.
	 */
	public boolean isResolvable() {
		int nbrVar = 0, nbreVariables = 5; //number of colones
		for (int i = 0; i < nbreVariables; ++i){
			ColonePhy val = ll.get(i);
			if(val.view1.getText().toString().length() != 0){ ++nbrVar; }
		}
		return (nbrVar == (nbreVariables-1));
	}

	/**
	 * All five values are read before any check, so every formula uses the numbers as they were
	 * when Solve was pressed. Each branch runs only if its own column is blank and calls varAlert
	 * when its condition fails.
	 */
	public void solve() {
		double mi = m.getVariable(), vi = v.getVariable(), hi = h.getVariable(), nui = nu.getVariable(), W0i = W0.getVariable();
		
		if (isResolvable()) {
			if(v.view1.getText().toString().length() == 0){
				// hν − W0 must be positive for the square root to be real. For example, ν = 1e15
				// Hz and W0 = 3e-19 J give 3.626e-19 J; doubling and dividing by m gives 7.961e11,
				// so v ≈ 8.92e5 m/s.
				if((W0i > 0) && ((hi*nui -W0i)>0)){ v.setVariable(Math.sqrt( 2.0*(hi*nui -W0i)/mi ) ); }
			else{ varAlert(); }
		}
		if(nu.view1.getText().toString().length() == 0){
			// Reverses the case above: v = 8.92e5 m/s gives m·v²/2 ≈ 3.624e-19 J; adding W0 =
			// 3e-19 J and dividing by h gives ν ≈ 1.0e15 Hz.
			if((W0i > 0) && (vi>=0)){ nu.setVariable( (mi*vi*vi/2.0 + W0i)/hi ); }
			else{ varAlert(); }
		}
		if(W0.view1.getText().toString().length() == 0){
			// The kinetic energy m·v²/2 must stay below the photon energy hν, or the computed W0
			// would be zero or negative.
			if(((hi*nui - mi*vi*vi/2.0)>0) && (vi>=0)){ W0.setVariable(hi*nui - mi*vi*vi/2.0); }
			else{ varAlert(); }
		}
	} else { Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();}
	}

	public void initAllVariables() {
		// Runs on the Reset button and calls initVariable on every column, including the constants
		// m and h.
		m.initVariable();v.initVariable();h.initVariable();nu.initVariable();W0.initVariable();
	}

	public void varAlert() {
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}
}
