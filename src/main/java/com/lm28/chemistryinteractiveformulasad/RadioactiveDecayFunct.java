/*
 * Builds a landscape calculator screen for the decay law N = N0*0.5^(t/T). onCreate creates the
 * four variable columns and gives their inner views fixed ids. onCreateView lays the columns out
 * between operator labels, records them in ll, adds Reset and Solve buttons, a legend and an ad
 * banner, then calls init to route taps on each column to the host activity. Solve fills the one
 * empty variable from the other three, and any other case only shows a toast.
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

public class RadioactiveDecayFunct extends Fragment  {
	
	
    private ColonePhy t;
    private ColonePhy T;	
	private ColonePhy N0;
	private ColonePhy N;	
	private OperationPhy Op3;
	private OperationPhy Op9;
	private OperationPhy Op15;
	private OperationPhy Op21;
	
	private FragmentActivity fa ;
	
	private int top=0;
	private int left=0;
	
	/**
	 * Holds the columns in the order N, N0, t, T; isResolvable reads only the first four entries,
	 * so onCreateView must have filled it before Solve can be pressed.
	 */
	private LinkedList<ColonePhy> ll= new LinkedList<ColonePhy>();

	
	private LinearLayout mainWindow;
	private LinearLayout.LayoutParams layoutParams;
	private AdView adView;
	ScrollView svp;
	/**
	 * Assigned in onAttach from the host activity and used by every column tap handler set up in
	 * init.
	 */
	OnViewPressListener buttonListener;
	/**
	 * Minimum sizes in pixels for the title, hint, button row and main container.
	 */
	int miniWidth=400;
	int miniHeight=800;
	TextView viewVariables;

	
	

	///// AD //////

	/** Called before the fragment is destroyed. */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// adView is only assigned in onCreateView, so lifecycle calls that arrive before the view
		// is built skip the ad.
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
	
	
	public interface ReadyListener {
		public void ready(String challengeString);
	}

	

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The columns are built before any view exists, and each inner view gets a fixed id so
		// that init can find it again with findViewById in the finished tree.
		N = new ColonePhy(this.getActivity());
		N.view1.setId(11);
		T = new ColonePhy(this.getActivity());
		T.view1.setId(111);
		t = new ColonePhy(this.getActivity());
		t.view1.setId(1111);
		N0 = new ColonePhy(this.getActivity());
		N0.view1.setId(11111);
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnViewPressListener; if it does not, attaching fails at
		// once with a ClassCastException naming that activity.
		try {
			buttonListener = (OnViewPressListener)getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onButtonPressed");
		}
	}

	/**
	 * Must run only after the columns sit inside iew; otherwise findViewById returns null and
	 * setting the listener throws. Each tap passes its own column object, not the tapped TextView,
	 * to the host activity.
	 */
	void init(ViewGroup iew) {
		
		TextView tvN = (TextView) iew.findViewById(11);
		TextView tvT = (TextView) iew.findViewById(111);
		TextView tvt = (TextView) iew.findViewById(1111);
		TextView tvN0 = (TextView) iew.findViewById(11111);

		
		tvN.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(N);
			}
		});
		tvT.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(T);
			}
		});
		
		tvt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(t);
			}
		});	
		
		tvN0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(N0);
			}
		});
		
		
		iew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));			

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		svp= new ScrollView(getActivity());
		
		int llw = LayoutParams.WRAP_CONTENT;
		
		
		
		fa = super.getActivity();
		
		// Forces landscape every time the view is built, because the equation row is laid out
		// horizontally.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		layoutParams = new LinearLayout.LayoutParams(llw, llw);	
		layoutParams.setMargins(left, top, 0, 0);				
		
		TextView formulaName= new TextView(getActivity());	
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView hint= new TextView(getActivity());
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);
		formulaName.setTextSize(20);
		formulaName.setText("RADIOACTIVE DECAY Func(T)");
		formulaName.setClickable(false);
		LinearLayout llFormulaName =new LinearLayout(getActivity());
		llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
		llFormulaName.setMinimumWidth(miniWidth);
		llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		llFormulaName.addView(formulaName);
		
		LinearLayout llHint =new LinearLayout(getActivity());
		llHint.setMinimumWidth(miniWidth);		
		llHint.setGravity(Gravity.CENTER_HORIZONTAL);
		llHint.addView(hint);
		
		Button btResume=new Button(getActivity());
		Button btSolve=new Button(getActivity());
		btResume.setText("Reset");
		btSolve.setText("Solve");
		LinearLayout llSolve =new LinearLayout(getActivity());
		llSolve.setMinimumWidth(miniWidth);
		// better add an horizontal scroll view
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
		llSolve.addView(btResume);
		llSolve.addView(btSolve);		
		
		// add all the variables in line
		LinearLayout llvVar= new LinearLayout(getActivity());		
		HorizontalScrollView svVar=new HorizontalScrollView(getActivity());
		svVar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
		viewVariables =new TextView(getActivity());
		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		// The legend is fixed at 1200 px and sits inside the horizontal scroll view svVar, so
		// screens narrower than that can scroll it sideways.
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
		mainWindow.setBackgroundColor(Color.rgb(200,200,200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);
		
		HorizontalScrollView sv = new HorizontalScrollView(getActivity());
		
		sv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			
		
		LinearLayout windowEquation= new LinearLayout(getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// The columns join ll in the order N, N0, t, T while they are placed in the row, which
		// then reads N = N0 *(0.5)^( t / T ).
		ll.add(N);
		N.setName("N");
		N.setUnite("no/dim");
		windowEquation.addView(N);
		N.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		Op3= new OperationPhy(getActivity());
		Op3.setName("=");
		windowEquation.addView(Op3);
		
		ll.add(N0);
		N0.setName("N0");
		N0.setUnite("no/dim");
		windowEquation.addView(N0);
		N0.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		Op9= new OperationPhy(getActivity());
		Op9.setName("*(0.5)^(");
		windowEquation.addView(Op9);
		
		ll.add(t);
		t.setName("t");
		t.setUnite("s");
		windowEquation.addView(t);
		t.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		
		Op15= new OperationPhy(getActivity());
		Op15.setName("/");
		windowEquation.addView(Op15);
		
		ll.add(T);
		T.setName("T");
		T.setUnite("s");
		windowEquation.addView(T);
		T.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		Op21= new OperationPhy(getActivity());
		Op21.setName(")");
		windowEquation.addView(Op21);
		

		viewVariables.setTextSize(18);
		viewVariables.setText("N:Final number of atoms  N0:Initial number of atoms  t:time  T:Radioactive period");
		
		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);

		LayoutInflater li = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout adLinBanne =(LinearLayout)li.inflate(R.layout.admob_layout, null);
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.addView(adLinBanne);
		adView =(AdView)adLinBanne.findViewById(R.id.adView);
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID")
				.build();
		adView.loadAd(adRequest);
		
		
		svp.addView(mainWindow);

		
		// Called after mainWindow is attached so the column ids can be found under svp.
		this.init(svp);
		
		return svp;
	}
	

	public static boolean isTablet(Context context) {
	    // True when the screen size bucket is large or bigger, i.e. large or xlarge.
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Counts the first four columns whose text is not empty and returns true only for exactly
	 * three; zero, one, two or four filled values all give false.
	 */
	public boolean isResolvable(){
		ColonePhy val;
		
		int nbreVariables=4;
		
		int nbrVar=0;
		
		for (int i=0;i<nbreVariables;i++){
			val=ll.get(i);
			if (val.view1.getText().toString().length()!=0) nbrVar++;
		}
		if (nbrVar==3) return true;
		else return false;
		
		
	}
	
	public void solve(){
		
		double Ni, N0i ,ti,Ti;
		
		
		// All four values are read before the check, even the empty one; the branch that fills a
		// variable never uses its own value.
		Ni=N.getVariable();
		N0i=N0.getVariable();
		ti=t.getVariable();
		Ti=T.getVariable();
		
		// Because exactly one text is empty at this point, only one of the four branches below
		// runs.
		if (isResolvable()){
		
			// N
			if (N.view1.getText().toString().length()==0){
				if ((N0i>0)&&(Ti>0)&&(ti>0)){
					// For example, N0=1000, t=10 and T=5 give 1000*0.5^2 = 250.
					N.setVariable(N0i*Math.pow(0.5, ti/Ti));
					}
				else varAlert();
			}
			
			//N0
			if (N0.view1.getText().toString().length()==0){
				if ((Ni>0)&&(Ti>0)&&(ti>0)){
					// Inverts the law, N0 = N/0.5^(t/T); for example, N=250, t=10 and T=5 give
					// 250/0.25 = 1000.
					N0.setVariable(Ni/Math.pow(0.5, ti/Ti));
					}
				else varAlert();
			}
			
			//t
			if (t.view1.getText().toString().length()==0){
				// Requiring N0 > N makes ln(N/N0) negative, so t comes out positive; for example,
				// N=250, N0=1000 and T=5 give ln(0.25)*5/ln(0.5) = 10.
				if ((Ni>0)&&(Ti>0)&&(N0i>0)&&(N0i>Ni)){
					t.setVariable(Math.log(Ni/N0i)*Ti/Math.log(0.5));
					}
				else varAlert();
			}
			
			//T
			if (T.view1.getText().toString().length()==0){
				// With N0 > N the denominator is negative and never zero; for example, N=250,
				// N0=1000 and t=10 give ln(0.5)*10/ln(0.25) = 5.
				if ((Ni>0)&&(ti>0)&&(N0i>0)&&(N0i>Ni)){
					T.setVariable(Math.log(0.5)*ti/Math.log(Ni/N0i));
					}
				else varAlert();
			}
		}
		else {
			// Shown when the number of filled variables is anything other than three.
			Toast aff= Toast.makeText(getActivity(),"Please leave one empty variable!", Toast.LENGTH_SHORT);
			aff.show();
		}	
		
		
	}
	
	/**
	 * Reset button handler: hands each of the four columns to its own initVariable.
	 */
	public void initAllVariables(){
		N.initVariable();
		N0.initVariable();
		t.initVariable();
		T.initVariable();
		
	}
	
	/**
	 * Shown when the branch for the empty variable finds a required input that is not positive or
	 * not in the needed order.
	 */
	public void varAlert(){
	
		Toast aff= Toast.makeText(getActivity(),"Please check the variables!", Toast.LENGTH_SHORT);
		aff.show();
	
	}
	
	
	

}
