/*
 * Builds a landscape screen for the molar concentration relation ci = ni / V, shown as three
 * tappable variable columns separated by = and / labels, and fills in whichever single value the
 * user left blank. onCreate makes the columns and gives their view1 ids. onCreateView lays the
 * columns out, adds them to ll in equation order and calls init to route taps to the host
 * activity's OnViewPressListener. Solve calls isResolvable over ll and then computes the blank
 * value, and Reset clears all three. An ad banner at the bottom is paused, resumed and destroyed
 * along with the fragment.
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

public class MolarConcentration extends Fragment  {											

	private LinearLayout mainWindow;
	private LinearLayout.LayoutParams layoutParams;
	private int top=0;
	private int left=0;
	ScrollView svp;
	/**
	 * Assigned in onAttach from the host activity; init hands each tapped column to it.
	 */
	OnViewPressListener buttonListener;
	//OperationPhy objects
	private OperationPhy Op3;
	private OperationPhy Op9;
	//end OperationPhy objects
	//ColonePhy objects  
	private ColonePhy ci;//ci: Molar concentration of the constituent i.
	private ColonePhy ni;//ni: Number of moles of the constituent i.
	private ColonePhy V;//V: Mixture volume.
	/**
	 * Holds ci, ni and V at indices 0 to 2 once onCreateView has run; isResolvable reads those
	 * three by index.
	 */
	private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();
	private FragmentActivity fa;
	int miniWidth=400;
	int miniHeight=800;
	TextView viewVariables;
	/**
	 * Set only in onCreateView, hence the null checks in destroy, pause and resume.
	 */
	private AdView adView;
	@Override
		public void onDestroy()
		{
			if(adView!=null)adView.destroy();
		
			super.onDestroy();
		}
	@Override
		public void onPause()
		{
			if(adView!=null)adView.pause();
		
			super.onPause();
		}
	@Override
		public void onResume()
		{
			super.onResume();
			if(adView!=null)adView.resume();
		}

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	ci = new ColonePhy(this.getActivity());
	// The ids need to be unique only within this fragment's view tree, which init's findViewById
	// searches; setting them here means they exist before onCreateView adds the columns.
	ci.view1.setId(11);	
	ni = new ColonePhy(this.getActivity());
	ni.view1.setId(111);	
	V = new ColonePhy(this.getActivity());
	V.view1.setId(1111);	
}
	@Override
	public void onAttach(Activity activity) {
	super.onAttach(activity);
	try{
	// The cast fails at attach time if the host does not implement OnViewPressListener, and the
	// error is rethrown with the activity's description.
	buttonListener = (OnViewPressListener)getActivity();
	}catch (ClassCastException e) {
	throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
}
}	
	void init(ViewGroup root) 
{
	// Must run after the columns sit under root, otherwise findViewById returns null and setting
	// the listener throws.
	TextView tvci =(TextView) root.findViewById(11);
	TextView tvni =(TextView) root.findViewById(111);
	TextView tvV =(TextView) root.findViewById(1111);
    tvci.setOnClickListener(new View.OnClickListener() {
    public void onClick(View view) {
    buttonListener.onViewPressed(ci);
}
});
    tvni.setOnClickListener(new View.OnClickListener() {
    public void onClick(View view) {
    buttonListener.onViewPressed(ni);
}
});
    tvV.setOnClickListener(new View.OnClickListener() {
    public void onClick(View view) {
    buttonListener.onViewPressed(V);
}
});
   
	// Makes the outer ScrollView fill the width and wrap its content's height.
	root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup
	container, Bundle savedInstanceState) {
	svp=new ScrollView(this.getActivity());
	fa=super.getActivity();
	// Requested again on every view creation.
	getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);	
	layoutParams.setMargins(left, top, 0, 0);
	TextView formulaName=new TextView(this.getActivity());
	formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
	TextView hint=new TextView(this.getActivity());
	hint.setText("Touch the variables to change their values(scroll for small screens).");
	hint.setTextSize(15);
	
	formulaName.setTextSize(20);
	formulaName.setText("MOLAR CONCENTRATION");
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
	//Horizontal Scroll view for the viewVariables.
	LinearLayout llvVar=new LinearLayout(this.getActivity());
	HorizontalScrollView svVar = new HorizontalScrollView(this.getActivity());
	svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	svVar.addView(llvVar);
	llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
	viewVariables=new TextView(this.getActivity());
	viewVariables.setBackgroundColor(Color.rgb(255,210,179));
	// Equal minimum and maximum widths pin the legend at 1200 px, leaving horizontal scrolling to
	// svVar on narrower screens.
	viewVariables.setMinimumWidth(1200);
	viewVariables.setMaxWidth(1200);
	llvVar.addView(viewVariables);
	
	//End Horizontal Scroll view for the viewVariables.
	
	btResume.setOnClickListener(new View.OnClickListener() {
	public void onClick(View view) {
    initAllVariables();
}
});
	btSolve.setOnClickListener(new View.OnClickListener() {
	public void onClick(View view) {
    solve();
}
});
	mainWindow=new LinearLayout(this.getActivity());
	mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
	mainWindow.setBackgroundColor(Color.rgb( 200, 200 , 200 ));													
	mainWindow.setOrientation(LinearLayout.VERTICAL);
	mainWindow.setMinimumWidth(miniWidth);
	mainWindow.setMinimumHeight(miniHeight);
	//Horizontal Scroll view for the main window that contain the equation.
	HorizontalScrollView sv = new HorizontalScrollView(this.getActivity());
	sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	
	LinearLayout windowEquation=new LinearLayout(this.getActivity());
	sv.addView(windowEquation);
	windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
	//End Horizontal Scroll view for the main window that contain the equation.

