/*
 * Shows the relation Kb = [HB+]·[OH-]/[B] as a row of four tappable value columns joined by
 * operator labels, and solves for whichever single column the user left blank. onCreate builds the
 * four columns and gives their value views fixed ids. onCreateView lays out a title, a hint, the
 * equation row, Reset/Solve buttons, a legend and an ad banner inside a vertical ScrollView, then
 * calls init, which finds the value views by those ids and passes each tapped column to the host
 * activity through OnViewPressListener. Solve reads the columns back and fills the blank one;
 * Reset clears all four, and the banner follows the fragment's pause, resume and destroy.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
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

public class BaseDissociationConstant extends Fragment {
	
		/**
		 * Host activity, cast in onAttach; every value-column tap is forwarded to it together with
		 * the tapped column object.
		 */
		OnViewPressListener buttonListener;
		/**
		 * Margins applied to layoutParams in onCreateView; both are zero, so no offset is added.
		 */
		private int top = 0;
		private int left = 0;
		private FragmentActivity fa;
		private LinearLayout mainWindow;
		private AdView adView;
		
		/**
		 * Value columns, created in onCreate so they already exist when onCreateView places them
		 * in the equation row.
		 */
		private ColonePhy Kb,ssdHBplusssf,ssdOHmoinsssf,ssdBssf;
		private OperationPhy Op3,Op9,Op15;
		private LinearLayout.LayoutParams layoutParams;
		/**
		 * Columns in formula order (Kb, [HB+], [OH-], [B]); isResolvable reads the first four
		 * entries by index, so the add order in onCreateView must stay the same.
		 */
		private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
		
		ScrollView svp;
		TextView viewVariables;
		/**
		 * Minimum sizes, in pixels, for the title, hint and button rows and for the main window.
		 */
		int miniWidth=400;
		int miniHeight=800;
		
		@Override
		public void onDestroy() {
		    // adView is only assigned in onCreateView, so it stays null if the view was never
		    // built.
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
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Each value view gets a distinct id so init can find it with findViewById once the
			// tree is assembled; these ids must match the ones looked up there.
			Kb = new ColonePhy(getActivity());
			Kb.view1.setId(11);
			
			ssdHBplusssf = new ColonePhy(getActivity());
			ssdHBplusssf.view1.setId(111);
			
			ssdOHmoinsssf = new ColonePhy(getActivity());
			ssdOHmoinsssf.view1.setId(1111);
			
			ssdBssf = new ColonePhy(getActivity());
			ssdBssf.view1.setId(11111);
		}
		
		  
		/**
		 * This is called when a fragment is first attached to its activity. 
		 * onCreate(Bundle) will be called after this.
		 */
		@Override
		public void onAttach(Activity activity) {  
			super.onAttach(activity);          
			try {         
				// Fails at attach time with a descriptive ClassCastException if the host does not
				// implement OnViewPressListener, rather than on the first tap.
				buttonListener = (OnViewPressListener) getActivity();    
				} catch (ClassCastException e) {    
					throw new ClassCastException(activity.toString() + " must implement onButtonPressed");    
					} 
		}
	
		  /**
		   * Finds the value views by id under rootView and gives each a click handler that passes
		   * its own column object, not the clicked TextView, to the listener; it must run after
		   * the columns sit below rootView, or findViewById returns null.
		   */
		  void init(ViewGroup rootView) {
		    	TextView tvKb = (TextView)rootView.findViewById(11);
				TextView tvssdHBplusssf = (TextView)rootView.findViewById(111);
				TextView tvssdOHmoinsssf = (TextView)rootView.findViewById(1111);
				TextView tvssdBssf = (TextView)rootView.findViewById(11111);
				TextView view =(TextView)rootView.findViewById(111111);
		        
		        tvKb.setOnClickListener(new View.OnClickListener() {
		            
		            
		      	public void onClick(View view) {  
		      		buttonListener.onViewPressed(Kb);
		      		}
		  			});
		        
		        tvssdHBplusssf.setOnClickListener(new View.OnClickListener() {
		            
		            
				public void onClick(View view) {  
					buttonListener.onViewPressed(ssdHBplusssf);
					}
				});
		        
		        tvssdOHmoinsssf.setOnClickListener(new View.OnClickListener() {
		            
		            
				public void onClick(View view) {  
					buttonListener.onViewPressed(ssdOHmoinsssf);
					}
				});
		        
		      tvssdBssf.setOnClickListener(new View.OnClickListener() {
		            
		            
					public void onClick(View view) {  
						buttonListener.onViewPressed(ssdBssf);
			      		}
		      		});
		      
		      // Lets the outer scroller span the parent's width while taking only the height of
		      // its content.
		      rootView.setLayoutParams(new LayoutParams(
	                	LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		      
		   }
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			// Outer vertical ScrollView, returned as the fragment's root so the whole page scrolls
			// on short screens.
			svp=new ScrollView(getActivity());
			fa = super.getActivity();
			//lock the orientation to landscape
			getActivity().setRequestedOrientation(0);
			
			layoutParams = new LinearLayout.LayoutParams(
		            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);              
			
			layoutParams.setMargins(left, top, 0, 0);
			
			TextView formulaName=new TextView(getActivity());
			formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
			TextView hint=new TextView(getActivity());
			hint.setText("Touch the variables to change their values(scroll for small screens).");
			hint.setTextSize(15);
			formulaName.setTextSize(20);
			formulaName.setText("BASE DISSOCIATION CONSTANT (NOT COMPLETELY IONIZED)");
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
            
            LinearLayout llSolve=new LinearLayout(getActivity());
            llSolve.setMinimumWidth(miniWidth);
            llSolve.setOrientation(LinearLayout.HORIZONTAL);
            llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
            llSolve.addView(btResume);
            llSolve.addView(btSolve);
            
            LinearLayout llvVar=new LinearLayout(getActivity());
            // Legend sits in its own horizontal scroller because viewVariables is fixed at 1200
            // pixels wide.
            HorizontalScrollView svVar=new HorizontalScrollView(getActivity());
    			svVar.setLayoutParams(new LayoutParams(
    	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    			svVar.addView(llvVar);
    			llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
            viewVariables=new TextView(getActivity());
            viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
            viewVariables.setMinimumWidth(1200);
            viewVariables.setMaxWidth(1200);
            llvVar.addView(viewVariables);
            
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

		    mainWindow=new LinearLayout(getActivity());
		    mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		    mainWindow.setBackgroundColor(Color.rgb(200, 200,200));
		    mainWindow.setOrientation(LinearLayout.VERTICAL);
		    mainWindow.setMinimumWidth(miniWidth);
		    mainWindow.setMinimumHeight(miniHeight);
		    
		    // Equation row scrolls sideways when the columns and operators are wider than the
		    // screen.
		    HorizontalScrollView sv=new HorizontalScrollView(getActivity());
		    sv.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    
		    LinearLayout windowEquation= new LinearLayout(getActivity());
		    sv.addView(windowEquation);
		    windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
			
			// Each column is added to ll, labelled, given its unit and placed in the row, in the
			// same order as the formula reads.
			ll.add(Kb);
			Kb.setName("Kb");
			Kb.setUnite("mol/l");
			windowEquation.addView(Kb);
			Kb.setColoneBackgroundColor(Color.rgb(100, 125, 250));
			
			Op3=new OperationPhy(getActivity());
			Op3.setName("=");
			windowEquation.addView(Op3);
			
			ll.add(ssdHBplusssf);
			// Html.fromHtml renders the charge as a small superscript in the column label.
			String Hcation="[HB<sup><small>+</small></sup>]";
			ssdHBplusssf.setName(Html.fromHtml(Hcation));
			ssdHBplusssf.setUnite("mol/l");
			windowEquation.addView(ssdHBplusssf);
			ssdHBplusssf.setColoneBackgroundColor(Color.rgb(255,255,151));
			
			Op9=new OperationPhy(getActivity());
			Op9.setName("*");
			windowEquation.addView(Op9);
			
			ll.add(ssdOHmoinsssf);
			String OHanion="[OH<sup><small>-</small></sup>]";
			ssdOHmoinsssf.setName(Html.fromHtml(OHanion));
			ssdOHmoinsssf.setUnite("mol/l");
			windowEquation.addView(ssdOHmoinsssf);
			ssdOHmoinsssf.setColoneBackgroundColor(Color.rgb(144, 238,144));
			
			Op15=new OperationPhy(getActivity());
			Op15.setName("/");
			windowEquation.addView(Op15);
			
			ll.add(ssdBssf);
			ssdBssf.setName("[B]");
			ssdBssf.setUnite("mol/l");
			windowEquation.addView(ssdBssf);
			ssdBssf.setColoneBackgroundColor(Color.rgb(100, 125, 250));
			
		    viewVariables.setTextSize(18);
		    viewVariables.setText("Kb:Base ionization constant  [HB+]:HB+ ion concentration  [OH-]:Hydroxide ion concentration  [B]:Not ionized base concentration");
		    
		    //Adding LinearLayouts to main window
		    mainWindow.addView(llFormulaName);
		    mainWindow.addView(llHint);
		    mainWindow.addView(sv);
		    mainWindow.addView(llSolve);
		    mainWindow.addView(svVar);
		    
		    // The banner layout is inflated on its own and appended last, below the legend.
		    LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
		    adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		    mainWindow.addView(adLinBanne);
		    
		    /**
             * Код ADMOB
             */
		    adView =  (AdView)adLinBanne.findViewById(R.id.adView);
            // The request marks the emulator and one named device as test devices.
            AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)        // Эмулятор
            .addTestDevice("TEST_DEVICE_ID")                    // Наш тестовый девайс
            .build();
            adView.loadAd(adRequest);
            
			// mainWindow must be inside svp before init runs, since init searches svp's
			// descendants for the value views.
			svp.addView(mainWindow);
			init(svp);
			return svp;
		}
		
		/**
		 * True only when exactly three of the four columns have non-empty text, so there is
		 * exactly one unknown; for example, Kb blank and the rest filled gives nbrVar 3 and true,
		 * while two blanks give 2 and false.
		 */
		public boolean isResolvable()
	    {	
	    	int nbrVar=0;
	    	int nbreVariables=4;
	    	
	    	for(int i=0;i<nbreVariables;i++)
	        {
	    		ColonePhy val=ll.get(i);
	    		if(!(val.view1.getText().toString().length()==0))
	    			nbrVar++;
	    	 }
	    	return (nbrVar==3)?true:false;
	    }
	    
	    
	    /**
	     * Masks out the screen-size class and compares it with large, so both large and xlarge
	     * screens count.
	     */
	    public static boolean isTablet(Context context) {
	        return (context.getResources().getConfiguration().screenLayout
	                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	    }
	    
	    /**
	     * Reads all four values first, then, if exactly one column is blank, computes it from the
	     * other three by rearranging Kb = [HB+]·[OH-]/[B]; for example, [HB+]=0.01, [OH-]=0.01 and
	     * [B]=0.1 give Kb = 0.0001/0.1 = 0.001.
	     */
	    public void solve(){
	    		double Kbi=Kb.getVariable();
			    double ssdHBplusssfi=ssdHBplusssf.getVariable();
			    double ssdOHmoinsssfi=ssdOHmoinsssf.getVariable();
			    double ssdBssfi=ssdBssf.getVariable();
			    
	    		if(isResolvable()){
				
				if(Kb.view1.getText().toString().length() == 0){
					// The positive-value checks keep every divisor non-zero and reject negative
					// inputs; if a check fails, varAlert is shown and no value is written.
					if(ssdHBplusssfi>0 && ssdOHmoinsssfi>0 && ssdBssfi>0 )
						Kb.setVariable((ssdHBplusssfi*ssdOHmoinsssfi)/ssdBssfi);
					else{varAlert();}
				}
				if(ssdHBplusssf.view1.getText().toString().length() == 0){
					if(Kbi>0 && ssdOHmoinsssfi>0 && ssdBssfi>0)
						ssdHBplusssf.setVariable((Kbi*ssdBssfi)/ssdOHmoinsssfi);
					else{varAlert();}
				}
				if(ssdOHmoinsssf.view1.getText().toString().length() == 0){
					if(Kbi>0 && ssdHBplusssfi>0 && ssdBssfi>0)
						ssdOHmoinsssf.setVariable((Kbi*ssdBssfi)/ssdHBplusssfi);
					else{varAlert();}
				}
				// Example: Kb=0.001, [HB+]=0.01 and [OH-]=0.01 give [B] = 0.0001/0.001 = 0.1.
				if(ssdBssf.view1.getText().toString().length() == 0){
					if(Kbi>0 && ssdHBplusssfi>0 && ssdOHmoinsssfi>0)
						ssdBssf.setVariable((ssdHBplusssfi*ssdOHmoinsssfi)/Kbi);
					else{varAlert();}
						
				}
			}
	    		else{Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();}
		}  
		
		/**
		 * Reset button handler; calls initVariable on each of the four columns.
		 */
		public void initAllVariables(){
			Kb.initVariable();
			ssdHBplusssf.initVariable();
			ssdOHmoinsssf.initVariable();
			ssdBssf.initVariable();

		}
		
		public void varAlert(){
			Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
		}
		
		 public interface ReadyListener{
		    	void ready(String message);
		    }
}
