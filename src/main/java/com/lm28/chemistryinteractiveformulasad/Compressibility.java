/*
 * Builds a landscape screen for the relation β = -(1/V)·(∂V/∂p): four tappable variable columns
 * separated by operator labels, Reset and Solve buttons, a legend and an ad banner, all inside a
 * vertical ScrollView. onCreate makes the four ColonePhy columns and gives each view1 a fixed id.
 * onCreateView adds the columns to the list ll and to the equation row, then init looks those ids
 * up and hands taps on a column to the host activity through OnViewPressListener. Solve uses
 * isResolvable to check that exactly three fields hold text, then fills the one empty field from
 * the other three. Reset calls initVariable on all four.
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
public class Compressibility extends Fragment  {
	
	
	//Main window
	
	private LinearLayout mainWindow;
	/**
	 * Margin offsets for layoutParams in onCreateView; both start at 0, so those margins are zero
	 * unless these values change.
	 */
	private int top=0, left=0;
	
	//main variable and operation names
	
	private OperationPhy Op3,Op9 , Op15 ,Op21;
	private LinearLayout.LayoutParams layoutParams;
	
	private FragmentActivity fa;
	
	//main link list
	
	private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();
	
	/**
	 * The four equation columns are created once in onCreate, so the click handlers, solve and
	 * initAllVariables all act on the same objects.
	 */
	private ColonePhy beta, V, partdifV, partdifp;
	
	TextView viewVariables;
	
	ScrollView svp;
	
	/**
	 * Minimum sizes in pixels for the main window and its rows; the equation and legend rows can
	 * be wider and scroll sideways instead.
	 */
	int miniWidth=400,miniHeight=800;
	
	private AdView adView;
	
	/**
	 * adView is only assigned in onCreateView, so each lifecycle hook checks for null in case the
	 * view was never built; the banner is destroyed before the fragment's own teardown.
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
	 * The fragment resumes first and then the banner, the reverse of onPause, where the banner
	 * pauses before the fragment.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	
	
	/**
	 * The columns are built here, before onCreateView, so the ids 11, 111, 1111 and 11111 already
	 * exist when init searches for them; init must use the same numbers, or findViewById returns
	 * null and setting a listener throws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//dynamic creation of the main variables
		beta=new ColonePhy(getActivity());
		beta.view1.setId(11);
		V=new ColonePhy(getActivity());
		V.view1.setId(111);
		partdifV=new ColonePhy(getActivity());
		partdifV.view1.setId(1111);
		partdifp=new ColonePhy(getActivity());
		partdifp.view1.setId(11111);
	}
	
	//method that passes the window calls to main activity
	OnViewPressListener buttonListener;
	
	/**
	 * The host activity must implement OnViewPressListener; otherwise the cast throws at attach
	 * time and is rethrown with a message naming the activity, instead of failing later on the
	 * first tap.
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
		
		// root must already contain mainWindow, which is why onCreateView calls this only after
		// svp.addView(mainWindow); each tap passes the matching ColonePhy object rather than the
		// tapped TextView, so the activity can edit that column.
		TextView tvbeta = (TextView)root.findViewById(11);
		TextView tvV = (TextView)root.findViewById(111);
		TextView tvpartdifV = (TextView)root.findViewById(1111);
		TextView tvpartdifp = (TextView)root.findViewById(11111);
		
		tvbeta.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				buttonListener.onViewPressed(beta);
				
			}
		});
		
		tvV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				buttonListener.onViewPressed(V);
				
			}
		});
		
		tvpartdifV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				buttonListener.onViewPressed(partdifV);
				
			}
		});
		
		tvpartdifp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				buttonListener.onViewPressed(partdifp);
				
			}
		});
		
		// Full width with height wrapping the content, so the outer ScrollView grows with the page
		// and scrolls vertically when the page is taller than the screen.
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
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);
		
		formulaName.setTextSize(20);
		formulaName.setText("COMPRESSIBILITY");
		
		formulaName.setClickable(false);
		
		//creation of a layout which contains the formula name object
		
		LinearLayout llFormulaName=new LinearLayout(getActivity());
		// 0 is LinearLayout.HORIZONTAL; mainWindow below uses 1, VERTICAL, to stack its rows top
		// to bottom.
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
		// Equal minimum and maximum widths pin the legend at 1200 pixels, and the
		// HorizontalScrollView around it lets narrower screens scroll to the rest.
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
		
		ll.add(beta);
		// Columns go into ll in the order β, V, ∂V, ∂p; isResolvable reads the first four entries
		// by index, so this order and count must match nbreVariables. With the operator labels in
		// between, the row reads β =-(1/ V )*( ∂V / ∂p ).
		beta.setName("β");
		beta.setUnite("1/Pascal");
		
		
		windowEquation.addView(beta);
		beta.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		Op3= new OperationPhy(getActivity());
		Op3.setName("=-(1/");
		windowEquation.addView(Op3);
		
		
		
		ll.add(V);
		V.setName("V");
		V.setUnite("m³");
		
		windowEquation.addView(V);
		V.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		Op9= new OperationPhy(getActivity());
		Op9.setName(")*(");
		windowEquation.addView(Op9);
		
		
		ll.add(partdifV);
		partdifV.setName("∂V");
		partdifV.setUnite("m³");
		
		windowEquation.addView(partdifV);
		partdifV.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		
		Op15= new OperationPhy(getActivity());
		Op15.setName("/");
		windowEquation.addView(Op15);
		
		ll.add(partdifp);
		partdifp.setName("∂p");
		partdifp.setUnite("Pascal");
		windowEquation.addView(partdifp);
		partdifp.setColoneBackgroundColor(Color.rgb(100, 125, 250));

		Op21= new OperationPhy(getActivity());
		Op21.setName(")");
		windowEquation.addView(Op21);
		
		
		viewVariables.setTextSize(18);
		viewVariables.setText("β:Compressibility  V:Volume  ∂V:Volume partial differential  ∂p:Pressure partial differential");

		
		//adding layouts to mainWindow
		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
	
		//getting the banner layout which contains banner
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
		
		// mainWindow has to be inside svp before init runs, since init searches svp for the column
		// ids.
		svp.addView(mainWindow);
		
		init(svp);
		//returns the main window
		return svp;
	}
	
	
	/**
	 * Masks the screen-size bits out of screenLayout and compares them with LARGE, so both large
	 * and xlarge screens count as tablets.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	//checks if the problem is resolvable
	
	public boolean isResolvable()
	{
		// A column counts as filled when its text has any characters at all, whitespace included.
		// The check passes only with exactly three of four filled: four leaves nothing to compute,
		// and two or fewer leave too many unknowns.
		int nbrVar=0,i,nbreVariables=4;
		for (i=0;i<nbreVariables;i++)
		{
			ColonePhy val=ll.get(i);
			if(val.view1.getText().toString().length()!=0)
				nbrVar++;
		}
		if(nbrVar==3)
			return true;
		else return false;
	}
	
	//solution method
			public void solve()
			{  
				
				// All four values are read before any branch runs, so a column written by one
				// branch never feeds a later one; since exactly one column is empty, only one
				// branch runs anyway, and its own column's value is never used in its formula.
				double betaValue=beta.getVariable();
				double volumeValue=V.getVariable();
				double partdifVValue=partdifV.getVariable();
				double partdifpValue=partdifp.getVariable();

				if(isResolvable()){
					
					// Solving for β divides by V and ∂p, so it rejects zero or negative V and a
					// zero ∂p. Example: V=2 m³, ∂V=-0.001 m³, ∂p=1000 Pa gives
					// β=-(1/2)*(-0.001/1000)=5e-7 1/Pascal.
					if(beta.view1.getText().toString().length()==0){
						
						if(volumeValue>0&&partdifpValue!=0)
							beta.setVariable(-(1/volumeValue)*(partdifVValue/partdifpValue));
						else varAlert();
					}
					
					
					// V is the unknown here, so the guard checks only the two divisors and not the
					// volume itself.
					if(V.view1.getText().toString().length()==0){
						
						// β and ∂p divide, so both must be nonzero. Same numbers: -(1/5e-7)*(-0.001/1000)
						// = 2 m³.
						if(partdifpValue!=0&&betaValue!=0)
							V.setVariable(-(1/betaValue)*(partdifVValue/partdifpValue));
						else varAlert();
					}
					
					
					// Only multiplication is involved, so apart from V>0 there is no zero check:
					// β=5e-7, V=2, ∂p=1000 gives ∂V=-5e-7*2*1000=-0.001 m³.
					if(partdifV.view1.getText().toString().length()==0){
						
						if(volumeValue>0)
							partdifV.setVariable(-betaValue*volumeValue*partdifpValue);
						else varAlert();
					}
					
					
					// Divides by both V and β: V=2, ∂V=-0.001, β=5e-7 gives
					// ∂p=-(1/2)*(-0.001/5e-7)=-(0.5)*(-2000)=1000 Pascal.
					if(partdifp.view1.getText().toString().length()==0){
						
						if(volumeValue>0&&betaValue!=0)
							partdifp.setVariable(-(1/volumeValue)*(partdifVValue/betaValue));
						else varAlert();
					}
					
					
				}
				else Toast.makeText(getActivity(),
						 "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
				
			}
			
			
			//this method clears the main variables text boxes 
			public void initAllVariables()
			{  
				
				// Resets only the four variable columns; the operator labels and the legend are
				// left as they are.
				beta.initVariable();
				V.initVariable();
				partdifV.initVariable();
				partdifp.initVariable();

			}
			
			
			//pops a message to check for variables
			public void varAlert()
			{  
				// Reached when exactly three fields are filled but a divisor is zero or V is not
				// positive; the empty column is then left unchanged.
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
