/*
 * Builds a screen that converts a volume between two chosen units, with a left and a right
 * ColonePhy column on either side of an equals sign. Tapping a unit label opens MyCustomFnts,
 * whose buttons set that column's unit text and store its cubic-metre factor in valueInCubicMetreG
 * or valueInCubicMetreD. Tapping a value hands that column to the host activity through
 * OnViewPressListener. Solve fills the single empty column from the other by way of cubic metres,
 * and Reset calls initVariable on both. onCreate makes the columns and their view ids before
 * onCreateView lays them out and init finds them by those ids.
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
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

public class ConversionVolume extends Fragment{


	/**
	 * Cubic metres in one of the right column's unit (volume2). It stays 0 until a unit is
	 * picked for that column.
	 */
	double valueInCubicMetreD;
	/**
	 * Cubic metres in one of the left column's unit (volume1). It stays 0 until a unit is
	 * picked for that column.
	 */
	double valueInCubicMetreG;
	/**
	 * Left column. Its value view and unit label get ids 11 and 1111 in onCreate, which init uses
	 * to find them.
	 */
	private ColonePhy volume1;
	/**
	 * Right column, with ids 111 for its value view and 11111 for its unit label.
	 */
	private ColonePhy volume2;
	private OperationGeo operationSign;
	/**
	 * Shows the table of cubic-metre factors under the buttons.
	 */
	TextView viewVariables;

	private FragmentActivity fragmentActivity;

	private LinearLayout mainWindow;

	/**
	 * Filled in onAttach from the host activity and called when a value view is tapped.
	 */
	OnViewPressListener buttonListener;

	private Context context;
	private LinearLayout.LayoutParams layoutParams;
	private int top=0;
	private int left=0;
	/**
	 * Holds volume1 at index 0 and volume2 at index 1, added in that order in onCreateView, and
	 * isResolvable reads it by index.
	 */
	private LinkedList<ColonePhy> volumes=new LinkedList<ColonePhy>();
	ScrollView scrollView;
	
	private AdView adView; 
	
	
	/**
	 * Minimum pixel sizes for the title, hint, button row and main layout.
	 */
	int miniWidth = 400;
	int miniHeight = 800;
	
	 /**
	  * adView is assigned only in onCreateView, which is why this and the pause and resume hooks
	  * check it for null.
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

		volume1= new ColonePhy(getActivity());
		volume1.view1.setId(11);
		volume2= new ColonePhy(getActivity());
		volume2.view1.setId(111);

		volume1.tUnite.setId(1111);
		volume2.tUnite.setId(11111);

	}
	
	/**
	 * Listener for a unit label. Its 1 or 2 becomes the dialog's strUnite, which decides which
	 * column receives the chosen unit.
	 */
	public class BTListener2 implements OnClickListener{
		int iUnite=0;

		public BTListener2(int iUnite2){
			iUnite=iUnite2;
		}
		public void onClick(View v){
			MyCustomFnts myDialog =new MyCustomFnts(context,""+(iUnite),new OnReadyListener());
			myDialog.show();
		}
		public class OnReadyListener implements ReadyListener{
			public void ready(String name){
				Toast.makeText(context, name, Toast.LENGTH_LONG).show();
			}

		}
	}

	public interface ReadyListener{
		void ready(String name);
	}
	/**
	 * Dialog of unit buttons from R.layout.activity_volume_conversion. Only the name argument is
	 * kept, as strUnite.
	 */
	private class MyCustomFnts extends Dialog{
		Button btmm3, btcm3, btdm3, btm3, btl, btml, btcubicinch, btcubicfoot, btcubicyard, btgallon;
		String strUnite;

		public MyCustomFnts(Context context,String name,ReadyListener readyListener) {
			super(context);
			strUnite=name;
		}
		@Override
		public void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			// requestWindowFeature must come before setContentView on Android, so the order of
			// these lines matters.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			setContentView(R.layout.activity_volume_conversion);

			// Each button is found by layout id and labelled through HTML so that &sup3; shows as
			// a superscript three. Every label except m³ uses small text.
			btmm3= (Button)findViewById(R.id.idmm3);
			btmm3.setText(Html.fromHtml("<small>mm&sup3;</small>"));
			btcm3= (Button)findViewById(R.id.idcm3);
			btcm3.setText(Html.fromHtml("<small>cm&sup3;</small>"));
			btdm3= (Button)findViewById(R.id.iddm3);
			btdm3.setText(Html.fromHtml("<small>dm&sup3;</small>"));
			btm3= (Button)findViewById(R.id.idm3);
			btm3.setText(Html.fromHtml("m&sup3;"));
			btl= (Button)findViewById(R.id.idl);
			btl.setText(Html.fromHtml("<small>litre</small>"));
			btml= (Button)findViewById(R.id.idml);
			btml.setText(Html.fromHtml("<small>millilitre</small>"));
			btcubicinch= (Button)findViewById(R.id.idcubicinch);
			btcubicinch.setText(Html.fromHtml("<small>cubic inch</small>"));
			btcubicfoot= (Button)findViewById(R.id.idcubicfoot);
			btcubicfoot.setText(Html.fromHtml("<small>cubic foot</small>"));
			btcubicyard= (Button)findViewById(R.id.idcubicyard);
			btcubicyard.setText(Html.fromHtml("<small>cubic yard</small>"));
			btgallon= (Button)findViewById(R.id.idgallon);
			btgallon.setText(Html.fromHtml("<small>gallon(US)</small>"));

			// Each button gets a separate FunctionsListener, which identifies the button by
			// comparing the clicked view with the fields above.
			btmm3.setOnClickListener(new FunctionsListener());
			btcm3.setOnClickListener(new FunctionsListener());
			btdm3.setOnClickListener(new FunctionsListener());
			btm3.setOnClickListener(new FunctionsListener());
			btl.setOnClickListener(new FunctionsListener());
			btml.setOnClickListener(new FunctionsListener());
			btcubicinch.setOnClickListener(new FunctionsListener());
			btcubicfoot.setOnClickListener(new FunctionsListener());
			btcubicyard.setOnClickListener(new FunctionsListener());
			btgallon.setOnClickListener(new FunctionsListener());
		}

		private class FunctionsListener implements View.OnClickListener{
			/**
			 * Each branch stores a label and the cubic metres in one of that unit, which solve
			 * uses as the conversion factor.
			 */
			public void onClick(View v){
				// If the clicked view matches no button, sFunction stays empty and the factor
				// stays 0.
				String sFunction=new String();
				double valueInCubicMetre=0;

				if (v.equals(btmm3)){
					sFunction="mm\u00b3";
					valueInCubicMetre=1e-09;
				}else if (v.equals(btcm3)){
					sFunction="cm\u00b3";
					valueInCubicMetre=1e-06;
				}else if (v.equals(btdm3)){
					sFunction="dm\u00b3";
					valueInCubicMetre=0.001;
				}else if (v.equals(btm3)){
					sFunction="m\u00b3";
					valueInCubicMetre=1;
				}else if (v.equals(btl)){
					sFunction="l";
					// One litre is one dm\u00b3.
					valueInCubicMetre=0.001;
				}else if (v.equals(btml)){
					sFunction="ml";
					valueInCubicMetre=1e-06;
				}else if (v.equals(btcubicinch)){
					sFunction="cu inch";
					// 0.0254 m cubed.
					valueInCubicMetre=1.6387064e-05;
				}else if (v.equals(btcubicfoot)){
					sFunction="cu foot";
					// 0.3048 m cubed.
					valueInCubicMetre=0.028316846592;
				}else if (v.equals(btcubicyard)){
					sFunction="cu yard";
					// 0.9144 m cubed.
					valueInCubicMetre=0.764554857984;
				}else if (v.equals(btgallon)){
					sFunction="gallon(US)";
					// 231 cubic inches, 3.785411784 litres.
					valueInCubicMetre=0.003785411784;
				}
				// Nothing is stored when no branch matched, so a label is never paired with a 0
				// factor.
				if (!sFunction.matches("")){
					// The string "1" or "2" comes from BTListener2 and selects the column to
					// update. The text and its factor are always stored as a pair.
					if (strUnite.equals("1")){
						volume1.tUnite.setText(sFunction);
						valueInCubicMetreG=valueInCubicMetre;
					}else if (strUnite.equals("2")){
						volume2.tUnite.setText(sFunction);
						valueInCubicMetreD=valueInCubicMetre;
					}
				}
				// Closes after every tap, whether a unit was stored or not.
				MyCustomFnts.this.dismiss();
			}
		}
	}




	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		try {
			// The host activity must implement OnViewPressListener. Tapping a volume value hands
			// that column to it.
			buttonListener = (OnViewPressListener) this.getActivity();
		} catch (ClassCastException e) {
			// Rethrows with the activity's name so that a host lacking the interface fails at
			// attach time, not on the first tap.
			throw new ClassCastException(activity.toString()
					+ " must implement onButtonPressed");
		}
	}

	/**
	 * Attaches the click listeners to the four views found by id under root. It is called after
	 * mainWindow has been added to root, because the lookups depend on that.
	 */
	void init(ViewGroup root){
		TextView tvVolume1 = (TextView)root.findViewById(11);
		TextView tvVolume2 = (TextView)root.findViewById(111);
		
		TextView tvUnite1 = (TextView)root.findViewById(1111);
		TextView tvUnite2 = (TextView)root.findViewById(11111);
		
		 
		 tvUnite1.setOnClickListener(new BTListener2(1));
		 tvUnite2.setOnClickListener(new BTListener2(2));
		 
		 // Hands the column object itself to the host, not its text.
		 tvVolume1.setOnClickListener(new OnClickListener() {
			 public void onClick(View v) {
				 buttonListener.onViewPressed(volume1);
			 }
		 });
		 tvVolume2.setOnClickListener(new OnClickListener() {
			 public void onClick(View v) {
				 buttonListener.onViewPressed(volume2);
			 }
		 });
		 root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		

	}
	/**
	 * Assembles the screen in code: title, hint, equation row, Reset and Solve buttons, factor
	 * table and ad banner. It then puts it all in a vertical ScrollView and calls init on that.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		context = this.getActivity();
		scrollView = new ScrollView(this.getActivity());
		
		

		fragmentActivity = super.getActivity();

		
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		layoutParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left,top,0,0); 

		TextView formulaName=new TextView(this.getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		
		TextView hint=new TextView(this.getActivity());
		hint.setText("Touch the volumes and units buttons to change their values.");
		hint.setTextSize(15);
		
		formulaName.setTextSize(20);
		formulaName.setText("VOLUME CONVERSION");
		formulaName.setClickable(false);

		
		LinearLayout llFormulaName = new LinearLayout(this.getActivity());
		llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
		llFormulaName.setMinimumWidth(miniWidth);
		llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		llFormulaName.addView(formulaName);
		
		LinearLayout llHint = new LinearLayout(this.getActivity());
		llHint.setMinimumWidth(miniWidth);
		llHint.setGravity(Gravity.CENTER_HORIZONTAL);
		llHint.addView(hint);
		

		Button btResume = new Button(this.getActivity());
		Button btSolve = new Button(this.getActivity());

		btResume.setText("Reset");
		btSolve.setText("Solve");
		LinearLayout llSolve= new LinearLayout(this.getActivity());
		
		// 25 dp is converted to pixels. For example, a density of 1.5 gives 37.5, which the int
		// cast cuts to 37 px of top padding.
		int paddingPixel = 25;
		float density = getActivity().getResources().getDisplayMetrics().density;
		int paddingDp = (int)(paddingPixel * density);
		llSolve.setPadding(0, paddingDp, 0, 0);

		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
		llSolve.addView(btResume);
		llSolve.addView(btSolve);
		
		LinearLayout llvVar = new LinearLayout(this.getActivity());
		// Horizontal scroller for the factor table, whose text view is fixed at 1200 px and may be
		// wider than the screen.
		HorizontalScrollView svVar= new HorizontalScrollView(this.getActivity());
		svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
		viewVariables = new TextView(this.getActivity());
		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		
		llvVar.addView(viewVariables);

		// Reset does not touch valueInCubicMetreG or valueInCubicMetreD. It only calls
		// initVariable on both columns.
		btResume.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				initAllVariables();
			}
		});

		btSolve.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				solve();
			}
		});


		mainWindow = new LinearLayout(this.getActivity());
		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200,200,200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);



		HorizontalScrollView sv= new HorizontalScrollView(this.getActivity());
		sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout windowEquation = new LinearLayout(this.getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);

		volumes.add(volume1);
		volume1.setName("Volume\nin");
		// solve compares the unit text with these placeholders, so renaming them here requires the
		// same change there.
		volume1.setUnite("Unit 1");
		windowEquation.addView(volume1);
		
		volume1.setColoneBackgroundColor(Color.rgb(100,125,250));

		operationSign= new OperationGeo(this.getActivity());
		operationSign.setName("=");

		windowEquation.addView(operationSign);

		volumes.add(volume2);
		volume2.setName("Volume\nin");
		volume2.setUnite("Unit 2");
		windowEquation.addView(volume2);

		volume2.setColoneBackgroundColor(Color.rgb(255,255,151));

		viewVariables.setTextSize(18);
		// Repeats the factors hard-coded in FunctionsListener, so an edited factor has to be
		// changed in both places.
		viewVariables.setText(Html.fromHtml(
			"mm\u00b3 = 10<sup><small>-9</small></sup> m\u00b3<br>" +
			"cm\u00b3 = millilitre = 10<sup><small>-6</small></sup> m\u00b3<br>" +
			"dm\u00b3 = litre = 10<sup><small>-3</small></sup> m\u00b3<br>" +
			"cubic inch = 0.000016387064 m\u00b3<br>" +
			"cubic foot = 0.028316846592 m\u00b3<br>" +
			"cubic yard = 0.764554857984 m\u00b3<br>" +
			"US gallon = 3.785411784 litres<br>"));

		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and appended as mainWindow's last child.
		LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.addView(adLinBanne);
		
		 adView = (AdView) adLinBanne.findViewById(R.id.adView);
		 // Marks the emulator and one listed device as test devices before the banner loads.
		 AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("TEST_DEVICE_ID")
	        .build();
	    adView.loadAd(adRequest);
		
	    ScrollView svp= new ScrollView(this.getActivity());
	    svp.addView(mainWindow);
	    init(svp);
	    return svp;
	}
	/**
	 * Compares the masked screen-size bits with SCREENLAYOUT_SIZE_LARGE, so large and xlarge
	 * screens return true.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	
	/**
	 * True only when exactly one column has text. Two empty or two filled columns both return
	 * false.
	 */
	public boolean isResolvable(){
		int nbrVar=0;
		int nbreVariables=2;
		// Only the first two entries of volumes are read, so this counts the filled columns out of
		// two.
		for(int i=0;i<nbreVariables;i++){
			ColonePhy val=volumes.get(i);
			if(val.view1.getText().toString().length()!=0)
				nbrVar=nbrVar+1;
		}
		if(nbrVar!=1)
			return false;
		
		else return true;
	}


	/**
	 * Converts through cubic metres. Example: left unit litre (0.001), right unit US gallon
	 * (0.003785411784), left value 10, right empty give 10 × 0.001 / 0.003785411784 ≈ 2.6417
	 * gallons. Another: right 1 cubic foot, left cm³ empty give 1 × 0.028316846592 / 1e-6 =
	 * 28316.846592 cm³.
	 */
	public void solve(){

		// Both values are read before the checks. Only the filled column's value feeds the result.
		final double dvolume1=volume1.getVariable();
		final double dvolume2=volume2.getVariable();

		
		// A unit counts as chosen only once its column no longer reports the placeholder set in
		// onCreateView ("Unit 1" or "Unit 2"). The dialog sets the unit text and its factor
		// together, so passing this check also keeps valueInCubicMetreG and valueInCubicMetreD away from
		// their default 0 before they are divided by.
		if((!isResolvable())||(volume1.getUnite().equals("Unit 1"))||(volume2.getUnite().equals("Unit 2")))
			Toast.makeText(getActivity(), "Please leave one empty volume and choose the units!", Toast.LENGTH_SHORT).show();
		else {
			// Left value = right value times right factor over left factor. It is filled only
			// when the right value is above zero; zero or negative input shows varAlert.
			if((volume1.view1.getText().toString().length()==0)&&(dvolume2>0))
				volume1.setVariable(dvolume2*valueInCubicMetreD/valueInCubicMetreG);
			else if(volume1.view1.getText().toString().length()==0)
				varAlert();

			// Reverse of the step above with no sign guard.
			if(volume2.view1.getText().toString().length()==0)
				volume2.setVariable(dvolume1*valueInCubicMetreG/valueInCubicMetreD);
		}
	}



	/**
	 * Runs when Reset is pressed.
	 */
	public void initAllVariables(){
		volume1.initVariable();
		volume2.initVariable();
	}

	/**
	 * Shown by solve when the left column is empty and the right value is zero or negative.
	 */
	public void varAlert(){
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}



}
