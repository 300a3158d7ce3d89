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

/**
 * Fragment for E = h * ν. Each variable is a tappable column; the user fills all but one, and
 * Solve computes the missing one. Example: ν = 5e14 Hz with the fixed h gives E ≈ 3.313e-19 J.
 */
public class EnergyOfAPhoton extends Fragment {
	
	private int top=0; // Vertical position in relation to the top of the screen
	private int left=0; //Horizontal position in relation to the edge of the screen
	ScrollView svp;
    private FragmentActivity fa;
	private LinearLayout mainWindow;
	private LinearLayout.LayoutParams layoutParams;
	OnViewPressListener buttonListener;
	private ColonePhy E; // The different views 
	private ColonePhy h;
	private ColonePhy nu;
	private OperationPhy Op3; 
	private OperationPhy Op9; // The operators shown between the variables. Their symbols are set with setName
	private AdView adView; //Use for the banner
	 /**
	  * Minimum sizes in pixels for the rows and the main window. Anything wider is reached through
	  * the horizontal scroll views.
	  */
	 int miniWidth= 400;
	 int miniHeight=800;

	/**
	 * isResolvable reads entries by index 0..2, so this list must hold E, h and ν, each once,
	 * before Solve is pressed.
	 */
	private LinkedList<ColonePhy> ll= new LinkedList<ColonePhy>();
	
	TextView viewVariables; 
	
	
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
	public void onCreate (Bundle savedInstanceState)  // we set the id, used by the method init
	{
				super.onCreate(savedInstanceState);
			
				// The ids 11, 111 and 1111 must match the literals looked up in init. They are set
				// here, before onCreateView calls init, so findViewById can find the text views.
				E=new ColonePhy(getActivity());
				E.view1.setId(11);
				
				h=new ColonePhy(getActivity());
				h.view1.setId(111);
				
				nu=new ColonePhy(getActivity());
				nu.view1.setId(1111);
				

	}
	
