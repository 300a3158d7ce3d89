/*
 * Builds an interactive calculator screen for pK = -log(K) with two editable columns, pK and K.
 * The columns are created in onCreate, then placed in the equation row and registered in ll in
 * onCreateView. After that, init looks up their text views by the ids set in onCreate and forwards
 * taps to the host activity's OnViewPressListener. Solve uses isResolvable to check that exactly
 * one column is empty, computes that column from the other and passes it to setVariable. Reset
 * reinitialises both columns. A banner ad is loaded in onCreateView, and the pause, resume and
 * destroy callbacks are forwarded to it.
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

public class LogarithmicDissociationConstantPk extends Fragment{
	

	    public interface ReadyListener {
	        void ready(String result);
	    }

	    private FragmentActivity fa;

	 
	    // Variable columns of the equation.
	    private ColonePhy pK;
	    /**
	     * Both columns are created in onCreate, so they exist before onCreateView adds them to the
	     * equation row and to ll.
	     */
	    private ColonePhy K;

	    // Operator parts of the equation.
	    private OperationPhy Op3;
	    private OperationPhy Op9;
	    
	   
	    
	    private LinearLayout.LayoutParams layoutParams; 
	    private LinearLayout mainWindow;
	    TextView viewVariables;
	    private int top = 0;
		private int left = 0;
		/**
		 * Holds the equation's columns; isResolvable counts the filled ones by reading it by
		 * index.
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
	 	// The ad is paused before super.onPause. onResume does the reverse, resuming the ad after
	 	// super.onResume.
	 	if(adView != null) {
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
	// The ids 11 and 111 set here are the keys init uses to find these columns' text views once
	// they sit inside the view tree.
	pK = new ColonePhy(getActivity());
  	pK.view1.setId(11);
  	
  	K = new ColonePhy(getActivity());
  	K.view1.setId(111);

}
	    OnViewPressListener buttonListener;
	    
	 	@Override
	 	public void onAttach(Activity activity) {
	 	    super.onAttach(activity);
	 	    try {
	 	        // The host activity must implement OnViewPressListener, because the click handlers
	 	        // in init hand the pressed column to it. A host that does not implement it fails
	 	        // here at attach time rather than on the first tap.
	 	        buttonListener = (OnViewPressListener) getActivity();
	 	    } catch (ClassCastException e) {
	 	        throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
	 	    }
	 	}
	 	
	    void init(ViewGroup root) {
	        // findViewById searches only root's descendants, so these lookups work only after
	        // onCreateView has put the columns under root. A missing id returns null, and the
	        // setOnClickListener call below would then throw.
	        TextView tvpK = (TextView) root.findViewById(11);
	        TextView tvK = (TextView) root.findViewById(111);
	        
	       
	        
	        
	        tvpK.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                buttonListener.onViewPressed(pK);
	            }
	        });
	        
	        
	        tvK.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                buttonListener.onViewPressed(K);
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
			// stays on the activity, not on this fragment.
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
			formulaName.setText("LOGARITHMIC DISSOCIATION CONSTANT pK");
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
			// Equal minimum and maximum widths fix the legend at 1200 pixels. The
			// HorizontalScrollView around it lets narrower screens scroll across it.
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

			
			
// Each column is added to ll in equation order, so index 0 is pK and index 1 is K, which is the
// order isResolvable walks.
ll.add(pK);
pK.setName("pK");
pK.setUnite("no/units");
windowEquation.addView(pK);
pK.setColoneBackgroundColor(Color.rgb(100, 125, 250));

Op3 = new OperationPhy(getActivity());
// Together with Op9's ")", this operator text makes the row read pK =-log( K ).
Op3.setName("=-log(");
windowEquation.addView(Op3);
ll.add(K);
K.setName("K");
K.setUnite("no/units");
windowEquation.addView(K);
K.setColoneBackgroundColor(Color.rgb(255, 255, 151));



Op9 = new OperationPhy(getActivity());
Op9.setName(")");
windowEquation.addView(Op9);



			// Add text to viewVariables.
			viewVariables.setTextSize(18);
			viewVariables
					.setText("pK:Logarithmic dissociation constant  K:Dissociation constant");

			mainWindow.addView(llFormulaName);
			mainWindow.addView(llHint);
			mainWindow.addView(sv);
			mainWindow.addView(llSolve);
			mainWindow.addView(svVar);

			// Get a reference for a graphical object by name described in the
			// XML file:

			LayoutInflater li = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the layout's own root layout params are dropped and
			// mainWindow supplies default ones when it adds the view.
			LinearLayout adLinBanne = (LinearLayout) li.inflate(
					R.layout.admob_layout, null);
			adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);

			mainWindow.addView(adLinBanne);

			//////////////////////// AdMob  Start////////////////////////////////////////////////
			adView = (AdView) adLinBanne.findViewById(R.id.adView);
			// Requests from the emulator or from the listed test device get test ads. loadAd
			// returns at once and fills the banner in the background.
			AdRequest adRequest =
	  		        new AdRequest.Builder()
	  		        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)            // All emulators
	  		        .addTestDevice("TEST_DEVICE_ID")                // An example device ID
	  		        .build();     
	    // Start loading the ad in background.
		adView.loadAd(adRequest); 
		            
		 ////////////////////////////////// AdMob End //////////////////////////////////////////////  
			svp.addView(mainWindow);

			// init must run after svp.addView(mainWindow), because it looks up the column text
			// views under svp.
			init(svp);
			return svp;
}//onCreateView

	public static boolean isTablet(Context context) {
	    // Masks screenLayout down to its size bits and returns true for the large and xlarge size
	    // classes.
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK)
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	// Solvable when exactly one of the two variables is empty.
	public boolean isResolvable() {
		ColonePhy val;
		boolean z = true;
		int nbrVar = 0;
		int nbreVariables = 2;
		
		
		for (int i = 0; i < nbreVariables; i++) {

			val = ll.get(i);
			
	


			
			// A column counts as filled when its text view holds any characters; the text is not
			// parsed here.
			if (val.view1.getText().toString().length() != 0) {

				nbrVar++;
			}

		}

		
		
		// Both columns filled, or both empty, gives a count other than 1 and is rejected.
		if (nbrVar != 1)
			z = false;

		return z;
	}


	public void solve()
	{
		
		// Both values are read before the empty column is found. Each branch below uses only the
		// other column's value.
		double pKi = pK.getVariable();
		double Ki = K.getVariable();	


	
					
			if (isResolvable()) {

				
				
				// Example: K = 1.0E-5 gives pK = 5. A K of zero or below has no logarithm, so the
				// check-variables message is shown instead.
				if (pK.view1.getText().toString().length() == 0) {
					
					if(Ki>0) 
					pK.setVariable(-Math.log10(Ki));
					else varAlert();
				}
				
				// isResolvable leaves exactly one column empty, so at most one of these two
				// branches runs.
				if (K.view1.getText().toString().length() == 0) {
					
					// Any pK gives a positive K; a pK of zero or below gives K of 1 or more.
					// Example: pK = 4.75 gives K ≈ 1.78E-5.
					K.setVariable(Math.pow(10, -pKi));
				}
				

			} else
				Toast.makeText(getActivity(), "Please leave one empty variable!",
						Toast.LENGTH_SHORT).show();
		
		
	}

	public void initAllVariables() {
		
		pK.initVariable();
		K.initVariable();
	}

	public void varAlert() 
	  {
			
			// Shown when the known value lies outside the formula's domain, here a K of zero or
			// below.
			Toast.makeText(getActivity(), "Please check the variables!",
					Toast.LENGTH_SHORT).show();
		
	  }
	
}
