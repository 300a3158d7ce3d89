/*
 * Shows the relation Nb = Mb·nb as a row of three tappable value columns joined by operator
 * labels, and solves for whichever single column the user left blank. onCreate creates the columns
 * and gives their value views fixed ids. onCreateView builds the title, hint, equation row,
 * Reset/Solve buttons, legend and ad banner inside a vertical ScrollView, then init finds the
 * value views by id and forwards each tap to the host activity through OnViewPressListener. Solve
 * fills the blank column from the other two, and Reset clears all three.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.content.Context;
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

public class BaseNormality extends Fragment {
	
		/**
		 * Host activity, cast in onAttach; each value-column tap is passed to it with the tapped
		 * column.
		 */
		OnViewPressListener buttonListener;
		private int top = 0;
		private int left = 0;
		private FragmentActivity fa;
		private LinearLayout mainWindow;
		private AdView adView;
		
		/**
		 * Value columns, created in onCreate before onCreateView adds them to the equation row.
		 */
		private ColonePhy Nb,Mb,nb;
		private OperationPhy Op3,Op9;
		private LinearLayout.LayoutParams layoutParams;
		/**
		 * Columns in formula order (Nb, Mb, nb); isResolvable reads the first three entries by
		 * index, so the add order in onCreateView matters.
		 */
		private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
		
		ScrollView svp;
		TextView viewVariables;
		int miniWidth=400;
		int miniHeight=800;
		
		@Override
		public void onDestroy() {
		    // adView is set only in onCreateView, hence the null checks in these lifecycle
		    // callbacks.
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
			// The ids given here are the ones init looks up; changing one means changing both
			// places.
			Nb = new ColonePhy(getActivity());
			Nb.view1.setId(11);
			
			Mb = new ColonePhy(getActivity());
			Mb.view1.setId(111);
			
			nb = new ColonePhy(getActivity());
			nb.view1.setId(1111);
		}
		
		  
		/**
		 * This is called when a fragment is first attached to its activity. 
		 * onCreate(Bundle) will be called after this.
		 */
		@Override
		public void onAttach(Activity activity) {  
			super.onAttach(activity);          
			try {         
				// Rethrows with a message naming the host activity, so a host without
				// OnViewPressListener fails at attach time.
				buttonListener = (OnViewPressListener) getActivity();    
				} catch (ClassCastException e) {    
					throw new ClassCastException(activity.toString() + " must implement onButtonPressed");    
					} 
		}
	
		  /**
		   * Attaches click handlers to the three value views found by id; each handler sends its
		   * column object to the listener. svp must already contain the columns when this runs.
		   */
		  void init(ViewGroup rootView) {
		    	TextView tvNb = (TextView)rootView.findViewById(11);
				TextView tvMb = (TextView)rootView.findViewById(111);
				TextView tvnb = (TextView)rootView.findViewById(1111);
		        
		        tvNb.setOnClickListener(new View.OnClickListener() {
		            
		            
		      	public void onClick(View view) {  
		      		buttonListener.onViewPressed(Nb);
		      		}
		  			});
		        
		        tvMb.setOnClickListener(new View.OnClickListener() {
		            
		            
				public void onClick(View view) {  
					buttonListener.onViewPressed(Mb);
					}
				});
		        
		        tvnb.setOnClickListener(new View.OnClickListener() {
		            
		            
				public void onClick(View view) {  
					buttonListener.onViewPressed(nb);
					}
				});
		      
		      // Root scroller fills the parent's width and wraps its content's height.
		      rootView.setLayoutParams(new LayoutParams(
	                	LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		      
		   }
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			// Vertical ScrollView returned as the fragment's root view.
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
			formulaName.setText("BASE NORMALITY");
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
            // Horizontal scroller for the legend, which is fixed at 1200 pixels wide.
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
		    
		    // Equation row scrolls sideways when it is wider than the screen.
		    HorizontalScrollView sv=new HorizontalScrollView(getActivity());
		    sv.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    
		    LinearLayout windowEquation= new LinearLayout(getActivity());
		    sv.addView(windowEquation);
		    windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
			
			// Columns go into ll and into the row in formula order: Nb, then Mb, then nb.
			ll.add(Nb);
			Nb.setName("Nb");
			// Units are display labels only; solve does no unit conversion between Normal/m³ and
			// mol/m³.
			Nb.setUnite("Normal/m³");
			windowEquation.addView(Nb);
			Nb.setColoneBackgroundColor(Color.rgb(100, 125, 250));
			
			Op3=new OperationPhy(getActivity());
			Op3.setName("=");
			windowEquation.addView(Op3);
			
			ll.add(Mb);
			Mb.setName("Mb");
			Mb.setUnite("mol/m³");
			windowEquation.addView(Mb);
			Mb.setColoneBackgroundColor(Color.rgb(255,255,151));
			
			Op9=new OperationPhy(getActivity());
			Op9.setName("*");
			windowEquation.addView(Op9);
			
			ll.add(nb);
			nb.setName("nb");
			nb.setUnite("no/units");
			windowEquation.addView(nb);
			nb.setColoneBackgroundColor(Color.rgb(144, 238,144));
			
		    viewVariables.setTextSize(18);
		    viewVariables.setText("Nb:Equivalents of solute/m³ (or /liter if Mb is in mol/l)  Mb:Base molarity  nb:number of hydroxide ions in the base");
		    
		    //Adding LinearLayouts to main window
		    mainWindow.addView(llFormulaName);
		    mainWindow.addView(llHint);
		    mainWindow.addView(sv);
		    mainWindow.addView(llSolve);
		    mainWindow.addView(svVar);
		    
		    // Ad banner is inflated from its own layout and appended below the legend.
		    LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
		    adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		    mainWindow.addView(adLinBanne);
		    
		    adView =  (AdView)adLinBanne.findViewById(R.id.adView);
            // Emulator and one named device are registered as test devices for this request.
            AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .addTestDevice("TEST_DEVICE_ID")
            .build();
            adView.loadAd(adRequest);
            
			// Attach mainWindow first so init can find the value views inside svp.
			svp.addView(mainWindow);
			init(svp);
			return svp;
		}
		
		/**
		 * True only when exactly two of the three columns hold text; for example, Mb and nb filled
		 * with Nb blank gives nbrVar 2 and true, while all three filled gives 3 and false.
		 */
		public boolean isResolvable()
	    {	
	    	int nbrVar=0;
	    	int nbreVariables=3;
	    	
	    	for(int i=0;i<nbreVariables;i++)
	        {
	    		ColonePhy val=ll.get(i);
	    		if(!(val.view1.getText().toString().length()==0))
	    			nbrVar++;
	    	 }
	    	return (nbrVar==2)?true:false;
	    }
	    
	    
	    /**
	     * Treats large and xlarge screen-size classes as tablets by comparing the masked size
	     * bits.
	     */
	    public static boolean isTablet(Context context) {
	        return (context.getResources().getConfiguration().screenLayout
	                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	    }
	    
	    /**
	     * Reads all three values, then fills the single blank column from Nb = Mb·nb or its
	     * rearrangements; for example, Mb=2 and nb=3 give Nb=6.
	     */
	    public void solve(){
	    		double Nbi=Nb.getVariable();
			    double Mbi=Mb.getVariable();
			    double nbi=nb.getVariable();
			    
	    		if(isResolvable()){
				
				if(Nb.view1.getText().toString().length() == 0){
					// Requiring both inputs to be positive rejects zero and negative values;
					// otherwise varAlert is shown and nothing is written.
					if(Mbi>0 && nbi>0)
						Nb.setVariable(Mbi*nbi);
					else{varAlert();}
				}
				if(Mb.view1.getText().toString().length() == 0){
					// Example: Nb=6 and nb=3 give Mb = 6/3 = 2; the nbi>0 check keeps the divisor
					// non-zero.
					if(Nbi>0 && nbi>0)
						Mb.setVariable(Nbi/nbi);
					else{varAlert();}
				}
				if(nb.view1.getText().toString().length() == 0){
					// Example: Nb=6 and Mb=2 give nb = 6/2 = 3; the Mbi>0 check keeps the divisor
					// non-zero.
					if(Nbi>0 && Mbi>0)
						nb.setVariable(Nbi/Mbi);
					else{varAlert();}
				}
			}
	    		else{Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();}
		}  
		
		/**
		 * Reset button handler; calls initVariable on each of the three columns.
		 */
		public void initAllVariables(){
			Nb.initVariable();
			Mb.initVariable();
			nb.initVariable();

		}
		
		public void varAlert(){
			Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
		}
		
		 public interface ReadyListener{
		    	void ready(String message);
		    }
}
