/*
 * Builds a landscape screen that converts an angle between degrees and radians, shown as Degrees =
 * Radians *180/π. It has two tappable ColonePhy columns, Reset and Solve buttons, a legend and an
 * ad banner inside a vertical ScrollView. onCreate makes the two columns with view ids 11 and 111.
 * onCreateView puts them in ll and the equation row, then init finds those ids and passes taps on
 * a column to the host activity through OnViewPressListener. Solve fills whichever column is empty
 * from the other, once isResolvable confirms that exactly one of the two holds text.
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

@SuppressWarnings("deprecation")
public class ConversionDegreesradians extends Fragment  {
	
	
	//Main window
	
	private LinearLayout mainWindow;
	/**
	 * Margin offsets for layoutParams; both are 0, so those margins stay zero.
	 */
	private int top=0, left=0;
	
	//main variable and operation names
	
	private OperationGeo Op3,Op9;
	private LinearLayout.LayoutParams layoutParams;
	
	private FragmentActivity fa;
	
	//main link list
	
	private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();
	
	/**
	 * The two columns are created once in onCreate and shared by the click handlers, solve and
	 * initAllVariables.
	 */
	private ColonePhy Degrees, Radians;
	
	TextView viewVariables;
	
	ScrollView svp;
	
	/**
	 * Minimum sizes in pixels for the main window and its rows; wider rows scroll sideways inside
	 * their HorizontalScrollView.
	 */
	int miniWidth=400,miniHeight=800;
	
	private AdView adView;
	
	/**
	 * adView is only assigned in onCreateView, so the lifecycle hooks check it for null; the
	 * banner is destroyed before the fragment's own teardown.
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
	
	/**
	 * The fragment resumes before the banner, the reverse of the order in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	
	/**
	 * These ids must match the numbers init looks up, or findViewById returns null and the
	 * listener call throws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//dynamic creation of the main variables
		Degrees=new ColonePhy(getActivity());
		Degrees.view1.setId(11);
		Radians=new ColonePhy(getActivity());
		Radians.view1.setId(111);
		
	}
	
	//method that passes the window calls to main activity
	OnViewPressListener buttonListener;
	
	/**
	 * The host activity must implement OnViewPressListener; otherwise the cast fails here at
	 * attach time and is rethrown with a message naming the activity.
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
	
	//initializes the main variables calls onviewpresse in the main activity
	void init(ViewGroup root) {
		
		// root must already hold mainWindow for these lookups to succeed; each tap passes the
		// column object itself so the activity can edit its value.
		TextView tvDegrees = (TextView)root.findViewById(11);
		
		TextView tvRadians = (TextView)root.findViewById(111);
		
		
		tvDegrees.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				buttonListener.onViewPressed(Degrees);
				
			}
		});
		
		tvRadians.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				buttonListener.onViewPressed(Radians);
				
			}
		});
		
		
		
		// Full width with wrapped height, so the outer ScrollView scrolls vertically when the page
		// is taller than the screen.
		root.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
	}		

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		svp=new ScrollView(getActivity());
		//main activity
		fa = super.getActivity();
		
		//landscape view
		
		getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		//layout parameter for the main variables and operations
		
		layoutParams = new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);
		
		//creation of the formula name object
		
		TextView formulaName= new TextView(getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView hint=new TextView(getActivity());
		hint.setText("Touch the variables to change their values (scroll for small screens).");
		hint.setTextSize(15);
		
		formulaName.setTextSize(20);
		formulaName.setText("CONVERSION DEGREES-RADIANS");
		
		formulaName.setClickable(false);
		
		//creation of a layout which contains the formula name object
		
		LinearLayout llFormulaName=new LinearLayout(getActivity());
		// 0 is LinearLayout.HORIZONTAL; mainWindow later uses 1, VERTICAL, to stack its rows.
		llFormulaName.setOrientation(0);
		llFormulaName.setMinimumWidth(miniWidth);
		llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		llFormulaName.addView(formulaName);
		
		//hint object added to layout
		LinearLayout llHint=new LinearLayout(getActivity());
		llHint.setMinimumWidth(miniWidth);
		llHint.setGravity(Gravity.CENTER_HORIZONTAL);
		llHint.addView(hint);
		
		//reset and solve buttons creation
		
		Button btResume = new Button(getActivity());
		Button btSolve = new Button(getActivity());
		btResume.setText("Reset");
		btSolve.setText("Solve");
		
		
		//add buttons to layout
		
		LinearLayout llSolve = new LinearLayout(getActivity());
		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(0);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
		llSolve.addView(btResume);
		llSolve.addView(btSolve);
		
		//layout that carries a legend about variables properties
		LinearLayout llvVar=new LinearLayout(getActivity());
		HorizontalScrollView svVar=new HorizontalScrollView(getActivity());
		svVar.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
		
		//View object that legend about variables properties
		
		viewVariables=new TextView(getActivity());
		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		// Equal minimum and maximum widths fix the legend at 1200 pixels; the surrounding
		// HorizontalScrollView lets narrow screens reach the rest.
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		llvVar.addView(viewVariables);
		
		
		//onclick listeners for buttons
		
		btResume.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
			    initAllVariables();
				
			}
		});
		
		
		btSolve.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
	                  solve();
				
			}
		});
		
		
		//creation of the layout which contains the main window based on LinearLayout
		
		mainWindow=new LinearLayout(getActivity());
		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(1);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);
	
		//creation of a HorizontalScrollView based layout that contains all the board of operartion and variables
		HorizontalScrollView sv=new HorizontalScrollView(getActivity());
		sv.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		
		LinearLayout windowEquation=new LinearLayout(getActivity());
		
		sv.addView(windowEquation);
		
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
		
		//adding variables to windowEquation
		
		ll.add(Degrees);
		// ll holds Degrees at index 0 and Radians at index 1; isResolvable reads both by position,
		// so the order and count must match nbreVariables.
		Degrees.setName("Degrees");
		Degrees.setUnite("Deg");
		
		
		windowEquation.addView(Degrees);
		Degrees.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		Op3= new OperationGeo(getActivity());
		Op3.setName("=");
		windowEquation.addView(Op3);
		
		
			
		ll.add(Radians);
		Radians.setName("Radians");
		Radians.setUnite("Rad");
		
		windowEquation.addView(Radians);
		Radians.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		Op9= new OperationGeo(getActivity());
		// The operator labels only display the equation; the conversion itself is computed in
		// solve.
		Op9.setName("*180/π");
		windowEquation.addView(Op9);
		
		
		viewVariables.setTextSize(18);
		viewVariables.setText("Degrees:Angle in degrees  Radians:Angle in radians");
			

		
		//adding layouts to mainWindow
		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
	
		
		LayoutInflater li = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout adLinBanne=(LinearLayout)li.inflate(R.layout.admob_layout, null);		
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		
	
		mainWindow.addView(adLinBanne);
		// Create and load the Ad.
		adView = (AdView) adLinBanne.findViewById(R.id.adView);
		
		//load test ads
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();		
		
		adView.loadAd(adRequest);
		
		// init receives this ScrollView after mainWindow has been added to it, so findViewById can
		// reach ids 11 and 111; this same ScrollView is returned as the fragment's view.
		ScrollView svp=new ScrollView(getActivity());
		svp.addView(mainWindow);
		
		init(svp);
		//returns the main window
		
		return svp;
	}
	
	
	/**
	 * Masks the screen-size bits out of screenLayout and compares them with LARGE, so large and
	 * xlarge screens both count.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	//checks if the problem is resolvable
	
	public boolean isResolvable()
	{
		// A column counts as filled when its text has any characters. Exactly one filled column is
		// required: with both empty there is no input, and with both filled there is nothing to
		// compute.
		boolean result = true;
		int nbrVar=0,i,nbreVariables=2;
		for (i=0;i<nbreVariables;i++)
		{
			ColonePhy val=ll.get(i);
			if(val.view1.getText().toString().length()!=0)
				nbrVar++;
		}
		if(nbrVar==1)
			result = true;
		else result = false;
		
		return result;
	}
	
	//solution method
			public void solve()
			{  
				
				// Both values are read before branching; only the value from the filled column is
				// used by the formula that runs.
				double degreesValue=Degrees.getVariable();
				double radiansValue=Radians.getVariable();

				if(isResolvable()){
					
					// No guard is needed because 180 and π are nonzero constants. Example:
					// Radians=π/2≈1.5708 gives 1.5708*180/π=90 Degrees.
					if(Degrees.view1.getText().toString().length()==0){
						
						
							Degrees.setVariable(radiansValue*180/Math.PI);
						
					}
					
					
					// Example: Degrees=180 gives 180*π/180=π≈3.1416 Radians. Only one of the two
					// branches runs, since exactly one column is empty.
					if(Radians.view1.getText().toString().length()==0){
						
						
							Radians.setVariable(degreesValue*Math.PI/180);
						
					}
					
					
					
				}
				else Toast.makeText(getActivity(),
						 "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
				
			}
			
			
			//this method clears the main variables text boxes 
			public void initAllVariables()
			{  
				
				// Clears just the two columns; the operator labels and the legend keep their text.
				Degrees.initVariable();
				Radians.initVariable();
				

			}
			
			
			//pops a message to check for variables
			public void varAlert()
			{  
				Toast.makeText(getActivity(),
						 "Please check the variables!", Toast.LENGTH_SHORT).show();

			}
	
				
	/**
	 * Nested callback type with a single ready(String) method.
	 */
	public interface ReadyListener 
	{    
		public void ready(String t); 
	}  
	
}
