/*
 * Solves the ideal-gas relation T = m*v²/(3*k) for whichever of temperature, mass or velocity is
 * left blank, with k set to Boltzmann's constant. onCreate creates the four ColonePhy columns and
 * tags their view1 with ids 11, 111, 1111 and 11111. onCreateView lays out the title, equation
 * row, buttons, legend and ad banner, records the columns in ll in the order T, m, v, k and fixes
 * k's value. init then finds the tagged views in the finished tree and sends touches to the host's
 * OnViewPressListener. Solve checks the fill count with isResolvable before computing, and Reset
 * calls initAllVariables.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

/**
 * Requires a host implementing OnViewPressListener; onAttach enforces it and every column touch
 * goes through it.
 */
public class TemperatureInAnIdealGasFuncmassvelocity extends Fragment{
	OnViewPressListener buttonListener;//the host activity is notified when a variable is touched
	private OperationPhy Op3;
	private OperationPhy Op9;
	private OperationPhy Op15;
	private OperationPhy Op18;
	private OperationPhy Op21;
	private OperationPhy Op27;
	private ColonePhy T;
	private ColonePhy m;
	private ColonePhy v;
	private ColonePhy k;
	private FragmentActivity fa;
	/**
	 * Filled by onCreateView in the order T, m, v, k; isResolvable reads its first four entries by
	 * index.
	 */
	private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>(); //stores the colones of the equation
	private LinearLayout mainWindow;
	TextView viewVariables;//info is displayed for each variable
	private int top=0;
	private int left=0;
	private LinearLayout.LayoutParams layoutParams;//Used for the top and left margins
	ScrollView svp;//Main ScrollView
	int miniWidth=400;
	int miniHeight=800;
	/**
	 * Assigned in onCreateView and used by the lifecycle methods, which check it for null first.
	 */
	private AdView adView;
	
	
	@Override 
	  public void onDestroy(){
		// Releases the banner before the fragment itself is torn down.
		if (adView != null) {
			  adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
	  // Guarded because adView stays null until onCreateView has run.
	  if (adView != null) {
		  adView.pause();
	  }
	  super.onPause();
	}
	
	@Override 
	  public void onResume(){
		super.onResume();	
		if (adView != null) {
			adView.resume();
		}
	}
	
	
	/**
	 * Keeps only the screen-size bits of screenLayout, so large and extra-large screens return
	 * true and small and normal screens return false.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK)
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 
		// Each id must be distinct and match the lookup in init, which finds each column's text
		// view under svp through these numbers.
		T=new ColonePhy(this.getActivity());T.view1.setId(11); 
		m=new ColonePhy(this.getActivity());m.view1.setId(111); 
		v=new ColonePhy(this.getActivity());v.view1.setId(1111); 
		k=new ColonePhy(this.getActivity());k.view1.setId(11111); 
	}

	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try{
			// The host is cast once here, so a host lacking the interface fails at attach time
			// with a message naming it.
			buttonListener=(OnViewPressListener) getActivity();
		}catch(ClassCastException e){
			throw new ClassCastException(activity.toString()
					+ " must implement onButtonPressed");
		}
	}

	void init(ViewGroup root){
		
		
		// Works only after onCreateView has added the columns under root; a missing id gives null
		// and the next setOnClickListener call throws.
		TextView tvT=(TextView) root.findViewById(11); 
		TextView tvm=(TextView) root.findViewById(111); 
		TextView tvv=(TextView) root.findViewById(1111); 
		TextView tvk=(TextView) root.findViewById(11111); 
			
		tvT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(T);
			}
		});
		
		tvm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(m);
			}
		});
		
		tvv.setOnClickListener(new View.OnClickListener() {
			// The parameter is named vv so that v inside the handler still means the velocity
			// column field and not the touched View.
			@Override
			public void onClick(View vv) {
				buttonListener.onViewPressed(v);
			}
		});
		
		tvk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(k);
			}
		});
		
		// Full parent width with content height, so the outer ScrollView handles the vertical
		// extent.
		root.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 
		
		
		svp=new ScrollView(getActivity());
		 
           
           
		fa=super.getActivity();//get the activity used by this fragment

		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//force the view to be displayed horizontally
		 
		 
		layoutParams=new LinearLayout.LayoutParams(
		      ViewGroup.LayoutParams.WRAP_CONTENT,
		      ViewGroup.LayoutParams.WRAP_CONTENT);
		
		layoutParams.setMargins(left, top, 0, 0);
		
		
		 TextView formulaName=new TextView(this.getActivity());
         formulaName.setGravity(Gravity.CENTER_HORIZONTAL);//to center the formula name on the screen
         TextView hint=new TextView(this.getActivity());//hint diplayed about variables
         hint.setText("Touch the variables to change their values(scroll for small screens).");
         hint.setTextSize(15);
         formulaName.setTextSize(20);
         formulaName.setText("TEMPERATURE IN AN IDEAL GAS Func(mass,velocity)");
         formulaName.setClickable(false);//to disable the click event on the TextView
         LinearLayout llFormulaName=new LinearLayout(getActivity());
         llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
         llFormulaName.setMinimumWidth(miniWidth);
         llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
         llFormulaName.addView(formulaName);
         LinearLayout llHint=new LinearLayout(getActivity());
         llHint.setMinimumWidth(miniWidth);
         llHint.setGravity(Gravity.CENTER_HORIZONTAL);
         llHint.addView(hint);
         Button btResume=new Button(getActivity());
         Button btSolve=new Button(getActivity());
         btResume.setText("Reset");btSolve.setText("Solve");
         LinearLayout llSolve=new LinearLayout(getActivity());
         llSolve.setMinimumWidth(miniWidth);
         llSolve.setOrientation(LinearLayout.HORIZONTAL);
         llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
         llSolve.addView(btResume);
         llSolve.addView(btSolve);
         LinearLayout llvVar=new LinearLayout(getActivity());
         
        // Holds the 1200-pixel legend so it can scroll sideways on narrow screens.
        HorizontalScrollView svVar= new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
         
         llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
         viewVariables=new TextView(getActivity());
         viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));//cream strong
         // Pinning minimum and maximum to 1200 pixels makes the legend wrap its text rather than
         // grow wider.
         viewVariables.setMinimumWidth(1200);viewVariables.setMaxWidth(1200);
         llvVar.addView(viewVariables);
         
         
         
         
         
         btResume.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {//clears the variables
    			        initAllVariables();
    		}
    			});
         btSolve.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 			    	 solve();
 		}
 			});
		
		mainWindow=new LinearLayout(this.getActivity());
		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);
		
		//To make the main window scrollable for small screens we emben the linear layout in a HorizontalScrollView
		// And we set the layout specification of the HSV as wrap_content so that it resizes to the size of its content
		HorizontalScrollView sv= new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        
		LinearLayout windowEquation=new LinearLayout(this.getActivity());
		sv.addView(windowEquation);//we bundle the LL in the HSV
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
    
	    // Each onCreateView run appends the four columns again; isResolvable stays correct because
	    // it reads only indices 0 to 3.
	    ll.add(T);//element to store the colones
	    T.setName("T");T.setUnite("\u00B0K");
	    windowEquation.addView(T);T.setColoneBackgroundColor(Color.rgb(100, 125, 250));
	    // The columns and labels together read T = m * v ² /(3 * k ), matching T = m*v²/(3*k).
	    Op3=new OperationPhy(this.getActivity());Op3.setName("=");windowEquation.addView(Op3);
	    
	    ll.add(m);//element to store the colones
	    m.setName("m");m.setUnite("kg");
	    windowEquation.addView(m);m.setColoneBackgroundColor(Color.rgb(255, 255, 151));//light yellow
	    Op9=new OperationPhy(this.getActivity());
	    Op9.setName("*");
	    windowEquation.addView(Op9);
	    
	    ll.add(v);//element to store the colones
	    v.setName("v");v.setUnite("m/s");
	    windowEquation.addView(v);v.setColoneBackgroundColor(Color.rgb(144, 238, 144));
	    Op15=new OperationPhy(this.getActivity());
	    Op15.setName("\u00B2");
	    windowEquation.addView(Op15);
	    Op18=new OperationPhy(this.getActivity());
	    Op18.setName("/(3");
	    windowEquation.addView(Op18);
	    Op21=new OperationPhy(this.getActivity());
	    Op21.setName("*");
	    windowEquation.addView(Op21);
	    
	    ll.add(k);//element to store the colones
	    k.setName("k");k.setUnite("J/K");
	    windowEquation.addView(k);k.setColoneBackgroundColor(Color.rgb(100, 125, 250));
	    Op27=new OperationPhy(this.getActivity());
	    Op27.setName(")");
	    windowEquation.addView(Op27);
	    // k is still listed in ll and counted by isResolvable exactly like T, m and v.
	    k.setConstant(true,1.380622e-23);//Boltzmann constant
		
	    
	    
	    
		viewVariables.setTextSize(18);
		viewVariables.setText("T:Temperature of the gas  m:Mass of the particle  v:Average velocity of the particles  k:Boltzmann constant");
		mainWindow.addView(llFormulaName);mainWindow.addView(llHint);mainWindow.addView(sv);mainWindow.addView(llSolve);mainWindow.addView(svVar);
		 
		
		
		
		 LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 LinearLayout adLinBanne = (LinearLayout)li.inflate(R.layout.admob_layout, null);        
	     adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
	     mainWindow.addView(adLinBanne);
			
	     // Kept in a field so onPause, onResume and onDestroy can forward the lifecycle to the
	     // banner.
	     adView = (AdView) adLinBanne.findViewById(R.id.adView);
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
			adView.loadAd(adRequest);
		// mainWindow must be inside svp before init, which finds the column ids by searching svp.
		svp.addView(mainWindow);
		
		
		init(svp);
	 
		return svp;
	}
	
	//******************************************************************
	
		//fonction pour verifier que les paramètres sont résolubles ou non
		public boolean isResolvable(){//une variable est inconnue
			// All four fields are counted, k included.
			int nbrVar=0,nbreVariables=4;// T,m,v,k
			//il y a donc une équation
			for(int i=0;i<nbreVariables;i++){//on parcourt les elements de la liste des équations
				ColonePhy val=ll.get(i);
				if(val.view1.getText().toString().length()!=0)
					nbrVar++;
			}
			// Three filled fields out of four means exactly one is blank; solve has branches only
			// for T, m and v, and a blank k matches none of them.
			if(nbrVar==3)
				return true;
			else{
				return false;}
	    }
		
		public void solve(){
			// All four values are read up front; each branch uses only the given ones.
			double Ti=T.getVariable();
			double mi=m.getVariable();
			double vi=v.getVariable();
			double ki=k.getVariable();
			
			// With exactly one blank field, at most one of the three branches below runs.
			if(isResolvable()){
				//   T=mv²/(3k)
				if(T.view1.getText().toString().length()==0){
					// Mass and velocity must both be positive; for example m 4.65e-26 kg and v 517
					// m/s give 4.65e-26*517²/(3*1.380622e-23), about 300 K.
					if(mi>0 && vi>0){
					      T.setVariable(mi*vi*vi/(3*ki));
					}else{varAlert();}
				}
				
				if(m.view1.getText().toString().length()==0){
					if(Ti>0 && vi>0){
					      // Rearranged as m = 3*T*k/v²; for example T 300 and v 517 give
					      // 1.2426e-20/267289, about 4.65e-26 kg.
					      m.setVariable(3*Ti*ki/(vi*vi));
					}else{varAlert();}
				}
				
				
				if(v.view1.getText().toString().length()==0){
					if(Ti>0 && mi>0){
					      // Rearranged as v = sqrt(3*T*k/m), taking only the positive root; for
					      // example T 300 and m 4.65e-26 give sqrt(2.672e5), about 517 m/s.
					      v.setVariable(Math.sqrt(3*Ti*ki/mi));
					}else{varAlert();}
				}
			}else{
				
				// Reached when the number of filled fields is not three; no value is changed.
				Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
			}
			
		}
		
		public void initAllVariables(){
			// Resets all four columns through initVariable, k included.
			T.initVariable();
			m.initVariable();
			v.initVariable();
			k.initVariable();
	    }
		
		
		public void varAlert(){
			// Shown when a required input is zero or negative; setVariable is skipped, so the
			// blank field keeps its content.
			Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
		}
		
/**
 * Nested callback type with one method that takes a variable name as a String.
 */
public interface ReadyListener {
	public void ready(String nVariable);
}

}
