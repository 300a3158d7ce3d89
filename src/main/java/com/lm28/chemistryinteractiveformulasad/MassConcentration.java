/*
 * Builds an interactive calculator screen for mass concentration, ρi = mi / V, with three editable
 * columns: ρi, mi and V. The columns are created in onCreate, then placed in the equation row and
 * registered in ll in onCreateView. After that, init finds their text views by the ids set in
 * onCreate and forwards taps to the host activity's OnViewPressListener. Solve uses isResolvable
 * to require exactly one empty column, then fills it from the other two, guarding against zero and
 * negative inputs. Reset reinitialises all three columns. A banner ad is loaded with the view and
 * follows the fragment's pause, resume and destroy callbacks.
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

public class MassConcentration extends Fragment{
	

	    public interface ReadyListener {
	        void ready(String result);
	    }

	    private FragmentActivity fa;

	 
	    // Variable columns of the equation.
	    private ColonePhy rhoi;
	    private ColonePhy mi;
	    /**
	     * All three columns are created in onCreate, so init can later find their text views by
	     * the ids 11, 111 and 1111 set there.
	     */
	    private ColonePhy V;

	    // Operator parts of the equation.
	    private OperationPhy Op3;
	    private OperationPhy Op9;
	    
	   
	    
	    private LinearLayout.LayoutParams layoutParams; 
	    private LinearLayout mainWindow;
	    TextView viewVariables;
	    private int top = 0;
		private int left = 0;
		/**
		 * Columns in equation order. isResolvable reads the first three entries by index, so the
		 * order in which onCreateView adds them matters.
		 */
		private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
		ScrollView svp;
		int miniWidth = 400;
		int miniHeight = 800;
		

	 ///////////////////////////////////// AdMob ///////////////////////////////////////////////////
	 
	 private AdView adView;
	 
	 @Override
	 public void onDestroy() {
	 	// adView is assigned only in onCreateView, so the null check covers a fragment destroyed
	 	// before its view was built.
	 	if (adView != null) adView.destroy();
	 	super.onDestroy();
	 }

	 @Override
	 public void onPause (){
	 	if(adView != null) {
	 		// The ad is paused before super.onPause. onResume does the reverse, resuming the ad
	 		// after super.onResume.
	 		adView.pause();
	 	}
	 	super.onPause();

	 }

	 @Override
	 public void onResume(){
	 	super.onResume();
	 	if(adView != null) {
	 		adView.resume();
	 	}
	 }


@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	rhoi = new ColonePhy(getActivity());
  	// These ids are the keys init passes to findViewById. Each one must be unique within this
  	// fragment's view tree for the right column to get each listener.
  	rhoi.view1.setId(11);
   
  	
  	mi = new ColonePhy(getActivity());
  	mi.view1.setId(111);

  	V = new ColonePhy(getActivity());
  	V.view1.setId(1111);


}
	    OnViewPressListener buttonListener;
	    
	 	@Override
	 	public void onAttach(Activity activity) {
	 	    super.onAttach(activity);
	 	    try {
	 	        // The host activity must implement OnViewPressListener, because each column tap in
	 	        // init hands that column to it. A host that does not implement it fails here at
	 	        // attach time.
	 	        buttonListener = (OnViewPressListener) getActivity();
	 	    } catch (ClassCastException e) {
	 	        throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
	 	    }
	 	}

	 	
	    void init(ViewGroup root) {
	    	TextView tvrhoi = (TextView) root.findViewById(11);
	    	TextView tvmi = (TextView) root.findViewById(111);
	        // These lookups succeed only after onCreateView has placed the columns under root. A
	        // null result would make the setOnClickListener calls below throw.
	        TextView tvV = (TextView) root.findViewById(1111);	     



	        tvrhoi.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                buttonListener.onViewPressed(rhoi);
	            }
	        });
	        
	        
	        tvmi.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                buttonListener.onViewPressed(mi);
	            }
	        });

	        tvV.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                buttonListener.onViewPressed(V);
	            }
	        });

	        
	        
	        
	        root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
	        
	    }
 

	  	    
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	 			Bundle savedInstanceState) {
		 svp = new ScrollView(getActivity());
			
			// Set screen orientation to landscape
			
			fa = super.getActivity();
			// Requests landscape on the host activity each time this view is created; the setting
			// stays on the activity after leaving this screen.
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			
			layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(this.left, this.top, 0, 0);

			final TextView formulaName = new TextView(getActivity());
			formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
			TextView hint = new TextView(getActivity());
			hint.setText("Touch the variables to change their values(scroll for small screens).");
			hint.setTextSize(15);
			formulaName.setTextSize(20);
			formulaName.setText("MASS CONCENTRATION");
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

			// Create the reset and solve button:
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
			svVar.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			svVar.addView(llvVar);
			llvVar.setGravity(Gravity.CENTER_HORIZONTAL);

			viewVariables = new TextView(getActivity());
			viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
			// Equal minimum and maximum widths fix the legend at 1200 pixels, and the
			// HorizontalScrollView around it lets narrow screens scroll across it.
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
			sv.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			final LinearLayout windowEquation = new LinearLayout(getActivity());
			sv.addView(windowEquation);
			windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);

			
			
