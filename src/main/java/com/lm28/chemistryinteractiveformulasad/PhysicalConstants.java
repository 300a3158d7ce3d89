/*
 * Shows a scrollable reference table of 37 physical constants, each in its own colored column,
 * with a legend of symbols below and an ad banner at the bottom. The column objects are created
 * once in onCreate and each value view gets a numeric id. onCreateView then names, colors and
 * fills the columns, stacks them into the view tree and calls init. init finds each value view by
 * that id and forwards its clicks to the host activity through buttonListener. isResolvable reads
 * constantList, so it needs onCreateView to have run first, and the lifecycle overrides pause,
 * resume and destroy the banner's AdView once it exists.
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
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

public class PhysicalConstants extends Fragment {
	private FragmentActivity hostActivity;

	/**
	 * Each ColonePhy field below is one display column: created with the activity context in
	 * onCreate, labeled, colored and given its value in onCreateView, and hooked to a click
	 * handler in init. The 37 fields are declared in the same order the columns appear on screen.
	 */
	private ColonePhy gravity;

	private ColonePhy atmosphere;

	private ColonePhy atomicMassUnit;

	private ColonePhy avogadroNumber;

	private ColonePhy bohrMagneton;

	private ColonePhy bohrRadius;

	private ColonePhy boltzmannConstant;

	private ColonePhy conductanceQuantum;

	private ColonePhy coulombConstant;

	private ColonePhy electronMass;

	private ColonePhy electronRadius;

	private ColonePhy elementaryCharge;

	private ColonePhy faradayConstant;

	private ColonePhy alpha;

	private ColonePhy gasConstant;

	private ColonePhy hartreeEnergy;

	private ColonePhy vacuumImpedance;

	private ColonePhy inverseConductanceQuantum;

	private ColonePhy josephsonConstant;

	private ColonePhy magneticFluxQuantum;

	private ColonePhy gravitationConstant;

	private ColonePhy nuclearMagneton;

	private ColonePhy vacuumPermeability;

	private ColonePhy epsilon0;

	private ColonePhy planckConstant;

	private ColonePhy Planckcharge;

	private ColonePhy Plancklength;

	private ColonePhy Planckmass;

	private ColonePhy Plancktemperature;

	private ColonePhy Plancktime;

	private ColonePhy protonMass;

	private ColonePhy hbar;

	private ColonePhy Rinf;

	private ColonePhy speedOfLight;

	private ColonePhy sigma;

	private ColonePhy vonKlitzingConstant;

	private ColonePhy wienConstant;

	/**
	 * Left and top margins, both 0, applied to layoutParams when onCreateView builds it.
	 */
	private int top = 0;
	private int left = 0;

	/**
	 * Filled in onCreateView in display order, so index 0 is gravity and index 36 is wienConstant.
	 * isResolvable reads indices 0 to 36, so this list must hold at least 37 entries before that
	 * call.
	 */
	private LinkedList<ColonePhy> constantList = new LinkedList<ColonePhy>();
	/**
	 * Root view returned from onCreateView; init searches this tree for the value views by id.
	 */
	ScrollView scrollPane;
	/**
	 * Legend text view listing what each column symbol means, placed in its own horizontal
	 * scroller.
	 */
	TextView viewVariables;

	/**
	 * Wrap-content params with the left and top margins, built in onCreateView.
	 */
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout mainWindow;

	/**
	 * Null until onCreateView inflates the banner, which is why the pause, resume and destroy
	 * overrides check it before use.
	 */
	private AdView adView;

	/**
	 * The banner is destroyed before the fragment's own teardown, and only if onCreateView ever
	 * created it.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Ad refreshing is paused before the fragment itself pauses.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/**
	 * The fragment resumes first, then the banner resumes, mirroring the order used in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Pixel minimums passed to setMinimumWidth and setMinimumHeight for the title row, hint row,
	 * empty row and main window, so these stay at least 400 wide and the main window at least 800
	 * tall.
	 */
	int miniWidth = 400;
	int miniHeight = 800;

	/**
	 * Counts the columns whose value view holds any text, including whitespace. Returns true only
	 * when exactly one fewer than nbreVariables are filled, for example 36 of 37. Any other count
	 * returns false, including all filled or none filled.
	 */
	public boolean isResolvable() {
		int nbrVar = 0;
		// Fixed at 37 to match the number of columns; if constantList holds fewer entries,
		// constantList.get throws IndexOutOfBoundsException instead of returning false.
		int nbreVariables = 37;

		for (int i = 0; i < nbreVariables; i++) {
			ColonePhy val = constantList.get(i);
			if (val.view1.getText().toString().length() != 0) {
				nbrVar++;
			}
		}
		if (nbrVar == nbreVariables - 1) {
			return true;
		}

		return false;
	}

	/**
	 * Calls initVariable on all 37 columns in display order. The fields are assigned only in
	 * onCreate, so calling this any earlier dereferences null.
	 */
	public void initAllVariables() {
		gravity.initVariable();

		atmosphere.initVariable();

		atomicMassUnit.initVariable();

		avogadroNumber.initVariable();

		bohrMagneton.initVariable();

		bohrRadius.initVariable();

		boltzmannConstant.initVariable();
		conductanceQuantum.initVariable();

		coulombConstant.initVariable();

		electronMass.initVariable();

		electronRadius.initVariable();

		elementaryCharge.initVariable();

		faradayConstant.initVariable();

		alpha.initVariable();

		gasConstant.initVariable();

		hartreeEnergy.initVariable();

		vacuumImpedance.initVariable();

		inverseConductanceQuantum.initVariable();

		josephsonConstant.initVariable();

		magneticFluxQuantum.initVariable();

		gravitationConstant.initVariable();

		nuclearMagneton.initVariable();

		vacuumPermeability.initVariable();

		epsilon0.initVariable();

		planckConstant.initVariable();

		Planckcharge.initVariable();

		Plancklength.initVariable();

		Planckmass.initVariable();

		Plancktemperature.initVariable();

		Plancktime.initVariable();

		protonMass.initVariable();

		hbar.initVariable();

		Rinf.initVariable();

		speedOfLight.initVariable();

		sigma.initVariable();

		vonKlitzingConstant.initVariable();

		wienConstant.initVariable();

	}

	/**
	 * Callback contract with a single method that receives a variable name as a String.
	 */
	public interface ReadyListener {
		public void ready(String varName);
	}

	/**
	 * Shows a short toast through getActivity, so it only works while the fragment is attached to
	 * an activity.
	 */
	public void varAlert() {
		Toast.makeText(getActivity(), "Please check the variables!",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds all column objects before any view exists, so later calls to onCreateView find the
	 * fields already set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		gravity = new ColonePhy(getActivity());
		// The ids are runs of one repeated digit: 1s for the first seven columns, then 2s, 3s, 4s
		// and 5s. No run length repeats within a digit, so all 37 ids are distinct. init looks
		// each id up again; for example, 1111 returns gravity's value view.
		gravity.view1.setId(1111);

		atmosphere = new ColonePhy(getActivity());
		atmosphere.view1.setId(11111);

		atomicMassUnit = new ColonePhy(getActivity());
		atomicMassUnit.view1.setId(111111);

		avogadroNumber = new ColonePhy(getActivity());
		avogadroNumber.view1.setId(1111111);

		bohrMagneton = new ColonePhy(getActivity());
		bohrMagneton.view1.setId(11111111);

		bohrRadius = new ColonePhy(getActivity());
		bohrRadius.view1.setId(111111111);

		boltzmannConstant = new ColonePhy(getActivity());
		// At ten digits, 1111111111 is the largest id here and still fits below the int maximum of
		// 2147483647.
		boltzmannConstant.view1.setId(1111111111);
		conductanceQuantum = new ColonePhy(getActivity());
		conductanceQuantum.view1.setId(22);

		coulombConstant = new ColonePhy(getActivity());
		coulombConstant.view1.setId(222);

		electronMass = new ColonePhy(getActivity());
		electronMass.view1.setId(2222);

		electronRadius = new ColonePhy(getActivity());
		electronRadius.view1.setId(22222);

		elementaryCharge = new ColonePhy(getActivity());
		elementaryCharge.view1.setId(222222);

		faradayConstant = new ColonePhy(getActivity());
		faradayConstant.view1.setId(2222222);

		alpha = new ColonePhy(getActivity());
		alpha.view1.setId(22222222);

		gasConstant = new ColonePhy(getActivity());
		gasConstant.view1.setId(33);

		hartreeEnergy = new ColonePhy(getActivity());
		hartreeEnergy.view1.setId(333);

		vacuumImpedance = new ColonePhy(getActivity());
		vacuumImpedance.view1.setId(3333);

		inverseConductanceQuantum = new ColonePhy(getActivity());
		inverseConductanceQuantum.view1.setId(33333);

		josephsonConstant = new ColonePhy(getActivity());
		josephsonConstant.view1.setId(333333);

		magneticFluxQuantum = new ColonePhy(getActivity());
		magneticFluxQuantum.view1.setId(3333333);

		gravitationConstant = new ColonePhy(getActivity());
		gravitationConstant.view1.setId(33333333);

		nuclearMagneton = new ColonePhy(getActivity());
		nuclearMagneton.view1.setId(333333333);

		vacuumPermeability = new ColonePhy(getActivity());
		vacuumPermeability.view1.setId(44);

		epsilon0 = new ColonePhy(getActivity());
		epsilon0.view1.setId(444);

		planckConstant = new ColonePhy(getActivity());
		planckConstant.view1.setId(4444);

		Planckcharge = new ColonePhy(getActivity());
		Planckcharge.view1.setId(44444);

		Plancklength = new ColonePhy(getActivity());
		Plancklength.view1.setId(444444);

		Planckmass = new ColonePhy(getActivity());
		Planckmass.view1.setId(4444444);

		Plancktemperature = new ColonePhy(getActivity());
		Plancktemperature.view1.setId(44444444);

		Plancktime = new ColonePhy(getActivity());
		Plancktime.view1.setId(444444444);

		protonMass = new ColonePhy(getActivity());
		protonMass.view1.setId(55);

		hbar = new ColonePhy(getActivity());
		hbar.view1.setId(555);

		Rinf = new ColonePhy(getActivity());
		Rinf.view1.setId(5555);

		speedOfLight = new ColonePhy(getActivity());
		speedOfLight.view1.setId(55555);

		sigma = new ColonePhy(getActivity());
		sigma.view1.setId(555555);

		vonKlitzingConstant = new ColonePhy(getActivity());
		vonKlitzingConstant.view1.setId(5555555);

		wienConstant = new ColonePhy(getActivity());
		wienConstant.view1.setId(55555555);

	}

	/**
	 * Host activity cast to the press interface in onAttach. Every click handler built in init
	 * forwards its column through this reference.
	 */
	OnViewPressListener buttonListener;

	/**
	 * Requires the host activity to implement OnViewPressListener. The cast uses getActivity,
	 * which is already set after super.onAttach. On failure a new ClassCastException is thrown
	 * with the activity's toString in its message, so a wrong host fails at attach time rather
	 * than on the first tap.
	 */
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

	/**
	 * Forwards a touch on each constant's value view to the listener.
	 * 
	 * @param root
	 *            the view holding the constant columns
	 */
	void init(ViewGroup root) {
		// findViewById searches only root's subtree and returns null for an id it cannot reach.
		// The columns must therefore already be added under root, or the setOnClickListener call
		// that follows throws NullPointerException.
		TextView tvg = (TextView) root.findViewById(1111);
		tvg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The handler reads the gravity field when the tap happens and passes the whole
				// column object, not its text, to the listener.
				buttonListener.onViewPressed(gravity);
			}
		});

		TextView tvatm = (TextView) root.findViewById(11111);
		tvatm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(atmosphere);
			}
		});

		TextView tvmuOru = (TextView) root.findViewById(111111);
		tvmuOru.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(atomicMassUnit);
			}
		});

		TextView tvNA = (TextView) root.findViewById(1111111);
		tvNA.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(avogadroNumber);
			}
		});

		TextView tvmuB = (TextView) root.findViewById(11111111);
		tvmuB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(bohrMagneton);
			}
		});

		TextView tva0 = (TextView) root.findViewById(111111111);
		tva0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(bohrRadius);
			}
		});

		TextView tvkB = (TextView) root.findViewById(1111111111);
		tvkB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(boltzmannConstant);
			}
		});

		TextView tvG0 = (TextView) root.findViewById(22);
		tvG0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(conductanceQuantum);
			}
		});

		TextView tvke = (TextView) root.findViewById(222);
		tvke.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(coulombConstant);
			}
		});

		TextView tvme = (TextView) root.findViewById(2222);
		tvme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(electronMass);
			}
		});

		TextView tvre = (TextView) root.findViewById(22222);
		tvre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(electronRadius);
			}
		});

		TextView tve = (TextView) root.findViewById(222222);
		tve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(elementaryCharge);
			}
		});

		TextView tvF = (TextView) root.findViewById(2222222);
		tvF.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(faradayConstant);
			}
		});

		TextView tvalpha = (TextView) root.findViewById(22222222);
		tvalpha.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(alpha);
			}
		});

		TextView tvR = (TextView) root.findViewById(33);
		tvR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(gasConstant);
			}
		});

		TextView tvEh = (TextView) root.findViewById(333);
		tvEh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(hartreeEnergy);
			}
		});

		TextView tvZ0 = (TextView) root.findViewById(3333);
		tvZ0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(vacuumImpedance);
			}
		});

		TextView tvG0m1 = (TextView) root.findViewById(33333);
		tvG0m1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(inverseConductanceQuantum);
			}
		});

		TextView tvKJ = (TextView) root.findViewById(333333);
		tvKJ.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(josephsonConstant);
			}
		});

		TextView tvPHI0 = (TextView) root.findViewById(3333333);
		tvPHI0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(magneticFluxQuantum);
			}
		});


		TextView tvG = (TextView) root.findViewById(33333333);
		tvG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(gravitationConstant);
			}
		});

		TextView tvmuN = (TextView) root.findViewById(333333333);
		tvmuN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(nuclearMagneton);
			}
		});

		TextView tvmu0 = (TextView) root.findViewById(44);
		tvmu0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(vacuumPermeability);
			}
		});

		TextView tvepsilon0 = (TextView) root.findViewById(444);
		tvepsilon0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(epsilon0);
			}
		});

		TextView tvh = (TextView) root.findViewById(4444);
		tvh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(planckConstant);
			}
		});

		TextView tvPlanckcharge = (TextView) root.findViewById(44444);
		tvPlanckcharge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(Planckcharge);
			}
		});

		TextView tvPlancklength = (TextView) root.findViewById(444444);
		tvPlancklength.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(Plancklength);
			}
		});

		TextView tvPlanckmass = (TextView) root.findViewById(4444444);
		tvPlanckmass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(Planckmass);
			}
		});

		// Same pattern as the other columns; only the line wrapping differs.
		TextView tvPlancktemperature = (TextView) root
				.findViewById(44444444);
		tvPlancktemperature.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(Plancktemperature);
			}
		});

		TextView tvPlancktime = (TextView) root.findViewById(444444444);
		tvPlancktime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(Plancktime);
			}
		});

		TextView tvmp = (TextView) root.findViewById(55);
		tvmp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(protonMass);
			}
		});

		TextView tvhbar = (TextView) root.findViewById(555);
		tvhbar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(hbar);
			}
		});

		TextView tvRinf = (TextView) root.findViewById(5555);
		tvRinf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(Rinf);
			}
		});

		TextView tvc = (TextView) root.findViewById(55555);
		tvc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(speedOfLight);
			}
		});

		TextView tvsigma = (TextView) root.findViewById(555555);
		tvsigma.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(sigma);
			}
		});

		TextView tvRK = (TextView) root.findViewById(5555555);
		tvRK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(vonKlitzingConstant);
			}
		});

		TextView tvb = (TextView) root.findViewById(55555555);
		tvb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(wienConstant);
			}
		});

		// Gives the root full width and content height; the container that receives the returned
		// view decides whether to keep these params.
		root.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Builds the whole view tree on each call. It also appends the 37 columns to constantList and
	 * loads an ad request before returning scrollPane.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		scrollPane = new ScrollView(getActivity());
		// Returns the same activity as getActivity.
		hostActivity = super.getActivity();
		// Asks the host activity to switch to landscape every time the view is built, giving the
		// wide column row more horizontal room.
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Width and height wrap their content, with the left and top margins of 0 set just below.
		layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);

		// Title row text, centered horizontally and made non-clickable so a tap on the heading
		// does nothing.
		TextView formulaName = new TextView(getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);

		// Tells the user that tapping a value copies it and that small screens need scrolling.
		TextView hint = new TextView(getActivity());
		hint.setText("Touch the values to copy them (scroll for small screens).");
		hint.setTextSize(15f);
		formulaName.setTextSize(20f);
		formulaName.setText("PHYSICAL CONSTANTS");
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

		// Receives no children in this method, so it only takes up the minimum width between the
		// columns and the legend.
		LinearLayout llSolve = new LinearLayout(getActivity());
		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout llvVar;

		llvVar = new LinearLayout(getActivity());
		// Lets the fixed-width legend scroll sideways when the screen is narrower than the legend.
		HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
		svVar.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);

		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);

		viewVariables = new TextView(getActivity());
		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));

		// Setting both the minimum and maximum to 1200 pixels fixes the legend width. On a
		// narrower screen the rest of the legend is reached through svVar.
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		llvVar.addView(viewVariables);
		
		// Vertical container for the whole page. Its children are stacked in the order of the
		// addView calls near the end of this method.
		mainWindow = new LinearLayout(getActivity());
		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);

		// Horizontal scroller holding windowEquation, the row of all 37 columns, which is too wide
		// for most screens.
		HorizontalScrollView sv = new HorizontalScrollView(getActivity());
		sv.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout windowEquation = new LinearLayout(getActivity());

		sv.addView(windowEquation);

		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);

		/** Add the constant columns */

		constantList.add(gravity);
		// Each column repeats the same five steps: append to constantList, set the symbol, set the
		// unit, add it to the row and color it. Because the list append and the addView happen
		// together, a column's list index equals its position on screen.
		gravity.setName("g");
		gravity.setUnite("m/s²");
		windowEquation.addView(gravity);
		// Backgrounds cycle green, blue, yellow. The column at index i gets color i mod 3, so
		// neighbors never match; for example, gravity at 0 is green, atmosphere at 1 is blue, and
		// wienConstant at 36 is green again.
		gravity.setColoneBackgroundColor(Color.rgb(144, 238, 144));

		constantList.add(atmosphere);
		atmosphere.setName("atm");
		atmosphere.setUnite("Pa");
		windowEquation.addView(atmosphere);
		atmosphere.setColoneBackgroundColor(Color.rgb(100, 125, 250));

		constantList.add(atomicMassUnit);
		atomicMassUnit
				.setName2(Html.fromHtml("m<sub><small>u</small></sub> or 1u"));
		atomicMassUnit.setUnite("kg");
		windowEquation.addView(atomicMassUnit);
		atomicMassUnit.setColoneBackgroundColor(Color.rgb(255, 255, 151));

		constantList.add(avogadroNumber);
		avogadroNumber.setName2(Html.fromHtml("N<sub><small>A</small></sub>"));
		avogadroNumber.setUnite("1/mol");
		windowEquation.addView(avogadroNumber);
		avogadroNumber.setColoneBackgroundColor(Color.rgb(144, 238, 144));

		constantList.add(bohrMagneton);
		bohrMagneton.setName2(Html.fromHtml("&mu;<sub><small>B</small></sub>"));
		bohrMagneton.setUnite("J/T");
		windowEquation.addView(bohrMagneton);
		bohrMagneton.setColoneBackgroundColor(Color.rgb(100, 125, 250));

		constantList.add(bohrRadius);
		bohrRadius.setName2(Html.fromHtml("a<sub><small>0</small></sub>"));
		bohrRadius.setUnite("m");
		windowEquation.addView(bohrRadius);
		bohrRadius.setColoneBackgroundColor(Color.rgb(255, 255, 151));

		constantList.add(boltzmannConstant);
		boltzmannConstant.setName2(Html.fromHtml("k<sub><small>B</small></sub>"));
		boltzmannConstant.setUnite("J/K");
		windowEquation.addView(boltzmannConstant);
		boltzmannConstant.setColoneBackgroundColor(Color.rgb(144, 238, 144));

		constantList.add(conductanceQuantum);
		conductanceQuantum.setName2(Html.fromHtml("G<sub><small>0</small></sub>"));
		conductanceQuantum.setUnite("1/Ohm");
		windowEquation.addView(conductanceQuantum);
		conductanceQuantum.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		constantList.add(coulombConstant);
		coulombConstant.setName2(Html.fromHtml("k<sub><small>e</small></sub>"));
		coulombConstant.setUnite("N·m²/C²");
		windowEquation.addView(coulombConstant);
		coulombConstant.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		constantList.add(electronMass);
		electronMass.setName2(Html.fromHtml("m<sub><small>e</small></sub>"));
		electronMass.setUnite("kg");
		windowEquation.addView(electronMass);
		electronMass.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		
		constantList.add(electronRadius);
		electronRadius.setName2(Html.fromHtml("r<sub><small>e</small></sub>"));
		electronRadius.setUnite("m");
		windowEquation.addView(electronRadius);
		electronRadius.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		constantList.add(elementaryCharge);
		elementaryCharge.setName("e");
		elementaryCharge.setUnite("C");
		windowEquation.addView(elementaryCharge);
		elementaryCharge.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		constantList.add(faradayConstant);
		faradayConstant.setName("F");
		faradayConstant.setUnite("C/mol");
		windowEquation.addView(faradayConstant);
		faradayConstant.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		
		constantList.add(alpha);
		alpha.setName("α");
		alpha.setUnite("no/units");
		windowEquation.addView(alpha);
		alpha.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		constantList.add(gasConstant);
		gasConstant.setName("R");
		gasConstant.setUnite("J/(K*mol)");
		windowEquation.addView(gasConstant);
		gasConstant.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		constantList.add(hartreeEnergy);
		hartreeEnergy.setName("Eh");
		hartreeEnergy.setUnite("J");
		windowEquation.addView(hartreeEnergy);
		hartreeEnergy.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		
		constantList.add(vacuumImpedance);
		vacuumImpedance.setName2(Html.fromHtml("Z<sub><small>0</small></sub>"));
		vacuumImpedance.setUnite("Ohm");
		windowEquation.addView(vacuumImpedance);
		vacuumImpedance.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		constantList.add(inverseConductanceQuantum);
		// Combines a subscript and a superscript in one label to render G with subscript 0 and
		// exponent -1.
		inverseConductanceQuantum.setName2(Html.fromHtml("G<sub><small>0</small></sub><sup><small>-1</small></sup>"));
		inverseConductanceQuantum.setUnite("Ohm");
		windowEquation.addView(inverseConductanceQuantum);
		inverseConductanceQuantum.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		constantList.add(josephsonConstant);
		josephsonConstant.setName2(Html.fromHtml("K<sub><small>J</small></sub>"));
		josephsonConstant.setUnite("Hz/V");
		windowEquation.addView(josephsonConstant);
		josephsonConstant.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		
		constantList.add(magneticFluxQuantum);
		magneticFluxQuantum.setName2(Html.fromHtml("&Phi;<sub><small>0</small></sub>"));
		magneticFluxQuantum.setUnite("Wb");
		windowEquation.addView(magneticFluxQuantum);
		magneticFluxQuantum.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		constantList.add(gravitationConstant);
		gravitationConstant.setName("G");
		gravitationConstant.setUnite("m³/(kg*s²)");
		windowEquation.addView(gravitationConstant);
		gravitationConstant.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		constantList.add(nuclearMagneton);
		nuclearMagneton.setName2(Html.fromHtml("&mu;<sub><small>N</small></sub>"));
		nuclearMagneton.setUnite("J/T");
		windowEquation.addView(nuclearMagneton);
		nuclearMagneton.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		
		constantList.add(vacuumPermeability);
		vacuumPermeability.setName2(Html.fromHtml("&mu;<sub><small>0</small></sub>"));
		vacuumPermeability.setUnite("N/A²");
		windowEquation.addView(vacuumPermeability);
		vacuumPermeability.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		constantList.add(epsilon0);
		epsilon0.setName2(Html.fromHtml("&epsilon;<sub><small>0</small></sub>"));
		epsilon0.setUnite("F/m");
		windowEquation.addView(epsilon0);
		epsilon0.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		constantList.add(planckConstant);
		planckConstant.setName("h");
		planckConstant.setUnite("J·s");
		windowEquation.addView(planckConstant);
		planckConstant.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		
		
		constantList.add(Planckcharge);
		// The five Planck columns show their full name as the label instead of a symbol.
		Planckcharge.setName("Planck charge");
		Planckcharge.setUnite("C");
		windowEquation.addView(Planckcharge);
		Planckcharge.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		constantList.add(Plancklength);
		Plancklength.setName("Planck length");
		Plancklength.setUnite("m");
		windowEquation.addView(Plancklength);
		Plancklength.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		constantList.add(Planckmass);
		Planckmass.setName("Planck mass");
		Planckmass.setUnite("kg");
		windowEquation.addView(Planckmass);
		Planckmass.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		
		constantList.add(Plancktemperature);
		Plancktemperature.setName("Planck temperature");
		Plancktemperature.setUnite("K");
		windowEquation.addView(Plancktemperature);
		Plancktemperature.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		constantList.add(Plancktime);
		Plancktime.setName("Planck time");
		Plancktime.setUnite("s");
		windowEquation.addView(Plancktime);
		Plancktime.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		constantList.add(protonMass);
		protonMass.setName2(Html.fromHtml("m<sub><small>p</small></sub>"));
		protonMass.setUnite("kg");
		windowEquation.addView(protonMass);
		protonMass.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		
		constantList.add(hbar);
		hbar.setName("ћ");
		hbar.setUnite("J·s");
		windowEquation.addView(hbar);
		hbar.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		constantList.add(Rinf);
		Rinf.setName2(Html.fromHtml("R<sub><small>&infin;</small></sub>"));
		Rinf.setUnite("1/m");
		windowEquation.addView(Rinf);
		Rinf.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		constantList.add(speedOfLight);
		speedOfLight.setName("c");
		speedOfLight.setUnite("m/s");
		windowEquation.addView(speedOfLight);
		speedOfLight.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		
		constantList.add(sigma);
		sigma.setName("σ");
		sigma.setUnite("W/(m²·K⁴)");
		windowEquation.addView(sigma);
		sigma.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		
		constantList.add(vonKlitzingConstant);
		vonKlitzingConstant.setName2(Html.fromHtml("R<sub><small>K</small></sub>"));
		vonKlitzingConstant.setUnite("Ohm");
		windowEquation.addView(vonKlitzingConstant);
		vonKlitzingConstant.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		
		constantList.add(wienConstant);
		wienConstant.setName("b");
		wienConstant.setUnite("m·K");
		windowEquation.addView(wienConstant);
		wienConstant.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		
		
		// Each value is in SI units matching the unit label set above. For example, speedOfLight
		// gets 299792458.0 for m/s and atmosphere gets 101325.0 for Pa. Every column receives true
		// along with its number.
		gravity.setConstant(true, 9.80665);
		atmosphere.setConstant(true, 101325.0);
		atomicMassUnit.setConstant(true, 1.660538921e-27);
		avogadroNumber.setConstant(true, 6.02214129e23);
		bohrMagneton.setConstant(true, 9.27400968e-24);
		bohrRadius.setConstant(true, 5.2917721092e-11);
		boltzmannConstant.setConstant(true, 1.3806488e-23);
		conductanceQuantum.setConstant(true, 7.7480917346e-5);
		coulombConstant.setConstant(true, 8.987551787e9);
		electronMass.setConstant(true, 9.10938291e-31);
		electronRadius.setConstant(true, 2.8179403267e-15);
		elementaryCharge.setConstant(true, 1.602176565e-19);
		faradayConstant.setConstant(true, 96485.3365);
		alpha.setConstant(true, 0.0072973525698);
		gasConstant.setConstant(true, 8.3144621);
		hartreeEnergy.setConstant(true, 4.35974434e-18);
		vacuumImpedance.setConstant(true, 376.730313461);
		inverseConductanceQuantum.setConstant(true, 12906.4037217);
		josephsonConstant.setConstant(true, 4.8359787e14);
		magneticFluxQuantum.setConstant(true, 2.067833758e-15);
		gravitationConstant.setConstant(true, 6.67384e-11);
		nuclearMagneton.setConstant(true, 5.05078353e-27);
		vacuumPermeability.setConstant(true, 1.256637061e-6);
		epsilon0.setConstant(true, 8.854187817e-12);
		planckConstant.setConstant(true, 6.62606957e-34);
		Planckcharge.setConstant(true, 1.875545956e-18);
		Plancklength.setConstant(true, 1.616199e-35);
		Planckmass.setConstant(true, 2.17651e-8);
		Plancktemperature.setConstant(true, 1.416833e+32);
		Plancktime.setConstant(true, 5.39106e-44);
		protonMass.setConstant(true, 1.672621777e-27);
		hbar.setConstant(true, 1.054571726e-34);
		Rinf.setConstant(true, 1.0973731568539e+7);
		speedOfLight.setConstant(true, 299792458.0);
		sigma.setConstant(true, 5.670373e-8);
		vonKlitzingConstant.setConstant(true, 25812.807);
		wienConstant.setConstant(true, 2.8977721e-3);

		
		// The legend has 32 lines, one for each symbol-labeled column. The five Planck columns are
		// not listed, since their full names are already their labels. Lines are separated by br
		// tags, and HTML entities render Greek letters and the infinity sign.
		viewVariables.setTextSize(18f);
		viewVariables
				.setText(Html
						.fromHtml("g: Acceleration of gravity  <br>"
								+ "atm: Atmosphere pressure (standard)  <br>"
								+ "m<sub><small>u</small></sub> Or 1u: Atomic mass constant  <br>"
								+ "N<sub><small>A</small></sub>: Avogadro's number  <br>"
								+ "&mu;<sub><small>B</small></sub>: Bohr magneton  <br>"
								+ "a<sub><small>0</small></sub>: Bohr radius  <br>"
								+ "k<sub><small>B</small></sub>: Boltzmann constant  <br>"
								+ "G<sub><small>0</small></sub>: Conductance quantum  <br>"
								+ "k<sub><small>e</small></sub>: Coulomb's constant (=1/(4*pi*epsilon0)  <br>"
								+ "m<sub><small>e</small></sub>: Electron mass  <br>"
								+ "r<sub><small>e</small></sub>: Electron radius (classical)  <br>"
								+ "e: Elementary charge  <br>"
								+ "F: Faraday constant  <br>"
								+ "&alpha;: Fine-structure constant  <br>"
								+ "R: Gas constant  <br>"
								+ "Eh: Hartree energy  <br>"
								+ "Z<sub><small>0</small></sub>: Impedance of vacuum (characteristic)  <br>"
								+ "G<sub><small>0</small></sub><sup><small>-1</small></sup>: Inverse conductance quantum  <br>"
								+ "K<sub><small>J</small></sub>: Josephson constant  <br>"
								+ "&Phi;<sub><small>0</small></sub>: Magnetic flux quantum  <br>"
								+ "G: Gravitation constant  <br>"
								+ "&mu;<sub><small>N</small></sub>: Nuclear magneton  <br>"
								+ "&mu;<sub><small>0</small></sub>: Permeability in vacuum  <br>"
								+ "&epsilon;<sub><small>0</small></sub>: Permittivity in vacuum  <br>"
								+ "h: Planck constant  <br>"
								+ "m<sub><small>p</small></sub>: Proton mass  <br>"
								+ "h(bar): Reduced Planck constant(h/(2*pi))  <br>"
								+ "R<sub><small>&infin;</small></sub>: Rydberg constant  <br>"
								+ "c: Speed of light in vacuum <br>"
								+ "&sigma;: Stefan–Boltzmann constant  <br>"
								+ "R<sub><small>K</small></sub>: von Klitzing constant (conventional)  <br>"
								+ "b: Wien displacement law constant"));

		// Page order from top to bottom: title, hint, the scrolling row of columns, the empty row,
		// the legend, then the ad banner.
		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
		// The banner layout is inflated with a null parent, and mainWindow becomes its parent on
		// the addView that follows.
		LayoutInflater inflaterAdd = (LayoutInflater) getActivity()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		LinearLayout adLinBanne = (LinearLayout) inflaterAdd.inflate(
				R.layout.admob_layout, null);
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);

		mainWindow.addView(adLinBanne);
		// Found inside the inflated banner by its resource id. Keeping this reference gives the
		// lifecycle overrides something to pause, resume and destroy.
		adView = (AdView) adLinBanne.findViewById(R.id.adView);
		// Marks the emulator and one more device id as test devices before building the request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		// Starts loading an ad into the banner; the load proceeds after this method returns.
		adView.loadAd(adRequest);

		// The tree must be complete under scrollPane before init runs, because init resolves every
		// column's value view by id from this root.
		scrollPane.addView(mainWindow);

		// Attaches the 37 click handlers and the root's layout params in one pass over the
		// finished tree.
		init(scrollPane);

		return scrollPane;
	}

	/**
	 * 
	 * @param context
	 * @return True if the screen size is large or bigger
	 */
	public static boolean isTablet(Context context) {
		/** Check the screen size category */
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

	}
}