	 /**
	  * The host activity must implement OnViewPressListener. Any other host makes attaching fail
	  * with a ClassCastException.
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
	 * Connects each variable's text view to the host listener by id. root must already contain the
	 * columns, so this runs only after mainWindow has been added to it.
	 */
	void init(ViewGroup root) {
		
	TextView tvE= (TextView)root.findViewById(11);
	TextView tvh= (TextView)root.findViewById(111);
	TextView tvnu= (TextView)root.findViewById(1111);
	

	tvE.setOnClickListener(new OnClickListener() {

	       @Override
	       public void onClick(View v) {
	   		buttonListener.onViewPressed(E);
	        
	       }
	    });
	
	tvh.setOnClickListener(new OnClickListener() {

	       @Override
	       public void onClick(View v) {
	    	buttonListener.onViewPressed(h);
	       }
	    });
	
	tvnu.setOnClickListener(new OnClickListener() {

	       @Override
	       public void onClick(View v) {
	    	buttonListener.onViewPressed(nu);
	        
	       }
	    });
	
	
	
					root.setLayoutParams(new 
							  android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		svp = new ScrollView(getActivity());
		
		fa=super.getActivity();
		// Landscape is requested each time the view is built, so the columns and operators have
		// room in one row.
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

        formulaName.setText("ENERGY OF A PHOTON");
        formulaName.setClickable(false);

        
               
        LinearLayout llFormulaName= new LinearLayout(getActivity()); //wrap the TextView into a LinearLayout
        llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
        llFormulaName.setMinimumWidth(miniWidth); // To still keep everything on the screen        
        llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        llFormulaName.addView(formulaName);		
        
        /////////////////////////////////////////////////

        LinearLayout llHint= new LinearLayout(getActivity()); //wrap the TextView into a LinearLayout
        
        llHint.setMinimumWidth(miniWidth); // To still keep everything on the screen        
        llHint.setGravity(Gravity.CENTER_HORIZONTAL);
        llHint.addView(hint);		
    
        
        ///////////////////////////////////////////////   
        

     	         Button btResume=new Button(getActivity()); //define resume
     	         Button btSolve=new Button(getActivity()); // define solve
     	 		btResume.setText("Reset");
     			btSolve.setText("Solve");
     	         
     			LinearLayout llSolve= new LinearLayout(getActivity());
     	        llSolve.setMinimumWidth(miniWidth);
     	 		llSolve.setOrientation(LinearLayout.HORIZONTAL);
     	 		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
     	 		
     	         llSolve.addView(btResume);
     	         llSolve.addView(btSolve);
     	 		
     	        LinearLayout llvVar= new LinearLayout(getActivity());
     	       HorizontalScrollView svVar = new HorizontalScrollView(getActivity());  // create a scrollbar
 		       svVar.setLayoutParams(new android.view.ViewGroup.LayoutParams(
 		    		   ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
 		       svVar.addView(llvVar);
 			   llvVar.setGravity(Gravity.CENTER_HORIZONTAL); 
 			   
     	 		      viewVariables=new TextView(getActivity());
     	    		  viewVariables.setBackgroundColor(Color.rgb(255,210,179));
     	    		  // The fixed 1200 px width keeps the legend on one line. The enclosing
     	    		  // HorizontalScrollView lets narrow screens scroll to the rest.
     	    		  viewVariables.setMinimumWidth(1200);
     	    		  viewVariables.setMaxWidth(1200);
     	 			  llvVar.addView(viewVariables);
     	 		

     	         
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

     	        
     	        mainWindow = new LinearLayout(getActivity()); // Essential to create the system
     	        mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
     			mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
     			mainWindow.setOrientation(LinearLayout.VERTICAL);
     			mainWindow.setMinimumWidth(miniWidth);
     			mainWindow.setMinimumHeight(miniHeight);
                
     			
    	        HorizontalScrollView sv = new HorizontalScrollView(getActivity());  // create a scroll bar, to escape from small screens
                sv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
               		   ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));	
                
                LinearLayout windowEquation = new LinearLayout(getActivity());
                
                
                sv.addView(windowEquation);    // Important you have to do this before the addition of the elements	
                windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);    // the windEq is the one wit all the elements in it
       			

       			// Columns go into ll in the same order they appear on screen. isResolvable depends
       			// on this order and on the count.
       			ll.add(E); // add all the elements you want to the linkedlist
       			 E.setName("E");                  
                 E.setUnite("J");

                
                 windowEquation.addView(E);

       			 E.setColoneBackgroundColor(Color.rgb(100, 125, 250)); // indicate a unique color for each variable
           
                 Op3 = new OperationPhy(getActivity());                 
 			     Op3.setName("=");
 			     
 			     windowEquation.addView(Op3);
 			   
 			     
 				ll.add(h); // add all the elements you want to the linkedlist
		         h.setName("h");                  
		         h.setUnite("J*s");

		     		windowEquation.addView(h);
		     		
		      			 h.setColoneBackgroundColor(Color.rgb(255, 255, 151)); // indicate a unique color to each variable


		     			Op9= new OperationPhy(getActivity());                 
		 	            Op9.setName("*");
		 			     
		 			     windowEquation.addView(Op9);

		 		    ll.add(nu);
		         
		     		nu.setName("\u03BD");
		     		nu.setUnite("Hz");

		 		windowEquation.addView(nu);
		 		
		         nu.setColoneBackgroundColor(Color.rgb(144, 238, 144)); // indicate a unique color to each variable
   
    		 	// h is fixed at the Planck constant in J*s, so the user supplies E or ν.
    		 	h.setConstant(true, 6.626196e-34D); // here you precise that the variable is a constant, and you attribute it the corresponding value

     			viewVariables.setTextSize(18);
    			viewVariables.setText("E:Energy of the photon"+"  "+"h:Planck constant"+"  "+"\u03BD:Frequency of the photon");
 		     		 			    
    		    mainWindow.addView(llFormulaName);
    		    mainWindow.addView(llHint);
    		    mainWindow.addView(sv);
    		    mainWindow.addView(llSolve);
    		    mainWindow.addView(svVar);  
    		    
    		    LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		    LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
    		    adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL); 	
    		    
