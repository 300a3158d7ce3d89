/*
 * Builds and drives an interactive screen for the relation xi = ni / nt. Three ColonePhy columns
 * hold the values, and OperationPhy columns show "=" and "/" between them. onCreate makes the
 * three columns and gives their inner text views fixed ids. onCreateView lays out the title, hint,
 * equation row, Reset and Solve buttons, legend and ad banner inside a vertical ScrollView, then
 * init routes taps on each value to the host activity through OnViewPressListener. Solve reads all
 * three columns, requires exactly two filled, and writes the missing one; Reset clears all three.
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

public class MoleFraction extends Fragment {
	
	/**
	 * Column for xi. Its view1 gets id 11 in onCreate so that init can find it again after layout.
	 */
	private ColonePhy moleFraction;
	private ColonePhy moleCount;
	private ColonePhy totalMoles;
	
	/**
	 * Created in onCreateView only to sit between the value columns in the equation row.
	 */
	private OperationPhy equalsOperator;
	private OperationPhy divideOperator;
	
	
	/**
	 * Assigned only in onCreateView, so it is null until the view exists; each lifecycle override
	 * checks for that before forwarding.
	 */
	private AdView adView;
	private FragmentActivity fragmentActivity;
	
		private LinearLayout.LayoutParams layoutParams;
		private int top=0;
		private int left=0;
		
		public interface ReadyListener{
            void ready(final String str);
		}
		
		OnViewPressListener buttonListener;
		
		/**
		 * Filled in onCreateView in the order xi, ni, nt. isResolvable reads indices 0 to 2, so it
		 * depends on those three adds having run.
		 */
		private LinkedList<ColonePhy> variableList=new LinkedList<ColonePhy>();
		
		private LinearLayout mainWindow;

		TextView viewVariables;
		
		ScrollView scrollView;
		
		/**
		 * Pixel minimums applied to the title, hint, button and main layouts.
		 */
		int miniWidth=400;
		int miniHeight=800;
		

	@Override
	public void onDestroy() {
	    // Released before the superclass call, and skipped when onCreateView never ran.
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();
	  }

	  @Override
	  public void onPause() {
	    // Pauses the ad before the superclass call, under the same null guard as onDestroy.
	    if (adView != null) {
	      adView.pause();
	    }
	    super.onPause();
	  }

	  @Override
	  public void onResume() {
	    // Resumes the ad only after the superclass has resumed the fragment.
	    super.onResume();
	    if (adView != null) {
	      adView.resume();
	    }
	  }
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The ids 11, 111 and 1111 are set here, before onCreateView runs, so the views already
		// carry them when init looks them up. NumberConcentration reuses the same numbers, but
		// each lookup is scoped to that fragment's own root.
		moleFraction=new ColonePhy(this.getActivity());
		moleFraction.view1.setId(11);
		
		moleCount=new ColonePhy(this.getActivity());
		moleCount.view1.setId(111);
		
		totalMoles=new ColonePhy(this.getActivity());
		totalMoles.view1.setId(1111);
	}
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		try {
			// Casts the host activity. A host that does not implement OnViewPressListener fails
			// here, at attach time, with a ClassCastException naming the activity, rather than
			// later on the first tap.
			buttonListener = (OnViewPressListener)this.getActivity();
		}
		catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
		}
	}	
	
	/**
	 * Must run after mainWindow has been added to root, because findViewById searches only views
	 * already in root's hierarchy. A missing id would return null, and the setOnClickListener call
	 * below would then throw.
	 */
	void init(ViewGroup root){
		TextView tvxi=(TextView) root.findViewById(11);
		TextView tvni=(TextView) root.findViewById(111);
		TextView tvnt=(TextView) root.findViewById(1111);
		
		tvxi.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Hands the whole column, not just its text view, to the activity, which decides
				// how the value is edited.
				buttonListener.onViewPressed(moleFraction);
		}});
		tvni.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(moleCount);
		}});
		tvnt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(totalMoles);
		}});
		
		// Makes the returned scroll view fill the parent's width and take its height from its
		// content.
		root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	// Outer vertical scroller. Its single child is mainWindow, which is added near the end of this
	// method.
	scrollView=new ScrollView(this.getActivity());
	
	 
	 fragmentActivity=super.getActivity();
	   // Requests landscape on the host activity itself, so the setting applies to the whole
	   // activity and not just this fragment.
	   getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //You can set 
																						//here the orientation.

	   layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       layoutParams.setMargins(left, top, 0, 0);
	   
	   TextView formulaName=new TextView(this.getActivity());
	   formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
	   TextView hint=new TextView(this.getActivity());
	   hint.setText("Touch the variables to change their values(scroll for small screens).");
	   hint.setTextSize(15);
	   formulaName.setTextSize(20);
	   formulaName.setText("MOLE FRACTION");
	   formulaName.setClickable(false);
	   LinearLayout llFormulaName=new LinearLayout(this.getActivity());
	   llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
	   llFormulaName.setMinimumWidth(miniWidth);
	   llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
	   llFormulaName.addView(formulaName);
	   
	   LinearLayout llHint=new LinearLayout(this.getActivity());
	   llHint.setMinimumWidth(miniWidth);
	   llHint.setGravity(Gravity.CENTER_HORIZONTAL);
	   llHint.addView(hint);
	   
	   Button btResume=new Button(this.getActivity());
	   Button btSolve=new Button(this.getActivity());
	   btResume.setText("Reset");
	   btSolve.setText("Solve");
	   LinearLayout llSolve=new LinearLayout(this.getActivity());
	   llSolve.setMinimumWidth(miniWidth);
	   llSolve.setOrientation(LinearLayout.HORIZONTAL);
	   llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
	   llSolve.addView(btResume);
	   llSolve.addView(btSolve);
	   
	  LinearLayout llvVar=new LinearLayout(this.getActivity());
      HorizontalScrollView svVar=new HorizontalScrollView(this.getActivity());
      svVar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      svVar.addView(llvVar);
      llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
       viewVariables=new TextView(this.getActivity());
       viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
       // Equal minimum and maximum widths pin the legend to 1200 pixels; the surrounding
       // HorizontalScrollView lets it scroll on narrower screens.
       viewVariables.setMinimumWidth(1200);
       viewVariables.setMaxWidth(1200);
       llvVar.addView(viewVariables);
	   
	   
	   // Reset clears every column, while Solve below fills in the one empty column.
	   btResume.setOnClickListener(new OnClickListener() {
	  
            @Override
            public void onClick(final View button) {
            	initAllVariables();
             }
        });
	   
	   btSolve.setOnClickListener(new OnClickListener() {
		  
            @Override
            public void onClick(final View button) {      
            	solve();                
             }
        });
	   
	    mainWindow=new LinearLayout(this.getActivity());
	    mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
	       mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
	       mainWindow.setOrientation(LinearLayout.VERTICAL);
	       mainWindow.setMinimumWidth(miniWidth);
	       mainWindow.setMinimumHeight(miniHeight);
	       HorizontalScrollView sv=new HorizontalScrollView(this.getActivity());
	       sv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	       LinearLayout windowEquation=new LinearLayout(this.getActivity());
	       sv.addView(windowEquation);
	       windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
	       // Each value column is added to variableList in the same order it appears on screen,
	       // which is the order isResolvable checks.
	       variableList.add(moleFraction);
	       moleFraction.setName("xi");
	       moleFraction.setUnite("mol/mol");
	       windowEquation.addView(moleFraction);
	       moleFraction.setColoneBackgroundColor(Color.rgb(100, 125, 250));
	       
	       equalsOperator=new OperationPhy(this.getActivity());
	       equalsOperator.setName("=");
	       windowEquation.addView(equalsOperator);
	       
	       variableList.add(moleCount);
	       moleCount.setName("ni");
	       moleCount.setUnite("mol");
	       windowEquation.addView(moleCount);
	       moleCount.setColoneBackgroundColor(Color.rgb(255, 255, 151));
	       
	       divideOperator=new OperationPhy(this.getActivity());
	       divideOperator.setName("/");
	       windowEquation.addView(divideOperator);
	       
	       variableList.add(totalMoles);
	       totalMoles.setName("nt");
	       totalMoles.setUnite("mol");
	       windowEquation.addView(totalMoles);
	       totalMoles.setColoneBackgroundColor(Color.rgb(144, 238, 144));
	       
	       viewVariables.setTextSize(18);
	       viewVariables.setText("xi:Mole fraction  ni:Number of moles of the constituent i  nt:Total number of"
					     	+ " moles in the mixture");
	       
	       // Vertical order on screen is title, hint, equation row, buttons and legend, with the
	       // ad banner appended below.
	       mainWindow.addView(llFormulaName);
	       mainWindow.addView(llHint);
	       mainWindow.addView(sv);
	       mainWindow.addView(llSolve);
	       mainWindow.addView(svVar);

		// Create an Ad
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then attached to mainWindow. The AdView is looked up inside
		// this inflated layout by R.id.adView.
		LinearLayout adLinBanne = (LinearLayout) li.inflate(
				R.layout.admob_layout, null);
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.addView(adLinBanne);

		// Create an ad.
		adView = (AdView) adLinBanne.findViewById(R.id.adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID")
				.build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		
		
		scrollView.addView(mainWindow);
	  
	   // init needs the fully built tree, so it runs only after mainWindow is inside scrollView.
	   init(scrollView);
	   
       return scrollView;
   }
	
	/**
	 * Masks out the size bits of screenLayout and treats the large and xlarge size classes as
	 * tablets; small and normal return false.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Counts the columns whose text is non-empty. Returns true only when exactly two of the three
	 * are filled, so zero, one or three filled values all fail.
	 */
	public boolean isResolvable(){
		ColonePhy val;
		int nbreVariables=3;
		int nbrVar=0;
		for (int i=0; i<nbreVariables; i++){
			val=variableList.get(i);
			if (val.view1.getText().toString().length()!=0){
				nbrVar++;
			}
		}
		return(nbrVar==2);
	}
	
	public void solve(){
		// All three values are read before the check, but only those from filled columns are used
		// below.
		double xii=moleFraction.getVariable();
		double nii=moleCount.getVariable();
		double nti=totalMoles.getVariable();
		
		
		
		// With exactly two columns filled, only the empty column's branch computes. Example: ni =
		// 2 and nt = 8 give xi = 2 / 8 = 0.25; xi = 0.25 and nt = 8 give ni = 2; ni = 2 and xi =
		// 0.25 give nt = 8.
		if (isResolvable()){
			if(moleFraction.view1.getText().toString().length()==0){
				// Both inputs must be strictly positive, which also keeps the divisor nt away from
				// zero. Zero or negative input shows the "check the variables" toast instead.
				if (nii>0 && nti>0){moleFraction.setVariable(nii/(nti));}
				else{varAlert();}
			}
			if (moleCount.view1.getText().toString().length()==0){
				if (nti>0 && xii>0){moleCount.setVariable((xii)*nti);}
				else{varAlert();}
			}
			if (totalMoles.view1.getText().toString().length()==0){
				// Requiring xi > 0 keeps this division from dividing by zero.
				if (nii>0 && xii>0){totalMoles.setVariable((nii)/(xii));}
				else{varAlert();}
			}
		}
		else {
			// Shown whenever the filled count is not two, including when all three columns are
			// filled.
			Toast toast1 =
			         Toast.makeText(this.getActivity(),
			                         "Please leave one empty variable!", Toast.LENGTH_SHORT);
			 
			toast1.show();
		}
	}
	
	/**
	 * Delegates to each column's own initVariable, in the same order as the equation.
	 */
	public void initAllVariables(){
		moleFraction.initVariable();
		moleCount.initVariable();
		totalMoles.initVariable();
	}
	
	/**
	 * Short toast used by solve when an input needed for the missing value is not positive.
	 */
	public void varAlert(){
		Toast toast1 =
		         Toast.makeText(this.getActivity(),
		                         "Please check the variables!", Toast.LENGTH_SHORT);
		 
		toast1.show();
	}

	   
	
}
