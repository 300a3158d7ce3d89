/*
 * Shows the equation ρ = m / V and computes whichever one of its three values the user left blank.
 * onCreate creates the three ColonePhy columns with fixed view1 ids. onCreateView places the
 * columns between "=" and "/" labels and adds a title, a hint, Reset and Solve buttons, a legend
 * and an ad banner. It then calls init, which finds the columns by id and passes each tap to the
 * host activity. isResolvable and solve read the columns back, with ll giving their order, so the
 * view must be built before Solve works.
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

public class DensityVolumetricMassDensity extends android.support.v4.app.Fragment {
	
	 /**
	  * Set in onAttach from the host activity; a tapped column is passed to its onViewPressed.
	  */
	 OnViewPressListener buttonListener;
	 
	 public interface ReadyListener {
		    public void ready(String registrationId);
		}
	 
	 ScrollView svp;
	 TextView viewVariables;
	 
	    /**
	     * The three unknowns, created in onCreate and added to ll and the equation row in
	     * onCreateView.
	     */
	    private ColonePhy rho;
	    
	    private OperationPhy Op3;
	    private ColonePhy m;
	    private OperationPhy Op9;
	    private ColonePhy V;

		private LinearLayout.LayoutParams layoutParams;

	
	
	private LinearLayout mainWindow;
	
	private int top=0;
	private int left=0;
	
	/**
	 * Holds the columns in the order ρ, m, V; isResolvable reads indices 0 to 2.
	 */
	private LinkedList<ColonePhy> ll= new LinkedList<>();
	
	int miniWidth=400  ;
	int miniHeight=800;
	
	 /**
	  * Created in onCreateView; the lifecycle callbacks below skip it while it is still null.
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

	    // The ad resumes only after the fragment has resumed.
	    super.onResume();
	    if (adView != null) {
	        adView.resume();
	    }
	}	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		// init finds each column through these ids (11, 111, 1111), so they must not clash within
		// the view tree.
		rho=new ColonePhy(getActivity());
		rho.view1.setId(11);
		
		m=new ColonePhy(getActivity());
		m.view1.setId(111);
		
		V=new ColonePhy(getActivity());
		V.view1.setId(1111);
	}
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	// If the host does not implement OnViewPressListener, a ClassCastException naming the
        	// activity is thrown.
        	buttonListener = (OnViewPressListener) this.getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onButtonPressed");
        }
    }	
	
	
	/**
	 * Wires a click listener to each column's view1, found under root by id, which passes that
	 * ColonePhy to buttonListener. Called only once root contains the columns, otherwise the
	 * lookups return null.
	 */
	void init(ViewGroup root) {
	    TextView tvrho = (TextView) root.findViewById(11);
	    TextView tvm = (TextView) root.findViewById(111);
	    TextView tvV = (TextView) root.findViewById(1111);
	    
	    tvrho.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {

	        	buttonListener.onViewPressed(rho);
	        }
	    });
	    
	    tvm.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {

	        	buttonListener.onViewPressed(m);
	        }
	    });
	    
	    tvV.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {

	        	buttonListener.onViewPressed(V);
	        }
	    });
	    
	    
	    root.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
	            android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

	}
	
	
	/**
	 * Builds the screen in code on every call, without using the inflater or container for the
	 * main layout.
	 */
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		 svp = new ScrollView(getActivity());
	        fa= super.getActivity();	    
	        // Forces the host activity into landscape while this view is shown.
	        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
	        	        
	        layoutParams =new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT); 
	        layoutParams.setMargins(left, top, 0, 0);
	        
	        
			 TextView formulaName = new TextView(getActivity());	
			 formulaName.setGravity(1<<0);
			 TextView hint = new TextView(getActivity());
			 hint.setText("Touch the variables to change their values(scroll for small screens).");
			 hint.setTextSize(15);
			 
			
			formulaName.setTextSize(20);
			formulaName.setText("DENSITY (volumetric mass density) ");	     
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
			
			// Legend text, 1200 px wide, which scrolls sideways inside svVar.
			viewVariables =new TextView(getActivity());
			viewVariables.setBackgroundColor(Color.rgb(255, 210,179));
			viewVariables. setMinimumWidth(1200);
			viewVariables. setMaxWidth(1200);
			llvVar.addView(viewVariables);
			
			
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
			
				
			// Root column of the screen; its children are added in the order title, hint, equation
			// row, buttons, legend, ad banner.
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
				 
				 
				 // The order of these ll.add calls sets each column's index for isResolvable.
				 ll.add(rho );
				 rho.setName("\u03C1");
				 rho.setUnite("Kg/m\u00B3");
				 windowEquation.addView(rho );
				 rho.setColoneBackgroundColor(Color.rgb(100, 125, 250));
				 
				Op3 = new OperationPhy(getActivity());
				 Op3.setName("=");
				 windowEquation.addView(	Op3);
				 
				 ll.add(m );
				 m.setName("m");
				 m.setUnite("Kg");
				 windowEquation.addView(m );
				 m.setColoneBackgroundColor(Color.rgb(255, 255, 151));
				 
				 // Division label, so the row reads ρ = m / V.
				 Op9 = new OperationPhy(getActivity());
				 Op9.setName("/");
				 windowEquation.addView(	Op9);
				 
				 ll.add(V );
				 V.setName("V");
				 V.setUnite("m\u00B3");
				 windowEquation.addView(V );
				 V.setColoneBackgroundColor(Color.rgb(144, 238, 144));
				 
				 				 
				 
				 viewVariables.setTextSize(18);
				
				 viewVariables.setText("\u03C1:Density of the material  m:Mass of the material  V:Volume of the material");
				
				 mainWindow.addView(llFormulaName);	
				 mainWindow.addView(llHint);			 
				 mainWindow.addView(sv);
				mainWindow.addView(llSolve);
                mainWindow.addView(svVar);
				
					// ---Ad View--------------
				LayoutInflater li = (LayoutInflater) getActivity().getSystemService(
					android.app.Activity.LAYOUT_INFLATER_SERVICE);
					// Inflated without a parent, then added as the last child of mainWindow.
					LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout,
							null);
					adLinBanne.setGravity(1<<0);
					mainWindow.addView(adLinBanne);
					
					adView = (AdView) adLinBanne.findViewById(R.id.adView);
					// Initiate a generic request to load it with an ad
					AdRequest adRequest = new AdRequest.Builder()
							.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
							.addTestDevice("TEST_DEVICE_ID").build();

					adView.loadAd(adRequest);	
							 
				 
	        svp.addView(mainWindow);
		// Called after the columns are inside svp so that init's id lookups find them.
		init(svp);
		return svp ;
	}
	
	/**
	 * Returns true for large and extra-large screen size classes and false for small and normal,
	 * by masking screenLayout with SCREENLAYOUT_SIZE_MASK.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	
	
	/**
	 * Returns true only when exactly two of the three columns have non-empty text. For example,
	 * all three filled counts 3 and returns false; one filled counts 1 and also returns false.
	 */
	public boolean isResolvable()
	{
		int nbrVar=0;
		int nbreVariables=3;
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
	 * All three values are read before any branch. Because isResolvable allows just one blank, at
	 * most one of the branches below runs.
	 */
	public void solve()
	{	
		double rhoi =0;
		double mi =0;
		double Vi =0;
		
		
		rhoi=rho.getVariable();
		mi=m.getVariable();
		Vi=V.getVariable();
		
		if(isResolvable())
		{ 
		  if(rho.view1.getText().toString().length()==0)
		  {
			  // Both inputs must be strictly positive, which also rules out dividing by zero;
			  // otherwise varAlert is shown and the blank stays empty.
			  if(mi>0&& Vi>0)
			  {
			  // Example: m = 10 Kg and V = 2 m³ give ρ = 10/2 = 5 Kg/m³.
			  rho.setVariable(mi/Vi);
			  }else{varAlert();}
		  }
		  
			 if(m.view1.getText().toString().length()==0)
			  {
				  if(rhoi>0&& Vi>0)
				  {
				  // Solved for m: ρ = 5 and V = 2 give 10 Kg.
				  m.setVariable(rhoi*Vi);
				 
				  }else{varAlert();}
			  }
			 if(V.view1.getText().toString().length()==0)
			  {
				  if(mi>0&&rhoi>0)
				  {
				  // Solved for V: m = 10 and ρ = 5 give 2 m³.
				  V.setVariable(mi/rhoi);
				  }else{varAlert();}
			  }
			 	 		 
						
		}//end if
		else{Toast.makeText(getActivity(),"Please leave one empty variable!", Toast.LENGTH_SHORT).show();}	
	
		
	}
	
	/**
	 * Reset handler; calls initVariable on each of the three columns.
	 */
	public void initAllVariables()
	{
		
		rho.initVariable();
		m.initVariable();
		V.initVariable();
		
	}
	
	/**
	 * Shown when the blank value cannot be computed because an input is zero or negative.
	 */
	public void varAlert()
	{
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
		}
	
}
