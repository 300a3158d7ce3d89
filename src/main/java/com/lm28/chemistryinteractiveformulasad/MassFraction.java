/*
 * Shows the mass fraction relation wi = mi / mt as a row of tappable variable columns and solves
 * for whichever of the three is left blank. onCreate builds the three ColonePhy columns and gives
 * their text views fixed ids. onCreateView lays out the title, equation row, Reset and Solve
 * buttons, legend and banner ad, then calls init. init looks the ids up in the finished tree and
 * attaches tap handlers that hand each column to the host activity. solve and isResolvable read
 * the same columns, isResolvable through the list ll, whose order comes from the layout code.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

public class MassFraction extends Fragment{
	
	 private OperationPhy Op3;


	 private OperationPhy Op9;
	 private ColonePhy wi;
	 private ColonePhy mi;
	 private ColonePhy mt;
	 



	 private AdView adView;
	 private int top=0;
	 private int left=0; 
	 private FragmentActivity fa;
	 /**
	  * Holds the variable columns in equation order wi, mi, mt. isResolvable reads entries by
	  * index 0 to 2, so it depends on the add order in onCreateView.
	  */
	 private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	 
	 
	 private LinearLayout mainWindow;
	 
	 /**
	  * Minimum sizes in pixels applied to the header rows, the button row and the main vertical
	  * layout.
	  */
	 int miniWidth=400;
	 int miniHeight=800;
	 

	 private LayoutParams layoutParams;
	 ScrollView svp;
	 TextView viewVariables;
	 
	 



	    
	 /**
	  * Passes the fragment lifecycle on to the banner ad. adView stays null until onCreateView has
	  * run, hence the null check here and in onPause and onResume.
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
	   * Resumes the ad only after the fragment itself has resumed, the reverse of onPause, which
	   * pauses the ad before the fragment.
	   */
	  @Override
	 public void onResume() {
	     super.onResume();
	     if (adView != null) {
	         adView.resume();
	     }
	 }
	 
	
	public interface ReadyListener  
	{  
	    public void ready(String message);  
	} 
	 
	 
	
	public MassFraction(){
		
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// The columns are created here so they exist before onCreateView adds them. The ids 11,
		// 111 and 1111 are what init later passes to findViewById, so they must stay distinct
		// within this view tree.
		wi=new ColonePhy(getActivity());
		wi.view1.setId(11);
		
		mi=new ColonePhy(getActivity());
		mi.view1.setId(111);
		
		mt=new ColonePhy(getActivity());
		mt.view1.setId(1111);
		
	}
	
	
    OnViewPressListener buttonListener; //From OnViewPressListener

	/**
	 * Requires the host activity to implement OnViewPressListener, else attaching fails with a
	 * ClassCastException. That way the tap handlers set in init always have a receiver.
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
	
	
	
	/**
	 * Must run after the columns are inside root, because findViewById only searches views already
	 * attached under it. A missing id gives null, and the following setOnClickListener call would
	 * then throw.
	 */
	void init(ViewGroup root){
		
		TextView tvwi = (TextView) root.findViewById(11);
		TextView tvmi = (TextView) root.findViewById(111);
		TextView tvmt = (TextView) root.findViewById(1111);


			
		// Each tap passes the column object itself, not just its text view, so the host can edit
		// that column's value.
		tvwi.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
			
				buttonListener.onViewPressed(((ColonePhy) wi));				
			}
		});

		tvmi.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				buttonListener.onViewPressed(((ColonePhy) mi));				
			}
		});	
		
		tvmt.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				buttonListener.onViewPressed(((ColonePhy) mt));				
			}
		});	

			
			
	
		// Makes the outer vertical scroll view match the parent's width and wrap its content's
		// height.
		root.setLayoutParams(new ViewGroup.LayoutParams(
		  ViewGroup.LayoutParams.MATCH_PARENT,
		  ViewGroup.LayoutParams.WRAP_CONTENT));		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		
		svp = new ScrollView(getActivity());
		
		fa= super.getActivity();

		// Asks the host activity for landscape each time this view is built, giving the wide
		// equation row more room.
		fa.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);
		
			
		TextView formulaName = new TextView(getActivity());
		// Gravity value 1 is Gravity.CENTER_HORIZONTAL.
		formulaName.setGravity(1);
		
		TextView hint = new TextView(getActivity());
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);
		
		formulaName.setTextSize(20);
		formulaName.setText("MASS FRACTION");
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
		

		
		final Button btResume=new Button(getActivity());
		final Button btSolve=new Button(getActivity());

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
	    svVar.setLayoutParams(new ViewGroup.LayoutParams(
	      ViewGroup.LayoutParams.WRAP_CONTENT,
	      ViewGroup.LayoutParams.WRAP_CONTENT));	    
	    svVar.addView(llvVar);
	    llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
	    
	    // The legend strip is fixed at 1200 px wide. The HorizontalScrollView around it lets
	    // narrower screens scroll it sideways.
	    viewVariables = new TextView(getActivity());
	    viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
	    viewVariables.setMinimumWidth(1200);
	    viewVariables.setMaxWidth(1200);
	    
        llvVar.addView(viewVariables);
	    

	    
		// Reset clears all three columns through initAllVariables, while Solve runs solve on the
		// current entries.
		btResume.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				initAllVariables();				
			}
		});	
		
		btSolve.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				solve();
			}
		});	        
		
	    mainWindow= new LinearLayout(getActivity());
	    mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
	    mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);		
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);

		HorizontalScrollView sv = new HorizontalScrollView(getActivity());
		sv.setLayoutParams(new ViewGroup.LayoutParams(
			      ViewGroup.LayoutParams.WRAP_CONTENT,
			      ViewGroup.LayoutParams.WRAP_CONTENT));
		//fake horizontal scrol so that the program will fit inside a small screen
		
		LinearLayout windowEquation = new LinearLayout(getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// The add order here defines ll as wi, mi, mt, the order isResolvable relies on.
		ll.add(wi);
		wi.setName("wi");
		wi.setUnite("Kg/Kg");
		windowEquation.addView(wi);
		wi.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		Op3 = new OperationPhy (getActivity());
		Op3.setName("=");		
		windowEquation.addView (Op3);
		
		ll.add(mi);
		mi.setName("mi");
		mi.setUnite("Kg");
		windowEquation.addView (mi);
		mi.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		Op9 = new OperationPhy (getActivity());
		Op9.setName("/");		
		windowEquation.addView (Op9);
		
		ll.add(mt);
		mt.setName("mt");
		mt.setUnite("Kg");
		windowEquation.addView (mt);
		mt.setColoneBackgroundColor(Color.rgb(144, 238, 144));

		viewVariables.setTextSize(18);
		viewVariables.setText("wi:Mass fraction  mi:Mass of the constituent i  mt:Total mass");

		mainWindow.addView(llFormulaName);
		mainWindow.addView (llHint);	
	    mainWindow.addView(sv);
	    mainWindow.addView (llSolve);
	    mainWindow.addView (svVar);
	    	    
	    LayoutInflater li = (LayoutInflater)getActivity().getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	    // Inflates the banner layout without a parent, then attaches it below the legend. It must
	    // contain R.id.adView for the cast and loadAd below to work.
	    LinearLayout adLinBanne= (LinearLayout) li.inflate(R.layout.admob_layout, null);
	    
	    adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
	    mainWindow.addView(adLinBanne);
	    

		
		
	  	adView = (AdView) adLinBanne.findViewById(R.id.adView);
	     // Requests from the emulator are flagged as test requests.
	     AdRequest adRequest =
	             new AdRequest.Builder()
	                     .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	                     // This is an example device ID. Check LogCat for your emulator/device ID.
	                     .addTestDevice("TEST_DEVICE_ID")
	                     .build();

	     adView.loadAd(adRequest);

		// init comes after addView so the ids set in onCreate can be found under svp.
		svp.addView(mainWindow);
		init(svp);
		return svp;		
	}
		//technicals methods	
		public static boolean isTablet(Context context) {
			   // Masks the size bits out of screenLayout and compares them, so large and
			   // extra-large screens both count as tablets.
			   return (context.getResources().getConfiguration().screenLayout
			           & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
			}


		
		/**
		 * Counts the columns whose text is non-empty and returns true only when exactly two of the
		 * three are filled, leaving one unknown. None, one or three filled gives false. It must
		 * run after onCreateView has filled ll.
		 */
		public boolean isResolvable(){
			int i;
			int nbrVar=0;
			int nbreVariables=3;
			for(i=0; i<nbreVariables; i++){
				ColonePhy val=ll.get(i);
			if(val.view1.getText().toString().length()!=0){
				nbrVar++;
				}
			}
			
			if(nbrVar==2){
				return true;
				}
			else{	
				return false;
				}
		}
		
	//********************************************************************************************************************************************


                                                    ///// LOGICAL METHODS/////


												
	public void solve(){
		// Reads all three values first, then fills the single blank column from the other two.
		// Each formula needs its inputs positive, else varAlert appears. Worked example: mi = 2
		// and mt = 8 with wi blank give wi = 0.25. From wi = 0.25 and mt = 8, mi = 2. From mi = 2
		// and wi = 0.25, mt = 8.
		double wii=wi.getVariable();
		double mii=mi.getVariable();
		double mti=mt.getVariable();

		
		// isResolvable guarantees exactly one blank field here, so at most one of the three
		// branches below runs.
		if(isResolvable()){
			
			if(wi.view1.getText().toString().length()==0){
				// Requiring a positive divisor keeps mii / mti from dividing by zero.
				if(mii>0 && mti>0){
					wi.setVariable(mii/mti);
				}
				else{
					varAlert();
				}
			}
			
			if(mi.view1.getText().toString().length()==0){
				if(mti>0 && wii>0){
					mi.setVariable(wii*mti);
				}
				else{
					varAlert();
				}				
			}
			
			if(mt.view1.getText().toString().length()==0){
				if(mii>0 && wii>0){
					mt.setVariable(mii/wii);
				}
				else{
					varAlert();
				}				
			}

		}


		else{	

				// Shown when zero, two or three fields are blank.
				Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
				
			}
		}
	//***********************************************************************************************************************************************
	public void initAllVariables(){
		// Resets each of the three columns through ColonePhy.initVariable.
		wi.initVariable();
		mi.initVariable();
		mt.initVariable();
	}
	//***********************************************************************************************************************************************
	public void varAlert(){
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}
	//***********************************************************************************************************************************************
}
