/*
 * Table-driven check of the formula screens and converters. Each Row names a list item and gives
 * per-column inputs, NaN meaning leave that column empty; fillAndSolve opens a fresh detail
 * activity through Screens.open, picks units first when the row has them, types the inputs and
 * presses Solve, and the output column is read back. The main test gathers every mismatch and
 * fails once with all of them, so one broken screen does not hide the rest. Further tests cover
 * bad-input alerts, the one-empty-column rule with Reset, and keypad entry.
 */
package com.lm28.chemistryinteractiveformulasad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Every formula screen and converter, opened from the list: the given columns are set, units are
 * picked where the screen has them, Solve is pressed and the computed column is checked against a
 * value worked out by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSolveTest {

	/**
	 * NaN works as the marker because fillAndSolve tests it with Double.isNaN, never with ==.
	 */
	private static final double E = Double.NaN; // a column left empty (or a constant left as set)

	/** One row: the item, the units to pick (or none), the inputs, and the column to check. */
	private static final class Row {
		/**
		 * Exact list text, trailing spaces included, since Screens.open finds the row with
		 * indexOf.
		 */
		String item;
		/**
		 * Null unless built by conv; then the unit ids for columns 0 and 1.
		 */
		int[] units;
		/**
		 * Values for columns 0, 1, ... in view order; columns past its length are left untouched.
		 */
		double[] in;
		/**
		 * Index into Screens.columns of the column whose value is compared.
		 */
		int out;
		double expected;
		/**
		 * False for constant screens, which show their values without Solve.
		 */
		boolean solve = true;
	}

	/**
	 * Inputs come last as varargs, so a call reads item, output column, expected value, then
	 * column values.
	 */
	private static Row row(String item, int out, double expected, double... in) {
		Row r = new Row();
		r.item = item;
		r.out = out;
		r.expected = expected;
		r.in = in;
		return r;
	}

	/** A converter row: unit1 and unit2 are the unit buttons picked for the two columns. */
	private static Row conv(String item, int unit1, int unit2, int out, double expected, double... in) {
		Row r = row(item, out, expected, in);
		r.units = new int[] { unit1, unit2 };
		return r;
	}

	/** A screen of constants: the column shows the value with no Solve. */
	private static Row shows(String item, int out, double expected) {
		// No inputs are given, so fillAndSolve only opens the screen.
		Row r = row(item, out, expected);
		r.solve = false;
		return r;
	}

	private static List<Row> rows() {
		List<Row> t = new ArrayList<Row>();
		// rows: converters, constants, temperature and cal-J (items 3-10, 21, 49, 81-84)
		t.add(conv("CONVERSION-ENERGY", R.id.idkwh, R.id.idcal, 1, 3.6e6 / 4.184, 1, E));
		// Column 0 gets 1 in the first unit and column 1 is solved in the second, so expected is
		// how many of the second unit make one of the first.
		t.add(conv("CONVERSION-MASS", R.id.idpound, R.id.idtounce, 1, 7000.0 / 480, 1, E)); // grains
		// Here the output is column 0: 1760 in the second column gives 1 in the first.
		t.add(conv("CONVERSION-LENGTH", R.id.idmilet, R.id.idyard, 0, 1, E, 1760));
		t.add(shows("MATHEMATICAL CONSTANTS", 31, Math.sqrt(2) + Math.log(1 + Math.sqrt(2)))); // P2
		t.add(shows("PHYSICAL CONSTANTS", 33, 299792458)); // c
		t.add(row("TEMPERATURE CONVERSION ", 0, 37, E, 98.6));
		t.add(row("CONVERSION FROM cal (HEAT) TO J (WORK)", 0, 419, E, 100)); // W = 4.19*H
		t.add(conv("CONVERSION-FORCE", R.id.idyard, R.id.idpc, 1, 1 / 0.45359237, 1, E)); // kgf, lbf
		t.add(conv("CONVERSION-POWER", R.id.idhm, R.id.idcm, 1, 75 / (0.3048 * 0.45359237), 1, E)); // hp(M), ft-lbf/s
		t.add(conv("CONVERSION-PRESSURE", R.id.idpm, R.id.idua, 1, 760, 1, E)); // atm, Torr
		t.add(conv("CONVERSION-TIME", R.id.idfoot, R.id.idua, 1, 7 * 24 * 60, 1, E)); // week, min

		// rows: chemistry screens (items 11-48)
		t.add(row("SOLUTION-IONIC ATTRACTION FORCE", 5, 0.5, 1.5 / (Math.PI * 8.854E-12), 2, 3, 4, E, E));
		t.add(row("pH Log Function  ", 0, 4, E, 1e-4));
		t.add(row("pH Exp Function", 0, 0.01, E, 2));
		t.add(row("REACTION QUOTIENT", 4, 2, 8, 4, 2, 2, E, 2, 1, 4, 1));
		t.add(row("ACID DISSOCIATION CONSTANT (ACID-IONIZATION CONSTANT)", 2, 0.025, 0.002, 0.04, E, 0.5));
		t.add(row("BASE DISSOCIATION CONSTANT ", 3, 1, 6e-4, 0.02, 0.03, E));
		t.add(row("LOGARITHMIC DISSOCIATION CONSTANT pK", 1, 1e-4, 4, E));
		t.add(row("DENSITY (volumetric mass density) ", 2, 0.002, 1500, 3, E));
		t.add(row("OSMOLARITY", 1, 150, 450, E, 3));
		t.add(row("ACID NORMALITY ", 2, 3, 6, 2, E));
		t.add(row("BASE NORMALITY", 1, 1.5, 3, E, 2));
		t.add(row("AVOGADRO'S LAW (GASES AT CONST Temp AND Pressure)", 3, 6, 2, 4, 3, E));
		t.add(row("GAY-LUSSAC'S LAW (AT CONSTANT VOLUME)", 3, 450, 1e5, 300, 1.5e5, E));
		t.add(row("HENRY'S LAW (CONSTANT TEMPERATURE)", 2, 2.5, 10, 4, E));
		t.add(row("HESS'S LAW(EXOTHERMIC REACTION IF DELTAHR inf 0)", 2, 200, -300, -100, E));
		t.add(row("THE FIRST LAW OF THERMODYNAMICS", 2, 6, 10, 4, E));
		t.add(row("WORK PERFORMED (SIMPLE COMPRESSIBLE SYSTEM)", 2, 0.0025, 500, 2e5, E));
		t.add(row("ENTHALPY OF A HOMOGENEOUS SYSTEM", 2, 1e5, 350, 150, E, 0.002));
		t.add(row("HELMHOLTZ FREE ENERGY", 2, 300, 400, 1000, E, 2));
		t.add(row("GIBBS FREE ENERGY", 3, 2, 200, 800, 300, E));
		t.add(row("THERMAL ENERGY", 4, 100, 300 * 1.3806488E-23, 2, 3, E, E));
		t.add(row("MASS CONCENTRATION", 1, 2, 8, E, 0.25));
		t.add(row("MOLAR CONCENTRATION", 2, 0.5, 6, 3, E));
		t.add(row("NUMBER CONCENTRATION", 0, 3e22, E, 6e20, 0.02));
		t.add(row("MOLE FRACTION", 2, 5, 0.3, 1.5, E));
		t.add(row("MASS FRACTION", 1, 3, 0.2, E, 15));
		t.add(row("COMPRESSIBILITY", 3, 500, 1e-6, 4, -0.002, E));
		t.add(row("HEAT CAPACITY", 2, 15, 40, 600, E));
		t.add(row("SPECIFIC HEAT CAPACITY", 1, 0.5, 4200, E, 8400, 4));
		t.add(row("MOLAR HEAT CAPACITY", 3, 5, 30, 4, 600, E));
		t.add(row("THERMAL HEAT", 1, 0.5, 100, E, 40, 5));
		t.add(row("THERMAL HEAT FOR MELTING", 1, 20, 1600, E, 80));
		t.add(row("THERMAL HEAT FOR BOILING", 2, 540, 2700, 5, E));
		// 5 and 50 give 10 in column 0, that is 5/50*100.
		t.add(row("PERCENT CONCENTRATION BY MASS", 0, 10.0, E, 5, 50));

		// rows: physics screens (items 50-80)
		t.add(row("BOYLE's LAW (T=CONSTANT)", 1, 6, 2, E, 3, 4));
		// Solved as 600*2/4 = 300 in column 3.
		t.add(row("CHARLES' LAW (P=CONSTANT)", 3, 300, 4, 2, 600, E));
		t.add(row("PERFECT GAS FORMULA Func(Nber of moles,Rg)", 4, 100, 8314.34, 1, 10, E, E));
		t.add(row("KINETIC ENERGY (AVERAGE) OF PARTICULES IN IDEAL GAS", 2, 200, 4.141866e-21, E, E));
		t.add(row("SPEED OF PARTICLES (AVERAGE) IN IDEAL GAS", 3, 4.141866e-25, 100, E, 100, E));
		t.add(row("INTERNAL ENERGY OF AN IDEAL GAS ", 3, 100, 2494.302, 2, E, E));
		t.add(row("PRESSURE IN AN IDEAL GAS Func(Vol,mass,velocity)", 3, 3, 3, 2, 1, E, 2));
		t.add(row("PRESSURE", 2, 2.5, 4, 10, E));
		t.add(row("TEMPERATURE IN AN IDEAL GAS Func(mass,velocity)", 2, 100, 100, 4.141866e-25, E, E));
		t.add(row("LINEAR EXPANSIVITY Funct(\u0394T)", 3, 100, 0.003, 1e-5, 3, E));
		t.add(row("SUPERFICIAL EXPANSIVITY Funct(\u0394T) (GOOD APPROXIMATION)", 2, 2, 0.004, 1e-5, E, 100));
		t.add(row("CUBIC EXPANSIVITY Funct(\u0394T) (GOOD APPROXIMATION)", 1, 1e-5, 0.006, E, 2, 100));
		t.add(row("RADIOACTIVE DECAY Func(T)", 3, 10, 125, 1000, 30, E));
		t.add(row("RADIOACTIVE DECAY Func(\u03b3)", 3, 4, 1000 * Math.exp(-2), 1000, 0.5, E));
		t.add(row("STEFAN's LAW (BLACK BODY RADIATION)", 2, 100, 5.7, E, E));
		t.add(row("MAXWELL DISTRIBUTION", 2, 831.434, 1000 * Math.exp(-1), 1000, E, E, 100));
		t.add(row("MEAN FREE PATH (PARTICLES IN A FLUID)", 3, 2, 1, 4 * Math.PI, E, E, 1));
		t.add(row("VISCOSITY (DYNAMIC VISCOSITY)", 3, 4, 3, 12, 2, E, 2));
		t.add(row("OSMOTIC PRESSURE Func(n,V) (PERFECT GAS APPROXIMATION)", 4, 2, 831.434, 2, E, 100, E));
		t.add(row("OSMOTIC PRESSURE Func(c) (PERFECT GAS APPROXIMATION)", 1, 2, 1662.868, E, E, 100));
		t.add(row("ENTROPY", 2, 200, 3, 600, E));
		t.add(row("ARCHIMEDES's PRINCIPLE", 3, 2, 1962, 100, E, E));
		t.add(row("MOLAR THERMAL CAPACITY Func(n,Q,T)", 2, 4, 20, 800, E, 10));
		t.add(row("SPECIFIC HEAT", 2, 0.03, 2500, 75, E));
		t.add(row("RADIOACTIVITY- gamma T relation", 1, 5, Math.log(2) / 5, E));
		t.add(row("ELECTRON EXTRACTION BY A PHOTON", 1, 1e6, E, E, E, 1e15, 2.071417e-19));
		t.add(row("EMISSION OF A PHOTON BY AN ELECTRON", 3, 3.373804e-19, E, 1e15, 1e-18, E));
		t.add(row("LIGHT WAVELENGTH ", 2, 1e15, 2.997925e-7, E, E));
		t.add(row("ENERGY OF A PHOTON", 2, 2e15, 1.3252392e-18, E, E));
		t.add(row("LAMBERT's LAW (ABSORPTION OF A RADIATION THROUGH A MEDIUM)", 2, 4, 100 * Math.exp(-1), 100, E, 0.25));

		// rows: screens written for missing classes, and the degrees-radians join
		t.add(row("PERCENT CONCENTRATION BY VOLUME", 2, 8, 25, 2, E));
		t.add(row("PERFECT GAS FORMULA Func(Nber of molecules,k)", 2, 1e25, 41419.464, 1, E, E, 300));
		t.add(row("pH IN STRONG ACID (TOTAL DISSOLUTION, Cacid must be in mole per l) ", 0, 2, E, 0.01));
		t.add(row("pH IN STRONG BASE (TOTAL DISSOLUTION, Cbase must be in mole per l)", 0, 11, E, 0.001));
		t.add(conv("CONVERSION-AREA", R.id.idsquaremilet, R.id.idacre, 1, 640, 1, E));
		t.add(conv("CONVERSION-VOLUME", R.id.idgallon, R.id.idcubicinch, 1, 231, 1, E));
		// Listed twice to solve both ways: 180 gives pi, and pi/2 gives 90.
		t.add(row("CONVERSION DEGREES-RADIANS", 1, Math.PI, 180, E));
		t.add(row("CONVERSION DEGREES-RADIANS", 0, 90, E, Math.PI / 2));

		// rows: a pK, pH or charge of zero or below is valid input
		t.add(row("LOGARITHMIC DISSOCIATION CONSTANT pK", 1, 10, -1, E));
		// A pH of -1 solves to 10, that is 10^1.
		t.add(row("pH Exp Function", 0, 10, E, -1));
		// An input of 0 is accepted and gives 1, that is 10^0.
		t.add(row("pH Log Function  ", 1, 1, 0, E));
		t.add(row("pH IN STRONG ACID (TOTAL DISSOLUTION, Cacid must be in mole per l) ", 1, 1, 0, E));
		t.add(row("SOLUTION-IONIC ATTRACTION FORCE", 1, 2, -1.5 / (Math.PI * 8.854E-12), E, -3, 4, E, 0.5));

		return t;
	}

	/** Opens the row's screen, picks its units, fills its inputs and presses Solve. */
	private static List<ColonePhy> fillAndSolve(Row r) {
		// A new list and detail activity per row, so no value carries over from the previous row.
		formulaDetailActivity a = Screens.open(r.item);
		List<ColonePhy> c = Screens.columns(a);
		// Units are picked before any value is typed, so inputs are entered with the chosen units
		// in place.
		if (r.units != null) {
			Screens.pickUnit(c.get(0), r.units[0]);
			Screens.pickUnit(c.get(1), r.units[1]);
		}
		for (int i = 0; i < r.in.length; i++) {
			// NaN entries are skipped, leaving that column empty for Solve to fill.
			if (!Double.isNaN(r.in[i])) {
				c.get(i).setVariable(r.in[i]);
			}
		}
		if (r.solve) {
			Screens.press(a, "Solve");
		}
		return c;
	}

	@Test
	public void everyScreenSolvesItsEmptyColumn() {
		List<String> failures = new ArrayList<String>();
		for (Row r : rows()) {
			double got = fillAndSolve(r).get(r.out).getVariable();
			// Relative tolerance of 1e-6 of the expected value; the !(... <= ...) form makes a NaN
			// result fail too, since any comparison with NaN is false. An expected value of 0
			// needs an exact match.
			if (!(Math.abs(got - r.expected) <= 1e-6 * Math.abs(r.expected))) {
				failures.add(r.item + ": column " + r.out + " = " + got + ", expected " + r.expected);
			}
		}
		assertTrue(String.join("\n", failures), failures.isEmpty());
	}

	/** Inputs that would divide by zero, give a negative temperature or convert a negative value. */
	@Test
	public void badInputAlertsAndLeavesTheColumnEmpty() {
		List<Row> t = new ArrayList<Row>();
		// expected is not used here; only the column text and the toast are checked.
		t.add(row("COMPRESSIBILITY", 1, E, 0, E, -0.002, 500));
		t.add(row("PRESSURE IN AN IDEAL GAS Func(Vol,mass,velocity)", 1, E, 2, E, 1, 0, 2));
		t.add(row("HENRY'S LAW (CONSTANT TEMPERATURE)", 2, E, 10, 0, E));
		t.add(row("ENTROPY", 2, E, -3, 600, E));
		t.add(conv("CONVERSION-TIME", R.id.idfoot, R.id.idua, 0, E, E, -1));
		List<String> failures = new ArrayList<String>();
		for (Row r : t) {
			// Clearing the toast record first keeps a toast from an earlier row from passing this
			// one.
			ShadowToast.reset();
			String shown = fillAndSolve(r).get(r.out).view1.getText().toString();
			String toast = ShadowToast.getTextOfLatestToast();
			if (!shown.isEmpty() || !"Please check the variables!".equals(toast)) {
				failures.add(r.item + ": column " + r.out + " shows \"" + shown + "\", toast " + toast);
			}
		}
		assertTrue(String.join("\n", failures), failures.isEmpty());
	}

	@Test
	public void resetClearsAndOneEmptyColumnIsAskedFor() {
		formulaDetailActivity a = Screens.open("PERCENT CONCENTRATION BY MASS");
		List<ColonePhy> c = Screens.columns(a);
		c.get(0).setVariable(10);
		c.get(1).setVariable(5);
		c.get(2).setVariable(50);
		Screens.press(a, "Solve");
		// With all three columns filled there is no column left to solve.
		assertEquals("Please leave one empty variable!", ShadowToast.getTextOfLatestToast());
		Screens.press(a, "Reset");
		for (ColonePhy col : c) {
			assertEquals("", col.view1.getText().toString());
		}
	}

	@Test
	public void keypadEntersENotationMinusAndDel() {
		formulaDetailActivity a = Screens.open("PERCENT CONCENTRATION BY MASS");
		ColonePhy ms = Screens.columns(a).get(1);
		ms.bt1.performClick();
		// 2, 5, Del leaves 2; minus makes -2; Exp, minus, 3 adds exponent -3, giving -2e-3.
		Screens.keys(R.id.num2, R.id.num5, R.id.idDel, R.id.idMoins, R.id.idExp, R.id.idMoins,
				R.id.num3, R.id.idDone);
		assertEquals(-2e-3, ms.getVariable(), 1e-15);
		ms.bt1.performClick();
		Screens.keys(R.id.num0, R.id.idExp, R.id.num5, R.id.idDone); // zero mantissa: no number
		assertEquals("", ms.view1.getText().toString());
	}
}
