/*
 * Builds a landscape screen for H = U + p*V with four tappable value columns, operator labels,
 * Reset and Solve buttons, a legend and an ad banner. onCreate makes the four ColonePhy columns
 * and gives their view1 fixed ids, and onCreateView assembles the layout and then calls init,
 * which finds those views by id and forwards each tap to the host activity through
 * OnViewPressListener. Solve reads all four values, requires exactly three filled columns via
 * isResolvable, then computes the empty one. The list ll holds the columns in formula order and is
 * read by isResolvable.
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
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

public class EnthalpyOfAHomogeneousSystem extends Fragment {
	
	/**
	 * Margins passed to layoutParams.setMargins in onCreateView; top is the vertical offset and
	 * left the horizontal one.
	 */
	private int top=0;
	private int left=0;
	ScrollView svp;
    private FragmentActivity fa;
	private LinearLayout mainWindow;
	private LinearLayout.LayoutParams layoutParams;
	/**
	 * Set in onAttach to the host activity; each tap on a column's text view is handed to it
	 * together with that column.
	 */
	OnViewPressListener buttonListener;
	/**
	 * The columns are created in onCreate, before onCreateView places them on screen.
	 */
	private ColonePhy H;
	private ColonePhy U;
	private ColonePhy p;
	private ColonePhy V;
	/**
	 * Operator labels drawn between the columns; their symbols are set with setName in
	 * onCreateView.
	 */
	private OperationPhy Op3;
	private OperationPhy Op9;
	private OperationPhy Op15;
	private AdView adView; //Use for the banner
	 /**
	  * Minimum sizes, in pixels, applied to the header, hint, button row and main window so the
	  * layout keeps its width on small screens.
	  */
	 int miniWidth= 400;
	 int miniHeight=800;

	/**
	 * Filled in onCreateView in the order H, U, p, V; isResolvable reads its first four entries,
	 * so it must be filled before Solve is pressed.
	 */
	private LinkedList<ColonePhy> ll= new LinkedList<ColonePhy>();
	
	TextView viewVariables; 
	
	
	/**
	 * The banner is destroyed before the fragment itself.
	 */
	@Override
	public void onDestroy() {
	  if (adView != null) {
	    adView.destroy();
	  }
	  super.onDestroy();
	}

	/**
	 * The ad is paused before the fragment pauses and resumed after it resumes.
	 */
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
	
	/**
	 * Ids 11, 111, 1111 and 11111 must stay distinct, because init looks up each text view by
	 * these ids under the root ScrollView.
	 */
	@Override
	public void onCreate (Bundle savedInstanceState) 
	{
				super.onCreate(savedInstanceState);
			
				H=new ColonePhy(getActivity());
				H.view1.setId(11);
				
				U=new ColonePhy(getActivity());
				U.view1.setId(111);
				
				p=new ColonePhy(getActivity());
				p.view1.setId(1111);
				
				V=new ColonePhy(getActivity());
				V.view1.setId(11111);

	}
	
	 /**
	  * Checks at attach time that the host activity implements OnViewPressListener, so a wrong
	  * host fails here with a message instead of on the first tap.
	  */
	 @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        try {
	            buttonListener = (OnViewPressListener) getActivity();
	        } catch (ClassCastException e) {
	            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
	        }
	    }

	
	/**
	 * Must run after mainWindow is inside root; otherwise findViewById returns null and setting a
	 * listener throws. Each listener passes the ColonePhy column, not the TextView, to the
	 * activity.
	 */
	void init(ViewGroup root) {
		
	TextView tvH= (TextView)root.findViewById(11);
	TextView tvU= (TextView)root.findViewById(111);
	TextView tvp= (TextView)root.findViewById(1111);
	TextView tvV= (TextView)root.findViewById(11111);
	

	tvH.setOnClickListener(new OnClickListener() {

	       @Override
	       public void onClick(View v) {
	   		buttonListener.onViewPressed(H); 
	        
	       }
	    });
	
	tvU.setOnClickListener(new OnClickListener() {

	       @Override
	       public void onClick(View v) {
	    	 buttonListener.onViewPressed(U);
	       }
	    });
	
	tvp.setOnClickListener(new OnClickListener() {

	       @Override
	       public void onClick(View v) {
	    	 buttonListener.onViewPressed(p); 
	        
	       }
	    });
	
	tvV.setOnClickListener(new OnClickListener() {

	       @Override
	       public void onClick(View v) {
	    	 buttonListener.onViewPressed(V);
	        
	       }
	    });
	
	// The root scroll view spans the full width and wraps its content height.
	root.setLayoutParams(new 
			  android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	
	}
	
	/**
	 * Builds the view tree top to bottom: title, hint, equation row, buttons, legend, ad banner.
	 * It then wraps all of it in a vertical ScrollView and wires the taps.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		svp = new ScrollView(getActivity());
		
		fa=super.getActivity();
        // Forces landscape so the equation row has as much width as possible.
        getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		
		
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT);
		        layoutParams.setMargins(left, top, 0, 0); 
		        
		        
        TextView formulaName=new TextView(getActivity()); // Give the name of the formula on the top of the screen
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL); 
        
        
        TextView hint=new TextView(getActivity()); // Give the instruction to change the variables
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);
        
       
        formulaName.setTextSize(20);

        formulaName.setText("ENTHALPY OF AN HOMOGENEOUS SYSTEM");
        formulaName.setClickable(false);

        
               
        LinearLayout llFormulaName= new LinearLayout(getActivity());
        llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
        llFormulaName.setMinimumWidth(miniWidth); // To still keep everything on the screen (In case)        
        llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        llFormulaName.addView(formulaName);		

        /////////////////////////////////////////////////

        LinearLayout llHint= new LinearLayout(getActivity()); //wrap the TextView into a LinearLayout
        llHint.setMinimumWidth(miniWidth); // To still keep everything on the screen        
        llHint.setGravity(Gravity.CENTER_HORIZONTAL);
        llHint.addView(hint);		
    
       	         
       ///////////////////////////////////////////////  
        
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
     	 		
     	        LinearLayout llvVar= new LinearLayout(getActivity());
     	       HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
 		       svVar.setLayoutParams(new android.view.ViewGroup.LayoutParams(
 		    		   ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
 		       svVar.addView(llvVar);
 			   llvVar.setGravity(Gravity.CENTER_HORIZONTAL); 
 			   
     	 		      // The legend is fixed at 1200 pixels wide and sits in its own
     	 		      // HorizontalScrollView, so on narrower screens it scrolls sideways.
     	 		      viewVariables=new TextView(getActivity());
     	    		  viewVariables.setBackgroundColor(Color.rgb(255,210,179));
     	    		  viewVariables.setMinimumWidth(1200);
     	    		  viewVariables.setMaxWidth(1200);
     	 			  llvVar.addView(viewVariables);
     	 		

     	         
     	        // Reset resets all four columns at once.
     	        btResume.setOnClickListener(new OnClickListener() {

     		       @Override
     		       public void onClick(View v) {

     		    	   initAllVariables();

     		       }
     		    });

     	         
     	        btSolve.setOnClickListener(new OnClickListener() {

     		       @Override
     		       public void onClick(View v) {

     		    	   solve();

     		       }
     		    });

     	        //////////////////////////////////////////////////////

     	        
     	        mainWindow = new LinearLayout(getActivity());
     	        mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
     			mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
     			mainWindow.setOrientation(LinearLayout.VERTICAL);
     			mainWindow.setMinimumWidth(miniWidth);
     			mainWindow.setMinimumHeight(miniHeight);
                
     			
    	        HorizontalScrollView sv = new HorizontalScrollView(getActivity());     
                sv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
               		   ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));	
                
                LinearLayout windowEquation = new LinearLayout(getActivity());
                
                
                sv.addView(windowEquation);    // Important you have to do this before the addition of the elements	
                windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);    // the windEq is the one wit all the elements in it ...window+all the elements
       			

       			// Each column is added both to ll and to the equation row, in the order the
       			// formula reads.
       			ll.add(H);
       			 H.setName("H");                  
                 H.setUnite("J");

                
                 windowEquation.addView(H);

       			 H.setColoneBackgroundColor(Color.rgb(100, 125, 250));
           
                 Op3 = new OperationPhy(getActivity());                 
 			     Op3.setName("=");
 			     
 			     windowEquation.addView(Op3);
 			   
 			     
 				ll.add(U);
		         U.setName("U");                  
		         U.setUnite("J");

		     		windowEquation.addView(U);
		     		
		      			 U.setColoneBackgroundColor(Color.rgb(255, 255, 151));

		     			Op9= new OperationPhy(getActivity());                 
		 	            Op9.setName("+");
		 			     
		 			     windowEquation.addView(Op9);

		 		    ll.add(p);
		         
		     		p.setName("p");
		     		p.setUnite("Pascal");

		 		windowEquation.addView(p);
		 		
		         p.setColoneBackgroundColor(Color.rgb(144, 238, 144));
   
    		 	

     			Op15= new OperationPhy(getActivity());                 
 	            Op15.setName("*");
 			     
 			     windowEquation.addView(Op15);
 			     
     			 ll.add(V);              
    		     V.setName("V");
    		     V.setUnite("m³");

    		 	windowEquation.addView(V);
    		 		
    		     // V reuses the same background color as H.
    		     V.setColoneBackgroundColor(Color.rgb(100, 125, 250));
     			
    			viewVariables.setTextSize(18);
    			viewVariables.setText("H:Enthalpy of the system"+"  "+"U:Internal energy of the system"+"  "+"p:Pressure of the system"+"  "+"V:Volume of the system");
     			    
    		    mainWindow.addView(llFormulaName);
    		    mainWindow.addView(llHint); 
    		    mainWindow.addView(sv);
    		    mainWindow.addView(llSolve);
    		    mainWindow.addView(svVar);
    		    
    		    LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		    // The banner layout is inflated without a parent and appended as the last child of
    		    // mainWindow.
    		    LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
    		    adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL); 	
    		    
        		mainWindow.addView(adLinBanne);
        		
        		adView = (AdView) adLinBanne.findViewById(R.id.adView);
		    			
    		   
    		    AdRequest adRequest;
    		        // The emulator and one listed device id are marked as test devices in the ad
    		        // request.
    		        adRequest = new AdRequest.Builder()
    		                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    		                .addTestDevice("TEST_DEVICE_ID")
    		                .build();
    		    
    		    adView.loadAd(adRequest);
        		
		         // mainWindow must be inside svp before init, since init searches svp for the
		         // column ids.
		         svp.addView(mainWindow);
		         
				init(svp);
			     
 		          	 		          
		return svp;
	}

	/**
	 * Masks screenLayout down to its size bucket and compares it. For example, a normal screen (2)
	 * is below SCREENLAYOUT_SIZE_LARGE (3) and returns false, while large (3) or xlarge (4)
	 * returns true.
	 */
	public static boolean isTablet(Context context) {
		   return (context.getResources().getConfiguration().screenLayout
		           & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}


	public interface ReadyListener {
		void ready(String data);
		
	}


	/**
	 * Counts columns whose text is non-empty and returns true only for exactly three of four.
	 * Example: H empty and U, p, V filled gives 3, so true; all filled gives 4 and two empty gives
	 * 2, both false.
	 */
	public boolean isResolvable()
	{
		int nbrVar=0;
		int nbreVariables=4;
		
		for(int i=0;i<nbreVariables;i++)
		{
			  ColonePhy val= ll.get(i);
		
		if(val.view1.getText().toString().length()!=0)
		{nbrVar+=1;}

		}
		
		return nbrVar==(nbreVariables-1);
	}
	
	
	
/**
 * All four values are read before the check. When isResolvable passes, exactly one text is empty,
 * so at most one of the four branches below runs.
 */
public void solve() { //implements the resolution of the eq when the user press 'solve'	
	double Hi=H.getVariable();
	double Ui=U.getVariable();
	double pi=p.getVariable();
	double Vi=V.getVariable();      
    if (isResolvable()) //this method checks if there is only one empty case and proceeds if there is
	    {
		if (H.view1.getText().toString().length()==0)
	    {
			// H = p*V + U, allowed only for positive p and V; e.g. U=100, p=2, V=3 gives H=106.
			if (pi>0 && Vi>0)
 			{H.setVariable(pi*Vi+Ui);
 			}
   		   else
   		   {varAlert();
   		   }
		}
		
		if (U.view1.getText().toString().length()==0) {
		{
			// U = H - p*V; e.g. H=106, p=2, V=3 gives U=100.
			if (pi>0 && Vi>0)
	   			{U.setVariable(Hi-pi*Vi);}
	      		   else
	                 {varAlert();
	                 }
	    }   
		}
		
		if (p.view1.getText().toString().length()==0) {
		{
			// p = (H - U) / V; requiring V > 0 also prevents division by zero. E.g. (106 - 100) /
			// 3 gives 2.
			if (Vi>0)
	   			{p.setVariable((Hi-Ui)/Vi);}
	      		   else
	                 {varAlert();
	                 }
	    }   
		}
	
		if (V.view1.getText().toString().length()==0) {
		{
			// V = (H - U) / p with p > 0; e.g. (106 - 100) / 2 gives 3.
			if (pi>0)
	   			{V.setVariable((Hi-Ui)/pi);}
	      		   else
	                 {varAlert();
	                 }
	    }   
		}
		
	  }
    
    else
    	{
        // Shown whenever the number of empty columns is not exactly one.
        Toast.makeText(getActivity(), "Please leave one empty variable!" , Toast.LENGTH_SHORT).show();
    	}

}

		/**
		 * Calls initVariable on each of the four columns in formula order.
		 */
		public void initAllVariables() {
					
			H.initVariable();
			U.initVariable();
			p.initVariable();
			V.initVariable();
		      
		}


		
		/**
		 * Called by solve when a factor or divisor the chosen formula needs is zero or negative;
		 * nothing is written to the empty column then.
		 */
		public void varAlert()
		{
			 Toast.makeText(getActivity(), "Please check the variables!" , Toast.LENGTH_SHORT).show();
		}
}
