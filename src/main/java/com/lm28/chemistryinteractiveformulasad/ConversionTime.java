/*
 * Runs a two-column time-unit converter in which time1 and time2 are ColonePhy columns joined by
 * an OperationGeo "=" sign. onCreate builds both columns and gives their value and unit views
 * fixed ids. onCreateView lays them out, appends them to ll, and calls init, which finds those
 * views again by id and attaches listeners. Tapping a unit label opens MyCustomFnts, which writes
 * the unit text and its length in seconds into valueInSecondG or valueInSecondD. solve reads those
 * factors to fill whichever column is empty by converting through seconds.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

public class ConversionTime extends Fragment {
	private AdView adView;
	/**
	 * Left (time1) and right (time2) columns, created in onCreate so that the ids set there exist
	 * before onCreateView adds the columns to the layout.
	 */
	private ColonePhy time1, time2;
	private OperationGeo equalsSign;
	private Context ct;
	private FragmentActivity fa;
	
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout mainWindow;
	
	private int top = 0;
	private int left = 0;
	
	/**
	 * Holds time1 then time2, in the order onCreateView adds them; isResolvable reads indexes 0
	 * and 1, so it depends on onCreateView having run first.
	 */
	private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	
	double valueInSecondD,valueInSecondG; // seconds in the unit chosen for time2 (D) and time1 (G)
	
	/**
	 * Minimums in pixels, applied through setMinimumWidth and setMinimumHeight to the title, hint,
	 * button row and main window.
	 */
	int miniWidth = 400;
	int miniHeight = 800;
	
	TextView viewVariables;
	ScrollView svp;
	
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, tying its
        // activity to the fragment's visible period.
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

		time1 = new ColonePhy(getActivity());
		// These four ids (11, 111, 1111, 11111) are what init passes to findViewById; they must
		// stay distinct within the view tree and match the values used there.
		time1.view1.setId(11);
		
		time2 = new ColonePhy(getActivity());
		time2.view1.setId(111);
		
		time1.tUnite.setId(1111);
		time2.tUnite.setId(11111);

	}
	
	/**
	 * Receives the tapped column so the host activity can edit its value; it is set in onAttach,
	 * before any click can reach init's listeners.
	 */
	OnViewPressListener buttonListener;
 
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast goes through getActivity() and requires the host to implement
			// OnViewPressListener; a failed cast is rethrown with a message naming the host.
			buttonListener = (OnViewPressListener) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onButtonPressed");
		}
	}
	
	
	
	/**
	 * Recovers the value and unit views of both columns by their ids from the tree under root,
	 * which works because root contains mainWindow and so both columns. Unit taps open the picker
	 * tagged 1 or 2, and value taps are handed to the host through onViewPressed.
	 */
	void init(ViewGroup root){
		
		// time
		TextView tvTime1, tvTime2;
		tvTime1= (TextView)root.findViewById(11);
		tvTime2= (TextView)root.findViewById(111);
		
		// unit
		TextView tvUnite1,tvUnite2;
		tvUnite1 = (TextView)root.findViewById(1111);
		tvUnite2 = (TextView)root.findViewById(11111);
		
		tvUnite1.setOnClickListener(new BTListener2(1));
		tvUnite2.setOnClickListener(new BTListener2(2));

		tvTime1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(time1);
            }
        });
		
		tvTime2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(time2);
            }
        });
		
    	// Width fills the parent and height wraps the content, so the scroll view grows only as
    	// tall as mainWindow.
    	root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ct= getActivity();
		svp = new ScrollView(getActivity());
		
		fa=super.getActivity();
		// Requested each time the view is created, so the host activity is held in landscape while
		// this fragment shows.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);
		// ---------------------------------- title
		TextView formulaName = new TextView(getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);

		// ---------------------------------- hint
		TextView hint = new TextView(getActivity());
		hint.setText("Touch the time and unit buttons to change their values.");
		hint.setTextSize(15);
		 
		/*
		 * ---------------------------------- parameter of the both TextView Name and
		 * hint
		 */
		formulaName.setTextSize(20);
		
		formulaName.setText("TIME CONVERSION");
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
			
		// ---------------------------------- buttons
		Button btResume = new Button(getActivity());
		Button btSolve = new Button(getActivity());
		
		btResume.setText("Reset");
		btSolve.setText("Solve");

		LinearLayout llSolve = new LinearLayout(getActivity());
		// add padding
		int paddingPixel = 25;
		float density = getActivity().getResources().getDisplayMetrics().density;
		// Converts the 25 dp top padding to pixels; for example, a density of 2.0 gives 50 pixels.
		int paddingDp = (int) (paddingPixel * density);
	
		llSolve.setPadding(0, paddingDp,0, 0);
		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);

		llSolve.addView(btResume);
		llSolve.addView(btSolve);
		
		// ----------------------------------- view variables
		LinearLayout llvVar = new LinearLayout(getActivity());
		
		HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
		 
		svVar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
		viewVariables = new TextView(getActivity());
		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		// Fixed at 1200 pixels wide; the enclosing HorizontalScrollView lets the table be scrolled
		// sideways on narrower screens.
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		llvVar.addView(viewVariables);

		// ----------------------------------- listeners

		btResume.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reset clears both columns through initVariable; the stored seconds factors are
				// not touched here.
				initAllVariables();
			}
		});
		
		btSolve.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Solve runs the check and the conversion in solve.
				solve();
			}
		});

		// ----------------------------------- main window
		mainWindow = new LinearLayout(getActivity());
		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);

		// ----------------------------------- windowEquation
		HorizontalScrollView sv = new HorizontalScrollView(getActivity());
		
		sv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LinearLayout windowEquation = new LinearLayout(getActivity());
		sv.addView(windowEquation);

		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
		// The order of these add calls fixes ll's indexes, which isResolvable relies on.
		ll.add(time1);
		time1.setName("Time\nin");
		time1.setUnite("Unit 1");

		windowEquation.addView(time1);
		time1.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		equalsSign = new OperationGeo(getActivity());
		equalsSign.setName("=");
		windowEquation.addView(equalsSign);

		ll.add(time2);
		time2.setName("Time\nin");
		time2.setUnite("Unit 2");

		windowEquation.addView(time2);
		time2.setColoneBackgroundColor(Color.rgb(255, 255, 151));
	
		viewVariables.setTextSize(18);
		// This table is only shown to the user; the factors actually used come from
		// FunctionsListener, so a unit changed in one place must be changed in the other.
		viewVariables.setText("ys   yoctosecond   1E−24 s\n" +
                                    "zs   zeptosecond   1E−21 s\n" +
                                    "as   attosecond   1E−18 s   shortest duration now measurable\n" +
                                    "fs   femtosecond   1E−15 s\n" +
                                    "ps   picosecond   1E−12 s\n" +
                                    "ns   nanosecond  1E−9 s\n" +
                                    "shake       1E−8 s\n" +
                                    "µs   microsecond   1E−6 s\n" +
                                    "ms   millisecond   0.001 s\n" +
                                    "cs   centisecond   0.01 s\n" +
                                    "ds   decisecond   0.1 s\n" +
                                    "\n" +
                                    "s   second   (SI)\n" +
                                    "das    decasecond   10 s\n" +
                                    "min   minute   60 s\n" +
                                    "hs   hectosecond   100 s\n" +
                                    "ks   kilosecond   1000 s\n" +
                                    "\n" +
                                    "h   hour (60 minutes)   = 3600 s\n" +
                                    "day   24 hours   = 86400 s\n" +
                                    "week   7 days   = 604800 s\n" +
                                    "s-year   sidereal year(365.256363004 days)   = 31 558 149.763545 s\n" +
                                    "Ms   megasecond   = 1 000 000 s    About 11.6 days\n" +
                                    "Gs   gigasecond   = 1 000 000 000 s   About 31.7 years\n" +
                                    "Ts   terasecond   = 1E12 s   About 31,700 years\n" +
                                    "Ps   petasecond   = 1E15 s   About 31.7 million years\n");

		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
		// ----------------------------------- ad location
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added to mainWindow; adView is looked up inside this
		// banner layout by its id.
		LinearLayout adLinBanne = (LinearLayout)li.inflate(R.layout.admob_layout, null);
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.addView(adLinBanne);
		adView = (AdView)adLinBanne.findViewById(R.id.adView);
		
	    // The request registers the emulator and one more device as test devices before loading
	    // the banner.
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("TEST_DEVICE_ID")
	    .build();

        adView.loadAd(adRequest);
		//end of ad request

		
        ScrollView svp = new ScrollView(getActivity());// vertical scroll for the whole window
        
        // This ScrollView wraps mainWindow for vertical scrolling and becomes the fragment's root
        // view; it is also passed to init so findViewById searches the whole tree.
        svp.addView(mainWindow);

        // Call the init function
        this.init(svp);
	
		return svp;
	}
	
    /**
     * Masks the screen-size bits of screenLayout and compares them with LARGE, so both large and
     * extra-large screens return true.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
	/**
	 * Counts the columns whose value text is non-empty and returns true only when exactly one is
	 * filled; for example, both empty gives 0 and both filled gives 2, and either case returns
	 * false.
	 */
	public boolean isResolvable(){

		boolean bResolvable=true;
		ColonePhy val;
		int nbrVar=0;
		
		int nbreVariables=2;
		for (int i=0;i<nbreVariables;i++){
			val=ll.get(i);
			if (val.view1.getText().toString().length()!=0){
				nbrVar++;		
			}
		}
		
		if (!(nbrVar==1)){
			bResolvable=false;
		}
		return bResolvable;
	}
	
	public void solve(){
		
		 
		// Both values are read before any check; solve only uses the one from the filled column.
		double dtime1 = time1.getVariable();
		double dtime2 = time2.getVariable();
		
		// The placeholder labels "Unit 1" and "Unit 2" mean no unit was chosen yet. Because the
		// label and its factor are only set together in the unit dialog, passing this check also
		// means valueInSecondG and valueInSecondD are nonzero, so neither division below can be by
		// zero.
		if ((!isResolvable())||(time1.getUnite().equals("Unit 1"))||(time2.getUnite().equals("Unit 2"))){
			Toast.makeText(getActivity(), "Please leave one empty time variable and choose the units!", Toast.LENGTH_SHORT).show();;
		}else{
			
		
			// isResolvable ensures exactly one column is empty, so only one of these two branches
			// runs. Both sides are converted to seconds: for example, time2 = 2 h (D = 3600) with
			// time1 in min (G = 60) gives 3600 × 2 / 60 = 120 min. Only a positive time2 is
			// converted; otherwise varAlert is shown.
			if (time1.view1.getText().toString().length()==0){
				if (dtime2>0)
					time1.setVariable(valueInSecondD*dtime2/valueInSecondG);
				else
					varAlert();
			}
			if (time2.view1.getText().toString().length()==0){
				// This is the reverse direction, and it has no sign check. For example, time1 = 1
				// day (G = 86400) with time2 in week (D = 604800) gives 86400 × 1 / 604800 ≈
				// 0.142857 week.
				time2.setVariable(valueInSecondG*dtime1/valueInSecondD);		
			}
		}
		
	}
	
	public void initAllVariables(){
		// Only the two column values go through initVariable; valueInSecondG and valueInSecondD
		// keep their last values.
		time1.initVariable();
		time2.initVariable();
	}
	
	/**
	 * A callback that takes one string result.
	 */
	public interface ReadyListener {
	    void ready(String retValue);
	}
	
	/**
	 * Click listener for a unit label; iUnite is the column number (1 or 2) that the opened picker
	 * will update.
	 */
	public class BTListener2 implements View.OnClickListener {
	    int iUnite=0;
	
	    public BTListener2(int iUni) {
	    	iUnite=iUni;
	    }
	 
	    @Override
	    public void onClick(View v) {
	        // Concatenating with an empty string turns the column number into "1" or "2", the
	        // exact strings FunctionsListener compares strUnite against.
	        MyCustomFnts myDialog = new MyCustomFnts(ct, ""+iUnite, new OnReadyListener());
	        myDialog.show();
	    }
	
	    public class OnReadyListener implements ReadyListener {
	    	@Override
	       public void ready(String retValue) {
	          // Shows the returned string as a long toast, using the fragment's stored context.
	          Toast.makeText(ct, retValue, Toast.LENGTH_LONG).show();   
	       }
	    }
	
	}
	
	public void varAlert (){
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();;		
	}
	 /**
	  * Unit picker dialog built from the activity_time_conversion layout. Each button's visible
	  * label is set in code, and the choice is made by matching the clicked view against the
	  * button fields.
	  */
	 private class MyCustomFnts extends Dialog {
		    Button btys,btzs,btas,btfs,btps,btns,btshake, btmicros,btms,btcs,btds,bts,btdas,btmin,bths,bth,btday,btweek,bts_year,btks,btMs,btGs,btTs,btPs;
		    String strUnite;
		    public MyCustomFnts(Context context, String name, ReadyListener readyListener) {
		        super(context);
		        strUnite=name;
		    }
		    
		    @Override
			public void onCreate(Bundle savedInstanceState) {
				
				super.onCreate(savedInstanceState);
				// The no-title feature has to be requested before setContentView; the Android
				// framework rejects it once content has been set.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				
				// The transparent window background leaves only the layout's own drawing visible.
				getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				setContentView(R.layout.activity_time_conversion);
				
			     // The layout ids do not follow the time units; what ties a button to a unit is
			     // the field it is stored in, which FunctionsListener matches, together with the
			     // label set here.
			     btds=(Button)findViewById(R.id.idfm);
		         btds.setText("ds");
		       
		         btdas=(Button)findViewById(R.id.idpm);
		         btdas.setText("das");
		       
		         btday=(Button)findViewById(R.id.idA);
		         btday.setText("day");
		       
		         btas=(Button)findViewById(R.id.idnm);
			     btas.setText("as");
			     
			     bths = (Button)findViewById(R.id.idmicro);
		         bths.setText("hs");
		       
		         bts=(Button)findViewById(R.id.idmm);
		         bts.setText("s");
			       
		         btmicros=(Button)findViewById(R.id.idcm);
			     btmicros.setText("µs");
		         
		         btms=(Button)findViewById(R.id.iddm);
		         btms.setText("ms");
		         
		         btys=(Button)findViewById(R.id.idm);
		         btys.setText("ys");
		
		         btcs=(Button)findViewById(R.id.iddam);
                btcs.setText("cs");

		         btzs=(Button)findViewById(R.id.idhm);
		         btzs.setText("zs");

              btGs=(Button)findViewById(R.id.idkm);
		         btGs.setText("Gs");

              btTs=(Button)findViewById(R.id.idTs);
                btTs.setText("Ts");

              btPs=(Button)findViewById(R.id.idPs);
              btPs.setText("Ps");
		
                bth=(Button)findViewById(R.id.idline);
                bth.setText("h");

                btshake = (Button)findViewById(R.id.idinch);
                btshake.setText("shake");

		      btweek=(Button)findViewById(R.id.idfoot);
		         btweek.setText("week");
		         
		      btfs=(Button)findViewById(R.id.idyard);
		         btfs.setText("fs");

		      btMs=(Button)findViewById(R.id.idmilet);
		         btMs.setText("Ms");
	       
		      btns=(Button)findViewById(R.id.idmilen);
		         btns.setText("ns");
		       
		      btps=(Button)findViewById(R.id.idpc);
		         btps.setText("ps");
		         
		      btks=(Button)findViewById(R.id.idly);
		         btks.setText("ks");

                btmin=(Button)findViewById(R.id.idua);
                btmin.setText("min");

                bts_year =(Button)findViewById(R.id.idleague);
                bts_year.setText("s-year");

               // setOnclick


                btys.setOnClickListener(new FunctionsListener());
		        btzs.setOnClickListener(new FunctionsListener());
		        btas.setOnClickListener(new FunctionsListener());

                btfs.setOnClickListener(new FunctionsListener());
                btps.setOnClickListener(new FunctionsListener());
                btns.setOnClickListener(new FunctionsListener());

                btshake.setOnClickListener(new FunctionsListener());
		        btmicros.setOnClickListener(new FunctionsListener());
		        btms.setOnClickListener(new FunctionsListener());
		        btcs.setOnClickListener(new FunctionsListener());
		        btds.setOnClickListener(new FunctionsListener());
		        btdas.setOnClickListener(new FunctionsListener());
		        bts.setOnClickListener(new FunctionsListener());
		        btmin.setOnClickListener(new FunctionsListener());

		        bth.setOnClickListener(new FunctionsListener());
		        btday.setOnClickListener(new FunctionsListener());
		        btweek.setOnClickListener(new FunctionsListener());
		        bts_year.setOnClickListener(new FunctionsListener());

                btks.setOnClickListener(new FunctionsListener());
                btMs.setOnClickListener(new FunctionsListener());
                btGs.setOnClickListener(new FunctionsListener());
                btTs.setOnClickListener(new FunctionsListener());
                btPs.setOnClickListener(new FunctionsListener());


                bths.setOnClickListener(new FunctionsListener());
		
		    }
		    
	 
	    /*
	     * Sets the chosen time unit and its value in seconds
	     */
            
		    private class FunctionsListener implements View.OnClickListener {
		        
		        @Override
		        public void onClick(View v) {
		    	   // sFunction starts empty and stays empty if the clicked view matches no button,
		    	   // in which case nothing is updated but the dialog still closes.
		    	   String sFunction = new String();
		    	   
		    	   double valueInSecond = 0;
		    	   
		    	   // Each branch pairs the unit label with its length in seconds; for example, ms
		    	   // maps to 0.001 and week to 7 × 86400 = 604800.
		    	   if (v.equals(btys)) {
		    		   sFunction="ys";
		    		   valueInSecond=1e-24;
		    	   }else if (v.equals(btas)){
		    		  sFunction="as";
		    		  valueInSecond=1e-18;
		    	   }else if (v.equals(btfs)){
		    		  sFunction="fs";
		    		  valueInSecond=1e-15;   
		    	   }else if (v.equals(btps)){
		   		   		sFunction="ps";
		   		   		valueInSecond=1e-12;   
		   	   		}else if (v.equals(btns)){
		   	   		sFunction = "ns";
		   				valueInSecond = 1e-9;
		   	   		}else if (v.equals(btshake)){
		   	   		sFunction = "shake";
		   		   		valueInSecond = 1e-8;
		    	   }else if (v.equals(btmicros)){
		    		  sFunction="µs";
		    		  valueInSecond=1e-6;
		    	   }else if (v.equals(btms)){
		    		   sFunction="ms";
		    		   valueInSecond=0.001;	
		    	   }else if (v.equals(btcs)){
		    		   sFunction="cs";
		    		   valueInSecond=0.01;	
		    	   }else if (v.equals(btds)){
		    		   sFunction="ds";
		    		   valueInSecond=0.1;	
		    	   }else if (v.equals(bts)){
		    		   sFunction="s";
		    		   valueInSecond=1.;	
		    	   }else if (v.equals(btdas)){
		    		   sFunction="das";
		    		   valueInSecond=10.;	
		    	   }else if (v.equals(btmin)){
		    		   sFunction="min";
		    		   valueInSecond=60.;	
		    	   }else if (v.equals(bths)){
		    		   sFunction="hs";
		    		   valueInSecond=100.;	
		    	   }else if (v.equals(bth)){
		    		   sFunction="h";
		    		   valueInSecond=3600.;	
		    	   }else if (v.equals(btday)){
		    		   sFunction="day";
		    		   valueInSecond=86400.;	
		    	   }else if (v.equals(btweek)){
		    		   sFunction="week";
		    		   valueInSecond=604800.;	
		    	   }else if (v.equals(btks)){
		    		   sFunction="ks";
		    		   valueInSecond=1000.;	
		    	   }else if (v.equals(bts_year)){
		    		   sFunction="s-year";
		    		   // The sidereal year of 365.256363004 days, multiplied by 86400, gives this
		    		   // number of seconds.
		    		   valueInSecond=31558149.763545;

                   }else if (v.equals(btzs)){
                       sFunction="zs";
                       valueInSecond=1e-21;
                   }else if (v.equals(btMs)){
                       sFunction="Ms";
                       valueInSecond=1e6;
                   }else if (v.equals(btGs)){
                       sFunction="Gs";
                       valueInSecond=1e9;
                   }else if (v.equals(btTs)){
                       sFunction="Ts";
                       valueInSecond=1e12;
                   }else if (v.equals(btPs)){
                       sFunction="Ps";
                       valueInSecond=1e15;
                   }

		    	   // matches("") is true only for the empty string, so the update runs only when a
		    	   // unit button was matched.
		    	   if (!(sFunction.matches(""))){
		    		   // The dialog was opened with "1" or "2" from BTListener2. That choice
		    		   // decides whether time1 or time2 gets the unit, and whether the seconds
		    		   // factor goes to valueInSecondG or valueInSecondD. Any other string changes
		    		   // nothing.
		    		   if ((strUnite.equals("1"))&&(valueInSecond!=0)){
		    			   time1.tUnite.setText(sFunction);
		    			   valueInSecondG=valueInSecond;
		    		   }else if ((strUnite.equals("2"))&&(valueInSecond!=0)){
		    			   time2.tUnite.setText(sFunction);
		    			   valueInSecondD=valueInSecond;
		    		   }
		    	   }
		    	   // The dialog closes after every click, whether or not a unit was applied.
		    	   MyCustomFnts.this.dismiss();
		        }
		    }
		    
		    private class DoneListener implements View.OnClickListener {
		        
		        @Override
		        public void onClick(View v) {
		        }
		    }
		}
	
	
}
