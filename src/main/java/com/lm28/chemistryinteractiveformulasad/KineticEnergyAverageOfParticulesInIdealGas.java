/*
 * Shows an interactive form of Ek = 3/2·k·T as a support-library Fragment with three ColonePhy
 * columns, one each for Ek, k and T. onCreate gives each column's view a fixed ID. onCreateView
 * lays the columns out between OperationPhy symbols and fixes k to a constant. init then uses the
 * IDs so that a tap on any column is passed to the host activity's OnViewPressListener. Solve asks
 * isResolvable whether exactly one column's text is empty and, if so, fills Ek or T from the
 * others; Reset calls initVariable on each column. An ad banner sits below, and its pause, resume
 * and destroy follow the fragment's lifecycle.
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

public class KineticEnergyAverageOfParticulesInIdealGas extends Fragment {

	/**
	 * Set in onAttach from the host activity; each column tap is handed to it, so taps only work
	 * once the fragment is attached.
	 */
	OnViewPressListener buttonListener;
	/**
	 * Legend under the buttons that explains each symbol; it is filled in onCreateView.
	 */
	TextView viewVariables;
	
	
	private LinearLayout mainWindow;
	private int top =0,left=0;
	/**
	 * Holds the columns in the order onCreateView adds them (Ek, k, T); isResolvable reads it by
	 * index, so it must hold at least as many entries as that method's table.
	 */
	private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();
	/**
	 * Created in onCreate, before any view tree exists, so their IDs are already set when init
	 * searches for them.
	 */
	private ColonePhy Ek,k,T;
	private OperationPhy Op3,Op6,Op9,Op15,Op21;
	private LinearLayout.LayoutParams layoutParams;
	private FragmentActivity fa;
	
	/** The view to show the ad. */
    private AdView adView;
    
	/**
	 * Minimum sizes in pixels, applied to the main column and its rows.
	 */
	int miniWidth=400;
	int miniHeight=800;
	ScrollView svp;
 
 
	/**
	 * The banner is released with the fragment; the null check covers a fragment destroyed before
	 * onCreateView inflated the banner.
	 */
	@Override
	public void onDestroy() {
		if (adView != null){ adView.destroy();}
		super.onDestroy();
	}
	/**
	 * Pauses the ad before the fragment itself pauses.
	 */
	@Override
	public void onPause() {
		if (adView != null) {adView.pause();}
		super.onPause();
	}
	/**
	 * Resumes the ad only after the fragment has resumed, mirroring onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {adView.resume();}
	}
 
	/**
	 * IDs 11, 111 and 1111 are the keys init passes to findViewById; they must stay distinct
	 * within this view tree and match isResolvable's table.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		Ek = new ColonePhy(getActivity()); 
		Ek.view1.setId(11);
		k = new ColonePhy(getActivity()); 
		k.view1.setId(111);
		T = new ColonePhy(getActivity()); 
		T.view1.setId(1111);
		
	}

	
	/**
	 * Masks the screen-size bits of the configuration and returns true for the large size class
	 * and above (large, xlarge) and false for small or normal.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	

	public interface ReadyListener {
		void ready(String string1);
	}

	/**
	 * Must run after the columns are inside root, because it finds their views by ID; an ID that
	 * is not found gives null, and setOnClickListener would then throw.
	 */
	void init(ViewGroup root){
		
		TextView tvEk = (TextView) root.findViewById(11);
		TextView tvk = (TextView) root.findViewById(111);
		TextView tvT = (TextView) root.findViewById(1111);
		
		tvEk.setOnClickListener(new OnClickListener() {

		public void onClick(View v)
		{
			 buttonListener.onViewPressed(Ek);
		}
		});
		tvk.setOnClickListener(new OnClickListener() {

		public void onClick(View v)
		{
			 buttonListener.onViewPressed(k);
		}
		});
		tvT.setOnClickListener(new OnClickListener() {

		public void onClick(View v)
		{
			 buttonListener.onViewPressed(T);
		}
		});
		
		// Stretches the root to the parent's width while its height follows its content.
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	}
	 
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	
		try{
			// getActivity() is the activity just passed in; a host that does not implement
			// OnViewPressListener makes attaching fail with this rethrown ClassCastException.
			buttonListener = (OnViewPressListener)getActivity();
		}catch (ClassCastException e){
			throw new ClassCastException(activity.toString()+" must implement onButtonPressed");
		}
	
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		svp= new ScrollView(getActivity());
		
		 fa= super.getActivity();

		// Locks the whole host activity to landscape each time this view is built.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0 , 0);
		
		Button btResume= new Button(getActivity());
		Button btSolve= new Button(getActivity());
		
		
		TextView formulaName= new TextView(getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		 
		TextView hint= new TextView(getActivity());
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);
		
		
		
		formulaName.setTextSize(20);
		formulaName.setText("KINETIC ENERGY (AVERAGE) OF PARTICULES IN IDEAL GAS");
		formulaName.setClickable(false);
		LinearLayout llFormulaName=new LinearLayout(getActivity());
		llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
		llFormulaName.setMinimumWidth(miniWidth);
		llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		llFormulaName.addView(formulaName);
		
		LinearLayout llHint=new LinearLayout(getActivity());
		llHint.setMinimumWidth(miniWidth);
		llHint.setGravity(Gravity.CENTER_HORIZONTAL);
		llHint.addView(hint);
		
		
		btResume.setText("Reset");
		btSolve.setText("Solve");
		
		
		LinearLayout llSolve = new LinearLayout(getActivity());
		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
		llSolve.addView(btResume);
		llSolve.addView(btSolve);
		
		
		LinearLayout llvVar=new LinearLayout(getActivity());
		HorizontalScrollView svVar= new HorizontalScrollView (getActivity());
		svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
		viewVariables= new TextView(getActivity());
		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		
			// The fixed 1200-pixel width sits inside a HorizontalScrollView, so on narrower
			// screens the legend scrolls sideways instead of wrapping.
			viewVariables.setMinimumWidth(1200);
			viewVariables.setMaxWidth(1200);
		
		
		llvVar.addView(viewVariables);
		
		
		btResume.setOnClickListener(new OnClickListener(){

		public void onClick(View v){
			initAllVariables();
			
		}});
		
		btSolve.setOnClickListener(new OnClickListener(){

			public void onClick(View v){
				solve();
				
			}});
		
		mainWindow= new LinearLayout(getActivity());
		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);
		
		HorizontalScrollView sv= new HorizontalScrollView (getActivity());
		sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout windowEquation = new LinearLayout(getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
		
		
		// The row reads Ek = 3 * k * T /2 because columns and operators are added to
		// windowEquation in that order; only the columns go into ll.
		ll.add(Ek);
		Ek.setName("Ek");
		Ek.setUnite("J");
		
				windowEquation.addView(Ek);
				
				Ek.setColoneBackgroundColor(Color.rgb(100, 125, 250));
				
		
		Op3= new OperationPhy(getActivity());
		Op3.setName("=");
				windowEquation.addView(Op3);
		
		Op6= new OperationPhy(getActivity());
		// This literal 3, together with the "/2" added after T, shows the 3/2 factor that solve
		// applies.
		Op6.setName("3");
				windowEquation.addView(Op6);
		Op9= new OperationPhy(getActivity());
		Op9.setName("*");
				windowEquation.addView(Op9);
		
		
		ll.add(k);
		k.setName("k");
		k.setUnite("J/K");
		
				windowEquation.addView(k);
				
			k.setColoneBackgroundColor(Color.rgb(255, 255, 151));
						
			Op15= new OperationPhy(getActivity());
			Op15.setName("*");
					windowEquation.addView(Op15);
		
		
		ll.add(T);
		T.setName("T");
		T.setUnite("°K");
		
				windowEquation.addView(T);
				
				T.setColoneBackgroundColor(Color.rgb(144, 238, 144));
						
		
		Op21= new OperationPhy(getActivity());
		Op21.setName("/2");
		
		windowEquation.addView(Op21);
		
		
		// Boltzmann constant is fixed
		k.setConstant(true, 1.380622E-23);
		
		
		viewVariables.setTextSize(18);
		viewVariables.setText("Ek:AVERAGE KINETIC ENERGY OF A PARTICLE  k:Boltzmann constant  T:Temperature of the gas");
		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
        LayoutInflater li = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
    	adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
    	mainWindow.addView(adLinBanne);
     
        	// adView is non-null only from here on, which is why the lifecycle methods check for
        	// null.
        	adView = (AdView) adLinBanne.findViewById(R.id.adView);
     
        // Create an ad request with test devices.
        AdRequest adRequest = new AdRequest.Builder()
         .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
          .addTestDevice("TEST_DEVICE_ID")
          .build();
         
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        
		
		// mainWindow has to be inside svp before init runs, or findViewById would not reach the
		// columns.
		svp.addView(mainWindow);
	
		
		init(svp);
		
		return svp;
	}
	
	
	
	
	/**
	 * Counts the columns whose view1 text is not empty, using tab's length (3) as the number of
	 * columns. With Ek empty and k and T filled the count is 2 and the result is true; with all
	 * three filled it is 3 and the result is false.
	 */
	public boolean isResolvable(){
		int tab[] = new int[3];
		int i=0, nbrVar=0, nbreVariables=tab.length;
		tab[0]=11;
		tab[1]=111;
		tab[2]=1111;
		
		// A do-while runs at least once, and ll.get throws IndexOutOfBoundsException if ll holds
		// fewer than tab.length columns.
		do{
			ColonePhy val=ll.get(i);
			
				if (val.view1.getText().toString().length()!=0){ nbrVar=nbrVar+1;}
				i++; 
			
		}while(i<tab.length);
		
		//exactly one variable must be left empty
		return (nbrVar==(tab.length-1));
		
	}
	
	/**
	 * All three values are read up front, but only the branch for the empty column uses them, and
	 * its result goes back through setVariable.
	 */
	public void solve(){
		
		double Eki= Ek.getVariable();
		double ki = k.getVariable();
		double Ti = T.getVariable();
		

		// If the count of filled columns is wrong, nothing is computed and the leave-one-empty
		// toast is shown instead.
		if (isResolvable()){

//		Ek=3/2*k*T
			
			
		if (Ek.view1.getText().toString().length()==0){
			
		if ((Ti>0)){
			// Ek = 3·k·T/2. With T = 300 and k = 1.380622E-23 this gives 6.212799E-21. A T of zero
			// or below shows the check-variables toast instead.
			Ek.setVariable((3*ki*Ti)/2);}else{varAlert();}}
		
		if (T.view1.getText().toString().length()==0){
			
			if ((Eki>0)){
				// Inverse form T = 2·Ek/(3·k): Ek = 6.212799E-21 gives back T = 300. Only an empty
				// Ek or an empty T has a branch in this method.
				T.setVariable((2*Eki)/(3*ki));}else{varAlert();}}
	
	}else { Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();} 
		
	
}
	
	/**
	 * Bound to the Reset button; each column resets itself through its own initVariable.
	 */
	public void initAllVariables(){
		Ek.initVariable();
		k.initVariable();
		T.initVariable();
		
	}
	
	/**
	 * Called from solve whenever an input the chosen formula needs is zero or negative.
	 */
	public void varAlert(){
		
		//invalid variables alert. 
		
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}
	
}
