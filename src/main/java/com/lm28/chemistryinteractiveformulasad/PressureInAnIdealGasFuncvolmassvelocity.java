/*
 * Shows an interactive form of P = N·m·v² / (3·V). Five ColonePhy columns (P, N, m, v, V) and
 * OperationPhy labels form the row P = N * m * v ² /(3 * V ) in a horizontal scroll view, with
 * Reset and Solve buttons, a legend and an ad banner below, all inside a vertical ScrollView.
 * onCreate builds the columns and assigns their value-view ids. onCreateView lays them out, fills
 * ll in the order P, N, m, v, V, and then calls init to send taps on each value view to the host
 * activity's OnViewPressListener. Solve needs exactly one empty column and computes it from the
 * other four.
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

public class PressureInAnIdealGasFuncvolmassvelocity extends Fragment { 

	private LinearLayout mainWindow;
	private FragmentActivity fa;
	private LinearLayout.LayoutParams layoutParams;
	/**
	 * The five equation columns are created in onCreate, so their view1 ids exist before init
	 * looks them up in the finished layout. Lower-case v and upper-case V are different columns.
	 */
	private ColonePhy P;
	private ColonePhy N;
	private ColonePhy m;
	private ColonePhy v;
	private ColonePhy V;

	/**
	 * Operator labels placed between the columns. solve never reads them; they only shape how the
	 * formula is shown.
	 */
	private OperationPhy Op3;

	private OperationPhy Op9;
	private OperationPhy Op15;
	private OperationPhy Op21;
	private OperationPhy Op24;
	private OperationPhy Op27;
	private OperationPhy Op33;
	private int top=0;
	private int left=0;
	/**
	 * Holds the columns in the order P, N, m, v, V as added in onCreateView. isResolvable reads
	 * entries 0 to 4 by index, so the list must be filled before Solve is pressed.
	 */
	private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();
	int miniWidth=400;
	int miniHeight=800;
	TextView viewVariables;
	ScrollView svp;
	// admob
	private AdView adView;

	/**
	 * Forwards pause, resume and destroy to the banner. adView is null until onCreateView has
	 * loaded the ad, hence each check.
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
	@Override
	public void onResume() {
	  super.onResume();
	  if (adView != null) {
	    adView.resume();
	  }
	}	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// These ids are the keys init passes to findViewById, so each one here must match the
		// lookup there.
		this.P=new ColonePhy(this.getActivity());
		this.P.view1.setId(11);

		this.N=new ColonePhy(this.getActivity());
		this.N.view1.setId(111);
		this.m=new ColonePhy(this.getActivity());
		this.m.view1.setId(1111);
		this.v=new ColonePhy(this.getActivity());
		this.v.view1.setId(11111);
		this.V=new ColonePhy(this.getActivity());
		this.V.view1.setId(111111);
	
	}
	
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
	  OnViewPressListener buttonListener;				
	  /**
	   * Must run only once the columns are inside root. It finds the five value views by the ids
	   * from onCreate, casts them to TextView, and makes a tap pass the matching ColonePhy object
	   * to the listener. root is then set to fill the parent's width and wrap its height.
	   */
	  void init(ViewGroup root) { 
		  TextView tvP = (TextView) root.findViewById(11); 
		  TextView tvN = (TextView) root.findViewById(111);
		  TextView tvm = (TextView) root.findViewById(1111);
		  TextView tvv = (TextView) root.findViewById(11111);
		  TextView tvV = (TextView) root.findViewById(111111);
		  
		  tvP.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	 
			  	    buttonListener.onViewPressed(P);
			    	 
			    }
			  });
		  
		  tvN.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	 
			  	    buttonListener.onViewPressed(N);
			    	 
			    }
			  });
		  
		  tvm.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	 
			  	    buttonListener.onViewPressed(m);
			    	 
			    }
			  });
		  
		  // The click parameter is named vv so that v inside this handler still refers to the
		  // velocity column field.
		  tvv.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View vv) {
			    	 
			  	    buttonListener.onViewPressed(v);
			    	 
			    }
			  });
		  
		  tvV.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	 
			  	    buttonListener.onViewPressed(V);
			    	 
			    }
			  });			  
		  
			  root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
		                LayoutParams.WRAP_CONTENT));			  

	  	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
		    final Bundle savedInstanceState) {
		// Builds the full screen on each call and requests landscape orientation.
		svp =new ScrollView(getActivity());
	   	fa=super.getActivity(); 
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

	   	
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
layoutParams.setMargins(left,top, 0, 0);
	 
		 
		  
	   	TextView formulaName=new TextView(getActivity());		  		//name of the formula
	   	formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
	   	TextView hint=new TextView(getActivity());
	   	hint.setText("Touch the variables to change their values(scroll for small screens).");
	   	hint.setTextSize(15);
		formulaName.setTextSize(20);
		formulaName.setText("PRESSURE IN AN IDEAL GAS Func(Vol,mass,velocity)");
		formulaName.setClickable(false);
      
		LinearLayout llFormulaName=new LinearLayout(getActivity());  
		llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
		llFormulaName.setMinimumWidth(miniWidth);
		llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		llFormulaName.addView(formulaName);

		LinearLayout llHint=new LinearLayout(getActivity());  
		llHint.setMinimumWidth(miniWidth);
		llHint.setGravity(Gravity.CENTER_HORIZONTAL);
		llHint.addView(hint);

		Button btResume=new Button(getActivity());
		Button btSolve=new Button(getActivity());
	   
		btResume.setText("Reset");
		btSolve.setText("Solve");
		LinearLayout llSolve= new LinearLayout(getActivity());
		llSolve.setMinimumWidth(miniWidth);
	    llSolve.setOrientation(LinearLayout.HORIZONTAL);
	    llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
	    llSolve.addView(btResume);
	    llSolve.addView(btSolve);

	   /*List of variables*/

	   	LinearLayout llvVar=new LinearLayout(getActivity());
	   	HorizontalScrollView svVar=new HorizontalScrollView(getActivity());
	   	svVar.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));		   		 
	   	svVar.addView(llvVar);
	   	llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
	   	// Equal minimum and maximum widths fix the legend at 1200 pixels. The enclosing
	   	// HorizontalScrollView lets a narrower screen scroll across this long legend.
	   	viewVariables=new TextView(getActivity());
	   	viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
	   	viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
	   	llvVar.addView(viewVariables);
		    
		/*begin setOnClickListener*/
		    
		    btResume.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	PressureInAnIdealGasFuncvolmassvelocity.this.initAllVariables();
		                }
		    });
		    
		    btSolve.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		               PressureInAnIdealGasFuncvolmassvelocity.this.solve();
		                }
		    });			    
	    
	   	mainWindow=new LinearLayout(getActivity());
		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
	    mainWindow.setMinimumHeight(miniHeight);		
			    
	   /*Adding all components to the main layout*/		    

	   HorizontalScrollView sv =new HorizontalScrollView(getActivity());
	   sv.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
	    LinearLayout windowEquation=new LinearLayout(getActivity());
	    sv.addView(windowEquation);
   		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
	 
  		// The ll.add order must match the index loop in isResolvable. The addView order produces
  		// the displayed sequence of columns and operators.
  		ll.add(this.P);
		this.P.setName("P");
		this.P.setUnite("Pascal");
		windowEquation.addView(this.P);	
	 	this.P.setColoneBackgroundColor(Color.rgb(100, 125, 250));
	 	Op3=new OperationPhy(getActivity());
	    Op3.setName("=");
	    windowEquation.addView(Op3);
 

   		
  		ll.add(this.N);
		this.N.setName("N");
		this.N.setUnite("no/dim");
		windowEquation.addView(this.N);
		this.N.setColoneBackgroundColor(Color.rgb(255, 255, 151));
	

		Op9=new OperationPhy(getActivity());
		Op9.setName("*");
		windowEquation.addView(Op9);
		 


  		ll.add(this.m);
		this.m.setName("m");
		this.m.setUnite("kg");
		windowEquation.addView(this.m);
		this.m.setColoneBackgroundColor(Color.rgb(144, 238, 144));
	

		Op15=new OperationPhy(getActivity());
		Op15.setName("*");
		windowEquation.addView(Op15);
		 

  		ll.add(this.v);
		this.v.setName("v");
		this.v.setUnite("m/s");
		windowEquation.addView(this.v);
		this.v.setColoneBackgroundColor(Color.rgb(100, 125, 250));
	

		// The squared mark and the "/(3", "*" and ")" labels are consecutive OperationPhy items
		// with no column between them, so the row reads v ² /(3 * V ).
		Op21=new OperationPhy(getActivity());
		Op21.setName("\u00B2");
		windowEquation.addView(Op21);





		Op24=new OperationPhy(getActivity());
		Op24.setName("/(3");
		windowEquation.addView(Op24);





		Op27=new OperationPhy(getActivity());
		Op27.setName("*");
		windowEquation.addView(Op27);


  		ll.add(this.V);
		this.V.setName("V");
		this.V.setUnite("m\u00B3");
		windowEquation.addView(this.V);
		this.V.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		
		Op33=new OperationPhy(getActivity());
		Op33.setName(")");
		windowEquation.addView(Op33);

 
	    
	 
	    viewVariables.setTextSize(18);
	    viewVariables.setText("P:Pressure of the gas  N:Number of particles  m:Mass of the particle  v:Average velocity of the particles  V:Volume of the gas");
	   	
	   	
	   	mainWindow.addView(llFormulaName); 
	   	mainWindow.addView(llHint);
	   	
	   	
	   	mainWindow.addView(sv);
	   	mainWindow.addView(llSolve);
	   	mainWindow.addView(svVar); 
	   	
	   	
	   	// admob
	      LayoutInflater li = (LayoutInflater) getActivity()
	          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      // Inflates the banner layout with no parent, appends it below the legend and keeps its
	      // AdView for the lifecycle methods. The request registers the emulator and one further
	      // device id as test devices.
	      LinearLayout adLinBanne = (LinearLayout) li.inflate(
	          R.layout.admob_layout, null);
	      adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
	      mainWindow.addView(adLinBanne);

	      // Look up the AdView as a resource and load a request.
	      adView = (AdView) adLinBanne.findViewById(R.id.adView);    
	      AdRequest adRequest = new AdRequest.Builder()
	          .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	          .addTestDevice("TEST_DEVICE_ID").build();
	      adView.loadAd(adRequest);
	    // init follows svp.addView so that lookups on svp reach the column views inside
	    // mainWindow.
	    svp.addView(mainWindow);
	    init(svp);
	   
		return svp;
	
		  }	
	/**
	 * Masks the size bits of the screen layout and counts large and extra-large screens as
	 * tablets.
	 */
	public static boolean isTablet(Context context) {
	  return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
 	
    /**
     * Counts columns with non-empty value text and returns true only when exactly four of the five
     * are filled. Any other count makes solve show its toast.
     */
    public boolean isResolvable(){//checks if there is a varaible left empty
    	
    	int nbrVar=0;
    	int i;
    	int nbreVariables=5;
    	for (i = 0; i < nbreVariables; i++) {
    		
    		ColonePhy  val = ll.get(i);
    		if(val.view1.getText().toString().length() != 0){
    		nbrVar++;
    		}
    	} 
    	
    	return (nbrVar==4)? true : false;
    }
    public void solve(){
    	

        // All five values are read up front; only the branch for the single empty column then
        // writes a result. The worked values below use N = 3, m = 2, v = 2, V = 1 and P = 8.
        double Pi=this.P.getVariable();
        double Ni=this.N.getVariable();
        double mi=this.m.getVariable();
        double vi=this.v.getVariable();
        double Vi=this.V.getVariable();

        
    		if(isResolvable()){

    			// v may take any sign here because it only appears squared. For example, 3 * 2 * 2
    			// * 2 / (3 * 1) = 8.
    			if (this.P.view1.getText().toString().length() == 0){
    				if(Ni>0 && mi>0 && Vi>0)
    					this.P.setVariable((Ni*mi*vi*vi)/(3*Vi));
    				else
    					this.varAlert();
    			}

    			// v must be non-zero because v² is in the divisor. For example, 3 * 8 * 1 / (2 * 2
    			// * 2) = 3.
    			if (this.N.view1.getText().toString().length() == 0){
    				if(Pi > 0 && mi > 0 && Vi > 0 && vi != 0)
    					this.N.setVariable((3*Pi*Vi)/(mi*vi*vi));
    				else
    					this.varAlert();
    			}

    			// Same guards as for N, with N taking m's place in the divisor. For example, 3 * 8
    			// * 1 / (3 * 2 * 2) = 2.
    			if (this.m.view1.getText().toString().length() == 0){
    				if(Ni>0 && Pi>0 && Vi>0 && vi != 0)
    					this.m.setVariable((3*Pi*Vi)/(Ni*vi*vi));
    				else
    					this.varAlert();
    			}
    			
    			// Requiring all four inputs to be positive keeps the value under the square root
    			// positive, and Math.sqrt returns the positive root. For example, sqrt(3 * 8 * 1 /
    			// (3 * 2)) = 2.
    			if (this.v.view1.getText().toString().length() == 0){
    				if(Ni>0 && Pi>0 && Vi>0 && mi>0)
    					this.v.setVariable(Math.sqrt(((3*Pi*Vi)/(Ni*mi))));
    				else
    					this.varAlert();
    			}

    			// v needs no check since it is only in the numerator. For example, 3 * 2 * 2 * 2 /
    			// (3 * 8) = 1.
    			if (this.V.view1.getText().toString().length() == 0){
    				if(Ni>0 && mi>0 && Pi>0)
    					this.V.setVariable((Ni*mi*vi*vi)/(3*Pi));
    				else
    					this.varAlert();
    			}
    			
    		}
    		
    		else
    			
    			Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();

    
  
      }
      /**
       * Resets all five columns through ColonePhy.initVariable. This is the Reset button's action.
       */
      public void initAllVariables(){
    	  
    		
    		this.P.initVariable();
    		this.N.initVariable();
    		this.m.initVariable();
    		this.v.initVariable();
    		this.V.initVariable();

      }
      /**
       * Shown by whichever solve branch finds its inputs outside the allowed signs or at zero.
       */
      public void varAlert(){
    	  
    	  Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
      
      }
    
    /**
     * Nested callback type declaring one method that takes a String.
     */
    public static interface ReadyListener {
	    public void ready(String data);
	}		  
}
