/*
 * Builds a landscape screen showing the mean free path relation λ = V/(π·r²·N) as a row of
 * tappable variable columns and operator labels, and computes whichever single value the user left
 * blank. onCreate makes the five ColonePhy columns and gives their view1 fixed ids. onCreateView
 * lays the columns out, records them in ll in equation order, then calls init, which finds the
 * same views by those ids and passes taps to the host activity through OnViewPressListener. The
 * Solve button runs solve, which depends on isResolvable reading ll, and Reset clears all five
 * columns. An ad banner is inflated into the bottom of the layout and is paused, resumed and
 * destroyed along with the fragment.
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

public class MeanFreePathParticlesInAFluid extends Fragment  {											

	private LinearLayout mainWindow;
	private LinearLayout.LayoutParams layoutParams;
	private int top=0;
	private int left=0;
	ScrollView svp;
	/**
	 * Set in onAttach from the host activity; every variable tap wired in init is handed to it.
	 */
	OnViewPressListener buttonListener;
	//OperationPhy objects
	private OperationPhy Op3;
	private OperationPhy Op9;
	private OperationPhy Op15;
	private OperationPhy Op21;
	private OperationPhy Op24;
	private OperationPhy Op30;
	//end OperationPhy objects
	//ColonePhy objects  
	private ColonePhy lamda;//lamda: MEAN FREE PATH.
	private ColonePhy V;//V: Volume.
	private ColonePhy PI;//PI: const.
	private ColonePhy r;//r: Radius of a particle.
	private ColonePhy N;//N: Number of particles.
	/**
	 * Filled in onCreateView in the order λ, V, π, r, N; isResolvable reads the first five entries
	 * by index, so solving needs onCreateView to have run first.
	 */
	private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();
	private FragmentActivity fa;
	/**
	 * Minimum sizes in pixels for the title, hint and button rows and for the main window.
	 */
	int miniWidth=400;
	int miniHeight=800;
	TextView viewVariables;
	/**
	 * Assigned only in onCreateView, so the lifecycle methods below null-check it before
	 * forwarding destroy, pause and resume.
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
	// The columns are created before any view is built, so their ids are already set when
	// onCreateView adds them and init looks them up; each id is a different run of ones, so each
	// lookup resolves to one column.
	lamda = new ColonePhy(this.getActivity());
	lamda.view1.setId(11);	
	V = new ColonePhy(this.getActivity());
	V.view1.setId(111);	
	PI = new ColonePhy(this.getActivity());
	PI.view1.setId(1111);	
	r = new ColonePhy(this.getActivity());
	r.view1.setId(11111);	
	N = new ColonePhy(this.getActivity());
	N.view1.setId(111111);	
}
	@Override
	public void onAttach(Activity activity) {
	super.onAttach(activity);
	try{
	// A host that does not implement OnViewPressListener fails here at attach time, with the cast
	// error rethrown carrying the activity's description.
	buttonListener = (OnViewPressListener)getActivity();
	}catch (ClassCastException e) {
	throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
}
}	
	void init(ViewGroup root) 
{
	// findViewById searches only root's subtree, so this must run after the columns are added
	// under root; a lookup that finds nothing returns null and the setOnClickListener call below
	// would throw.
	TextView tvlamda =(TextView) root.findViewById(11);
	TextView tvV =(TextView) root.findViewById(111);
	TextView tvPI =(TextView) root.findViewById(1111);
	TextView tvr =(TextView) root.findViewById(11111);
	TextView tvN =(TextView) root.findViewById(111111);
    // Each listener passes its own column object rather than the tapped TextView, so the host
    // receives the whole variable to edit.
    tvlamda.setOnClickListener(new View.OnClickListener() {
    public void onClick(View view) {
    buttonListener.onViewPressed(lamda);
}
});
    tvV.setOnClickListener(new View.OnClickListener() {
    public void onClick(View view) {
    buttonListener.onViewPressed(V);
}
});
    tvPI.setOnClickListener(new View.OnClickListener() {
    public void onClick(View view) {
    buttonListener.onViewPressed(PI);
}
});
    tvr.setOnClickListener(new View.OnClickListener() {
    public void onClick(View view) {
    buttonListener.onViewPressed(r);
}
});
    tvN.setOnClickListener(new View.OnClickListener() {
    public void onClick(View view) {
    buttonListener.onViewPressed(N);
}
});
   
	// root is the outer ScrollView, so it fills the width and takes only as much height as its
	// content.
	root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup
	container, Bundle savedInstanceState) {
	svp=new ScrollView(this.getActivity());
	fa=super.getActivity();
	// Landscape is requested each time the view is built, not once per fragment.
	getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);	
	layoutParams.setMargins(left, top, 0, 0);
	TextView formulaName=new TextView(this.getActivity());
	formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
	TextView hint=new TextView(this.getActivity());
	hint.setText("Touch the variables to change their values(scroll for small screens).");
	hint.setTextSize(15);
	
	formulaName.setTextSize(20);
	formulaName.setText("MEAN FREE PATH (PARTICLES IN A FLUID)");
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
	// Equal minimum and maximum widths fix the legend at 1200 px, and the enclosing
	// HorizontalScrollView scrolls it when the screen is narrower.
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

//Variable lamda.
	ll.add(lamda);
	lamda.setName("λ");	
	lamda.setUnite("m");		
	windowEquation.addView(lamda);
	lamda.setColoneBackgroundColor(Color.rgb( 100 , 125 , 250 ));
//End variable lamda.
//Operation  =.
	Op3=new OperationPhy(this.getActivity());
	Op3.setName("=");
	windowEquation.addView(Op3);
	//end Operation  =.
//Start variable V.
	ll.add(V);
	V.setName("V");					
	V.setUnite("m³");			
	windowEquation.addView(V);
	V.setColoneBackgroundColor(Color.rgb( 255 , 255 , 151 ));
//End variable V.
//Start Operation  /(.
	Op9=new OperationPhy(this.getActivity());
	Op9.setName("/(");
	windowEquation.addView(Op9);
//End Operation  /(.
//Start variable PI.
	ll.add(PI);
	PI.setName("π");						
	PI.setUnite("no/dim");			
	windowEquation.addView(PI);
	PI.setColoneBackgroundColor(Color.rgb( 144 , 238 , 144 ));
//End variable PI.
//Start Operation  *.
	Op15=new OperationPhy(this.getActivity());
	Op15.setName("*");
	windowEquation.addView(Op15);
//End Operation  *.
///Start variable r.
	ll.add(r);
	r.setName("r");					
	r.setUnite("m");			
	windowEquation.addView(r);
	r.setColoneBackgroundColor(Color.rgb( 100 , 125 , 250 ));
//End variable r.
//Start Operation  ².
	Op21=new OperationPhy(this.getActivity());
	Op21.setName("²");
	windowEquation.addView(Op21);
//End Operation  ².
//Start Operation  *.
	Op24=new OperationPhy(this.getActivity());
	Op24.setName("*");
	windowEquation.addView(Op24);
//End Operation  *.
///Start variable N.
	ll.add(N);
	N.setName("N");					
	N.setUnite("no/dim");			
	windowEquation.addView(N);
	N.setColoneBackgroundColor(Color.rgb( 255 , 255 , 151 ));
//End variable N.
//Start Operation  ).
	Op30=new OperationPhy(this.getActivity());
	Op30.setName(")");
	windowEquation.addView(Op30);
//End Operation  ).
	PI.setConstant(true,Math.PI);
	viewVariables.setTextSize(18);
	viewVariables.setText("λ:MEAN FREE PATH  V:Volume  PI:const  r:Radius of a particle  N:Number of particles");
	//insert the LayoutMain to our Layout.
	LayoutInflater li = (LayoutInflater)getActivity().getSystemService
	(Context.LAYOUT_INFLATER_SERVICE);
	// Vertical order of the screen: title, hint, equation row, Reset/Solve buttons, legend, then
	// the ad banner.
	mainWindow.addView(llFormulaName);
	mainWindow.addView(llHint);
	mainWindow.addView(sv);
	mainWindow.addView(llSolve);
	mainWindow.addView(svVar);
	LinearLayout adLinBanne=(LinearLayout)li.inflate(R.layout.admob_layout,null);
	adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
	mainWindow.addView(adLinBanne);
	 adView = (AdView)adLinBanne.findViewById(R.id.adView);
	// The request marks the emulator and one named device id as test devices.
	AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("TEST_DEVICE_ID").build();

	adView.loadAd(adRequest);
	svp.addView(mainWindow);
	// init runs only after svp holds mainWindow, so its id lookups can reach the columns.
	init(svp);
	return svp;
}
	public static boolean isTablet(Context context)
{
   // Masks the size bits out of screenLayout and compares size buckets: LARGE and XLARGE pass,
   // SMALL and NORMAL do not.
   return (context.getResources().getConfiguration().screenLayout    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;	
}
public interface ReadyListener {
        void ready(String value);
}	
public boolean isResolvable()
{	//The equation is resolvable only if we are sure 
	//that there is one of the letter that has an empty zone
	int i;
	// A field counts as filled when its view1 text is non-empty, and the text is not parsed here;
	// with five variables the result is true only for exactly four filled, e.g. λ blank and the
	// rest filled gives 4 == 5-1.
	int nbrVar=0;
	int nbreVariables=5;//Number of the letter that composes the equation.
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
	// All five values are read before any branch runs, so each formula uses the values as they
	// stood when Solve was pressed.
	double lamdai=lamda.getVariable();
	double  Vi=V.getVariable();
	double  PIi=PI.getVariable();
	double  ri=r.getVariable();
	double  Ni=N.getVariable();
	
		// With exactly one blank field at entry, at most one branch below finds its field empty;
		// when π is the blank one, none does.
		if(isResolvable())
	{
		//Start solve for the variable: lamda.
		if (lamda.view1.getText().toString().length()==0)
		{
		
			// The guards cover the three inputs other than π; e.g. V=8, r=1, N=2 gives λ =
			// 8/(π·1·1·2) ≈ 1.273 m.
			if(Vi>0 && ri>0 && Ni>0)
			{
				lamda.setVariable((Vi)/((PIi)*(ri)*(ri)*(Ni)));
			}
			else
			{
				varAlert();
			}
		}
		//End solve for the variable: lamda.
		//Start solve for the variable: V.
		if (V.view1.getText().toString().length()==0)
		{
		
			if(lamdai>0 && ri>0 && Ni>0)
			{
				V.setVariable(((lamdai)*(PIi)*(ri)*(ri)*(Ni)));
			}
			else
			{
				varAlert();
			}
		}
		//End solve for the variable: V.
		//Start solve for the variable: r.
		if (r.view1.getText().toString().length()==0)
		{
		
			// Inverting for r: with V=8, λ≈1.273, N=2, V/(π·λ·N) ≈ 1.0, so r ≈ 1 m.
			if(lamdai>0 && Vi>0 && Ni>0)
			{
				r.setVariable(Math.sqrt(((Vi))/((PIi)*(lamdai)*(Ni))));
			}
			else
			{
				varAlert();
			}
		}
		//End solve for the variable: r.
		//Start solve for the variable: N.
		if (N.view1.getText().toString().length()==0)
		{
		
			if(lamdai>0 && Vi>0 && ri>0)
			{
				// With V=8, r=1, λ≈1.273 this gives N ≈ 8/(π·1.273) ≈ 2, the reverse of the λ
				// example.
				N.setVariable((Vi)/((PIi)*(ri)*(ri)*(lamdai)));
			}
			else
			{
				varAlert();
			}
		}
		//End solve for the variable: N.
	}
	else
	{
	// Reached when no field is blank or when two or more are blank.
	Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
	//What happens if not resolvable.
	}
}
public void initAllVariables()
{
	// Resets all five columns, π included; the Reset button calls this.
	lamda.initVariable();
	V.initVariable();
	PI.initVariable();
	r.initVariable();
	N.initVariable();	
}
public void varAlert()//If the variables are not OK this method. will be called.
{
	// Called once for each branch in solve whose inputs are not all positive.
	Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
}
}
