/*
 * Shows the formula names as a list and passes each tap to the host activity as the row's text,
 * which serves as the item id. The adapter set in onCreate wraps ITEMS itself, so a tapped
 * position indexes ITEMS directly. The host must implement Callbacks, because onAttach casts it
 * and onListItemClick calls through that reference. setActivateOnItemClick reads the list view, so
 * it only works once the fragment's view exists.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The list of formulas. Each row's text is the id that formulaListActivity.onItemSelected and
 * formulaDetailActivity match to pick the screen.
 */
public class formulaListFragment extends ListFragment {

	/**
	 * Array order is both the display order and the position-to-id map. Ids are matched as exact
	 * text (the tests find rows with indexOf, which uses equals), so trailing spaces as in "pH Log
	 * Function  " are part of an id. The tests also open the periodic table by position 1, so
	 * reordering changes what they reach.
	 */
	static final String[] ITEMS = {
			"1 PAGE CHEMISTRY DOC",
			"1 PAGE ELEMENTS AND THE PERIODIC TABLE",
			"CONVERSION-ENERGY",
			"CONVERSION-MASS",
			"CONVERSION-VOLUME",
			"CONVERSION-AREA",
			"CONVERSION-LENGTH",
			"SCIENTIFIC CALCULATOR",
			"MATHEMATICAL CONSTANTS",
			"PHYSICAL CONSTANTS",
			"SOLUTION-IONIC ATTRACTION FORCE",
			"pH Log Function  ",
			"pH Exp Function",
			"REACTION QUOTIENT",
			"ACID DISSOCIATION CONSTANT (ACID-IONIZATION CONSTANT)",
			"BASE DISSOCIATION CONSTANT ",
			"LOGARITHMIC DISSOCIATION CONSTANT pK",
			"pH IN STRONG ACID (TOTAL DISSOLUTION, Cacid must be in mole per l) ",
			"pH IN STRONG BASE (TOTAL DISSOLUTION, Cbase must be in mole per l)",
			"DENSITY (volumetric mass density) ",
			"TEMPERATURE CONVERSION ",
			"PERCENT CONCENTRATION BY MASS",
			"PERCENT CONCENTRATION BY VOLUME",
			"OSMOLARITY",
			"ACID NORMALITY ",
			"BASE NORMALITY",
			"AVOGADRO'S LAW (GASES AT CONST Temp AND Pressure)",
			"GAY-LUSSAC'S LAW (AT CONSTANT VOLUME)",
			"HENRY'S LAW (CONSTANT TEMPERATURE)",
			"HESS'S LAW(EXOTHERMIC REACTION IF DELTAHR inf 0)",
			"THE FIRST LAW OF THERMODYNAMICS",
			"WORK PERFORMED (SIMPLE COMPRESSIBLE SYSTEM)",
			"ENTHALPY OF A HOMOGENEOUS SYSTEM",
			"HELMHOLTZ FREE ENERGY",
			"GIBBS FREE ENERGY",
			"THERMAL ENERGY",
			"MASS CONCENTRATION",
			"MOLAR CONCENTRATION",
			"NUMBER CONCENTRATION",
			"MOLE FRACTION",
			"MASS FRACTION",
			"COMPRESSIBILITY",
			"HEAT CAPACITY",
			"SPECIFIC HEAT CAPACITY",
			"MOLAR HEAT CAPACITY",
			"THERMAL HEAT",
			"THERMAL HEAT FOR MELTING",
			"THERMAL HEAT FOR BOILING",
			"CONVERSION FROM cal (HEAT) TO J (WORK)",
			"BOYLE's LAW (T=CONSTANT)",
			"CHARLES' LAW (P=CONSTANT)",
			"PERFECT GAS FORMULA Func(Nber of moles,Rg)",
			"PERFECT GAS FORMULA Func(Nber of molecules,k)",
			"KINETIC ENERGY (AVERAGE) OF PARTICULES IN IDEAL GAS",
			"SPEED OF PARTICLES (AVERAGE) IN IDEAL GAS",
			"INTERNAL ENERGY OF AN IDEAL GAS ",
			"PRESSURE IN AN IDEAL GAS Func(Vol,mass,velocity)",
			"PRESSURE",
			"TEMPERATURE IN AN IDEAL GAS Func(mass,velocity)",
			"LINEAR EXPANSIVITY Funct(\u0394T)",
			"SUPERFICIAL EXPANSIVITY Funct(\u0394T) (GOOD APPROXIMATION)",
			"CUBIC EXPANSIVITY Funct(\u0394T) (GOOD APPROXIMATION)",
			"RADIOACTIVE DECAY Func(T)",
			"RADIOACTIVE DECAY Func(\u03b3)",
			"STEFAN's LAW (BLACK BODY RADIATION)",
			"MAXWELL DISTRIBUTION",
			"MEAN FREE PATH (PARTICLES IN A FLUID)",
			"VISCOSITY (DYNAMIC VISCOSITY)",
			"OSMOTIC PRESSURE Func(n,V) (PERFECT GAS APPROXIMATION)",
			"OSMOTIC PRESSURE Func(c) (PERFECT GAS APPROXIMATION)",
			"ENTROPY",
			"ARCHIMEDES's PRINCIPLE",
			"MOLAR THERMAL CAPACITY Func(n,Q,T)",
			"SPECIFIC HEAT",
			"RADIOACTIVITY- gamma T relation",
			"ELECTRON EXTRACTION BY A PHOTON",
			"EMISSION OF A PHOTON BY AN ELECTRON",
			"LIGHT WAVELENGTH ",
			"ENERGY OF A PHOTON",
			"LAMBERT's LAW (ABSORPTION OF A RADIATION THROUGH A MEDIUM)",
			"CONVERSION-FORCE",
			"CONVERSION-POWER",
			"CONVERSION-PRESSURE",
			"CONVERSION-TIME",
			"CONVERSION DEGREES-RADIANS" };

	/**
	 * The host activity seen as Callbacks, set in onAttach; each tap is reported through it.
	 */
	private Callbacks mCallbacks;

	/**
	 * Implemented by the activity that holds this fragment, which is told of each tapped row.
	 */
	public interface Callbacks {
		/**
		 * Receives the ITEMS entry of the tapped row, not its position.
		 */
		public void onItemSelected(String id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activated row layout draws the highlight that single-choice mode sets;
		// android.R.id.text1 is the TextView each string is put into, in array order.
		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_activated_1,
				android.R.id.text1, ITEMS));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement Callbacks makes this throw ClassCastException at attach
		// time, before any tap.
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		// Position i maps to ITEMS[i] because the adapter holds the same array: tapping row 1
		// sends "1 PAGE ELEMENTS AND THE PERIODIC TABLE".
		mCallbacks.onItemSelected(ITEMS[position]);
	}

	/**
	 * In two-pane mode a tapped row stays highlighted.
	 */
	public void setActivateOnItemClick(boolean activateOnItemClick) {
		// getListView throws IllegalStateException before the content view is created, so call
		// this after onCreateView; false sets CHOICE_MODE_NONE and no row stays marked.
		getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE
				: ListView.CHOICE_MODE_NONE);
	}
}
