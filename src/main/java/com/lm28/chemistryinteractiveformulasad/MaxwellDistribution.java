/*
 * Shows the relation N = N0 * exp(-W / (Rg * T)) as tappable variable columns and solves for the
 * one left blank. onCreate builds five ColonePhy columns with fixed text view ids. onCreateView
 * lays out the title, the equation row with operator and bracket labels, the Reset and Solve
 * buttons, the legend and the banner ad. It also passes Rg its constant value, then calls init,
 * which wires taps on each column to the host activity. solve reads all five values, and
 * isResolvable counts filled columns through ll, whose order N, N0, W, Rg, T comes from the layout
 * code.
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
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

public class MaxwellDistribution extends Fragment{
	
	 private OperationPhy Op3;
	 private OperationPhy Op9;
	 private OperationPhy Op12;
	 private OperationPhy Op15;
	 private OperationPhy Op21;
	 private OperationPhy Op27;
	 private OperationPhy Op33;

	 private ColonePhy N;

	 private ColonePhy N0;
	 private ColonePhy W;
	 private ColonePhy Rg;
	 private ColonePhy T;
	 



	 private AdView adView;
	 private int top=0;
	 private int left=0; 
	 private FragmentActivity fa;
	 /**
	  * Columns in equation order N, N0, W, Rg, T. isResolvable reads indexes 0 to 4, so it depends
	  * on the add order in onCreateView.
	  */
	 private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	 
	 
	 private LinearLayout mainWindow;
	 
	 int miniWidth=400;
	 int miniHeight=800;
	 

	 private LayoutParams layoutParams;
	 ScrollView svp;
	 TextView viewVariables;
	 
	 



	    
	 /**
	  * Passes the fragment lifecycle on to the banner ad. adView stays null until onCreateView has
	  * run, hence the null checks in all three methods.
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
	 
	
	public interface ReadyListener  
	{  
	    public void ready(String message);  
	} 
	 
	 
	
	public MaxwellDistribution(){
		
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// The columns are made here so they exist before onCreateView adds them. The five ids 11
		// to 111111 are the keys init passes to findViewById and must stay distinct in this tree.
		N=new ColonePhy(getActivity());
		N.view1.setId(11);
		
		N0=new ColonePhy(getActivity());
		N0.view1.setId(111);
		
		W=new ColonePhy(getActivity());
		W.view1.setId(1111);
		
		Rg=new ColonePhy(getActivity());
		Rg.view1.setId(11111);
		
		T=new ColonePhy(getActivity());
		T.view1.setId(111111);
		
	}
	
	
    OnViewPressListener buttonListener; //From OnViewPressListener

	/**
	 * Requires the host activity to implement OnViewPressListener, else attaching fails with a
	 * ClassCastException. Tap handlers set in init therefore always have a receiver.
	 */
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onButtonPressed");
        }
    }
	
	
	
	/**
	 * Must run after all five columns are attached under root, since findViewById only searches
	 * attached views. A missing id yields null, and the setOnClickListener call on it would throw.
	 */
	void init(ViewGroup root){
		
		TextView tvN = (TextView) root.findViewById(11);
		TextView tvN0 = (TextView) root.findViewById(111);
		TextView tvW = (TextView) root.findViewById(1111);
		TextView tvRg = (TextView) root.findViewById(11111);
		TextView tvT = (TextView) root.findViewById(111111);

			
		// Each tap passes the column object itself to the host, so the host can edit that column's
		// value.
		tvN.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
			
				buttonListener.onViewPressed(((ColonePhy) N));				
			}
		});

		tvN0.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				buttonListener.onViewPressed(((ColonePhy) N0));				
			}
		});	
		
		tvW.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				buttonListener.onViewPressed(((ColonePhy) W));				
			}
		});		
		

		tvRg.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				buttonListener.onViewPressed(((ColonePhy) Rg));				
			}
		});		
		
		tvT.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				buttonListener.onViewPressed(((ColonePhy) T));				
			}
		});		
			
			
	
		root.setLayoutParams(new ViewGroup.LayoutParams(
		  ViewGroup.LayoutParams.MATCH_PARENT,
		  ViewGroup.LayoutParams.WRAP_CONTENT));		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		
		svp = new ScrollView(getActivity());
		
		fa= super.getActivity();

		// Asks the host activity for landscape each time the view is built, giving the long
		// equation row more width.
		fa.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);
		
			
		TextView formulaName = new TextView(getActivity());
		// Gravity value 1 is Gravity.CENTER_HORIZONTAL.
		formulaName.setGravity(1);
		
		TextView hint = new TextView(getActivity());
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);
		
		formulaName.setTextSize(20);
		formulaName.setText("MAXWELL DISTRIBUTION");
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
		

		
		final Button btResume=new Button(getActivity());
		final Button btSolve=new Button(getActivity());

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
	    
	    // The legend is fixed at 1200 px wide. The HorizontalScrollView around it lets narrower
	    // screens scroll it.
	    viewVariables = new TextView(getActivity());
	    viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
	    viewVariables.setMinimumWidth(1200);
	    viewVariables.setMaxWidth(1200);
	    
        llvVar.addView(viewVariables);
	    

	    
		// Reset clears all five columns through initAllVariables, while Solve runs solve on the
		// current entries.
		btResume.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				initAllVariables();				
			}
		});	
		
		btSolve.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				solve();
			}
		});	        
		
	    mainWindow= new LinearLayout(getActivity());
	    mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
	    mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);		
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);

		HorizontalScrollView sv = new HorizontalScrollView(getActivity());
		sv.setLayoutParams(new ViewGroup.LayoutParams(
			      ViewGroup.LayoutParams.WRAP_CONTENT,
			      ViewGroup.LayoutParams.WRAP_CONTENT));
		//fake horizontal scrol so that the program will fit inside a small screen
		
		LinearLayout windowEquation = new LinearLayout(getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// The add order of N, N0, W, Rg and T defines ll, which isResolvable indexes.
		ll.add(N);
		N.setName("N");
		String um="no/dim";			
		N.setUnite(um);
		windowEquation.addView(N);
		N.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		// The OperationPhy labels only display the formula text =, *, exp(, -, /, (, *, ), )
		// between the columns. solve never reads them.
		Op3 = new OperationPhy (getActivity());
		Op3.setName("=");		
		windowEquation.addView (Op3);
		
		ll.add(N0);
		N0.setName("N0");
		N0.setUnite("no/dim");
		windowEquation.addView (N0);
		N0.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		Op9 = new OperationPhy (getActivity());
		Op9.setName("*");		
		windowEquation.addView (Op9);
		
		Op12 = new OperationPhy (getActivity());
		Op12.setName("exp(");		
		windowEquation.addView (Op12);
		
		Op15 = new OperationPhy (getActivity());
		Op15.setName("-");		
		windowEquation.addView (Op15);
		
		ll.add(W);
		W.setName("W");
		W.setUnite("J/mol");
		windowEquation.addView(W);
		W.setColoneBackgroundColor(Color.rgb(144, 238, 144));

		
		Op21 = new OperationPhy (getActivity());
		Op21.setName("/");		
		windowEquation.addView (Op21);
		
		OperationPhy OpPar1 = new OperationPhy (getActivity());
		OpPar1.setName("(");		
		windowEquation.addView (OpPar1);
		
		ll.add(Rg);
		Rg.setName("Rg");
		Rg.setUnite("J/(mol*K)");		
		windowEquation.addView (Rg);
		Rg.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		Op27 = new OperationPhy (getActivity());
		Op27.setName("*");		
		windowEquation.addView (Op27);
		
		ll.add(T);
		T.setName("T");		
		T.setUnite("K");	
		windowEquation.addView (T);
		T.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		OperationPhy OpPar2 = new OperationPhy (getActivity());
		OpPar2.setName(")");		
		windowEquation.addView (OpPar2);
		
		// Closes the exp( opened by Op12, while OpPar2 closes the bracket around Rg * T.
		Op33 = new OperationPhy (getActivity());
		Op33.setName(")");		
		windowEquation.addView (Op33);

		// Passes true and 8.31434, the molar gas constant in J/(mol*K) to match the unit set
		// above, to Rg's setConstant.
		Rg.setConstant(true, 8.31434);

		viewVariables.setTextSize(18);
		viewVariables.setText("N:Number of particles that have energy > or = to W  N0:Initial number of particles  W:Energy  Rg:Molar gas constant  T:Temperature");		
		mainWindow.addView(llFormulaName);
		mainWindow.addView (llHint);	
	    mainWindow.addView(sv);
	    mainWindow.addView (llSolve);
	    mainWindow.addView (svVar);
	    	    
	    LayoutInflater li = (LayoutInflater)getActivity().getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	    // Inflates the banner layout without a parent and appends it below the legend. It must
	    // contain R.id.adView for the cast and loadAd to work.
	    LinearLayout adLinBanne= (LinearLayout) li.inflate(R.layout.admob_layout, null);
	    
	    adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
	    mainWindow.addView(adLinBanne);
	    

		
		
	  	adView = (AdView) adLinBanne.findViewById(R.id.adView);
	     AdRequest adRequest =
	             new AdRequest.Builder()
	                     .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	                     // This is an example device ID. Check LogCat for your emulator/device ID.
	                     .addTestDevice("TEST_DEVICE_ID")
	                     .build();

	     adView.loadAd(adRequest);

		// init comes after addView so the ids set in onCreate can be found under svp.
		svp.addView(mainWindow);
		init(svp);
		return svp;		
	}
		//technicals methods	
		public static boolean isTablet(Context context) {
			   // Masks the size bits out of screenLayout, so large and extra-large screens count
			   // as tablets.
			   return (context.getResources().getConfiguration().screenLayout
			           & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
			}


		
		/**
		 * Counts filled columns among all five, Rg included, and returns true only when exactly
		 * four are filled, leaving one unknown.
		 */
		public boolean isResolvable(){
			int i;
			int nbrVar=0;
			int nbreVariables=5;
			for(i=0; i<nbreVariables; i++){
				ColonePhy val=ll.get(i);
			if(val.view1.getText().toString().length()!=0){
				nbrVar++;
				}
			}
			
			if(nbrVar==4){
				return true;
				}
			else{	
				return false;
				}
		}
		
	//********************************************************************************************************************************************


                                                    ///// LOGICAL METHODS/////


												
	public void solve(){
		// Reads all five values first, then computes whichever of N, N0, W or T is blank from the
		// rest. Each branch checks that its inputs are positive, else varAlert appears instead.
		double Ni=N.getVariable();
		double N0i=N0.getVariable();
		double Wi=W.getVariable();
		double Rgi=Rg.getVariable();
		double Ti=T.getVariable();

		// With exactly one blank field guaranteed, at most one of the four branches below runs.
		if(isResolvable()){
			
			if(N.view1.getText().toString().length()==0){
				if(Wi>0 && Ti>0 && N0i>0){
					// Worked example: W = 8314.34, Rg = 8.31434 and T = 1000 give an exponent of
					// -1. With N0 = 1000, N = 1000 * e^-1, about 367.88.
					N.setVariable((Math.exp((-1*Wi)/(Rgi*Ti)))*N0i);
				}
				else{
					varAlert();
				}
			}
			
			if(N0.view1.getText().toString().length()==0){
				if(Wi>0 && Ti>0 && Ni>0){
					// Inverts the relation by dividing N by the same exponential. Using the
					// example above, N = 367.88 gives back N0 of about 1000.
					N0.setVariable(Ni/(Math.exp((-1*Wi)/(Rgi*Ti))));
				}
				else{
					varAlert();
				}				
			}
			
			if(W.view1.getText().toString().length()==0){
				// N0 > N keeps N/N0 below 1, so the log is negative and W comes out positive. For
				// example, N/N0 = 0.5 and Rg * T = 8314.34 give W = 8314.34 * 0.6931, about 5763.
				if(Ti>0 && Ni>0 && N0i>0 && N0i>Ni){
					W.setVariable(-1*Rgi*Ti*Math.log(Ni/N0i));
				}
				else{
					varAlert();
				}				
			}
			
			if(T.view1.getText().toString().length()==0){
				// The same ratio condition makes the log negative, so T is positive. W = 5763,
				// N/N0 = 0.5 and Rg = 8.31434 give T = 5763 / (0.6931 * 8.31434), about 1000.
				if(Wi>0 && Ni>0 && N0i>0 && N0i>Ni){
					T.setVariable(-1*Wi/(Math.log(Ni/N0i)*Rgi));
				}
				else{
					varAlert();
				}				
			}

		}

		
		else{	
				
				// Shown unless exactly one of the five fields is blank.
				Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
				
			}
		}
	//***********************************************************************************************************************************************
	public void initAllVariables(){
		// Resets all five columns, Rg included, through ColonePhy.initVariable.
		N.initVariable();
		N0.initVariable();
		W.initVariable();
		Rg.initVariable();
		T.initVariable();
	}
	//***********************************************************************************************************************************************
	public void varAlert(){
		// Shown when the blank column's inputs fail their positivity or ratio check.
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}
	//***********************************************************************************************************************************************
}
