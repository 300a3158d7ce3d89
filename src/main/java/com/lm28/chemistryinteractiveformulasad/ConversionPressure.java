/*
 * Builds a pressure-conversion screen as a fragment. It shows two value columns joined by an
 * equals sign, a table of units, Reset and Solve buttons, and an ad banner. Tapping a column's
 * unit label opens a dialog of seventeen units. The chosen unit's symbol goes onto that column,
 * and its size in pascals is stored in valueInPascalG for column 1 or valueInPascalD for column 2.
 * Tapping a value passes that column to the host activity through OnViewPressListener. Solve needs
 * exactly one empty column and both units chosen, then fills the empty column by converting
 * through pascals.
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

public class ConversionPressure extends Fragment {
	/**
	 * Set to the host activity in onAttach; the value-tap listeners in init hand it the tapped
	 * column.
	 */
	OnViewPressListener buttonListener;
	
	/**
	 * Assigned only in onCreateView from the inflated banner, so the lifecycle callbacks below
	 * check for null before forwarding pause, resume and destroy.
	 */
	private AdView adView; // Your ad
	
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The columns are created here rather than in onCreateView, and each is given a fixed
		// numeric id, so init can find their value and unit views again by id in the built view
		// tree.
		this.pressure1 = new ColonePhy(getActivity());
		this.pressure1.view1.setId(11);
		this.pressure2 = new ColonePhy(getActivity());
		this.pressure2.view1.setId(111);
		this.pressure1.tUnite.setId(1111);
		this.pressure2.tUnite.setId(11111);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// Casts the host activity; a host that does not implement OnViewPressListener makes
			// attaching fail with a ClassCastException carrying the activity's name.
			buttonListener = (OnViewPressListener) getActivity();

		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
		}

	}

	/**
	 * Looks the column views up by the ids set in onCreateView, so it must run after both columns
	 * sit inside root. Unit labels open the unit dialog for column 1 or 2; value views forward
	 * their column to the host.
	 */
	void init(ViewGroup root) {

		TextView tvpressure1 = (TextView) root.findViewById(11);
		TextView tvpressure2 = (TextView) root.findViewById(111);

		TextView tvUnite1 = (TextView) root.findViewById(1111);
		TextView tvUnite2 = (TextView) root.findViewById(11111);

		// The number passed here becomes the dialog's strUnite "1" or "2", which decides whether a
		// pick updates column 1 or column 2.
		tvUnite1.setOnClickListener(new BTListener2(1));
		tvUnite2.setOnClickListener(new BTListener2(2));

		tvpressure1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				buttonListener.onViewPressed(pressure1);

			}
		});
		tvpressure2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				buttonListener.onViewPressed(pressure2);

			}
		});
		
		root.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		this.context = getActivity();
		this.scrollView = new ScrollView(getActivity());
	

		activity = super.getActivity();

		// Forces landscape each time the view is built, which suits the wide equation row and the
		// 1200-pixel unit table.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		this.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.setMargins(this.left, this.top, 0, 0);


		// formula name :

		TextView formulaName = new TextView(getActivity());

		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);


		TextView hint = new TextView(getActivity());

		hint.setText("Touch the pressure and unit buttons to change their values.");

		hint.setTextSize(15);

		formulaName.setTextSize(20);

		formulaName.setText("PRESSURE CONVERSION");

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


		// solve button :
		Button btResume = new Button(getActivity());
		Button btSolve = new Button(getActivity());

		btResume.setText("Reset");
		btSolve.setText("Solve");

		LinearLayout llSolve = new LinearLayout(getActivity());
		int paddingPixel = 25;
		float density = getActivity().getResources().getDisplayMetrics().density;
		// Scales 25 by the screen density to get pixels, for example 25 × 2.0 = 50 pixels of top
		// padding above the buttons.
		int paddingDp = (int)(paddingPixel * density);
		llSolve.setPadding(0, paddingDp, 0, 0);
		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
		llSolve.addView(btResume);
		llSolve.addView(btSolve);

		// variables :

		LinearLayout llvVar = new LinearLayout(getActivity());
		HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
		svVar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);

		viewVariables = new TextView(getActivity());

		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		// A fixed width of 1200 pixels keeps each table row on one line; the HorizontalScrollView
		// around it lets narrower screens scroll sideways.
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		llvVar.addView(viewVariables);

		// lestener

		
		btResume.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
			
				initAllVariables();

			}
		});
		
		btSolve.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
			
				ConversionPressure.this.solve();
			}
		});
		
		// main window :

		mainWindow = new LinearLayout(getActivity());

		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);

		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);
		
		
		HorizontalScrollView sv = new HorizontalScrollView(getActivity());
		sv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	

		LinearLayout windowEquation = new LinearLayout(getActivity());
	
		
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);

		// Order matters: isResolvable reads entries 0 and 1 of quantities, so pressure1 must be
		// added before pressure2.
		quantities.add(pressure1);
		
		pressure1.setName("Pressure\nin");
		// The placeholder texts "Unit 1" and "Unit 2" are what solve checks to tell whether a unit
		// has been picked yet.
		pressure1.setUnite("Unit 1");
		
		windowEquation.addView(pressure1);

		pressure1.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		equalsSign = new OperationGeo(getActivity());
		equalsSign.setName("=");
		windowEquation.addView(equalsSign);
		
		quantities.add(pressure2);
		
		pressure2.setName("Pressure\nin");
		pressure2.setUnite("Unit 2");
		
		windowEquation.addView(pressure2);

		pressure2.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		viewVariables.setTextSize(18);

		viewVariables.setText(Html
				.fromHtml(
				"µPa   micropascal   = 1E-6 Pa<br>mPa   millipascal   = 1E-3 Pa<br>Pa   Pascal=1N/m\u00B2 or 1kg/(m*s\u00B2)   SI unit<br>hPa   hectopascal   = 100 Pa<br>kPa   kilopascal    = 1000 Pa<br>MPa   megapascal    = 1E6 Pa<br>GPa   gigapascal    = 1E9 Pa<br><br>mbar   millibar  = 100 Pa<br>bar   Bar   = 1E5 Pa<br>kbar   kilobar   = 1E8 Pa<br>Mbar   megabar   = 1E11 Pa<br>at   Technical atmosphere   = 0.980665E5 Pa<br>atm   Standard atmosphere   = 1.01325E5 Pa<br>Torr   = 133.322368421052 Pa<br>psi   Pounds per square inch    = 6.8948E3 Pa<br>mmHg   millimeter of mercury   = 133.322387415 Pa at 0 °C<br>inHg   Inches of mercury   = 3386.389 Pa at 0 °C<br>"
					));

		// add views :

		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
		
		// The banner layout is inflated without a parent and then added to mainWindow, so it
		// scrolls with the rest of the screen.
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		
		mainWindow.addView(adLinBanne);

		
		// ads .

		adView = (AdView) adLinBanne.findViewById(R.id.adView);

		// Builds an ad request that marks the emulator and one named device as test devices, then
		// loads it into the banner.
		AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("TEST_DEVICE_ID")
	    .build();
		// Initiate a generic request to load it with an ad
		adView.loadAd(adRequest);
		
		
	
		
		ScrollView scrollView = new ScrollView(getActivity());
		
		scrollView.addView(mainWindow);
		
		// Wires the listeners only after mainWindow is inside scrollView, because init finds the
		// columns with findViewById on that tree.
		init(scrollView);

		return scrollView;
	}

	/**
	 * Masks the screen-size bits of the configuration and compares them, so both large and
	 * extra-large screens count as tablets.
	 */
	public static boolean isTablet(Context context) {

		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)

		>= Configuration.SCREENLAYOUT_SIZE_LARGE;

	}
	/**
	 * Counts the columns among the first two in quantities whose value text is not empty. It
	 * returns true only for a count of one: both empty gives 0 and both filled gives 2, and either
	 * case is rejected.
	 */
	public boolean isResolvable(){
		boolean ok = true;
		int nbrVar = 0;
		int nbreVariables = 2;
		for (int i = 0; i < nbreVariables; i++) {
			ColonePhy val = quantities.get(i);
			if(val.view1.getText().toString().length()!=0){
				nbrVar++;
			}
			
		}
		if(nbrVar!=1){
			ok = false;
		}
		return ok;
	}
	public void solve() {
		
		double dpressure1,dpressure2;

		// Both values are read before the checks, so a value from an empty column is read but
		// never used in a result.
		dpressure1 = pressure1.getVariable();

		dpressure2 = pressure2.getVariable();
		

		// The unit-text check also ensures valueInPascalG and valueInPascalD have been set from the
		// dialog. Until then they are 0, and solve() would divide by zero.
		if (!isResolvable()||pressure1.getUnite().equals("Unit 1")||pressure2.getUnite().equals("Unit 2")) {
			Toast.makeText(getActivity(), "Please leave one empty pressure variable and choose the units!", Toast.LENGTH_SHORT).show();

		} else {

			// Each factor is the number of pascals in one unit, so the conversion goes through
			// pascals. For example, 2 kPa (D = 1000) into atm (G = 101325) gives 101325 × x = 1000
			// × 2, so x ≈ 0.0197. A zero or negative right-hand value shows varAlert.
			if (pressure1.view1.getText().toString().length() == 0 && dpressure2 > 0) {

				pressure1.setVariable( valueInPascalD*dpressure2/valueInPascalG);

			} else if (pressure1.view1.getText().toString().length() == 0) {
				varAlert();
			}

			// Unlike the column-1 branch, this one has no sign check, so a zero or negative
			// pressure1 is converted as is. Since isResolvable allows only one empty column, at
			// most one of the two branches fills a value.
			if (pressure2.view1.getText().toString().length() == 0) {

				pressure2.setVariable(valueInPascalG*dpressure1/valueInPascalD);

			}
		}
	}

	/**
	 * Runs on Reset. Only the column values are reset; the unit labels and the two pascal factors
	 * keep their last choice.
	 */
	public void initAllVariables() {

		pressure1.initVariable();
		pressure2.initVariable();
	}
	
	public void varAlert() {

		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();

	}

	// unit chooser dialog

	private class MyCustomFnts extends Dialog {

		String strUnite;

		Button btmegabar;
		Button btatm;
		Button btPascal;
		Button btpsi;
		Button btat;
		Button btmillibar;
		Button btmicropascal;
		Button btBar;
		Button btkilobar;
		Button btmillipascal;
		Button btinHg;
		Button btgigapascal;
		Button bthectopascal;
		Button btmegapascal;
		Button btkilopascal;
		Button btmmHg;
		Button btTorr;

		/**
		 * The name is the column number as text, "1" or "2"; FunctionsListener compares strUnite
		 * against exactly these strings.
		 */
		public MyCustomFnts(Context context, String name, ReadyListener readyListener) {

			super(context);

			this.strUnite = name;

		}

		@Override
		public void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);

			// Android requires a window feature to be requested before content is set, so removing
			// the title has to come before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

			setContentView(R.layout.activity_pressure_conversion);

			getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


			// buttons definition .

			btmegabar = (Button) findViewById(R.id.idfm);
			// The button ids in the layout do not match the units they are given here, so the
			// layout id alone does not tell which unit a button shows.
			btmegabar.setText("Mbar");

			btatm = (Button) findViewById(R.id.idpm);
			btatm.setText("atm");

			btPascal = (Button) findViewById(R.id.idnm);
			// The button label "P" differs from the "Pa" symbol that FunctionsListener writes to
			// the column.
			btPascal.setText("P");

			btpsi = (Button) findViewById(R.id.idmicro);
			btpsi.setText("psi");

			btat = (Button) findViewById(R.id.idmm);
			btat.setText("at");

			btmillibar = (Button) findViewById(R.id.idcm);
			btmillibar.setText("mbar");

			btBar = (Button) findViewById(R.id.iddm);
			btBar.setText("bar");

			btmicropascal = (Button) findViewById(R.id.idm);
			btmicropascal.setText("µPa");

			btkilobar = (Button) findViewById(R.id.iddam);
			btkilobar.setText("kbar");

			btmillipascal = (Button) findViewById(R.id.idhm);
			btmillipascal.setText("mPa");

			btinHg = (Button) findViewById(R.id.idline);
			btinHg.setText("inHg");

			btgigapascal = (Button) findViewById(R.id.idinch);
			btgigapascal.setText("GPa");

			bthectopascal = (Button) findViewById(R.id.idyard);
			bthectopascal.setText("hPa");

			btmegapascal = (Button) findViewById(R.id.idmilen);
			btmegapascal.setText("MPa");

			btkilopascal = (Button) findViewById(R.id.idpc);
			btkilopascal.setText("kPa");

			btmmHg = (Button) findViewById(R.id.idly);
			btmmHg.setText("mmHg");

			btTorr = (Button) findViewById(R.id.idua);
			btTorr.setText("Torr");

			// lestener :

			
			
			btmicropascal.setOnClickListener(new FunctionsListener());
			btmillipascal.setOnClickListener(new FunctionsListener());
			btPascal.setOnClickListener(new FunctionsListener());
			bthectopascal.setOnClickListener(new FunctionsListener());
			btkilopascal.setOnClickListener(new FunctionsListener());
			btmegapascal.setOnClickListener(new FunctionsListener());
			btgigapascal.setOnClickListener(new FunctionsListener());
			btmillibar.setOnClickListener(new FunctionsListener());
			btBar.setOnClickListener(new FunctionsListener());
			btkilobar.setOnClickListener(new FunctionsListener());
			btmegabar.setOnClickListener(new FunctionsListener());
			btatm.setOnClickListener(new FunctionsListener());
			btat.setOnClickListener(new FunctionsListener());
			btTorr.setOnClickListener(new FunctionsListener());
			btinHg.setOnClickListener(new FunctionsListener());
			btmmHg.setOnClickListener(new FunctionsListener());
			btpsi.setOnClickListener(new FunctionsListener());
			

		}

		// listeners

		private class DoneListener implements android.view.View.OnClickListener {
			@Override
			public void onClick(View v) {
			
				
				

			}
		}

		private class FunctionsListener implements android.view.View.OnClickListener {
			@Override
			public void onClick(View v) {
				
				String sFunction = new String();

				double valueInPascal = 0;
				
				// Finds the tapped button by comparing it against each field in turn. sFunction
				// receives the unit symbol and valueInPascal the number of pascals in one of that
				// unit, for example atm gives 101325.
				if (v.equals(btmicropascal)) {

					sFunction = "µPa";
					valueInPascal = 1E-6;

				} 
			
				else 
					if (v.equals(btPascal)) {

					sFunction = "Pa";
					valueInPascal =1;

				} 
			
				else 
					if (v.equals(bthectopascal)) {

					sFunction = "hPa";
					valueInPascal =1E2;

				} 
				else
					if (v.equals(btkilopascal)) {

					sFunction = "kPa";
					valueInPascal =1E3;

				} 
				else if (v.equals(btmegapascal)) {

					sFunction = "MPa";
					valueInPascal =1E6;

				} 
				else if (v.equals(btgigapascal)) {

					sFunction = "GPa";
					valueInPascal =1E9;

				} 
				else if (v.equals(btmillibar)) {

					sFunction = "mbar";
					valueInPascal =1E2;

				} 
				else if (v.equals(btBar)) {

					sFunction = "bar";
					valueInPascal =1E5;

				} 
				else if (v.equals(btkilobar)) {

					sFunction = "kbar";
					valueInPascal =1E8;

				} 
				else if (v.equals(btmegabar)) {

					sFunction = "Mbar";
					valueInPascal =1E11;

				} 
				else if (v.equals(btat)) {

					sFunction = "at";
					valueInPascal =98066.5;

				} 
				else if (v.equals(btatm)) {

					sFunction = "atm";
					valueInPascal =101325;

				} 
				else if (v.equals(btTorr)) {

					sFunction = "Torr";
					valueInPascal =133.322368421052;

				} 
				else if (v.equals(btpsi)) {

					sFunction = "psi";
					valueInPascal =6894.8;

				} 
				else if (v.equals(btinHg)) {

					sFunction = "inHg";
					valueInPascal =3386.389 ;

				} 
				else if (v.equals(btmmHg)) {

					sFunction = "mmHg";
					valueInPascal =133.322387415;

				} 
				else if (v.equals(btmillipascal)) {

					sFunction = "mPa";
					valueInPascal =0.001;

				} 

				// An empty symbol means the tapped view matched no unit button; then neither
				// column changes.
				if (!sFunction.matches("")) {

					// strUnite chooses the column. Picking atm from the dialog opened on column 2
					// writes "atm" to pressure2's unit label and sets valueInPascalD to 101325.
					if (strUnite.equals("1") && valueInPascal != 0) {

						pressure1.tUnite.setText(sFunction);
						valueInPascalG = valueInPascal;

					} else if (strUnite.equals("2") && valueInPascal != 0) {

						pressure2.tUnite.setText(sFunction);
						valueInPascalD = valueInPascal;

					}

				}
				
				// The dialog closes after any tap, whether or not a unit was recorded.
				dismiss();
			}
		}
	}

	/**
	 * Opens a unit dialog for one column; iUnite holds 1 or 2, as passed in from init.
	 */
	public class BTListener2 implements View.OnClickListener {

		int iUnite = 0;

		public BTListener2(int iUni) {
			iUnite = iUni;
		}

		@Override
		public void onClick(View v) {
			// A new dialog is built on each tap. The column number is turned into the "1" or "2"
			// string that the dialog uses to pick its target column.
			final MyCustomFnts myDialog = new MyCustomFnts(context, "" + iUnite, new OnReadyListener());
			myDialog.show();
		}

		public class OnReadyListener implements ReadyListener {
			@Override
			public void ready(String name) {
				// Shows the given name as a long toast.
				Toast.makeText(context, name, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Callback type passed to the unit dialog, taking a single name string.
	 */
	public interface ReadyListener {

		public void ready(String name);
	}

	
	private LinearLayout.LayoutParams layoutParams;

	private int top = 0;
	private int left = 0;

	private LinearLayout mainWindow;

	private ColonePhy pressure1;
	private ColonePhy pressure2;

	private OperationGeo equalsSign;

	TextView viewVariables;

	private FragmentActivity activity;
	private Context context;

	/**
	 * Holds pressure1 then pressure2 in that order, filled in onCreateView; isResolvable reads it
	 * by index.
	 */
	private LinkedList<ColonePhy> quantities = new LinkedList<ColonePhy>();

	ScrollView scrollView;
	/**
	 * Minimum width and height in pixels applied to the main window and its rows.
	 */
	int miniWidth = 400;
	int miniHeight = 800;
	/**
	 * Pascals in one of column 1's unit (G) and of column 2's unit (D). Each stays 0 until a unit
	 * is picked for its column, and solve divides by them.
	 */
	double valueInPascalG, valueInPascalD;

}
