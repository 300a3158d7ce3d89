/*
 * Builds an energy unit converter screen with two value columns joined by an equals sign, a unit
 * dialog, Reset and Solve buttons, a table of unit factors and an ad banner. Tapping a column's
 * unit label opens MyCustomFnts, whose buttons write the unit name onto that column and store its
 * joules-per-unit factor in valueInJouleG for the left column or valueInJouleD for the right.
 * Tapping a value field hands that column to the host activity through OnViewPressListener. Solve
 * converts through joules: the empty side gets the filled value times the filled side's factor
 * divided by the empty side's factor. onCreate must run before onCreateView, because it creates
 * both columns and gives their views the ids that init later looks up.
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

public class ConversionEnergy extends Fragment {

	/**
	 * Joules in one unit of the left column's chosen unit; stays 0 until a unit is picked in the
	 * dialog with strUnite "1".
	 */
	double valueInJouleG;
	/**
	 * Same factor for the right column, set when the dialog was opened with strUnite "2".
	 */
	double valueInJouleD;
	private ColonePhy energy1;
	private ColonePhy energy2;
	private Context context;
	/**
	 * Margins for layoutParams in onCreateView; both are 0, so the margins add no offset.
	 */
	private int top = 0, left = 0;
	ScrollView svp;

	/**
	 * Host activity, cast in onAttach; it receives the tapped value column.
	 */
	OnViewPressListener buttonListener;

	/**
	 * Callback for a chosen unit string; its only implementation here shows the string in a toast.
	 */
	public interface ReadyListener {
		public void ready(String strUnite);
	}

	/**
	 * Click handler for a unit label; it opens the unit dialog tagged with the column number, so
	 * the dialog knows which column and factor to update.
	 */
	public class BTListener2 implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// iUnite + "" turns 1 or 2 into the text "1" or "2", which FunctionsListener compares
			// strUnite against.
			MyCustomFnts myDialog = new MyCustomFnts(context, iUnite + "",
					new OnReadyListener());

			myDialog.show();

		}

		int iUnite = 0;

		public BTListener2(int iUni) {
			iUnite = iUni;
		}

		public class OnReadyListener implements ReadyListener {

			@Override
			public void ready(String strUnite) {

				Toast.makeText(context, strUnite, Toast.LENGTH_LONG).show();

			}
		}

	}

	/**
	 * Dialog of energy unit buttons. With strUnite "1" a press updates the left column and
	 * valueInJouleG, with "2" the right column and valueInJouleD; any other value changes nothing,
	 * but the dialog still closes.
	 */
	private class MyCustomFnts extends Dialog {

		public MyCustomFnts(Context context, String strUnite,
				ReadyListener readyListener) {

			super(context);

			this.strUnite = strUnite;

		}

		String strUnite;
		Button btpj, btnj, btmicroj, btmj, btj, btkj, btmegaj, btgigaj,
				btteraj, btev, btcmm1, bterg, btftlbf, btbtu, btkwh, bttherms,
				btcal;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// Android requires requestWindowFeature before setContentView, otherwise it throws;
			// here it removes the title bar.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			this.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			setContentView(R.layout.activity_energy_conversion);

			this.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			// Labels are HTML so the power of ten shows as a superscript.
			btpj = (Button) findViewById(R.id.idpj);
			btpj.setText(Html
					.fromHtml("<small>pJ(10<sup><small>-12</small></sup>J)</small>"));

			btnj = (Button) findViewById(R.id.idnj);
			btnj.setText(Html
					.fromHtml("<small>nJ(10<sup><small>-9</small></sup>J)</small>"));

			btmicroj = (Button) findViewById(R.id.idmicroj);
			btmicroj.setText(Html
					.fromHtml("<small>\u03BCJ(10<sup><small>-6</small></sup>J)</small>"));

			btmj = (Button) findViewById(R.id.idmj);
			btmj.setText(Html
					.fromHtml("<small>mJ(10<sup><small>-3</small></sup>J)</small>"));

			btj = (Button) findViewById(R.id.idj);
			btj.setText(Html.fromHtml("J"));

			btkj = (Button) findViewById(R.id.idkj);
			btkj.setText(Html
					.fromHtml("<small>kJ(10<sup><small>3</small></sup>J)</small>"));

			btmegaj = (Button) findViewById(R.id.idmegaj);
			btmegaj.setText(Html
					.fromHtml("<small>MJ(10<sup><small>6</small></sup>J)</small>"));

			btgigaj = (Button) findViewById(R.id.idgigaj);
			btgigaj.setText(Html
					.fromHtml("<small>GJ(10<sup><small>9</small></sup>J)</small>"));
			btteraj = (Button) findViewById(R.id.idteraj);
			btteraj.setText(Html
					.fromHtml("<small>TJ(10<sup><small>12</small></sup>J)</small>"));

			btev = (Button) findViewById(R.id.idev);
			btev.setText(Html.fromHtml("<small>ev</small>"));

			btcmm1 = (Button) findViewById(R.id.idcmm1);
			btcmm1.setText(Html
					.fromHtml("<small>cm<sup><small>-1</small></sup></small>"));

			bterg = (Button) findViewById(R.id.iderg);
			bterg.setText(Html.fromHtml("<small>erg(cgs)</small>"));

			btftlbf = (Button) findViewById(R.id.idftlbf);
			btftlbf.setText(Html.fromHtml("<small>ft\u00b7lbf</small>"));

			btbtu = (Button) findViewById(R.id.idbtu);
			btbtu.setText(Html.fromHtml("<small>Btu</small>"));

			btkwh = (Button) findViewById(R.id.idkwh);
			btkwh.setText(Html.fromHtml("<small>kWh</small>"));

			bttherms = (Button) findViewById(R.id.idtherms);
			bttherms.setText(Html.fromHtml("<small>therms</small>"));

			btcal = (Button) findViewById(R.id.idcal);
			btcal.setText(Html.fromHtml("<small>cal</small>"));

			// Each unit button gets its own FunctionsListener; the handler finds the unit by
			// comparing the clicked view with these button fields.
			btteraj.setOnClickListener(new FunctionsListener());
			btcmm1.setOnClickListener(new FunctionsListener());
			btmj.setOnClickListener(new FunctionsListener());
			bttherms.setOnClickListener(new FunctionsListener());
			btbtu.setOnClickListener(new FunctionsListener());
			btmegaj.setOnClickListener(new FunctionsListener());
			btgigaj.setOnClickListener(new FunctionsListener());
			btev.setOnClickListener(new FunctionsListener());
			btpj.setOnClickListener(new FunctionsListener());
			btnj.setOnClickListener(new FunctionsListener());
			btkj.setOnClickListener(new FunctionsListener());
			btftlbf.setOnClickListener(new FunctionsListener());
			btmicroj.setOnClickListener(new FunctionsListener());
			btkwh.setOnClickListener(new FunctionsListener());
			btcal.setOnClickListener(new FunctionsListener());
			bterg.setOnClickListener(new FunctionsListener());
			btj.setOnClickListener(new FunctionsListener());

		}

		// Sets the chosen unit label and its value in joules on the selected column
		private class FunctionsListener implements View.OnClickListener {

			@Override
			public void onClick(View v) {

				String sFunction = new String();

				double valueInJoule = 0;

				// valueInJoule holds the number of joules in one of the chosen unit, for example
				// 1e3 for kJ. solve() divides by it, so every branch sets a non-zero factor.
				if (v.equals(btteraj)) {
					sFunction = "TJ";
					valueInJoule = 1e12;

				} else if (v.equals(btmj)) {
					sFunction = "mJ";
					valueInJoule = 1e-3;

				} else if (v.equals(bttherms)) {
					sFunction = "therms";
					valueInJoule = 1.055e8;

				} else if (v.equals(btbtu)) {
					sFunction = "Btu";
					valueInJoule = 1.055e3;

				} else if (v.equals(btmegaj)) {
					sFunction = "MJ";
					valueInJoule = 1e6;

				} else if (v.equals(btgigaj)) {
					sFunction = "GJ";
					valueInJoule = 1e9;

				} else if (v.equals(btev)) {
					// One electronvolt in joules, so 2 eV converted to J gives 1.60217653e-19 * 2
					// / 1 = 3.2043506e-19.
					sFunction = "ev";
					valueInJoule = 1.60217653e-19;

				} else if (v.equals(btpj)) {
					sFunction = "pJ";
					valueInJoule = 1e-12;

				} else if (v.equals(btkj)) {

					sFunction = "kJ";
					valueInJoule = 1e3;

				} else if (v.equals(btnj)) {
					sFunction = "nJ";
					valueInJoule = 1e-9;

				} else if (v.equals(btj)) {
					sFunction = "J";
					valueInJoule = 1;

				} else if (v.equals(btftlbf)) {
					sFunction = "ft\u00b7lbf";
					valueInJoule = 1.3558;

				} else if (v.equals(btmicroj)) {
					sFunction = "\u00b5J";
					valueInJoule = 1e-6;

				} else if (v.equals(btkwh)) {
					sFunction = "kWh";
					valueInJoule = 3.6e6;

				} else if (v.equals(btcmm1)) {
					sFunction = "cm\u207b\u2071";
					valueInJoule = 1.9864745924858e-23;

				} else if (v.equals(btcal)) {
					sFunction = "cal";
					valueInJoule = 4.184;

				} else if (v.equals(bterg)) {
					sFunction = "erg";
					valueInJoule = 1e-7;

				}

				// sFunction stays empty when the clicked view matches no button, so nothing is
				// stored and only the dismissal below runs.
				if (!sFunction.matches("")) {
					if (strUnite.equals("1") && valueInJoule != 0) {

						// For the wavenumber unit the label is rebuilt with an HTML superscript
						// instead of showing the stored string.
						if (sFunction.contains("cm\u207b\u2071")) {

							energy1.tUnite.setText(Html
									.fromHtml("<small>cm<sup><small>-1</small></sup></small>"));
						} else {

							energy1.tUnite.setText(sFunction);
						}

						// The factor is stored only after the label changes, so the label and the
						// factor of a column are updated together.
						valueInJouleG = valueInJoule;

					} else if (strUnite.equals("2") && valueInJoule != 0) {

						if (sFunction.contains("cm\u207b\u2071")) {

							energy2.tUnite.setText(Html
									.fromHtml("<small>cm<sup><small>-1</small></sup></small>"));
						} else {

							energy2.tUnite.setText(sFunction);
						}

						valueInJouleD = valueInJoule;
					}
				}

				// Runs on every press, so the dialog closes whether or not a unit was matched.
				MyCustomFnts.this.dismiss();

			}

		}

		private class DoneListener implements View.OnClickListener {

			@Override
			public void onClick(View v) {
			}
		}
	}

	/**
	 * Minimum sizes in pixels for the rows and the main window.
	 */
	int miniWidth = 400, miniHeight = 800;
	/**
	 * Holds the two columns in left-to-right order; isResolvable reads indexes 0 and 1.
	 */
	private LinkedList<ColonePhy> energyList = new LinkedList<ColonePhy>();
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout mainWindow;
	private OperationGeo operationView;

	private FragmentActivity activity;

	TextView viewVariables;
	private AdView adView;

	@Override
	public void onDestroy() {
		// adView stays null until onCreateView loads it, so each lifecycle call checks it first.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			// The ad pauses before super.onPause and resumes after super.onResume.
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

		// These fixed ids let init find the value and unit views with findViewById once the
		// columns are inside the ScrollView. The four ids must differ from each other.
		energy1 = new ColonePhy(this.getActivity());
		energy1.view1.setId(11);
		energy2 = new ColonePhy(getActivity());
		energy2.view1.setId(111);

		energy1.tUnite.setId(1111);
		energy2.tUnite.setId(11111);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast fails when the host does not implement OnViewPressListener; the exception
			// is rethrown with a message naming the activity.
			buttonListener = (OnViewPressListener) getActivity();
		} catch (ClassCastException e) {

			throw new ClassCastException(
					activity.toString() + " must implement onButtonPressed");
		}
	}

	/**
	 * rootView must already contain both columns; onCreateView calls this only after adding them.
	 */
	void init(ViewGroup rootView) {
		TextView tvEnergy1 = (TextView) rootView.findViewById(11);
		TextView tvEnergy2 = (TextView) rootView.findViewById(111);

		TextView tvUnite1 = (TextView) rootView.findViewById(1111);
		TextView tvUnite2 = (TextView) rootView.findViewById(11111);

		// Unit labels open the dialog; the numbers 1 and 2 select the left or the right column.
		tvUnite1.setOnClickListener(new BTListener2(1));
		tvUnite2.setOnClickListener(new BTListener2(2));

		// Value fields hand their column to the host activity, which handles the input.
		tvEnergy1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(energy1);
			}
		});

		tvEnergy2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(energy2);
			}
		});

		rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		context = getActivity();

		svp = new ScrollView(getActivity());

		activity = super.getActivity();
		// Forces landscape each time the view is created.
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);

		TextView formulaName = new TextView(getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView hint = new TextView(getActivity());

		hint.setText("Touch the energies and units buttons to change their values.");
		hint.setTextSize(15);

		formulaName.setTextSize(20);
		formulaName.setText("ENERGY CONVERSION");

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

		Button btResume = new Button(getActivity());

		Button btSolve = new Button(getActivity());

		btResume.setText("Reset");

		btSolve.setText("Solve");

		LinearLayout llSolve = new LinearLayout(getActivity());
		{
			// Converts 25 dp to pixels: at density 2.0 this gives 50 px of top padding above the
			// Reset and Solve buttons.
			float txP = 25;
			float scale = getActivity().getResources().getDisplayMetrics().density;
			int pixels = (int) (txP * scale);
			llSolve.setPadding(0, pixels, 0, 0);

			llSolve.setMinimumWidth(miniWidth);
			llSolve.setOrientation(LinearLayout.HORIZONTAL);
			llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
			llSolve.addView(btResume);
			llSolve.addView(btSolve);
		}

		LinearLayout llvVar = new LinearLayout(getActivity());

		HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
		svVar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);

		viewVariables = new TextView(getActivity());

		{
			// The reference table is a fixed 1200 px wide inside a HorizontalScrollView, so it can
			// scroll sideways on narrower screens.
			viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
			viewVariables.setMinimumWidth(1200);
			viewVariables.setMaxWidth(1200);

			llvVar.addView(viewVariables);

		}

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

		mainWindow = new LinearLayout(getActivity());

		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);

		HorizontalScrollView sv = new HorizontalScrollView(getActivity());
		sv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		LinearLayout windowEquation = new LinearLayout(getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);

		// The order of adding makes energy1 index 0 and energy2 index 1 in energyList.
		energyList.add(energy1);
		energy1.setName("Energy\nin");

		// Placeholder unit text; solve() compares against it to detect that no unit has been
		// chosen yet.
		energy1.setUnite("Unit 1");

		windowEquation.addView(energy1);
		energy1.setColoneBackgroundColor(Color.rgb(100, 125, 250));

		operationView = new OperationGeo(getActivity());
		operationView.setName("=");
		windowEquation.addView(operationView);

		energyList.add(energy2);
		energy2.setName("Energy\nin");

		energy2.setUnite("Unit 2");

		windowEquation.addView(energy2);
		energy2.setColoneBackgroundColor(Color.rgb(255, 255, 151));

		viewVariables.setTextSize(18);

		viewVariables.setText("pJ\tpicojoule\t1E-12 J\n" +
				"nJ\tnanojoule\t1E-9 J\n" +
				"\u00b5J\tmicrojoule\t1E-6 J\n" +
				"mJ\tmillijoule\t1E-3 J\n" +
				"kJ\tkilojoule\t1E3 J\n" +
				"MJ\tmegajoule\t1E6 J\n" +
				"GJ\tgigajoule\t1E9 J\n" +
				"TJ\tterajoule\t1E12 J\n" +
				"\n" +
				"eV\t electronvolt\t1.60217653E-19 J\n" +
				"cm\u207b\u00b9  \t(spectroscopy)\t\t0.000123986*1.60217653E-19 J\n" +
				"erg\t cgs units\t1E-7 J\n" +
				"ft\u00b7lbf \tfoot-pound force\t1.3558 J\n" +
				"Btu\t British thermal unit\t1055 J\n" +
				"kWh\t kilowatt-hour\t3.6E6 J\n" +
				"Therms \tNatural gas sold in the US\t105.5E6 J\n" +
				"cal\t calorie\t\t4.184 J");

		mainWindow.addView(llFormulaName);

		mainWindow.addView(llHint);

		mainWindow.addView(sv);

		mainWindow.addView(llSolve);

		mainWindow.addView(svVar);

		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout adLinBanne = (LinearLayout) li.inflate(
				R.layout.admob_layout, null);

		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);

		mainWindow.addView(adLinBanne);

		adView = (AdView) adLinBanne.findViewById(R.id.adView);

		// The emulator and the listed id are registered as test devices, so ad requests from them
		// are served test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();

		adView.loadAd(adRequest);

		// init runs on this ScrollView, which holds mainWindow and therefore the columns with the
		// ids set in onCreate.
		ScrollView svp = new ScrollView(getActivity());

		svp.addView(mainWindow);

		init(svp);

		return svp;

	}

	public static boolean isTablet(Context context) {
		// Keeps only the size bits of screenLayout; large and xlarge screens count as tablets,
		// while small, normal and undefined do not.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Returns true only when exactly one of the two value fields has text; both empty or both
	 * filled give false.
	 */
	public boolean isResolvable() {

		boolean getRes = true;
		int nbrVar = 0;
		int nbreVariables = 2;

		for (int i = 0; i < nbreVariables; i++) {

			ColonePhy val = energyList.get(i);

			if (val.view1.getText().toString().length() != 0) { // inputs

				nbrVar++;

			}

		}

		if (nbrVar != 1) {
			getRes = false;
		}

		return getRes;

	}

	public void solve() {

		double denergy1 = energy1.getVariable();
		double denergy2 = energy2.getVariable();

		// Needs exactly one empty value and both unit labels changed from their placeholders;
		// otherwise a toast asks for that.
		if (isResolvable() && !energy1.getUnite().equals("Unit 1")
				&& !energy2.getUnite().equals("Unit 2")) {

			// The left value is filled only from a positive right value. A non-positive right
			// side shows varAlert.
			if (energy1.view1.getText().toString().length() == 0
					&& denergy2 > 0)

			{
				// Example: right 500 J with factor 1, left kJ with factor 1e3, so 1 * 500 / 1e3 =
				// 0.5 kJ.
				energy1.setVariable(valueInJouleD * denergy2 / valueInJouleG);

			} else if (energy1.view1.getText().toString().length() == 0) {
				// Reached when the left field is empty but the right value is 0 or negative.
				varAlert();
			}

			if (energy2.view1.getText().toString().length() == 0)

			{
				// Example: left 2 kJ with factor 1e3, right J with factor 1, so 1e3 * 2 / 1 = 2000
				// J.
				energy2.setVariable(valueInJouleG * denergy1 / valueInJouleD);

			}

		} else {

			Toast.makeText(getActivity(),
					"Please leave one empty energy value and choose the units!",
					Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * Clears both columns; valueInJouleG and valueInJouleD are not changed here.
	 */
	public void initAllVariables() {
		energy1.initVariable();
		energy2.initVariable();

	}

	/**
	 * Shown when a left value cannot be computed from a non-positive right value.
	 */
	public void varAlert() {

		Toast.makeText(getActivity(), "Please check the variables!",
				Toast.LENGTH_SHORT).show();

	}

}