//Variable ci.
	ll.add(ci);
	ci.setName(("ci"));	
	ci.setUnite("mol/m³");		
	windowEquation.addView(ci);
	ci.setColoneBackgroundColor(Color.rgb( 100 , 125 , 250 ));
//End variable ci.
//Operation  =.
	Op3=new OperationPhy(this.getActivity());
	Op3.setName("=");
	windowEquation.addView(Op3);
	//end Operation  =.
//Start variable ni.
	ll.add(ni);
	ni.setName("ni");					
	ni.setUnite("mol");			
	windowEquation.addView(ni);
	ni.setColoneBackgroundColor(Color.rgb( 255 , 255 , 151 ));
//End variable ni.
//Start Operation  /.
	Op9=new OperationPhy(this.getActivity());
	Op9.setName("/");
	windowEquation.addView(Op9);
//End Operation  /.
//Start variable V.
	ll.add(V);
	V.setName("V");					
	V.setUnite("m³");			
	windowEquation.addView(V);
	V.setColoneBackgroundColor(Color.rgb( 144 , 238 , 144 ));
//End variable V.

	
	viewVariables.setTextSize(18);
	viewVariables.setText("ci:Molar concentration of the constituent i  ni:Number of moles of the constituent i  V:Mixture volume");
	//insert the LayoutMain to our Layout.
	LayoutInflater li = (LayoutInflater)getActivity().getSystemService
	(Context.LAYOUT_INFLATER_SERVICE);
	// Stacks title, hint, equation row, buttons and legend, with the ad banner added last below
	// them.
	mainWindow.addView(llFormulaName);
	mainWindow.addView(llHint);
	mainWindow.addView(sv);
	mainWindow.addView(llSolve);
	mainWindow.addView(svVar);
	LinearLayout adLinBanne=(LinearLayout)li.inflate(R.layout.admob_layout,null);
	adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
	mainWindow.addView(adLinBanne);
	 adView = (AdView)adLinBanne.findViewById(R.id.adView);
	// The emulator and one named device id are registered as test devices.
	AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("TEST_DEVICE_ID").build();

	adView.loadAd(adRequest);
	svp.addView(mainWindow);
	// Called after svp contains mainWindow so the id lookups reach the three columns.
	init(svp);
	return svp;
}
	public static boolean isTablet(Context context)
{
   // LARGE and XLARGE screen-size buckets return true; SMALL and NORMAL return false.
   return (context.getResources().getConfiguration().screenLayout    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;	
}
public interface ReadyListener {
        void ready(String value);
}	
public boolean isResolvable()
{	//The equation is resolvable only if we are sure 
	//that there is one of the letter that has an empty zone
	int i;
	int nbrVar=0;
	int nbreVariables=3;//Number of the letter that composes the equation.
	// Counts non-empty view1 texts: ci blank with ni and V filled gives 2 == 3-1, so true; all
	// three filled gives 3, so false.
	for(i=0;i<nbreVariables;i++)
	{
		ColonePhy val=(ColonePhy)ll.get(i);
		if(val.view1.getText().toString().length()!=0)
		{
			nbrVar++;
			
		}
	}return(nbrVar==(nbreVariables-1));
}
public void solve()
{
	// Values are captured before any branch, so a value written by setVariable below does not feed
	// a later formula in the same call.
	double cii=ci.getVariable();
	double  nii=ni.getVariable();
	double  Vi=V.getVariable();
	
	
		if(isResolvable())
	{
		//Start solve for the variable: ci.
		if (ci.view1.getText().toString().length()==0)
		{
		
			// e.g. ni = 2 mol and V = 0.5 m³ give ci = 4 mol/m³; requiring both to be positive
			// keeps the division away from zero.
			if(nii>0 && Vi>0)
			{
				ci.setVariable(nii/Vi);
			}
			else
			{
				varAlert();
			}
		}
		//End solve for the variable: ci.
		//Start solve for the variable: ni.
		if (ni.view1.getText().toString().length()==0)
		{
		
			if(Vi>0 && cii>0)
			{
				// Reverse of the example above: 4 mol/m³ × 0.5 m³ = 2 mol.
				ni.setVariable((cii)*(Vi));
			}
			else
			{
				varAlert();
			}
		}
		//End solve for the variable: ni.
		//Start solve for the variable: V.
		if (V.view1.getText().toString().length()==0)
		{
		
			if(nii>0 && cii>0)
			{
				// With ni = 2 and ci = 4 this gives V = 0.5 m³; cii > 0 rules out dividing by
				// zero.
				V.setVariable(nii/cii);
			}
			else
			{
				varAlert();
			}
		}
		//End solve for the variable: V.
	}
	else
	{
	// Shown when no field is blank or when two or more are blank.
	Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
	//What happens if not resolvable.
	}
}
public void initAllVariables()
{
	// Clears all three columns; the Reset button calls this.
	ci.initVariable();
	ni.initVariable();
	V.initVariable();
}
public void varAlert()//If the variables are not OK this method. will be called.
{
	// Runs once for each branch in solve that finds a non-positive input.
	Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
}
}
