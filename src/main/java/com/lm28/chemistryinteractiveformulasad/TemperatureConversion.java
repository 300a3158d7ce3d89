/*
 * Displays the relation C = 5*(F-32)/9 as an interactive fragment and fills in whichever of the
 * two temperatures is left blank. onCreate creates the two ColonePhy columns and tags their view1
 * with ids 11 and 111. onCreateView builds the scrollable layout, places the columns between
 * operator labels in the equation row and records them in ll. init then finds those ids in the
 * finished tree and forwards touches to the host's OnViewPressListener. The Solve button runs
 * isResolvable and then solve on the shared degC and degF fields, and Reset calls
 * initAllVariables.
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
 * The host activity must implement OnViewPressListener, because onAttach casts it and every column
 * touch is passed to it.
 */
public class TemperatureConversion extends Fragment{
	OnViewPressListener buttonListener;//the host activity is notified when a variable is touched
	private OperationPhy Op3;
	private OperationPhy Op9;
	private ColonePhy degC;
	private ColonePhy degF;
	private FragmentActivity fa;
	/**
	 * Filled by onCreateView in the order degC, degF; isResolvable reads it only by index 0 and 1.
	 */
	private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>(); //stores the colones of the equation
	private LinearLayout mainWindow;
	TextView viewVariables;//info is displayed for each variable
	private int top=0;
	private int left=0;
	private LinearLayout.LayoutParams layoutParams;//Used for the top and left margins
	ScrollView svp;//Main ScrollView
	/**
	 * Pixel minimums applied to the title, hint and button rows and to mainWindow, which is also
	 * held at least miniHeight tall.
	 */
	int miniWidth=400;
	int miniHeight=800;
	private AdView adView;
	
	
	@Override 
	  public void onDestroy(){
		// adView is assigned only in onCreateView, so it can still be null if the view was never
		// built.
		if (adView != null) {
			  adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
	  // Pauses the banner together with the fragment so it does no work while the fragment is not
	  // in the foreground.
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
	 * Masks the size bits out of screenLayout and compares them with LARGE, so large and
	 * extra-large screens give true and small or normal screens give false.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK)
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// init finds these columns by these ids, so onCreate must run before onCreateView and the
		// numbers here must equal those looked up in init.
		degC=new ColonePhy(this.getActivity());degC.view1.setId(11); 
		degF=new ColonePhy(this.getActivity());degF.view1.setId(111); 
	}

	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try{
			// The cast is checked once at attach time, so a host without the interface fails here
			// with a descriptive ClassCastException rather than on the first touch.
			buttonListener=(OnViewPressListener) getActivity();
		}catch(ClassCastException e){
			throw new ClassCastException(activity.toString()
					+ " must implement onButtonPressed");
		}
	}

	void init(ViewGroup root){
		
		
		// Searches under root, so this only works after the columns have been added to root;
		// otherwise findViewById returns null and setting the listener throws.
		TextView tvdegC=(TextView) root.findViewById(11); 
		TextView tvdegF=(TextView) root.findViewById(111); 
		
		tvdegC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the column object to the host rather than the touched TextView.
				buttonListener.onViewPressed(degC);
			}
		});
		
		tvdegF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(degF);
			}
		});
		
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
         formulaName.setText("TEMPERATURE CONVERSION (\u00B0F <-> \u00B0C)");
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
         
        // Lets the fixed-width legend strip scroll sideways on screens narrower than it.
        HorizontalScrollView svVar= new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
         
         llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
         viewVariables=new TextView(getActivity());
         viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));//cream strong
         // Equal minimum and maximum widths pin the legend at 1200 pixels, so longer text wraps
         // inside it instead of widening it.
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

	    // ll is appended here, so each run of onCreateView adds the two columns again;
	    // isResolvable still counts each variable once because it reads only the first two
	    // entries.
	    ll.add(degC);//element to store the colones
	    degC.setName("degC");degC.setUnite("\u00B0C");
	    windowEquation.addView(degC);degC.setColoneBackgroundColor(Color.rgb(100, 125, 250));
	    // Together the four pieces read degC =5*( degF -32)/9, i.e. C = 5*(F-32)/9.
	    Op3=new OperationPhy(this.getActivity());Op3.setName("=5*(");windowEquation.addView(Op3);
	    ll.add(degF);//element to store the colones
	    degF.setName("degF");degF.setUnite("\u00B0F");
	    windowEquation.addView(degF);degF.setColoneBackgroundColor(Color.rgb(255, 255, 151));//light yellow
	    Op9=new OperationPhy(this.getActivity());
	    Op9.setName("-32)/9");
	    windowEquation.addView(Op9);
		
		
		
		viewVariables.setTextSize(18);
		viewVariables.setText("degC:Temperature in \u00B0C  degF:Temperature in \u00B0F");
		mainWindow.addView(llFormulaName);mainWindow.addView(llHint);mainWindow.addView(sv);mainWindow.addView(llSolve);mainWindow.addView(svVar);
		 
		
		
		
		 // The banner comes from the admob_layout resource, and its AdView is kept in adView so
		 // the lifecycle methods can pause, resume and destroy it.
		 LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 LinearLayout adLinBanne = (LinearLayout)li.inflate(R.layout.admob_layout, null);        
	     adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
	     mainWindow.addView(adLinBanne);
			
	     adView = (AdView) adLinBanne.findViewById(R.id.adView);
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
			adView.loadAd(adRequest);
		// mainWindow must be inside svp before init runs, because init looks up the column ids
		// from svp.
		svp.addView(mainWindow);
		
		
		init(svp);
	 
		return svp;
	}
	
	//******************************************************************
	
		//fonction pour verifier que les paramètres sont résolubles ou non
		public boolean isResolvable(){//une variable est inconnue
			int nbrVar=0,nbreVariables=2;// degC and degF
			//il y a donc une équation
			for(int i=0;i<nbreVariables;i++){//on parcourt les elements de la liste des équations
				ColonePhy val=ll.get(i);
				// A field counts as given when its text is non-empty, whatever that text is.
				if(val.view1.getText().toString().length()!=0)
					nbrVar++;
			}
			// Exactly one filled field means exactly one blank field for solve to fill; zero or
			// two filled fields return false.
			if(nbrVar==1)
				return true;
			else{
				return false;}
	    }
		
		public void solve(){
			
			// Both values are read before the check, but only the one from the filled field is
			// used below.
			double degCi=degC.getVariable();
			double degFi=degF.getVariable();
			// Because isResolvable requires exactly one blank field, at most one of the two
			// branches below runs.
			if(isResolvable()){
				//  degF=9C/5+32
				if(degC.view1.getText().toString().length()==0){
					// -459.7 °F is about absolute zero, so only warmer inputs convert; for example
					// degF 212 gives 5*(212-32)/9 = 100.
					if(degFi>-459.700){
					      degC.setVariable(5*(degFi-32)/9);
					}else{varAlert();}
				}
				
				if(degF.view1.getText().toString().length()==0){
					// -273.15 °C is absolute zero; for example degC 100 gives 100*9/5+32 = 212,
					// and degC -40 gives -40.
					if(degCi>-273.15){
					      degF.setVariable(degCi*9/5+32);
					}else{varAlert();}
				}
			}else{
				
				// Reached when both fields are filled or both are empty; nothing is changed.
				Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
			}
			
		}
		
		public void initAllVariables(){
			// Calls initVariable on both columns; ll and the layout are left as they are.
			degC.initVariable();
			degF.initVariable();	    
	    }
		
		public void varAlert(){
			// Shown when the given temperature is at or below the absolute-zero limit; setVariable
			// is then not called, so the blank field stays as it was.
			Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
		}
		
/**
 * Nested callback type whose single method receives a variable name as a String.
 */
public interface ReadyListener {
	public void ready(String nVariable);
}

}
