/*
 * Shows an interactive form of P = F / A. Three ColonePhy columns for P, F and A sit in a
 * horizontally scrolling row, separated by "=" and "/" OperationPhy symbols, with Reset and Solve
 * buttons, a legend and an ad banner below, all inside a vertical ScrollView. onCreate builds the
 * columns and gives each value view a fixed id. onCreateView lays everything out, fills ll in the
 * order P, F, A, and only then calls init, which finds the value views by those ids and hands each
 * tapped column to the host activity's OnViewPressListener. Solve fills the single empty column
 * from the other two.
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

public class Pressure extends Fragment { 

	private LinearLayout mainWindow;
	private FragmentActivity fa;
	private LinearLayout.LayoutParams layoutParams;
	/**
	 * The three equation columns are built in onCreate, before any layout exists, so their view1
	 * ids are already set when init searches the finished tree for them.
	 */
	private ColonePhy P;
	private ColonePhy F;
	private ColonePhy A;
  
	private OperationPhy Op3;

	private OperationPhy Op9;
	private int top=0;
	private int left=0;
	/**
	 * Holds the columns in the order P, F, A as added in onCreateView. isResolvable reads entries
	 * 0 to 2 by index, so it only works after onCreateView has filled this list.
	 */
	private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();
	/**
	 * Minimum sizes in pixels, applied to the title, hint and button rows and to the main window.
	 */
	int miniWidth=400;
	int miniHeight=800;
	TextView viewVariables;
	ScrollView svp;

	// admob
	private AdView adView;

	/**
	 * Forwards the fragment lifecycle to the banner. adView stays null until onCreateView loads
	 * the ad, which is why each of these methods checks it first.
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
		// Each value view gets a numeric id here that init later passes to findViewById, so any id
		// changed here must also be changed in init.
		this.P=new ColonePhy(this.getActivity());
		this.P.view1.setId(11);	
		this.F=new ColonePhy(this.getActivity());
		this.F.view1.setId(111);
		this.A=new ColonePhy(this.getActivity());
		this.A.view1.setId(1111);
		 
	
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
	   * Must run after the columns are inside root, because it finds each value view by the id set
	   * in onCreate and casts it to TextView. A tap on a value view passes the matching ColonePhy
	   * object, not the tapped view, to the listener. Afterwards root is sized to fill the
	   * parent's width and wrap its content height.
	   */
	  void init(ViewGroup root) { 
		  TextView tvP = (TextView) root.findViewById(11); 
		  TextView tvF = (TextView) root.findViewById(111);
		  TextView tvA = (TextView) root.findViewById(1111);
			
			  tvP.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				    	 
				  	    buttonListener.onViewPressed(P);
				    	 
				    }
				});
			  tvF.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				    	 
				  	    buttonListener.onViewPressed(F);
				    	 
				    }
				});
			  tvA.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				    	 
				  	    buttonListener.onViewPressed(A);
				    	 
				    }
				});
				  
			  root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
		                LayoutParams.WRAP_CONTENT));			  

	  	}

			  @Override
			  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
					    final Bundle savedInstanceState) {
			// Builds the whole screen on each call and asks the activity to switch to landscape.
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
			formulaName.setText("PRESSURE");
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
		   	// Equal minimum and maximum widths fix the legend at 1200 pixels. The
		   	// HorizontalScrollView around it lets narrower screens scroll to the rest of the text.
		   	viewVariables=new TextView(getActivity());
		   	viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		   	viewVariables.setMinimumWidth(1200);
			viewVariables.setMaxWidth(1200);
		   	llvVar.addView(viewVariables);
			    
			/*begin setOnClickListener*/
			    
			    btResume.setOnClickListener(new View.OnClickListener() {
			            @Override
			            public void onClick(View v) {
			            	Pressure.this.initAllVariables();
			                }
			    });
			    
			    btSolve.setOnClickListener(new View.OnClickListener() {
			            @Override
			            public void onClick(View v) {
			               Pressure.this.solve();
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
			 
	  		// The ll.add calls set the index order that isResolvable reads. The addView calls set
	  		// the on-screen reading P = F / A.
	  		ll.add(this.P);
			this.P.setName("P");
			this.P.setUnite("Pascal");
			windowEquation.addView(this.P);	
		 	this.P.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		 	Op3=new OperationPhy(getActivity());
		    Op3.setName("=");
		    windowEquation.addView(Op3);
	 

	   		
	  		ll.add(this.F);
			this.F.setName("F");
			this.F.setUnite("N");
			windowEquation.addView(this.F);
			this.F.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		    Op9=new OperationPhy(getActivity());
			Op9.setName("/");
			windowEquation.addView(Op9);
			



			
			ll.add(this.A);
			this.A.setName("A");
			this.A.setUnite("m\u00B2");
			windowEquation.addView(this.A);		    		    
			this.A.setColoneBackgroundColor(Color.rgb(144, 238, 144));
			//P=F/A
		    
		 
		    viewVariables.setTextSize(18);
		    viewVariables.setText("P:Pressure  F:Force  A:Area where the force is applied");
		   	
		   	
		   	mainWindow.addView(llFormulaName); 
		   	mainWindow.addView(llHint);
		   	
		   	
		   	mainWindow.addView(sv);
		   	mainWindow.addView(llSolve);
		   	mainWindow.addView(svVar); 
		   	
		 	// admob
	      LayoutInflater li = (LayoutInflater) getActivity()
	          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      // Inflates the banner layout without a parent, adds it under the legend, and keeps its
	      // AdView for the lifecycle methods. The request marks the emulator and one further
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
	      
		    // init comes after mainWindow is placed in svp, so that findViewById on svp can reach
		    // the column views.
		    svp.addView(mainWindow);
		    
		    init(svp);
		   
			return svp;
		
			  }	
			  
			/**
			 * Masks the screen-size bits of the configuration and treats large or extra-large
			 * screens as tablets.
			 */
			public static boolean isTablet(Context context) {
			  return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
			}
		 	
		    /**
		     * Counts the columns whose value text is non-empty and returns true only when exactly
		     * two of the three are filled. With all three filled or two left empty, solve shows
		     * its toast instead.
		     */
		    public boolean isResolvable(){//checks if there is a varaible left empty
		    	
		    	int nbrVar=0;
		    	int i;
		    	int nbreVariables=3;
		    	for (i = 0; i < nbreVariables; i++) {
		    		
		    		ColonePhy  val = ll.get(i);
		    		if(val.view1.getText().toString().length() != 0){
		    		nbrVar++;
		    		}
		    	} 
		    	
		    	return (nbrVar==2)? true : false;
		    }
		    public void solve(){
		    	

	        // All three values are read before the check, but only the branch for the one empty
	        // column then runs. For example, F = 10 and A = 2 with P empty gives P = 10 / 2 = 5.
	        // Each branch rejects a zero A or P as shown and calls varAlert instead of writing a
	        // result.
	        double Pi=this.P.getVariable();
	        double Fi=this.F.getVariable();
	        double Ai=this.A.getVariable();

	        
	    		if(isResolvable()){

	    			if (this.P.view1.getText().toString().length() == 0){
	    				if(Ai!=0)
	    					this.P.setVariable(Fi/Ai);
	    				else
	    					this.varAlert();
	    			}

	    			if (this.F.view1.getText().toString().length() == 0){
	    				if(Ai!=0)
	    					this.F.setVariable(Pi*Ai);
	    				else
	    					this.varAlert();
	    			}

	    			if (this.A.view1.getText().toString().length() == 0){
	    				if(Pi!=0)
	    					this.A.setVariable(Fi/Pi);
	    				else
	    					this.varAlert();
	    			}
	    			
	    		}
	    		
	    		else
	    			
	    			Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();

	    
	  
	      }
	      /**
	       * Resets each of the three columns through ColonePhy.initVariable. This is the Reset
	       * button's action.
	       */
	      public void initAllVariables(){
	    	  
	    		
	    		this.P.initVariable();
	    		this.F.initVariable();
	    		this.A.initVariable();

	      }
	      public void varAlert(){
	    	  
	    	  Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	      
	      }
	    
	    /**
	     * Nested callback type declaring one method that receives a String.
	     */
	    public static interface ReadyListener {
		    public void ready(String data);
		}		  
}
