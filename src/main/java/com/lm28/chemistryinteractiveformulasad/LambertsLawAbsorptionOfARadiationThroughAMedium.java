/*
 * Shows an interactive form of I = I0·exp(-α·d) as a support-library Fragment with four ColonePhy
 * columns for I, I0, α and d. onCreate gives each column's view a fixed ID, and onCreateView
 * places the columns between OperationPhy symbols. init uses those IDs so that a tap on a column
 * is passed to the host activity's OnViewPressListener. Solve asks isResolvable whether exactly
 * one column is empty and fills it from the other three, using the exponential or its logarithmic
 * inverse; Reset calls initVariable on every column. The ad banner below follows the fragment's
 * pause, resume and destroy.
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

public class LambertsLawAbsorptionOfARadiationThroughAMedium extends Fragment {

	/**
	 * Taken from the host activity in onAttach; every column tap is forwarded to it.
	 */
	OnViewPressListener buttonListener;
	TextView viewVariables;
	
	
	private LinearLayout mainWindow;
	private int top =0,left=0;
	/**
	 * Holds the columns in the order I, I0, α, d; isResolvable indexes it up to its table length
	 * of 4, so all four must be added before Solve is pressed.
	 */
	private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();
	/**
	 * Built in onCreate so that their view IDs exist before onCreateView and init look them up.
	 */
	private ColonePhy I,I0,alpha,d;
	private OperationPhy Op3,Op9,Op15,Op21;
	private LinearLayout.LayoutParams layoutParams;
	private FragmentActivity fa;
	
	/** The view to show the ad. */
    private AdView adView;
    
	int miniWidth=400;
	int miniHeight=800;
	ScrollView svp;
 
 
	/**
	 * Frees the banner with the fragment; the null check covers a banner that was never inflated.
	 */
	@Override
	public void onDestroy() {
		if (adView != null){ adView.destroy();}
		super.onDestroy();
	}
	/**
	 * Pauses the ad first, then the fragment.
	 */
	@Override
	public void onPause() {
		if (adView != null) {adView.pause();}
		super.onPause();
	}
	/**
	 * Resumes the fragment first, then the ad.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {adView.resume();}
	}
 
	/**
	 * IDs 11, 111, 1111 and 11111 are shared with init's findViewById calls and isResolvable's
	 * table; changing one means changing all three places.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		I = new ColonePhy(getActivity()); 
		I.view1.setId(11);
		I0 = new ColonePhy(getActivity()); 
		I0.view1.setId(111);
		alpha = new ColonePhy(getActivity()); 
		alpha.view1.setId(1111);
		d = new ColonePhy(getActivity()); 
		d.view1.setId(11111);
		
	}

	
	/**
	 * Keeps only the screen-size bits of screenLayout, so large and xlarge screens return true
	 * while small and normal return false.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	

	public interface ReadyListener {
		void ready(String string1);
	}

	/**
	 * Relies on the columns already being attached under root; findViewById would return null
	 * otherwise, and the listener call would fail.
	 */
	void init(ViewGroup root){
		
		TextView tvI = (TextView) root.findViewById(11);
		TextView tvI0 = (TextView) root.findViewById(111);
		TextView tvalpha = (TextView) root.findViewById(1111);
		TextView tvd = (TextView) root.findViewById(11111);
		
		tvI.setOnClickListener(new OnClickListener() {

		public void onClick(View v)
		{
			 buttonListener.onViewPressed(I);
		}
		});
		tvI0.setOnClickListener(new OnClickListener() {

		public void onClick(View v)
		{
			 buttonListener.onViewPressed(I0);
		}
		});
		tvalpha.setOnClickListener(new OnClickListener() {

		public void onClick(View v)
		{
			 buttonListener.onViewPressed(alpha);
		}
		});
		tvd.setOnClickListener(new OnClickListener() {

		public void onClick(View v)
		{
			 buttonListener.onViewPressed(d);
		}
		});
		
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	}
	 
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	
		try{
			// The host must implement OnViewPressListener; otherwise the cast fails and attaching
			// ends with the rethrown exception.
			buttonListener = (OnViewPressListener)getActivity();
		}catch (ClassCastException e){
			throw new ClassCastException(activity.toString()+" must implement onButtonPressed");
		}
	
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		svp= new ScrollView(getActivity());
		
		 fa= super.getActivity();

		// Forces the entire host activity into landscape whenever this view is created.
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
		formulaName.setText("LAMBERT's LAW (ABSORPTION OF A RADIATION THROUGH A MEDIUM)");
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
		
			// Fixed at 1200 pixels inside a horizontal scroller, so the long legend can be
			// scrolled rather than wrapped.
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
		
		
		// The row reads I = I0 *exp(- α * d ) because each column and operator is appended to
		// windowEquation in turn; ll collects only the four columns.
		ll.add(I);
		I.setName("I");
		I.setUnite("W/m²");
		
				windowEquation.addView(I);
				
				I.setColoneBackgroundColor(Color.rgb(100, 125, 250));
				
		
		Op3= new OperationPhy(getActivity());
		Op3.setName("=");
				windowEquation.addView(Op3);
		
		
		ll.add(I0);
		I0.setName("I0");
		I0.setUnite("W/m²");
		
				windowEquation.addView(I0);
				
				I0.setColoneBackgroundColor(Color.rgb(255, 255, 151));
						
		
		Op9= new OperationPhy(getActivity());
		// This label opens the exponent and Op21's ")" closes it, so α·d appears as its argument.
		Op9.setName("*exp(-");
				windowEquation.addView(Op9);
		
		
		ll.add(alpha);
		alpha.setName("α");
		alpha.setUnite("1/m");
		
				windowEquation.addView(alpha);
				
				alpha.setColoneBackgroundColor(Color.rgb(144, 238, 144));
						
		Op15= new OperationPhy(getActivity());
		Op15.setName("*");
				windowEquation.addView(Op15);
		
		
		ll.add(d);
		d.setName("d");
		d.setUnite("m");
		
				windowEquation.addView(d);
				
				d.setColoneBackgroundColor(Color.rgb(100, 125, 250));
						
		
		Op21= new OperationPhy(getActivity());
		Op21.setName(")");
		windowEquation.addView(Op21);
		
		
		viewVariables.setTextSize(18);
		viewVariables.setText("I:Transmitted intensity of the radiation  I0:Initial intensity of the radiation  α:Linear absorption coefficient of the medium  d:Distance traveled");
		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
        LayoutInflater li = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
    	adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
    	mainWindow.addView(adLinBanne);
     
        	// From here adView is non-null, which the lifecycle methods rely on.
        	adView = (AdView) adLinBanne.findViewById(R.id.adView);
     
        // Create an ad request with test devices.
        AdRequest adRequest = new AdRequest.Builder()
         .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
          .addTestDevice("TEST_DEVICE_ID")
          .build();
         
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        
		
		// Attaches mainWindow before init so that the ID lookups can find the columns.
		svp.addView(mainWindow);
	
		
		init(svp);
		
		return svp;
	}
	
	
	
	
	public boolean isResolvable(){
		int tab[] = new int[4];
		int i=0, nbrVar=0, nbreVariables=tab.length;
		tab[0]=11;
		tab[1]=111;
		tab[2]=1111;
		tab[3]=11111;
		
		// The loop body always runs at least once, and ll.get throws if fewer than four columns
		// were added.
		do{
			ColonePhy val=ll.get(i);
			
				if (val.view1.getText().toString().length()!=0){ nbrVar=nbrVar+1;}
				i++; 
			
		}while(i<tab.length);
		
		//exactly one variable must be left empty
		return (nbrVar==(tab.length-1));
		
	}
	
	/**
	 * All four values are read before the check; each if below tests one column, so with exactly
	 * one column empty only one formula runs.
	 */
	public void solve(){
		
		double Ii= I.getVariable();
		double I0i = I0.getVariable();
		double alphai = alpha.getVariable();
		double di = d.getVariable();

		if (isResolvable()){

		
//		I=I0*exp(-alpha*d)
			
			
		if (I.view1.getText().toString().length()==0){
			
			if ((I0i>0)&&(alphai>0)&&(di>0)){
				// With I0 = 100, α = 2 and d = 0.5 the exponent is -1, so I = 100·0.3679 ≈ 36.79.
				// If any input is zero or negative, the alert is shown instead.
				I.setVariable(I0i*Math.exp(-alphai*di));}else{varAlert();}}
		
		if (I0.view1.getText().toString().length()==0){
			
			if ((Ii>0)&&(alphai>0)&&(di>0)){
				// Dividing by exp(-α·d) undoes the decay: I = 36.79, α = 2 and d = 0.5 give back
				// I0 ≈ 100.
				I0.setVariable(Ii/Math.exp(-alphai*di));}else{varAlert();}}
		
		if (alpha.view1.getText().toString().length()==0){
			
			if ((I0i>Ii)&&(Ii>0)&&(di>0)){
				alpha.setVariable(-Math.log(Ii/I0i)/di);}else{varAlert();}}
		
		if (d.view1.getText().toString().length()==0){
			
			if ((I0i>Ii)&&(Ii>0)&&(alphai>0)){
				// Same log ratio, divided by α instead of d: I = 50, I0 = 100 and α = 0.3466 give
				// d ≈ 2. Requiring I > 0 keeps the log argument positive.
				d.setVariable(-Math.log(Ii/I0i)/alphai);}else{varAlert();}}
	
	}else { Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();} 
		
	
}
	
	/**
	 * Bound to the Reset button; it clears all four columns through their own initVariable.
	 */
	public void initAllVariables(){
		I.initVariable();
		I0.initVariable();
		alpha.initVariable();
		d.initVariable();
		
	}
	
	/**
	 * Shown from solve when an inequality that the chosen formula needs does not hold.
	 */
	public void varAlert(){
		
		//invalid variables alert. 
		
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}
	
}
