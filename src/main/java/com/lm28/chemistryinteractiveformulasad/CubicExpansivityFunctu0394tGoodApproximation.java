/*
 * Shows the equation ΔV = 3*α*V*ΔT and solves it for whichever one of its four values the user
 * left blank. onCreate creates the four ColonePhy columns and gives each column's view1 a fixed
 * id. onCreateView lays the columns out between operator labels and adds a title, a hint, Reset
 * and Solve buttons, a legend and an ad banner. It then calls init, which finds the columns by
 * those ids and passes each tap to the host activity. isResolvable reads the columns back through
 * ll in the order they were added, so the view must be built before Solve can work.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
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

public class CubicExpansivityFunctu0394tGoodApproximation extends android.support.v4.app.Fragment {
	
	 /**
	  * Set in onAttach from the host activity; every tap on a variable column is handed to its
	  * onViewPressed with the tapped ColonePhy.
	  */
	 OnViewPressListener buttonListener;
	 
	 public interface ReadyListener {
		    public void ready(String registrationId);
		}
	 
	 ScrollView svp;
	 TextView viewVariables;
	 
	    /**
	     * The four ColonePhy fields are the unknowns of the equation; each is created in onCreate,
	     * then added to ll and to the equation row in onCreateView.
	     */
	    private ColonePhy DELTAV;
	    
	    /**
	     * Operator labels shown between the columns; solve never reads them.
	     */
	    private OperationPhy Op3;
	    private OperationPhy Op6;
	    private ColonePhy alpha;
	    private OperationPhy Op12;
	    private ColonePhy V;
	    private OperationPhy Op18;
	    private ColonePhy DELTAT;

		private LinearLayout.LayoutParams layoutParams;

	
	
	private LinearLayout mainWindow;
	
	private int top=0;
	private int left=0;
	
	/**
	 * Holds the columns in equation order ΔV, α, V, ΔT; isResolvable reads the first four entries
	 * by index.
	 */
	private LinkedList<ColonePhy> ll= new LinkedList<>();
	
	/**
	 * Minimum sizes, in pixels, for the centring containers and the main window.
	 */
	int miniWidth=400  ;
	int miniHeight=800;
	
	 /**
	  * Inflated in onCreateView; the lifecycle callbacks below pass destroy, pause and resume on
	  * to it, and skip it while it is still null.
	  */
	 private AdView adView;
	
	private android.support.v4.app.FragmentActivity fa; 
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
	 
	// Called when returning to the activity
	@Override
	public void onResume() {

	    // The fragment is resumed first and the ad after it, the reverse of the order used in
	    // onPause.
	    super.onResume();
	    if (adView != null) {
	        adView.resume();
	    }
	}	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		// The ids set here are the keys that init passes to findViewById, so the four must stay
		// distinct within this view tree.
		DELTAV=new ColonePhy(getActivity());
		DELTAV.view1.setId(11);
		
		alpha=new ColonePhy(getActivity());
		alpha.view1.setId(111);
		
		V=new ColonePhy(getActivity());
		V.view1.setId(1111);
		
		DELTAT=new ColonePhy(getActivity());
		DELTAT.view1.setId(11111);
	}
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	// Fails fast: if the host does not implement OnViewPressListener, a new
        	// ClassCastException naming the activity is thrown.
        	buttonListener = (OnViewPressListener) this.getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onButtonPressed");
        }
    }	
	
	
	/**
	 * Looks up each column's view1 under root by its id and attaches a click listener that hands
	 * the matching ColonePhy to buttonListener. root must already contain the columns, otherwise
	 * findViewById returns null and the setOnClickListener calls fail. Last, root is set to fill
	 * the width and wrap its height.
	 */
	void init(ViewGroup root) {
	    TextView tvDELTAV = (TextView) root.findViewById(11);
	    TextView tvalpha = (TextView) root.findViewById(111);
	    TextView tvV = (TextView) root.findViewById(1111);
	    TextView tvDELTAT = (TextView) root.findViewById(11111);
	    
	    tvDELTAV.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {

	        	buttonListener.onViewPressed(DELTAV);
	        }
	    });
	    
	    tvalpha.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {

	        	buttonListener.onViewPressed(alpha);
	        }
	    });
	    
	    tvV.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {

	        	buttonListener.onViewPressed(V);
	        }
	    });
	    
	    tvDELTAT.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {

	        	buttonListener.onViewPressed(DELTAT);
	        }
	    });
	    
	    
	    root.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
	            android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

	}
	
	
	/**
	 * Builds the whole screen in code on every call; the inflater and container arguments are not
	 * used for the main layout.
	 */
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		 svp = new ScrollView(getActivity());
	        fa= super.getActivity();	    
	        // Locks the host activity to landscape whenever this view is created.
	        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
	        	        
	        layoutParams =new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT); 
	        layoutParams.setMargins(left, top, 0, 0);
	        
	        
			 TextView formulaName = new TextView(getActivity());	
			 formulaName.setGravity(1<<0);
			 TextView hint = new TextView(getActivity());
			 hint.setText("Touch the variables to change their values(scroll for small screens).");
			 hint.setTextSize(15);
			 
			
			formulaName.setTextSize(20);
			formulaName.setText("CUBIC EXPANSIVITY Funct(\u0394T) (GOOD APPROXIMATION)");	     
			formulaName.setClickable(false);
			
			LinearLayout llFormulaName = new LinearLayout(getActivity());
			llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
			llFormulaName.setMinimumWidth(miniWidth);
			llFormulaName.setGravity(1<<0);
			llFormulaName.addView(formulaName);
		    
			LinearLayout llHint = new LinearLayout(getActivity());
			llHint.setMinimumWidth(miniWidth);
			llHint.setGravity(1<<0);
			llHint.addView(hint);
			
		      	      
		      Button btResume =new Button(getActivity());
			Button btSolve =new Button (getActivity());
			
			btResume.setText("Reset");
			btSolve.setText("Solve");
			
			LinearLayout llSolve = new LinearLayout(getActivity());
			llSolve.setMinimumWidth(miniWidth);
			llSolve.setOrientation(LinearLayout.HORIZONTAL);
			llSolve.setGravity(1<<0);
			
			
			llSolve.addView(btResume);
			llSolve.addView(btSolve);
			
			LinearLayout llvVar = new LinearLayout(getActivity());	
			
			 HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
				 svVar.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
				 svVar.addView(llvVar);
			
			llvVar.setGravity(1<<0);
			
			// Legend for the symbols, held at 1200 px wide and scrollable sideways inside svVar.
			viewVariables =new TextView(getActivity());
			viewVariables.setBackgroundColor(Color.rgb(255, 210,179));
			viewVariables. setMinimumWidth(1200);
			viewVariables. setMaxWidth(1200);
			llvVar.addView(viewVariables);
			
			
			// Reset clears the columns; Solve fills in the blank one.
			btResume.setOnClickListener(new View.OnClickListener() {
			       @Override
			       public void onClick(View v) {
			           initAllVariables();
			       }
			   });
			
			btSolve.setOnClickListener(new View.OnClickListener() {
			       @Override
			       public void onClick(View v) {
			           solve();
			       }
			   });
			
				
			// Vertical root of the screen; its children are added below in this order: title,
			// hint, equation row, buttons, legend, ad banner.
			mainWindow = new LinearLayout(getActivity());
			mainWindow.setGravity(1<<0);
			mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
			mainWindow.setOrientation(LinearLayout.VERTICAL);		
			mainWindow.setMinimumWidth(miniWidth);
			mainWindow.setMinimumHeight(miniHeight);
			
			
				// To get the horizontal scrolling
				 HorizontalScrollView sv = new HorizontalScrollView(getActivity());
				 sv.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

				 LinearLayout windowEquation = new LinearLayout(getActivity());
				 sv.addView(windowEquation);		
				 
				// Center the equation ...
				 windowEquation.setGravity(1<<0);
				 
				 
				 // The order of these ll.add calls fixes each column's index in isResolvable.
				 ll.add(DELTAV );
				 DELTAV.setName("\u0394V");
				 DELTAV.setUnite("m\u00B3");
				 windowEquation.addView(DELTAV );
				 DELTAV.setColoneBackgroundColor(Color.rgb(100, 125, 250));
				 
				// Op6 shows the factor 3 that solve multiplies in, so the row reads ΔV = 3* α * V
				// * ΔT.
				Op3 = new OperationPhy(getActivity());
				 Op3.setName("=");
				 windowEquation.addView(	Op3);
				 Op6 = new OperationPhy(getActivity());
				 Op6.setName("3*");
				 windowEquation.addView(	Op6);
				 
				 ll.add(alpha );
				 alpha.setName("\u03B1");
				 alpha.setUnite("1/K");
				 windowEquation.addView(alpha );
				 alpha.setColoneBackgroundColor(Color.rgb(255, 255, 151));
				 
				 Op12 = new OperationPhy(getActivity());
				 Op12.setName("*");
				 windowEquation.addView(	Op12);
				 
				 ll.add(V );
				 V.setName("V");
				 V.setUnite("m\u00B3");
				 windowEquation.addView(V );
				 V.setColoneBackgroundColor(Color.rgb(144, 238, 144));
				 
				 Op18 = new OperationPhy(getActivity());
				 Op18.setName("*");
				 windowEquation.addView(	Op18);
				 
				 ll.add(DELTAT );
				 DELTAT.setName("\u0394T");
				 DELTAT.setUnite("K");
				 windowEquation.addView(DELTAT );
				 DELTAT.setColoneBackgroundColor(Color.rgb(100, 125, 250));
				
				 
				 
				 viewVariables.setTextSize(18);
				
				 viewVariables.setText("\u0394V:Variation in volume  \u03B1:LINEAR EXPANSIVITY  V:Volume  \u0394T:Variation in temperature");
				
				 mainWindow.addView(llFormulaName);	
				 mainWindow.addView(llHint);			 
				 mainWindow.addView(sv);
				mainWindow.addView(llSolve);
                mainWindow.addView(svVar);
				
					// ---Ad View--------------
				LayoutInflater li = (LayoutInflater) getActivity().getSystemService(
					android.app.Activity.LAYOUT_INFLATER_SERVICE);
					// Inflated without a parent, then appended as the last child of mainWindow.
					LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout,
							null);
					adLinBanne.setGravity(1<<0);
					mainWindow.addView(adLinBanne);
					
					adView = (AdView) adLinBanne.findViewById(R.id.adView);
					// Initiate a generic request to load it with an ad
					AdRequest adRequest = new AdRequest.Builder()
							.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
							.addTestDevice("TEST_DEVICE_ID").build();

					// The request is built with the emulator registered as a test device.
					adView.loadAd(adRequest);	
							 
				 
	        svp.addView(mainWindow);
		// Runs only after svp holds mainWindow, so the id lookups in init can reach the columns.
		init(svp);
		return svp ;
	}
	
	/**
	 * Masks the size bits of screenLayout: large and extra-large screens compare at or above
	 * SCREENLAYOUT_SIZE_LARGE and give true, while small and normal screens give false.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	
	
	/**
	 * Counts the columns whose view1 text is not empty and returns true only when exactly three of
	 * the four are filled. For example, all four filled gives 4 and two blanks gives 2, and both
	 * return false.
	 */
	public boolean isResolvable()
	{
		int nbrVar=0;
		int nbreVariables=4;
		ColonePhy val;
			for(int i =0; i<nbreVariables;i++)
			{
				val= ll.get(i);
				String t = val.view1.getText().toString();
				if(t.length() !=0 )
				{
					nbrVar=nbrVar+1;
				}
			}
		
		
		if(nbrVar==nbreVariables-1){return true;}
		else{
			return false;
		}
	}
	
	/**
	 * Reads all four values first. When exactly one column is blank, only that one is computed
	 * from the other three; with no blank or several blanks a toast is shown instead.
	 */
	public void solve()
	{	
		double DELTAVi =0;
		double alphai =0;
		double Vi =0;
		double DELTATi =0;
		
		
		DELTAVi=DELTAV.getVariable();
		alphai=alpha.getVariable();
		Vi=V.getVariable();
		DELTATi=DELTAT.getVariable();
		
		if(isResolvable())
		{ 
		  if(DELTAV.view1.getText().toString().length()==0)
		  {
			  // Each branch needs all three inputs to be strictly positive, which also keeps every
			  // divisor non-zero; a zero or negative input calls varAlert and leaves the blank
			  // unset.
			  if(alphai>0 && Vi>0 && DELTATi>0)
			  {
			  // Example: α = 0.00002 1/K, V = 1 m³ and ΔT = 10 K give 3*0.00002*1*10 = 0.0006 m³.
			  DELTAV.setVariable(3*alphai*Vi*DELTATi);
			  }else{varAlert();}
		  }
		  
			 if(alpha.view1.getText().toString().length()==0)
			  {
				  if(  Vi>0 && DELTAVi>0 && DELTATi>0)
				  {
				  // Same equation solved for α: with ΔV = 0.0006, V = 1 and ΔT = 10 this is
				  // 0.0006/30 = 0.00002.
				  alpha.setVariable(DELTAVi/(3*Vi*DELTATi));
				 
				  }else{varAlert();}
			  }
			 if(V.view1.getText().toString().length()==0)
			  {
				  if(alphai>0 && DELTAVi>0 && DELTATi>0)
				  {
				  // Solved for V: V = ΔV/(3*α*ΔT).
				  V.setVariable(DELTAVi/(3*alphai*DELTATi));
				  }else{varAlert();}
			  }
			 
			 if(DELTAT.view1.getText().toString().length()==0)
			  {
				  if(alphai>0 && Vi>0 && DELTAVi>0)
				  {
				  // Solved for ΔT: ΔT = ΔV/(3*V*α).
				  DELTAT.setVariable(DELTAVi/(3*Vi*alphai));
				  }else{varAlert();}
			  }	 		 
						
		}//end if
		else{Toast.makeText(getActivity(),"Please leave one empty variable!", Toast.LENGTH_SHORT).show();}	
	
		
	}
	
	/**
	 * Reset handler; calls initVariable on all four columns.
	 */
	public void initAllVariables()
	{
		
		DELTAV.initVariable();
		alpha.initVariable();
		V.initVariable();
		DELTAT.initVariable();
		
	}
	
	/**
	 * Shown when the blank value cannot be computed because an input is zero or negative.
	 */
	public void varAlert()
	{
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
		}
	
}