// Added first, so rhoi is index 0. mi becomes 1 and V becomes 2 below, matching the loop in
// isResolvable.
ll.add(rhoi);
rhoi.setName("\u03C1"+"i");
rhoi.setUnite("kg/m³");
windowEquation.addView(rhoi);
rhoi.setColoneBackgroundColor(Color.rgb(100, 125, 250));




Op3 = new OperationPhy(getActivity());
Op3.setName("=");
windowEquation.addView(Op3);


ll.add(mi);
mi.setName("mi");
mi.setUnite("Kg");
windowEquation.addView(mi);
mi.setColoneBackgroundColor(Color.rgb(255, 255, 151));



Op9 = new OperationPhy(getActivity());
Op9.setName("/");
windowEquation.addView(Op9);


ll.add(V);
V.setName("V");
V.setUnite("m³");
windowEquation.addView(V);
V.setColoneBackgroundColor(Color.rgb(144, 238, 144));


			// Add text to viewVariables.
			viewVariables.setTextSize(18);
			viewVariables
					.setText("\u03C1"+"i:Mass concentration  mi:The mass of the constituent  V:Mixture volume");

			mainWindow.addView(llFormulaName);
			mainWindow.addView(llHint);
			mainWindow.addView(sv);
			mainWindow.addView(llSolve);
			mainWindow.addView(svVar);

			// Get a reference for a graphical object by name described in the
			// XML file:

			LayoutInflater li = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the layout's root layout params are dropped and
			// mainWindow gives it default ones when adding it.
			LinearLayout adLinBanne = (LinearLayout) li.inflate(
					R.layout.admob_layout, null);
			adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);

			mainWindow.addView(adLinBanne);

			//////////////////////// AdMob  Start////////////////////////////////////////////////
			adView = (AdView) adLinBanne.findViewById(R.id.adView);
			// Requests from the emulator or from the listed test device receive test ads. loadAd
			// returns immediately and fills the banner in the background.
			AdRequest adRequest =
	  		        new AdRequest.Builder()
	  		        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)            // All emulators
	  		        .addTestDevice("TEST_DEVICE_ID")                // An example device ID
	  		        .build();     
	    // Start loading the ad in background.
		adView.loadAd(adRequest); 
		            
		 ////////////////////////////////// AdMob End //////////////////////////////////////////////

			svp.addView(mainWindow);

		

			// init must follow svp.addView(mainWindow), because it searches svp for the column
			// text views.
			init(svp);
			return svp;
}//onCreateView

	public static boolean isTablet(Context context) {
	    // Masks screenLayout to its size bits and returns true for the large and xlarge size
	    // classes.
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK)
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	// Solvable when exactly one of the three variables is empty.
	public boolean isResolvable() {
		ColonePhy val;
		boolean z = true;
		int nbrVar = 0;
		int nbreVariables = 3;
		
		
		for (int i = 0; i < nbreVariables; i++) {
			val = ll.get(i);
			// Any text at all counts as filled; nothing is parsed at this point.
			if (val.view1.getText().toString().length() != 0) {

				nbrVar++;
			}

		}

		
		
		// Exactly two filled columns means exactly one is left to solve for. Three filled, or
		// fewer than two, is rejected with the toast in solve.
		if (nbrVar != 2)
			z = false;

		return z;
	}


	public void solve()
	{
		
		
		// All three values are read before the empty column is found. Each branch then uses only
		// the two values that were filled in.
		double rhoii = rhoi.getVariable();
		double mii = mi.getVariable();
		double Vi = V.getVariable();		


	
					
			if (isResolvable()) {

				 		
				// Example: mi = 2 kg and V = 0.5 m³ give ρi = 2 / 0.5 = 4 kg/m³. Requiring V > 0
				// avoids dividing by zero, and a non-positive input shows the check-variables
				// message instead.
				if (rhoi.view1.getText().toString().length() == 0) {
					if(mii>0 && Vi>0)
					rhoi.setVariable(mii/Vi);
					else varAlert();
				}
				
				// isResolvable leaves exactly one column empty, so at most one of these three
				// branches runs.
				if (mi.view1.getText().toString().length() == 0) {
					
					// Example: ρi = 4 kg/m³ and V = 0.5 m³ give mi = 4 × 0.5 = 2 kg.
					if(Vi>0 && rhoii>0)
					mi.setVariable(rhoii*Vi);
					else varAlert();
				}
				
				
				if (V.view1.getText().toString().length() == 0) {
					
					// Example: mi = 2 kg and ρi = 4 kg/m³ give V = 2 / 4 = 0.5 m³. Requiring ρi >
					// 0 keeps the divisor non-zero.
					if(mii>0 && rhoii>0)
					V.setVariable(mii/rhoii);
					else varAlert();
				}
				

				

			} else
				Toast.makeText(getActivity(), "Please leave one empty variable!",
						Toast.LENGTH_SHORT).show();
		
		
	}

	public void initAllVariables() {
		
		rhoi.initVariable();
		mi.initVariable();
		V.initVariable();
	}

	public void varAlert() 
	  {
			
			// Shown when an input to the chosen formula is zero or negative, so no value is
			// written to the empty column.
			Toast.makeText(getActivity(), "Please check the variables!",
					Toast.LENGTH_SHORT).show();
		
	  }

}