        		mainWindow.addView(adLinBanne);
        		
        		adView = (AdView) adLinBanne.findViewById(R.id.adView);
		    			
    		   
    		    // The emulator and the listed device receive test ads.
    		    AdRequest adRequest;
    		        adRequest = new AdRequest.Builder()
    		                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    		                .addTestDevice("TEST_DEVICE_ID")
    		                .build();
    		    
    		    adView.loadAd(adRequest); //Load the ad
        		
		         svp.addView(mainWindow);
		         
				// This must come after svp.addView(mainWindow), so findViewById on svp can reach
				// the column ids.
				init(svp); // As it is interactive, you indicate to the soft that initialisations are made through the ScrollView svP
			     
 		          	 		          
		return svp;
	}


	
	/**
	 * Masks screenLayout down to its size class. Returns true for large and xlarge screens.
	 */
	public static boolean isTablet(Context context) {
		   return (context.getResources().getConfiguration().screenLayout
		           & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}




	/**
	 * Returns true only when exactly two of the three columns hold text. All three filled, or two
	 * or more empty, both return false and lead to the "leave one empty" toast.
	 */
	public boolean isResolvable() // This method allows to check if there is only one empty variable here
	{
		int nbrVar=0;
		int nbreVariables=3;
		
		for(int i=0;i<nbreVariables;i++)
		{
			  ColonePhy val= ll.get(i);
		
		// A column counts as filled whenever its text is non-empty, whatever that text holds.
		if(val.view1.getText().toString().length()!=0)
		{nbrVar+=1;}

		}
		
		
		return nbrVar==(nbreVariables-1);
	}
	
	
	
public void solve() { //implements the resolution of the eq when the user press 'solve'	
	// All values are read before the check. The value read for the empty column is not used,
	// because its branch writes that column.
	double Ei=E.getVariable();
	double hi=h.getVariable();
	double nui=nu.getVariable();    // I get the values of the variables 
	
    if (isResolvable()) //this method checks if there is only one empty case and proceeds if there is
	    {
		// isResolvable allows only one empty column, so at most one of these branches runs.
		if (E.view1.getText().toString().length()==0) // then I check which variable is emtpy
	    {
			// E = h * ν. A frequency of zero or below shows the alert and stores nothing. Example:
			// ν = 1e15 Hz gives E = 6.626196e-19 J.
			if (nui>0) //here nui is the first resolvable and it should be different of zero
 			{E.setVariable(hi*nui); // here I calculate it
 			}
   		   else
   		   {varAlert();
   		   }
		}
		
		if (nu.view1.getText().toString().length()==0) {
		{
			// ν = E / h. Only E is checked here; zero or below shows the alert. Example: E =
			// 6.626196e-19 J gives ν = 1e15 Hz.
			if (Ei>0)
	   			{nu.setVariable(Ei/hi);} // it can't be zero and should be gretaer than zero	
	      		   else
	                 {varAlert();
	                 }
	    }   
		}
		
	  }  
    else
    	{
        // Reached when no column is empty or when two or more are empty.
        Toast.makeText(getActivity(), "Please leave one empty variable!" , Toast.LENGTH_SHORT).show(); //Need to leave exactly one empty variable for this window
    	}

}

		/**
		 * Reset calls initVariable on every column, including the constant h.
		 */
		public void initAllVariables() { //uses the method initVariable from the class ColonePhy to clear all the variables		
			E.initVariable();
			h.initVariable();
			nu.initVariable();
		      
		}


		
		/**
		 * Called by solve when a checked input is zero or negative; no value is stored in that
		 * case.
		 */
		public void varAlert() //To inform the user that one of the variables as a wrong value (negative or 0)
		{
			 Toast.makeText(getActivity(), "Please check the variables!" , Toast.LENGTH_SHORT).show();
		}


	public interface ReadyListener {
		void ready(String data);
		
	}
}
