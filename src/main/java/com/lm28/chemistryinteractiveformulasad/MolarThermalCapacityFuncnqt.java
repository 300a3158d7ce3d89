/*
 * Builds, in code, a landscape screen for the molar thermal capacity relation C = ΔQ/(n*ΔT). The
 * layout and flow match the molar heat capacity screen: four variable columns with operator
 * labels, Reset and Solve buttons, a legend and a banner ad. Touching a variable's text forwards
 * its column to the host activity, which must implement OnViewPressListener. Solve requires
 * exactly one empty variable and computes it from the other three. All three inputs must be
 * positive, otherwise Solve shows a toast.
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

public class MolarThermalCapacityFuncnqt extends Fragment{
	 OnViewPressListener buttonListener;
	 /**
	  * Columns in the order C, ΔQ, n, ΔT, as appended in onCreateView. isResolvable reads indices
	  * 0 to 3.
	  */
	 private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	 private OperationPhy Op3, Op9, Op12, Op18, Op24;
	 private ColonePhy C, n, DELTAQ, DELTAT;
	
	 TextView viewVariables;
	 private FragmentActivity fa;
	 private LinearLayout mainWindow;
	 private LinearLayout.LayoutParams layoutParams;
	 private AdView adView;
	 int miniWidth = 400, miniHeight = 800;
	 private int top=0, left=0;
	 ScrollView svp;
	 
	 @Override
	 public void onDestroy() {
	     // adView is only set in onCreateView, so these lifecycle forwarders skip it while it is
	     // still null.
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
	  * Creates the columns before the view exists. ΔQ takes id 111 and n takes 1111, and init must
	  * look them up with those same ids.
	  */
	 public void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);	    
		 C=new ColonePhy(getActivity());
		 C.view1.setId(11);
		 
		 DELTAQ=new ColonePhy(getActivity());
		 DELTAQ.view1.setId(111);
		
		 n=new ColonePhy(getActivity());
		 n.view1.setId(1111);
		 DELTAT=new ColonePhy(getActivity());
		 DELTAT.view1.setId(11111);
	    }
	   
	 @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that lacks OnViewPressListener makes the cast fail, and the rethrow names the
        // activity.
        try {
        	buttonListener=(OnViewPressListener)getActivity();
        }catch(ClassCastException e){
        	throw new ClassCastException(activity.toString()+" must implement onButtonPressed");
        }
    }
	 
	/**
	 * Attaches click handlers by looking up the four ids inside root. It must be called after the
	 * columns are added to root.
	 */
	void init(ViewGroup root){
    	
    	TextView tvC=(TextView)root.findViewById(11);
    	TextView tvDELTAQ=(TextView)root.findViewById(111);
    	TextView tvn=(TextView)root.findViewById(1111);
    	TextView tvDELTAT=(TextView)root.findViewById(11111);

    	// The column object is forwarded so the host activity can edit that variable's value.
    	tvC.setOnClickListener(new OnClickListener(){@Override public void onClick(View v){buttonListener.onViewPressed(C);}});
    	tvDELTAQ.setOnClickListener(new OnClickListener(){@Override public void onClick(View v){buttonListener.onViewPressed(DELTAQ);}});
    	tvn.setOnClickListener(new OnClickListener(){@Override public void onClick(View v){buttonListener.onViewPressed(n);}});
    	tvDELTAT.setOnClickListener(new OnClickListener(){@Override public void onClick(View v){buttonListener.onViewPressed(DELTAT);}});

    	root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
	@Override
		  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 svp = new ScrollView(getActivity());
		 fa = super.getActivity();
		    // Landscape is requested each time the view is created.
		    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		    
		    layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    layoutParams.setMargins(left, top, 0, 0);
		    TextView formulaName = new TextView(getActivity());
		    formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		    TextView hint=new TextView(getActivity());
		    
		    hint.setText("Touch the variables to change their values(scroll for small screens).");
		    hint.setTextSize(15);
		    formulaName.setTextSize(20);	
		    formulaName.setText("MOLAR THERMAL CAPACITY Func(n,Q,T)");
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
		    svVar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    svVar.addView(llvVar);		    
		    llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
		    viewVariables = new TextView(getActivity());
		    viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		    // The 1200 px fixed-width legend scrolls sideways inside svVar rather than wrapping.
		    viewVariables.setMinimumWidth(1200);
		    viewVariables.setMaxWidth(1200);
		    llvVar.addView(viewVariables);
		    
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
		    
		    mainWindow = new LinearLayout(getActivity());
		    mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		    mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		    mainWindow.setOrientation(LinearLayout.VERTICAL);
		    mainWindow.setMinimumWidth(miniWidth);
		    mainWindow.setMinimumHeight(miniHeight);
		    
		    HorizontalScrollView sv=new HorizontalScrollView(getActivity());
		    sv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    
		    LinearLayout windowEquation= new LinearLayout(getActivity());
			 sv.addView(windowEquation);
		    windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
		    
		    
		   
		    // These ll.add calls define the index order read by isResolvable.
		    ll.add(C);
		    C.setName("C");
		 	C.setUnite("J/(mol*K)");
		 	windowEquation.addView(C);
		 	C.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		 	
		 	Op3=new OperationPhy(getActivity());
		 	Op3.setName("=");
		 	windowEquation.addView(Op3);
		 	
		 	ll.add(DELTAQ);
		 	DELTAQ.setName("Δ"+"Q");
		 	DELTAQ.setUnite("J");
		 	windowEquation.addView(DELTAQ);		
		    DELTAQ.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		    
		    Op9=new OperationPhy(getActivity());
		 	Op9.setName("/");
		 	windowEquation.addView(Op9);
		 	
		    Op12=new OperationPhy(getActivity());
		 	// The "/", "(" , "*" and ")" labels lay out C = ΔQ/(n*ΔT) between the columns.
		 	Op12.setName("(");
		 	windowEquation.addView(Op12);
		 	
		 	
		 	ll.add(n);
		 	n.setName("n");
		 	n.setUnite("moles");
		 	windowEquation.addView(n);		
		 	n.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		 	
		 	
		    Op18=new OperationPhy(getActivity());
		 	Op18.setName("*");
		 	windowEquation.addView(Op18);
		 	
		 	ll.add(DELTAT);
		    DELTAT.setName("Δ"+"T");
	    	DELTAT.setUnite("K");
	    	windowEquation.addView(DELTAT);
	    	DELTAT.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		 	
	    	
	    	Op24=new OperationPhy(getActivity());
		 	Op24.setName(")");
		 	windowEquation.addView(Op24);	
	    	
	    	
		 	
		 	
		 	viewVariables.setTextSize(18);
		 	// The legend notes that a temperature difference is the same in kelvin and Celsius, so
		 	// ΔT may be entered in either unit.
		 	viewVariables.setText("C:MOLAR THERMAL CAPACITY" + "  Δ"+"Q:Variation in thermal energy"+"  n:Number of moles" +"  Δ"
		 						+"T:Variation in temperature" + " (N.B. variation in K = variation in C)");
		 	
		 	mainWindow.addView(llFormulaName);		
		 	mainWindow.addView(llHint);
		 	mainWindow.addView(sv);
		 	mainWindow.addView(llSolve);
		 	mainWindow.addView(svVar);
		 	LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 	LinearLayout adLinBanne =(LinearLayout) li.inflate(R.layout.admob_layout,null);
		 		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		 		mainWindow.addView(adLinBanne);
				adView = (AdView)adLinBanne.findViewById(R.id.adView);	
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
				
				adView.loadAd(adRequest);
		 	
			svp.addView(mainWindow);
			// Called after svp holds mainWindow, so findViewById can reach the columns.
			init(svp);
		 	
		    return svp;
		  }

	
	/**
	 * Compares the masked screen-size bits with LARGE, returning true for large and xlarge
	 * screens.
	 */
	static public boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                 >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
		
	
	/**
	 * Returns true only when exactly three of the four columns have non-empty text, which leaves
	 * exactly one unknown.
	 */
	public boolean isResolvable(){
		int i=0, nbrVar=0;
		int nbreVariables=4;
		
		while(i<nbreVariables) {
			 ColonePhy val = ll.get(i);
			 if(val.view1.getText().toString().length()!=0){
				 nbrVar=nbrVar+1;
			 }
			 i=i+1;
		}		
		return  nbrVar==3;
	}
	
	public void solve(){
	
		// The values are read once, before solving, so a result written in one branch is not seen
		// by the others.
		double Ci = C.getVariable();
		double DELTAQi = DELTAQ.getVariable();
		double ni = n.getVariable();
		double DELTATi = DELTAT.getVariable();

		if(isResolvable()){
		
			// With exactly one empty column guaranteed, at most one of these four blocks runs.
			if(this.C.view1.getText().toString().length()==0){
				// C = ΔQ/(n·ΔT). Requiring all positive rules out division by zero. Example:
				// ΔQ=600, n=2, ΔT=10 gives 30.
				if (ni>0 && DELTATi>0 && DELTAQi>0) 
	 				C.setVariable(DELTAQi/(ni*DELTATi));
				else varAlert();
 			}
			if(this.DELTAQ.view1.getText().toString().length()==0){
				// ΔQ = C·n·ΔT. Example: C=30, n=2, ΔT=10 gives 600.
				if (ni>0 && DELTATi>0 && Ci >0) 
	 				DELTAQ.setVariable(Ci *ni*DELTATi);
				else varAlert();
 			}
			
 			if(this.n.view1.getText().toString().length()==0){
 				// n = ΔQ/(C·ΔT). Example: 600/(30·10) gives 2.
 				if (Ci>0.0 && DELTATi>0 && DELTAQi>0) 
	 				n.setVariable(DELTAQi/(Ci*DELTATi));
				else varAlert();
 			} 			
			
 			if(this.DELTAT.view1.getText().toString().length()==0) {
 				// ΔT = ΔQ/(C·n). Example: 600/(30·2) gives 10.
 				if (ni>0 && Ci>0 && DELTAQi>0) 
	 				DELTAT.setVariable(DELTAQi/(Ci*ni));
				else varAlert();
 			}

		}else{
 			// Reached when zero, two, three or four columns are empty. The duration 0 is
 			// Toast.LENGTH_SHORT.
 			Toast.makeText(getActivity(), "Please leave one empty variable!",0).show();
 		}
	}

	/**
	 * Bound to Reset: each column's initVariable clears it.
	 */
	public void initAllVariables(){
		C.initVariable();
		DELTAQ.initVariable();
		n.initVariable();
		DELTAT.initVariable();
	}			
		
	/**
	 * Shown when the empty variable's inputs fail the positivity check.
	 */
	public void varAlert(){
		Toast.makeText(getActivity(), "Please check the variables!", 0).show();
	}	

	public interface ReadyListener {
		void ready(String p0);
	}

}
