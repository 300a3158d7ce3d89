/*
 * Runs a two-column length converter as a fragment: each column holds a value and a unit, with an
 * equals sign between them. Tapping a column's unit label opens a dialog of 22 unit buttons. The
 * chosen button writes its symbol into that column and stores its metres-per-unit factor in
 * valueInMetreG for the left column or valueInMetreD for the right. Solve needs exactly one empty
 * value and both units chosen, then fills the empty side by converting through metres. The host
 * activity must implement OnViewPressListener, which gets taps on the value fields, and an ad
 * banner follows the fragment's pause, resume and destroy.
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

public class ConversionLength extends Fragment{


	/**
	 * Metres per unit of the right column (length2), set by the unit dialog opened with "2"; stays
	 * 0 until a unit is picked there.
	 */
	double valueInMetreD;
	/**
	 * Metres per unit of the left column (length1), set by the unit dialog opened with "1"; stays
	 * 0 until a unit is picked there.
	 */
	double valueInMetreG;
	private ColonePhy length1;
	private ColonePhy length2;
	private OperationGeo operationSign;
	TextView viewVariables;

	private FragmentActivity fragmentActivity;

	private LinearLayout mainWindow;

	OnViewPressListener buttonListener;

	private Context context;
	private LinearLayout.LayoutParams layoutParams;
	private int top=0;
	private int left=0;
	/**
	 * Filled in onCreateView with length1 then length2; isResolvable reads only indexes 0 and 1.
	 */
	private LinkedList<ColonePhy> lengths=new LinkedList<ColonePhy>();
	ScrollView scrollView;
	
	private AdView adView; 
	
	
	/**
	 * Minimum width in pixels shared by the title, hint, button row and main window, so they line
	 * up centred.
	 */
	int miniWidth = 400;
	int miniHeight = 800;
	
	 @Override
	  public void onDestroy() {
		  // adView is only assigned in onCreateView, so the null checks cover lifecycle calls made
		  // before any view was built.
		  if (adView != null) {
		    adView.destroy();
		  }
		  super.onDestroy();
		}
	 
	 @Override
	  public void onPause() {
		  // The ad is paused before the fragment's own pause, and in onResume it is resumed only
		  // after super.onResume.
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

		// The ids set here are what init later passes to findViewById, so these numbers must match
		// the ones looked up there.
		length1= new ColonePhy(getActivity());
		length1.view1.setId(11);
		length2= new ColonePhy(getActivity());
		length2.view1.setId(111);

		length1.tUnite.setId(1111);
		length2.tUnite.setId(11111);

	}
	
	/**
	 * Click handler for a unit label: iUnite (1 or 2) is passed as a string to the dialog, which
	 * uses it to pick the column whose unit it changes.
	 */
	public class BTListener2 implements OnClickListener{
		int iUnite=0;

		public BTListener2(int iUnite2){
			iUnite=iUnite2;
		}
		public void onClick(View v){
			// Each click builds a new dialog, so no unit selection carries over from an earlier
			// one.
			MyCustomFnts myDialog =new MyCustomFnts(context,""+(iUnite),new OnReadyListener());
			myDialog.show();
		}
		public class OnReadyListener implements ReadyListener{
			/**
			 * Shows the given name as a long toast.
			 */
			public void ready(String name){
				Toast.makeText(context, name, Toast.LENGTH_LONG).show();
			}

		}
	}

	public interface ReadyListener{
		void ready(String name);
	}
	/**
	 * Unit picker dialog. strUnite tells FunctionsListener which column gets the chosen symbol and
	 * factor.
	 */
	private class MyCustomFnts extends Dialog{
		Button btfm,btpm,btA,btnm,btmicro,btmm,btcm,btdm,btm,btdam,bthm,btkm;
		Button btyard, btpc,btmilen,btinch,btline,btly,btfoot,btmilet,btleague,btua;
		String strUnite;
		
		

		public MyCustomFnts(Context context,String name,ReadyListener readyListener) {
			super(context);


			strUnite=name;
		}
		@Override
		public void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			// requestWindowFeature must come before setContentView, or Android throws; the
			// transparent background lets the layout's own shape show.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);		        
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));     
			setContentView(R.layout.activity_length_conversion);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


			// Button labels are HTML so the power of ten shows as superscript, e.g.
			// "10<sup>-15</sup>" beside fm.
			btfm= (Button)findViewById(R.id.idfm);
			btfm.setText(Html.fromHtml("<small>fm(10<sup><small>-15</small></sup>m)</small>"));
			btpm= (Button)findViewById(R.id.idpm);
			btpm.setText(Html.fromHtml("<small>pm(10<sup><small>-12</small></sup>m)</small>"));
			btA= (Button)findViewById(R.id.idA);
			btA.setText(Html.fromHtml("<small>A(10<sup><small>-10</small></sup>m)</small>"));
			btnm= (Button)findViewById(R.id.idnm);
			btnm.setText(Html.fromHtml("<small>nm(10<sup><small>-9</small></sup>m)</small>"));
			btmicro= (Button)findViewById(R.id.idmicro);
			btmicro.setText(Html.fromHtml("<small>\u03bc(10<sup><small>-6</small></sup>m)</small>"));
			btmm= (Button)findViewById(R.id.idmm);
			btmm.setText(Html.fromHtml("<small>mm(10<sup><small>-3</small></sup>m)</small>"));
			btcm= (Button)findViewById(R.id.idcm);
			btcm.setText(Html.fromHtml("<small>cm(10<sup><small>-2</small></sup>m)</small>"));
			btdm= (Button)findViewById(R.id.iddm);
			btdm.setText(Html.fromHtml("<small>dm(10<sup><small>-1</small></sup>m)</small>"));
			btm= (Button)findViewById(R.id.idm);
			btm.setText(Html.fromHtml("m"));
			btdam= (Button)findViewById(R.id.iddam);
			btdam.setText(Html.fromHtml("<small>dam(10m)</small>"));
			bthm= (Button)findViewById(R.id.idhm);
			bthm.setText(Html.fromHtml("<small>hm(10<sup><small>2</small></sup>m)</small>"));
			btkm= (Button)findViewById(R.id.idkm);
			btkm.setText(Html.fromHtml("<small>km(10<sup><small>3</small></sup>m)</small>"));

			btline= (Button)findViewById(R.id.idline);
			btline.setText(Html.fromHtml("<small>line</small>"));
			btinch= (Button)findViewById(R.id.idinch);
			btinch.setText(Html.fromHtml("<small>inch</small>"));
			btfoot= (Button)findViewById(R.id.idfoot);
			btfoot.setText(Html.fromHtml("<small>foot</small>"));
			btyard= (Button)findViewById(R.id.idyard);
			btyard.setText(Html.fromHtml("<small>yard</small>"));
			btmilet= (Button)findViewById(R.id.idmilet);
			btmilet.setText(Html.fromHtml("<small>mile(ter)</small>"));
			btmilen= (Button)findViewById(R.id.idmilen);
			btmilen.setText(Html.fromHtml("<small>mile(naut)</small>"));
			btpc= (Button)findViewById(R.id.idpc);
			btpc.setText(Html.fromHtml("<small>pc(parsec)</small>"));
			btly= (Button)findViewById(R.id.idly);
			btly.setText(Html.fromHtml("<small>ly(light y)</small>"));
			btua= (Button)findViewById(R.id.idua);
			btua.setText(Html.fromHtml("<small>ua(astro)</small>"));
			btleague= (Button)findViewById(R.id.idleague);
			btleague.setText(Html.fromHtml("<small>league</small>"));

			// Every unit button gets its own FunctionsListener; the listener finds the unit by
			// comparing the clicked view with each button field.
			btm.setOnClickListener(new FunctionsListener());
			bthm.setOnClickListener(new FunctionsListener());
			btnm.setOnClickListener(new FunctionsListener());
			btyard.setOnClickListener(new FunctionsListener());
			btpc.setOnClickListener(new FunctionsListener());
			btmilen.setOnClickListener(new FunctionsListener());
			btinch.setOnClickListener(new FunctionsListener());
			btcm.setOnClickListener(new FunctionsListener());
			btdm.setOnClickListener(new FunctionsListener());
			btdam.setOnClickListener(new FunctionsListener());
			btfm.setOnClickListener(new FunctionsListener());
			btpm.setOnClickListener(new FunctionsListener());
			btmm.setOnClickListener(new FunctionsListener());
			btua.setOnClickListener(new FunctionsListener());
			btline.setOnClickListener(new FunctionsListener());
			btA.setOnClickListener(new FunctionsListener());
			btfoot.setOnClickListener(new FunctionsListener());
			btleague.setOnClickListener(new FunctionsListener());
			btly.setOnClickListener(new FunctionsListener());
			btmilet.setOnClickListener(new FunctionsListener());
			btkm.setOnClickListener(new FunctionsListener());
			btmicro.setOnClickListener(new FunctionsListener());

		}
		
		
		/**
		 * Maps the clicked button to a unit symbol and its length in metres, stores both in the
		 * column named by strUnite, then closes the dialog. For example, km tapped in a dialog
		 * opened with "2" sets length2's label to "km" and valueInMetreD to 1000.
		 */
		private class FunctionsListener implements View.OnClickListener{
			public void onClick(View v){
				String sFunction=new String();
				
				// Stays 0 when the view matches no button, and both columns then stay unchanged.
				double valueInMetre=0;
				
				if (v.equals(btm)){
					sFunction="m";
					valueInMetre=1;
				}else{
					if (v.equals(btnm)){
						sFunction="nm";
						valueInMetre=1e-09;
					}else{
						if (v.equals(btyard)){
							sFunction="yard";
							valueInMetre=0.9144;
						}else{
							if (v.equals(btpc)){
								sFunction="pc";
								valueInMetre=3.08567758146719E16;
							}else{
								if (v.equals(btmilen)){
									sFunction="mile(n)";
									valueInMetre=1852;
								}else{
									if (v.equals(btinch)){
										sFunction="inch";
										valueInMetre=0.0254;
									}else{
										if (v.equals(btcm)){
											sFunction="cm";
											valueInMetre=0.01;
										}else{
											if (v.equals(btdm)){
												sFunction="dm";
												valueInMetre=0.1;
											}else{
												if (v.equals(btdam)){
													sFunction="dam";
													valueInMetre=10;
												}else{
													if (v.equals(btfm)){
														sFunction="fm";
														valueInMetre=1e-15;
													}else{
														if (v.equals(btmm)){
															sFunction="mm";
															valueInMetre=0.001;
														}else{
															if (v.equals(btpm)){
																sFunction="pm";
																valueInMetre=0.000000000001;
															}else{
																if (v.equals(btua)){
																	sFunction="ua";
																	valueInMetre=149597870700.0;
																}else{
																	if (v.equals(btmicro)){
																		sFunction="\u03bc";
																		valueInMetre=1e-06;
																	}else{
																		if (v.equals(btline)){
																			sFunction="line";
																			// One twelfth of an inch: 0.0254 / 12 =
																			// 0.00211666... m.
																			valueInMetre=0.0021166666666666664;
																		}else{
																			if (v.equals(btA)){
																				sFunction="A";
																				valueInMetre=0.0000000001;
																			}else{
																				if (v.equals(btfoot)){
																					sFunction="foot";
																					valueInMetre=0.3048;
																				}else{
																					if (v.equals(btly)){
																						sFunction="ly";
																						valueInMetre=9.4607304725808E15;
																					}else{
																						if (v.equals(btleague)){
																							sFunction="league";
																							// Three terrestrial miles: 3 * 1609.344 = 4828.032
																							// m.
																							valueInMetre=4828.032;
																						}else{
																							if (v.equals(bthm)){
																								sFunction="hm";
																								valueInMetre=100;
																							}else{
																								if (v.equals(btmilet)){
																									sFunction="mile(t)";
																									valueInMetre=1609.344;
																								}else{
																									if (v.equals(btkm)){
																										sFunction="km";
																										valueInMetre=1000;
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// matches("") is true only for the empty string, so this runs only when some
				// button matched.
				if (!sFunction.matches("")){
					// Only "1" and "2" update a column; any other strUnite leaves both columns as
					// they were.
					if ((strUnite.equals("1"))&&(valueInMetre!=0)){
						length1.tUnite.setText(sFunction);
						valueInMetreG=valueInMetre;	
					}else if ((strUnite.equals("2"))&&(valueInMetre!=0)){
						length2.tUnite.setText(sFunction);
						valueInMetreD=valueInMetre;	

					}

				}
				// The dialog closes on every tap, whether or not a unit was matched.
				MyCustomFnts.this.dismiss();
			}

		}
		private class DoneListener implements View.OnClickListener{
			public void onClick(View v) {
			}
		}
	}




	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		try {
			// Casts the host activity once; every value-field tap is forwarded through
			// buttonListener, so a host without OnViewPressListener fails here at attach time.
			buttonListener = (OnViewPressListener) this.getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onButtonPressed");
		}
	}

	/**
	 * Finds the column views by the numeric ids given in onCreate and wires them. Unit labels open
	 * the unit dialog for column 1 or 2, and value fields hand their column to the host's
	 * onViewPressed.
	 */
	void init(ViewGroup root){
		TextView tvLength1 = (TextView)root.findViewById(11);
		TextView tvLength2 = (TextView)root.findViewById(111);
		
		TextView tvUnite1 = (TextView)root.findViewById(1111);
		TextView tvUnite2 = (TextView)root.findViewById(11111);
		
		 
		 tvUnite1.setOnClickListener(new BTListener2(1));
		 tvUnite2.setOnClickListener(new BTListener2(2));
		 
		 tvLength1.setOnClickListener(new OnClickListener() {
			 public void onClick(View v) {
				 buttonListener.onViewPressed(length1);
			 }
		 });
		 tvLength2.setOnClickListener(new OnClickListener() {
			 public void onClick(View v) {
				 buttonListener.onViewPressed(length2);
			 }
		 });
		 root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		

	}
	/**
	 * Builds the whole screen in code: title, hint, the scrolling row "length1 = length2", Reset
	 * and Solve buttons, a scrolling unit reference table and an ad banner, stacked vertically
	 * inside a ScrollView. init then wires the column listeners on that root before it is
	 * returned.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		context = this.getActivity();
		scrollView = new ScrollView(this.getActivity());
		
		

		fragmentActivity = super.getActivity();

		
		// Forces landscape orientation on the host activity while this view is created.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		layoutParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left,top,0,0); 

		TextView formulaName=new TextView(this.getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		
		TextView hint=new TextView(this.getActivity());
		hint.setText("Touch the lengths and units buttons to change their values.");
		hint.setTextSize(15);
		
		formulaName.setTextSize(20);
		formulaName.setText("LENGTH CONVERSION");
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
		
		int paddingPixel = 25;
		float density = getActivity().getResources().getDisplayMetrics().density;
		// Converts 25 dp to pixels; at density 2.0 this is (int)(25 * 2.0) = 50 px of top padding
		// above the buttons.
		int paddingDp = (int)(paddingPixel * density);
		llSolve.setPadding(0, paddingDp, 0, 0);

		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
		llSolve.addView(btResume);
		llSolve.addView(btSolve);
		
		LinearLayout llvVar = new LinearLayout(this.getActivity());
		HorizontalScrollView svVar= new HorizontalScrollView(this.getActivity());
		svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
		viewVariables = new TextView(this.getActivity());
		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		// Equal minimum and maximum widths pin the reference text to 1200 px; the
		// HorizontalScrollView around it lets narrower screens scroll sideways.
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		
		llvVar.addView(viewVariables);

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

		// The placeholder unit texts "Unit 1" and "Unit 2" are what solve checks to tell that no
		// unit has been picked yet.
		lengths.add(length1);
		length1.setName("Length\nin");
		length1.setUnite("Unit 1");
		windowEquation.addView(length1);
		
		length1.setColoneBackgroundColor(Color.rgb(100,125,250));

		operationSign= new OperationGeo(this.getActivity());
		operationSign.setName("=");

		windowEquation.addView(operationSign);

		lengths.add(length2);
		length2.setName("Length\nin");
		length2.setUnite("Unit 2");
		windowEquation.addView(length2);

		length2.setColoneBackgroundColor(Color.rgb(255,255,151));

		viewVariables.setTextSize(18);
		// Reference table rendered from HTML; its factors are the same ones FunctionsListener
		// assigns, e.g. yard 0.9144 m and nautical mile 1852 m.
		viewVariables.setText(Html.fromHtml(
			  "Spell meter for the USA.<br>" +
		      "fm\tfemtometre\t10<sup><small>-15</small></sup> m<br> " +
		      "pm\tpicometre\t10<sup><small>-12</small></sup> m<br> " +
		      "\u00C5\t\u00E5ngstr\u00F6m\t10<sup><small>-10</small></sup> m<br> " +
		      "nm\tnanometre\t10<sup><small>-9</small></sup> m<br> " +
		      "\u03BC\tmicrometre(or micron)\t0.000001 m<br> " +
		      "mm\tmillimetre\t0.001 m<br> " +
		      "cm\tcentimetre\t0.01 m<br> " +
		      "dm\tdecimetre\t0.1 m<br> " +
		      "dam\tdecametre\t10 m<br> " +
		      "hm\thectometre\t100 m<br> " +
		      "km\tkilometre\t1000 m<br> " +
		      "<br> " +
		      "line=(1/12 of an inch)<br> " +
		      "inch=0.0254 m <br> " +
		      "foot=0.3048 m <br> " +
		      "yard=0.9144 m <br> " +
		      "Terrestrial mile=1609.344 m <br> " +
		      "Nautical mile=1852 m <br> " +
		      "league=3 miles (ter)<br> " +
		      "<br> " +
		      "ua \tastronomical unit   \t149597870700 m<br> " +
		      "ly\tlight year\t   9460730472580800 m<br> " +
		      "pc \tparsec\t\t30856775814671900 m<br>" 
		      ));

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
		 // The emulator and the listed device id are marked as test devices for this request.
		 AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("TEST_DEVICE_ID")
	        .build();
	    adView.loadAd(adRequest);
		
	    ScrollView svp= new ScrollView(this.getActivity());
	    svp.addView(mainWindow);
	    // Listener wiring runs on the outer ScrollView, whose descendants include the columns, so
	    // the id lookups in init find them.
	    init(svp);
	    return svp;
	}
	public static boolean isTablet(Context context) {
		// Masks the screen-size bits from the configuration and treats LARGE or bigger (e.g.
		// XLARGE) as a tablet.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	
	/**
	 * True only when exactly one of the two value fields holds text. Both filled or both empty
	 * gives false, so solve always has one unknown to compute.
	 */
	public boolean isResolvable(){
		int nbrVar=0;
		int nbreVariables=2;
		for(int i=0;i<nbreVariables;i++){
			ColonePhy val=lengths.get(i);
			if(val.view1.getText().toString().length()!=0)
				nbrVar=nbrVar+1;
		}
		if(nbrVar!=1)
			return false;
		
		else return true;
	}


	public void solve(){

		// Both values are read before any check; only the one whose field holds text is used in
		// the conversion.
		final double dlength1=length1.getVariable();
		final double dlength2=length2.getVariable();

		
		// Also refuses while either unit label still reads its placeholder, so the metre factors
		// used below are never the initial 0.
		if((!isResolvable())||(length1.getUnite().equals("Unit 1"))||(length2.getUnite().equals("Unit 2")))
			Toast.makeText(getActivity(), "Please leave one empty length and choose the units!", Toast.LENGTH_SHORT).show();
		else {
			// Left value = right value times right metres-per-unit over left metres-per-unit. For
			// 2 km on the right with metres on the left: 2 * 1000 / 1 = 2000. It is filled only
			// when the right value is above zero; zero or negative input shows varAlert.
			if((length1.view1.getText().toString().length()==0)&&(dlength2>0))
				length1.setVariable(dlength2*valueInMetreD/valueInMetreG);
			else if(length1.view1.getText().toString().length()==0)
				varAlert();

			// Right value = left value times left metres-per-unit over right metres-per-unit; 3
			// with foot on the left and m on the right gives 3 * 0.3048 / 1 = 0.9144.
			if(length2.view1.getText().toString().length()==0)
				length2.setVariable(dlength1*valueInMetreG/valueInMetreD);
		}
	}



	public void initAllVariables(){
		// Resets only the two columns through initVariable; the stored factors valueInMetreG and
		// valueInMetreD are not changed here.
		length1.initVariable();
		length2.initVariable();
	}

	public void varAlert(){
		// Short toast shown by solve when the left value must be computed but the right value is
		// not above zero.
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}



}
