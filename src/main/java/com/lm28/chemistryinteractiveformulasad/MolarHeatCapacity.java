/*
 * Builds, entirely in code, a landscape screen for the molar heat capacity relation c =
 * (1/n)*(ΔQ/ΔT). The screen shows four editable variable columns joined by operator labels, with
 * Reset and Solve buttons, a legend and a banner ad below. Touching a variable forwards its column
 * to the host activity through OnViewPressListener. Solve fills in the single empty variable from
 * the other three. onCreate must run before onCreateView, because the columns and their view ids
 * created there are what init later looks up.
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

public class MolarHeatCapacity extends Fragment{

	 OnViewPressListener buttonListener;
	 /**
	  * Columns in the order c, n, ΔQ, ΔT, as appended in onCreateView; isResolvable reads the
	  * first four entries by index.
	  */
	 private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	 private OperationPhy Op3, Op6, Op12, Op18, Op24;
	 private ColonePhy c, n, DELTAQ, DELTAT;
	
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
	     // adView stays null until onCreateView inflates the banner, so each lifecycle forwarder
	     // checks it first.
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
	  * The columns are built here, before any view exists. The ids 11, 111, 1111 and 11111 are the
	  * keys init passes to findViewById, so changing one here means changing it there too.
	  */
	 public void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);	    
		 c=new ColonePhy(getActivity());
		 c.view1.setId(11);
		 n=new ColonePhy(getActivity());
		 n.view1.setId(111);
		 DELTAQ=new ColonePhy(getActivity());
		 DELTAQ.view1.setId(1111);
		 DELTAT=new ColonePhy(getActivity());
		 DELTAT.view1.setId(11111);
	    }
	   
	 @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host activity does not implement OnViewPressListener, the cast fails and is
        // rethrown with the activity named, so attaching to such a host aborts.
        try {
        	buttonListener=(OnViewPressListener)getActivity();
        }catch(ClassCastException e){
        	throw new ClassCastException(activity.toString()+" must implement onButtonPressed");
        }
    }
	 
	/**
	 * Wires touch handling onto the variable text views. root must already contain the columns,
	 * because findViewById searches only its subtree.
	 */
	void init(ViewGroup root){
    	
    	TextView tvc=(TextView)root.findViewById(11);
    	TextView tvn=(TextView)root.findViewById(111);
    	TextView tvDELTAQ=(TextView)root.findViewById(1111);
    	TextView tvDELTAT=(TextView)root.findViewById(11111);

    	// Each handler passes the whole column, not the text view, so the host can read and set
    	// its value.
    	tvc.setOnClickListener(new OnClickListener(){@Override public void onClick(View v){buttonListener.onViewPressed(c);}});
    	tvn.setOnClickListener(new OnClickListener(){@Override public void onClick(View v){buttonListener.onViewPressed(n);}});
    	tvDELTAQ.setOnClickListener(new OnClickListener(){@Override public void onClick(View v){buttonListener.onViewPressed(DELTAQ);}});
    	tvDELTAT.setOnClickListener(new OnClickListener(){@Override public void onClick(View v){buttonListener.onViewPressed(DELTAT);}});
    	
    	root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
	@Override
		  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 svp = new ScrollView(getActivity());
		 fa = super.getActivity();
		    // Forces landscape so the wide equation row has room. The row also sits in a
		    // horizontal scroller.
		    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		    
		    layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    layoutParams.setMargins(left, top, 0, 0);
		    TextView formulaName = new TextView(getActivity());
		    formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		    TextView hint=new TextView(getActivity());
		    
		    hint.setText("Touch the variables to change their values(scroll for small screens).");
		    hint.setTextSize(15);
		    formulaName.setTextSize(20);	
		    formulaName.setText("MOLAR HEAT CAPACITY");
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
		    // Fixing the legend at 1200 px inside svVar keeps it on one scrollable line instead of
		    // wrapping.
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
		    
		    
		   
		    // The order of these ll.add calls sets the index order that isResolvable walks.
		    ll.add(c);
		    c.setName("c");
		 	c.setUnite("J/(mol*K)");
		 	windowEquation.addView(c);
		 	c.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		 	
		 	Op3=new OperationPhy(getActivity());
		 	Op3.setName("=");
		 	windowEquation.addView(Op3);
		 	
		 	Op6=new OperationPhy(getActivity());
		 	// Together with ")*(", "/" and ")", these labels render c = (1/n)*(ΔQ/ΔT) between the
		 	// columns.
		 	Op6.setName("(1/");
		 	windowEquation.addView(Op6);
		 	
		 	
		 	ll.add(n);
		 	n.setName("n");
		 	n.setUnite("mol");
		 	windowEquation.addView(n);		
		 	n.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		 	
		 	
		 	Op12=new OperationPhy(getActivity());
		 	Op12.setName(")*(");
		 	windowEquation.addView(Op12);
		 	
		 	ll.add(DELTAQ);
		 	DELTAQ.setName("Δ"+"Q");
		 	DELTAQ.setUnite("J");
		 	windowEquation.addView(DELTAQ);		
		    DELTAQ.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		    
		    Op18=new OperationPhy(getActivity());
		 	Op18.setName("/");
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
		 	viewVariables.setText("c:Molar heat capacity" + "  n:Number of moles" + "  Δ"
		 						+"Q:Variation in heat energy" + "  Δ"+"T:Variation in temperature");
		 	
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
			// init runs only after mainWindow is inside svp, so the id lookups can find the
			// columns.
			init(svp);
		 	
		    return svp;
		  }

	
	/**
	 * Masks out the screen-size bits of screenLayout and compares them with LARGE, so both large
	 * and xlarge screens return true.
	 */
	static public boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                 >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
		
	
	/**
	 * Counts the columns whose text is non-empty and returns true only when exactly three of the
	 * four are filled. Four filled gives 4, and all empty gives 0; both return false.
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
	
		// All four values are read up front, before any branch writes one. A value computed below
		// therefore never feeds another branch.
		double ci=c.getVariable();
		double ni=n.getVariable();
		double DELTAQi=DELTAQ.getVariable();
		double DELTATi=DELTAT.getVariable();
		
		if(isResolvable()){		 			
 			// Each of the four emptiness tests runs independently. Because isResolvable allows
 			// exactly one empty column, only one of them fires.
 			if(this.c.view1.getText().toString().length()==0){
 				// c = ΔQ/(ΔT·n). A positive product means ΔQ and ΔT share a sign and ΔT is
 				// nonzero. Example: ΔQ=600, ΔT=10, n=2 gives 30.
 				if(DELTAQi*DELTATi>0 && ni>0)				
 					c.setVariable(DELTAQi/(DELTATi*ni));				
 				else varAlert();
 			}
 			if(this.n.view1.getText().toString().length()==0){
 				if(DELTAQi*DELTATi>0 && ci>0)				
 					n.setVariable(DELTAQi/(DELTATi*ci));				
 				else varAlert();
 			} 			
 			if(this.DELTAQ.view1.getText().toString().length()==0){				
 				// ΔQ = c·ΔT·n, guarded only on c and n. Example: c=30, ΔT=10, n=2 gives 600.
 				if(ci>0 && ni>0)				
 					DELTAQ.setVariable(ci*DELTATi*ni);				
 				else varAlert();
 			}
 			if(this.DELTAT.view1.getText().toString().length()==0){				
 				// ΔT = ΔQ/(c·n). Example: 600/(30·2) gives 10.
 				if(ci>0 && ni>0)				
 					DELTAT.setVariable(DELTAQi/(ci*ni));				
 				else varAlert();
 			}		
			
		}else{
 			// A duration of 0 equals Toast.LENGTH_SHORT.
 			Toast.makeText(getActivity(), "Please leave one empty variable!",0).show();
 		}
	}

	/**
	 * Clears all four columns through each column's initVariable.
	 */
	public void initAllVariables(){
		c.initVariable();
		n.initVariable();
		DELTAQ.initVariable();
		DELTAT.initVariable();
	}			
		
	public void varAlert(){
		Toast.makeText(getActivity(), "Please check the variables!", 0).show();
	}	

	public interface ReadyListener {
		void ready(String p0);
	}

}
