/*
 * Builds a screen for h·ν = Em − En, where the user fills three of four columns (h, ν, Em, En) and
 * Solve computes the blank one. onCreate makes the four ColonePhy columns with fixed view ids.
 * onCreateView places them between OperationPhy operator labels and fixes h as a constant. init
 * wires each column so that a tap hands it to the host activity's OnViewPressListener. solve has
 * formulas only for ν, Em and En. A banner ad is loaded with the view and follows the fragment's
 * pause, resume and destroy.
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
 							EMISSION OF A PHOTON BY AN ELECTRON
 hnu = Em - En
 */
public class EmissionOfAPhotonByAnElectron extends Fragment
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
	 * Holds the columns in the order h, ν, Em, En; isResolvable reads indexes 0 to 3 of this list,
	 * so the ll.add order in onCreateView matters.
	 */
	private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	int miniWidth = 400, miniHeight = 800;

	private OperationPhy Op3, Op9, Op15;

	private ColonePhy h, nu, Em, En;

	TextView viewVariables;


	/**
	 * adView exists only once onCreateView has run, hence the null check in each lifecycle
	 * forward.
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

		h = new ColonePhy(getActivity());
		// init looks these ids up only inside svp, so the same numbers can be used by another
		// fragment's tree without clashing.
		h.view1.setId(11);
		nu = new ColonePhy(getActivity());
		nu.view1.setId(111);
		Em = new ColonePhy(getActivity());
		Em.view1.setId(1111);
		En = new ColonePhy(getActivity());
		En.view1.setId(11111);
	}

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		try{
			// Attaching throws ClassCastException unless the host activity implements
			// OnViewPressListener, which every column tap relies on.
			buttonListener=(OnViewPressListener)getActivity();
		}
		catch(ClassCastException e){
			throw new ClassCastException(activity.toString()+" must implement onButtonPressed");
		}
	}

	/**
	 * Call only after the columns sit under root; a missing id makes findViewById return null and
	 * the listener call throw.
	 */
	void init(ViewGroup root) {
		TextView tvh  = (TextView) root.findViewById(11);
		TextView tvnu  = (TextView) root.findViewById(111);
		TextView tvEm  = (TextView) root.findViewById(1111);
		TextView tvEn  = (TextView) root.findViewById(11111);
		
		tvh.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {  buttonListener.onViewPressed(h); }
	    });

	    tvnu.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {  buttonListener.onViewPressed(nu); }
	    });

	    tvEm.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {  buttonListener.onViewPressed(Em); }
	    });

	    tvEn.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {  buttonListener.onViewPressed(En); }
	    });
		root.setLayoutParams(new ViewGroup.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		svp = new ScrollView(getActivity());
		fa = super.getActivity();

		// 0 is the landscape orientation constant, so the host activity is locked to landscape
		// while this screen is shown.
		getActivity().setRequestedOrientation(0);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);
		
		TextView formulaName = new TextView(getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView hint = new TextView(getActivity());
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);

		formulaName.setTextSize(20);
		formulaName.setText("EMISSION OF A PHOTON BY AN ELECTRON");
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
		// The legend is pinned at 1200 px wide and sits in a HorizontalScrollView, so it scrolls
		// on narrow screens.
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
		ll.add(h);
		// The row reads h * ν = Em - En; the ll.add order set here fixes the index of each column
		// in isResolvable.
		h.setName("h");h.setUnite("J*s");
		windowEquation.addView(h);
		h.setColoneBackgroundColor( Color.rgb(100,125,250) );

		Op3 = new OperationPhy(getActivity());
		Op3.setName("*");
		windowEquation.addView(Op3);

		ll.add(nu);
		nu.setName("ν");	nu.setUnite("Hz");
		windowEquation.addView(nu);
		nu.setColoneBackgroundColor( Color.rgb(255,255,151) );

		Op9 = new OperationPhy(getActivity());
		Op9.setName("=");
		windowEquation.addView(Op9);

		ll.add(Em);
		Em.setName("Em");	Em.setUnite("J");
		windowEquation.addView(Em);
		Em.setColoneBackgroundColor( Color.rgb(144,238,144) );

		Op15 = new OperationPhy(getActivity());
		Op15.setName("-");
		windowEquation.addView(Op15);

		ll.add(En);
		En.setName("En");	En.setUnite("J");
		windowEquation.addView(En);
		En.setColoneBackgroundColor( Color.rgb(100,125,250) );

		// h gets Planck's constant in J·s; no branch in solve computes h.
		h.setConstant(true, 6.626196e-34);

		viewVariables.setTextSize(18);
		viewVariables.setText("h:Planck constant  ν:Frequency of the photon  Em:Energy of the elecron at level m>n  En:Energy of the elecron at level n");

		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
		//admob
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The ad banner is inflated from R.layout.admob_layout and added below the legend before
		// adView is looked up inside it.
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
	 * Masks screenLayout down to its size bits; only LARGE or XLARGE pass the comparison.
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
	 * Only exactly three filled columns out of four make the equation solvable; any other count
	 * returns false.
	 */
	public boolean isResolvable() {
		int nbrVar = 0, nbreVariables = 4; //number of colones
		for (int i = 0; i < nbreVariables; ++i){
			ColonePhy val = ll.get(i);
			if(val.view1.getText().toString().length() != 0){ ++nbrVar; }
		}
		return (nbrVar == (nbreVariables-1));
	}

	public void solve() {
		// Values are captured once before the branches. Each branch fires only for its own blank
		// column and shows varAlert when its sign check fails.
		double hi = h.getVariable(), nui = nu.getVariable(), Emi = Em.getVariable(), Eni = En.getVariable();
		if (isResolvable()) {
			if(nu.view1.getText().toString().length() == 0){
				// Em must exceed En so that ν comes out positive. For example, Em = 5e-19 J and En
				// = 2e-19 J give 3e-19 J / h ≈ 4.53e14 Hz.
				if(Emi > Eni ){ nu.setVariable( (Emi - Eni)/hi ); }
				else{ varAlert(); }
			}
			if(Em.view1.getText().toString().length() == 0){
				// Em = hν + En, with En required to be positive. For example, ν = 4.53e14 Hz gives
				// hν ≈ 3.0e-19 J; adding En = 2e-19 J gives Em ≈ 5e-19 J.
				if(Eni > 0){ Em.setVariable(hi*nui + Eni); }
				else{ varAlert(); }
			}
			if(En.view1.getText().toString().length() == 0){
				// En = Em − hν is accepted only when positive, so the photon energy must be
				// smaller than Em.
				if(Emi - hi*nui > 0){ En.setVariable(Emi - hi*nui); }
				else{ varAlert(); }
			}
		} else { Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show(); }
	}

	public void initAllVariables() {
		// Runs on the Reset button and calls initVariable on all four columns, the constant h
		// included.
		h.initVariable();nu.initVariable();Em.initVariable();En.initVariable();
	}

	public void varAlert() {
		// Shows a short toast when a branch in solve rejects the entered values.
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}
}
