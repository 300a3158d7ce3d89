/*
 * Shows the screen for one formula, converter or info page on Android. onCreate reads the
 * "item_id" string extra from the starting intent. On a fresh start only, it adds the fragment
 * whose key equals that id to formula_detail_container. Fragments report a touched value through
 * onViewPressed, which keeps the touched object in fObj and its text in strClip, then shows a
 * dialog. The dialog either copies strClip to the system clipboard or pastes clipboard text back
 * into that object. The options menu offers Up, help, credits, rating and a share action whose
 * text is built from the current clipboard; Copy calls invalidateOptionsMenu so the menu, and with
 * it the share text, is rebuilt.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

/**
 * An activity representing a single formula detail screen. It picks the
 * fragment to show from the item id passed in its intent.
 */
public class formulaDetailActivity extends FragmentActivity implements OnViewPressListener {
	OnViewPressListener buttonListener;
	int fcolor;
	/**
	 * Text that the Copy button puts on the clipboard. onViewPressed resets it to "0" before each
	 * press, so a touched object that is neither a ColonePhy nor a MyEditText makes Copy write
	 * "0".
	 */
	String strClip=new String("0");
	/**
	 * The object last passed to onViewPressed. The Paste listener reads this field when its button
	 * is clicked, not when the dialog is built, so a paste goes to whatever the most recent press
	 * stored here.
	 */
	Object fObj = new Object();
	// Drop down menu.
	ShareActionProvider myShareActionProvider = null;

    /**
     * Runs on every creation, including re-creation after a configuration change such as rotation.
     * A fragment is added only when savedInstanceState is null: on re-creation the fragment
     * manager restores the fragment it already held, and a second add would stack another copy in
     * the same container.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call comes first because FragmentActivity restores any saved fragments there,
        // before this method decides whether to add one.
        super.onCreate(savedInstanceState);
        // The layout is set before getActionBar is used and before any transaction, since every
        // add below targets formula_detail_container and that view must already be in the
        // hierarchy.
        setContentView(R.layout.activity_formula_detail);

        // Show the Up button in the action bar.
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity.
        // In this case, the fragment is re-added to its container
        // by the framework, so it is not added here.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            
            // Read the id of the selected item:
            String idAct = getIntent().getStringExtra("item_id");
            // Prints the received id to standard output, which Android routes to the device log;
            // it helps when matching ids against the keys below. The intent must carry the
            // "item_id" extra: getStringExtra returns null when it is absent, and the first equals
            // call would then throw NullPointerException.
            System.out.println("idAct="+idAct); 
            
            // 0/ Info:
            if (idAct.equals("1 PAGE CHEMISTRY DOC")) {
            	// Every branch follows one pattern: create the fragment, give it the shared
            	// arguments bundle, and add it to formula_detail_container in its own committed
            	// transaction. Keys are tested in order with String.equals, which is exact and
            	// case-sensitive, so only the first exact match runs. An id that matches no key
            	// adds nothing and leaves the container empty.
            	WebViewFragmentCHE fragment = new WebViewFragmentCHE();
                // arguments was created above with no entries, so each fragment receives an empty
                // Bundle from getArguments.
                fragment.setArguments(arguments);
                // commit schedules the add on the main thread rather than running it at once, so
                // the fragment's view is built after onCreate returns.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
            }
            
            else if (idAct.equals("1 PAGE ELEMENTS AND THE PERIODIC TABLE")) {
            	// The second info page uses the same pattern; its key differs from the first only
            	// in the text after "1 PAGE", and the whole string must match.
            	WebViewFragmentTP fragment = new WebViewFragmentTP();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
            }
             
         // Unit conversions:
            else if(idAct.equals("CONVERSION-ENERGY")) {
        		// Converter energie:
        		ConversionEnergy fragment = new ConversionEnergy();
                // Converter keys use an uppercase "CONVERSION-" prefix with a hyphen. The later
                // "CONVERSION FROM cal (HEAT) TO J (WORK)" and "CONVERSION DEGREES-RADIANS" keys
                // use a space after CONVERSION, so each id has to be sent in its own exact form.
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            else if(idAct.equals("CONVERSION-MASS")) {
        		// Converter mass:
        		ConversionMass fragment = new ConversionMass();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
            else if(idAct.equals("CONVERSION-VOLUME")) {
        		ConversionVolume fragment = new ConversionVolume();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
            else if(idAct.equals("CONVERSION-AREA")) {
        		ConversionArea fragment = new ConversionArea();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
            else if(idAct.equals("CONVERSION-LENGTH")) {
        		ConversionLength fragment = new ConversionLength();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}   
            // Scientific.
            else if(idAct.equals("SCIENTIFIC CALCULATOR")) {
        		// The scientific calculator is hosted here like any formula. It reaches
        		// onViewPressed the same way as the other fragments, which is the clipboard
        		// behaviour the help dialog describes.
        		ScientificCalc fragment = new ScientificCalc();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}         
            
            else if(idAct.equals("MATHEMATICAL CONSTANTS")) {
        		MathematicalConstants fragment = new MathematicalConstants();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
            else if(idAct.equals("PHYSICAL CONSTANTS")) {
        		PhysicalConstants fragment = new PhysicalConstants();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
            // Solution:
            else if(idAct.equals("SOLUTION-IONIC ATTRACTION FORCE")) {
        		// Each key is the literal text the caller passes as item_id, punctuation and
        		// spacing included. Renaming an entry in the list therefore means changing the
        		// matching key here too, or its screen stays empty.
        		SolutionionicAttractionForce fragment = new SolutionionicAttractionForce();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // Basic equilibrum:
            else if(idAct.equals("pH Log Function  ")) {
        		// This key ends in two spaces. An id of "pH Log Function" without them, or with
        		// only one, matches no branch and no fragment is added.
        		PhLogFunction fragment = new PhLogFunction();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}        
            
            // Basic equilibrum:
            else if(idAct.equals("pH Exp Function")) {
        		PhExpFunction fragment = new PhExpFunction();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // Reaction quotient :
            else if(idAct.equals("REACTION QUOTIENT")) {
        		ReactionQuotient fragment = new ReactionQuotient();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
         // Ka
            else if(idAct.equals("ACID DISSOCIATION CONSTANT (ACID-IONIZATION CONSTANT)")) {
        		// The Ka key has no trailing space, while the Kb key below ends in one.
        		// Similar-looking ids are therefore not interchangeable in their spacing.
        		AcidDissociationConstantAcidionizationConstant fragment = new AcidDissociationConstantAcidionizationConstant();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
         // Kb
            else if(idAct.equals("BASE DISSOCIATION CONSTANT ")) {
        		// Worked case: "BASE DISSOCIATION CONSTANT " with the final space matches this
        		// branch; the same text without the space falls through every test and leaves the
        		// container empty.
        		BaseDissociationConstant fragment = new BaseDissociationConstant();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
         // pK
            else if(idAct.equals("LOGARITHMIC DISSOCIATION CONSTANT pK")) {
        		LogarithmicDissociationConstantPk fragment = new LogarithmicDissociationConstantPk();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
         // pH strong acid:
            else if(idAct.equals("pH IN STRONG ACID (TOTAL DISSOLUTION, Cacid must be in mole per l) ")) {
        		// The strong-acid key ends with a space after its closing parenthesis, but the
        		// strong-base key below does not. Each id must reproduce its own key exactly,
        		// including that space.
        		PhInStrongAcidTotalDissolutionCacidMustBeInMolePerL fragment = new PhInStrongAcidTotalDissolutionCacidMustBeInMolePerL();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
         // pH strong base:
            else if(idAct.equals("pH IN STRONG BASE (TOTAL DISSOLUTION, Cbase must be in mole per l)")) {
        		PhInStrongBaseTotalDissolutionCbaseMustBeInMolePerL fragment = new PhInStrongBaseTotalDissolutionCbaseMustBeInMolePerL();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
         // DENSITY mass/volume:
            else if(idAct.equals("DENSITY (volumetric mass density) ")) {
        		// Trailing spaces also end the density, temperature, acid normality, internal
        		// energy and light wavelength keys; the ids sent for those screens must keep them.
        		DensityVolumetricMassDensity fragment = new DensityVolumetricMassDensity();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
         // Temperature conversion:
            else if(idAct.equals("TEMPERATURE CONVERSION ")) {
        		TemperatureConversion fragment = new TemperatureConversion();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
            
         // percent concentration by mass :
            else if(idAct.equals("PERCENT CONCENTRATION BY MASS")) {
        		PercentConcentrationByMass fragment = new PercentConcentrationByMass();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
         // percent concentration by volume:
            else if(idAct.equals("PERCENT CONCENTRATION BY VOLUME")) {
        		PercentConcentrationByVolume fragment = new PercentConcentrationByVolume();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
         // Osmolarity:
            else if(idAct.equals("OSMOLARITY")) {
        		Osmolarity fragment = new Osmolarity();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
         // Normality acide:
            else if(idAct.equals("ACID NORMALITY ")) {
        		AcidNormality fragment = new AcidNormality();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
         // Normality base:
            else if(idAct.equals("BASE NORMALITY")) {
        		BaseNormality fragment = new BaseNormality();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
         
         //AVOGADRO'S LAW (GASES AT CONST Temp AND Pressure)
            else if(idAct.equals("AVOGADRO'S LAW (GASES AT CONST Temp AND Pressure)")) {
        		AvogadrosLawGasesAtConstTempAndPressure fragment = new AvogadrosLawGasesAtConstTempAndPressure();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
         
            // GAY-LUSSAC'S LAW (AT CONSTANT VOLUME)
            else if(idAct.equals("GAY-LUSSAC'S LAW (AT CONSTANT VOLUME)")) {
        		// Apostrophes in these keys are plain ASCII quote characters; an id using a
        		// typographic apostrophe would not be equal and would match nothing.
        		GaylussacsLawAtConstantVolume fragment = new GaylussacsLawAtConstantVolume();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
            // HENRY'S LAW (CONSTANT TEMPERATURE)
            else if(idAct.equals("HENRY'S LAW (CONSTANT TEMPERATURE)")) {
        		// The space between the class name and its parentheses has no effect; Java allows
        		// whitespace before a constructor's argument list.
        		HenrysLawConstantTemperature fragment = new HenrysLawConstantTemperature ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
            // HESS'S LAW(EXOTHERMIC REACTION IF DELTAHR inf 0)
            else if(idAct.equals("HESS'S LAW(EXOTHERMIC REACTION IF DELTAHR inf 0)")) {
        		HesssLawexothermicReactionIfDeltahrInf0 fragment = new HesssLawexothermicReactionIfDeltahrInf0 ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
            // THE FIRST LAW OF THERMODYNAMICS
            else if(idAct.equals("THE FIRST LAW OF THERMODYNAMICS")) {
        		TheFirstLawOfThermodynamics fragment = new TheFirstLawOfThermodynamics ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // WORK PERFORMED (SIMPLE COMPRESSIBLE SYSTEM) 
            else if(idAct.equals("WORK PERFORMED (SIMPLE COMPRESSIBLE SYSTEM)")) {
        		WorkPerformedSimpleCompressibleSystem fragment = new WorkPerformedSimpleCompressibleSystem ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // ENTHALPY OF A HOMOGENEOUS SYSTEM
            else if(idAct.equals("ENTHALPY OF A HOMOGENEOUS SYSTEM")) {
        		EnthalpyOfAHomogeneousSystem fragment = new EnthalpyOfAHomogeneousSystem ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // HELMHOLTZ FREE ENERGY
            else if(idAct.equals("HELMHOLTZ FREE ENERGY")) {
        		HelmholtzFreeEnergy fragment = new HelmholtzFreeEnergy ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // GIBBS FREE ENERGY
            else if(idAct.equals("GIBBS FREE ENERGY")) {
        		GibbsFreeEnergy fragment = new GibbsFreeEnergy ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // THERMAL ENERGY
            else if(idAct.equals("THERMAL ENERGY")) {
        		ThermalEnergy fragment = new ThermalEnergy ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // MASS CONCENTRATION 
            else if(idAct.equals("MASS CONCENTRATION")) {
        		MassConcentration fragment = new MassConcentration ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // MOLAR CONCENTRATION- MOLARITY
            else if(idAct.equals("MOLAR CONCENTRATION")) {
        		MolarConcentration fragment = new MolarConcentration ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // NUMBER CONCENTRATION
            else if(idAct.equals("NUMBER CONCENTRATION")) {
        		NumberConcentration fragment = new NumberConcentration ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // MOLE FRACTION
            else if(idAct.equals("MOLE FRACTION")) {
        		MoleFraction fragment = new MoleFraction ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // MASS FRACTION
            else if(idAct.equals("MASS FRACTION")) {
        		MassFraction fragment = new MassFraction ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // COMPRESSIBILITY
            else if(idAct.equals("COMPRESSIBILITY")) {
        		Compressibility fragment = new Compressibility ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // HEAT CAPACITY
            else if(idAct.equals("HEAT CAPACITY")) {
        		HeatCapacity fragment = new HeatCapacity ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // SPECIFIC HEAT CAPACITY
            else if(idAct.equals("SPECIFIC HEAT CAPACITY")) {
        		SpecificHeatCapacity fragment = new SpecificHeatCapacity ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // MOLAR HEAT CAPACITY
            else if(idAct.equals("MOLAR HEAT CAPACITY")) {
        		MolarHeatCapacity fragment = new MolarHeatCapacity ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // THERMAL HEAT
            else if(idAct.equals("THERMAL HEAT")) {
        		ThermalHeat fragment = new ThermalHeat ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // THERMAL HEAT FOR MELTING
            else if(idAct.equals("THERMAL HEAT FOR MELTING")) {
        		ThermalHeatForMelting fragment = new ThermalHeatForMelting ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // THERMAL HEAT FOR BOILING
            else if(idAct.equals("THERMAL HEAT FOR BOILING")) {
        		ThermalHeatForBoiling fragment = new ThermalHeatForBoiling ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // CONVERSION FROM cal (HEAT) TO J (WORK) :
            else if(idAct.equals("CONVERSION FROM cal (HEAT) TO J (WORK)")) {
        		ConversionFromCalHeatToJWork fragment = new ConversionFromCalHeatToJWork ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // BOYLE's LAW (T=CONSTANT)
            else if(idAct.equals("BOYLE's LAW (T=CONSTANT)")) {
        		// Boyle's law:
        		BoylesLawTconstant fragment = new BoylesLawTconstant ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // CHARLES LAW (P=CONSTANT)
            else if(idAct.equals("CHARLES' LAW (P=CONSTANT)")) {
        		CharlesLawPconstant fragment = new CharlesLawPconstant ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // Perfect gas formula equation params nber of moles
            else if(idAct.equals("PERFECT GAS FORMULA Func(Nber of moles,Rg)")) {
        		// The two perfect-gas keys differ only in the text inside "Func(...)". Because
        		// equals compares whole strings, each one reaches only its own fragment.
        		PerfectGasFormulaFuncnberOfMolesrg fragment = new PerfectGasFormulaFuncnberOfMolesrg ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // Perfect gas formula equation params nber of molecules
            else if(idAct.equals("PERFECT GAS FORMULA Func(Nber of molecules,k)")) {
        		PerfectGasFormulaFuncnberOfMoleculesk fragment = new PerfectGasFormulaFuncnberOfMoleculesk ();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // KINETIC ENERGY (AVERAGE) OF PARTICULES IN A IDEAL GAS=gas perfect parfait
            else if(idAct.equals("KINETIC ENERGY (AVERAGE) OF PARTICULES IN IDEAL GAS")) {
        		KineticEnergyAverageOfParticulesInIdealGas fragment = new KineticEnergyAverageOfParticulesInIdealGas();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // SPEED OF PARTICLES (AVERAGE) IN IDEAL GAS
            else if(idAct.equals("SPEED OF PARTICLES (AVERAGE) IN IDEAL GAS")) {
        		SpeedOfParticlesAverageInIdealGas fragment = new SpeedOfParticlesAverageInIdealGas();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // INTERNAL ENERGY OF AN IDEAL GAS
            else if(idAct.equals("INTERNAL ENERGY OF AN IDEAL GAS ")) {
        		InternalEnergyOfAnIdealGas fragment = new InternalEnergyOfAnIdealGas();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // PRESSURE OF AN IDEAL GAS Func(Vol,mass,velocity)
            else if(idAct.equals("PRESSURE IN AN IDEAL GAS Func(Vol,mass,velocity)")) {
        		PressureInAnIdealGasFuncvolmassvelocity fragment = new PressureInAnIdealGasFuncvolmassvelocity();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // PRESSURE
            else if(idAct.equals("PRESSURE")) {
        		// Matching is on the whole string, so "PRESSURE" is not caught by the earlier
        		// "PRESSURE IN AN IDEAL GAS Func(Vol,mass,velocity)" key, nor that one by this.
        		Pressure fragment = new Pressure();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // TEMPETRATURE OF AN IDEAL GAS Func(mass,velocity)
            else if(idAct.equals("TEMPERATURE IN AN IDEAL GAS Func(mass,velocity)")) {
        		TemperatureInAnIdealGasFuncmassvelocity fragment = new TemperatureInAnIdealGasFuncmassvelocity();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // LINEAR EXPANSIVITY Funct(ΔT)
            else if(idAct.equals("LINEAR EXPANSIVITY Funct(\u0394T)")) {
        		// The key contains a Unicode escape that the compiler turns into the single
        		// character Δ before the string exists. It therefore matches an id holding Δ
        		// itself, not one holding the six-character escape text.
        		LinearExpansivityFunctu0394t fragment = new LinearExpansivityFunctu0394t();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //SUPERFICIAL EXPANSIVITY Funct(ΔT) (GOOD APPROXIMATION)
            else if(idAct.equals("SUPERFICIAL EXPANSIVITY Funct(\u0394T) (GOOD APPROXIMATION)")) {
        		SuperficialExpansivityFunctu0394tGoodApproximation fragment = new SuperficialExpansivityFunctu0394tGoodApproximation();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //CUBIC EXPANSIVITY Funct(ΔT) (GOOD APPROXIMATION)
            else if(idAct.equals("CUBIC EXPANSIVITY Funct(\u0394T) (GOOD APPROXIMATION)")) {
        		CubicExpansivityFunctu0394tGoodApproximation fragment = new CubicExpansivityFunctu0394tGoodApproximation();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //RADIOACTIVE DECAY Func(T)
            else if(idAct.equals("RADIOACTIVE DECAY Func(T)")) {
        		RadioactiveDecayFunct fragment = new RadioactiveDecayFunct();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //RADIOACTIVE DECAY Func(γ)
            else if(idAct.equals("RADIOACTIVE DECAY Func(\u03b3)")) {
        		// As with the Δ keys, the escape in this key becomes the single Greek letter shown
        		// in the comment above, and the id must contain that letter.
        		RadioactiveDecayFuncu03b3 fragment = new RadioactiveDecayFuncu03b3();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //STEFAN's LAW (BLACK BODY RADIATION)
            else if(idAct.equals("STEFAN's LAW (BLACK BODY RADIATION)")) {
        		StefansLawBlackBodyRadiation fragment = new StefansLawBlackBodyRadiation();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //MAXWELL DISTRIBUTION
            else if(idAct.equals("MAXWELL DISTRIBUTION")) {
        		MaxwellDistribution fragment = new MaxwellDistribution();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //MEAN FREE PATH (PARTICLES IN A FLUID)
            else if(idAct.equals("MEAN FREE PATH (PARTICLES IN A FLUID)")) {
        		MeanFreePathParticlesInAFluid fragment = new MeanFreePathParticlesInAFluid();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //VISCOSITY (DYNAMIC VISCOSITY)
            else if(idAct.equals("VISCOSITY (DYNAMIC VISCOSITY)")) {
        		ViscosityDynamicViscosity fragment = new ViscosityDynamicViscosity();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //OSMOTIC PRESSURE Func(n,V) (PERFECT GAS APPROXIMATION)
            else if(idAct.equals("OSMOTIC PRESSURE Func(n,V) (PERFECT GAS APPROXIMATION)")) {
        		OsmoticPressureFuncnvPerfectGasApproximation fragment = new OsmoticPressureFuncnvPerfectGasApproximation();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //OSMOTIC PRESSURE Func(c) (PERFECT GAS APPROXIMATION)
            else if(idAct.equals("OSMOTIC PRESSURE Func(c) (PERFECT GAS APPROXIMATION)")) {
        		OsmoticPressureFunccPerfectGasApproximation fragment = new OsmoticPressureFunccPerfectGasApproximation();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //ENTROPY
            else if(idAct.equals("ENTROPY")) {
        		Entropy fragment = new Entropy();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //ARCHIMEDES's PRINCIPLE
            else if(idAct.equals("ARCHIMEDES's PRINCIPLE")) {
        		ArchimedessPrinciple fragment = new ArchimedessPrinciple();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //MOLAR THERMAL CAPACITY Func(n,Q,T)
            else if(idAct.equals("MOLAR THERMAL CAPACITY Func(n,Q,T)")) {
        		MolarThermalCapacityFuncnqt fragment = new MolarThermalCapacityFuncnqt();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //SPECIFIC HEAT
            else if(idAct.equals("SPECIFIC HEAT")) {
        		// "SPECIFIC HEAT" and the earlier "SPECIFIC HEAT CAPACITY" are separate keys;
        		// equals never treats one as a prefix of the other, so each id reaches its own
        		// fragment.
        		SpecificHeat fragment = new SpecificHeat();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //RADIOACTIVITY- gamma T relation
            else if(idAct.equals("RADIOACTIVITY- gamma T relation")) {
        		RadioactivityGammaTRelation fragment = new RadioactivityGammaTRelation();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            
            //ELECTRON EXTRACTION BY A PHOTON
            else if(idAct.equals("ELECTRON EXTRACTION BY A PHOTON")) {
        		ElectronExtractionByAPhoton fragment = new ElectronExtractionByAPhoton();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //EMISSION OF A PHOTON BY AN ELECTRON
            else if(idAct.equals("EMISSION OF A PHOTON BY AN ELECTRON")) {
        		EmissionOfAPhotonByAnElectron fragment = new EmissionOfAPhotonByAnElectron();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //LIGHT WAVELENGTH
            else if(idAct.equals("LIGHT WAVELENGTH ")) {
        		LightWavelength fragment = new LightWavelength();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //ENERGY OF A PHOTON
            else if(idAct.equals("ENERGY OF A PHOTON")) {
        		EnergyOfAPhoton fragment = new EnergyOfAPhoton();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            //LAMBERT's LAW (ABSORPTION OF A RADIATION THROUGH A MEDIUM)
            else if(idAct.equals("LAMBERT's LAW (ABSORPTION OF A RADIATION THROUGH A MEDIUM)")) {
        		LambertsLawAbsorptionOfARadiationThroughAMedium fragment = new LambertsLawAbsorptionOfARadiationThroughAMedium();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // Converter force:
            else if(idAct.equals("CONVERSION-FORCE")) {
        		// The force, power, pressure and time converters sit at the end of the chain but
        		// are tested exactly like the first ones. Their position only decides when their
        		// equals call runs.
        		ConversionForce fragment = new ConversionForce();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // Converter power:
            else if(idAct.equals("CONVERSION-POWER")) {
        		ConversionPower fragment = new ConversionPower();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // Converter pressure:
            else if(idAct.equals("CONVERSION-PRESSURE")) {
        		// Converter pressure:
        		ConversionPressure fragment = new ConversionPressure();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            // Converter time:
            else if(idAct.equals("CONVERSION-TIME")) {
        		// Converter time;
        		ConversionTime fragment = new ConversionTime();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
            else if(idAct.equals("CONVERSION DEGREES-RADIANS")) {
        		// Last branch of the chain; there is no final else, so any id that reaches this
        		// point unmatched simply leaves the detail container without a fragment.
        		ConversionDegreesradians fragment = new ConversionDegreesradians();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.formula_detail_container, fragment)
                        .commit();
        	}
        } 
    }
    
    /**
     * Reports whether Double.parseDouble accepts str, by trying the parse and catching
     * NumberFormatException. It accepts what parseDouble accepts, for example "6.02e23", leading
     * or trailing whitespace, a trailing d or f suffix, "NaN" and "Infinity", while "1,5" and ""
     * fail. str must not be null, because parseDouble throws NullPointerException for it, and that
     * is not caught here.
     */
    public static boolean isNumeric(String str) {
        boolean ret = false;
        try {
            // The parsed value is thrown away; only whether parsing threw matters, and reaching
            // the next line means it did not.
            Double.parseDouble(str); // String to double
            ret = true;
        } catch (NumberFormatException e) {
        }
        return ret;
    }
    
    /**
     * A fragment calls this when the user touches a value and passes the touched object. The text
     * to copy is captured now, then a dialog is shown whose buttons act later on the fields fObj
     * and strClip. Another press before a button is clicked overwrites those fields.
     */
    @Override
    public void onViewPressed(Object variable){
       fObj=variable;
       // Reset on every press so a value from an earlier touch is never carried over into this
       // one.
       strClip = "0";
       // Transfer the value in the clipboard:
       if(fObj instanceof ColonePhy){
            // For a ColonePhy, the copied text is the string form of its getVariable result,
            // produced by concatenating it onto an empty string.
            strClip = ""+((ColonePhy)fObj).getVariable();
        }else{
            if(fObj instanceof MyEditText){
                // For a MyEditText, the whole displayed text is taken; an empty field gives an
                // empty string.
                strClip = ""+((MyEditText)fObj).getText();
                if(strClip.contains("=")){
                    // Only the part after the first '=' is kept. "pH=7.2" gives "7.2", "a=b=3"
                    // gives "b=3", and text ending in '=' gives an empty string. Text without '='
                    // skips this step and is copied whole.
                    strClip=strClip.substring(strClip.indexOf("=")+1, strClip.length());
                }
            }
        }
       // The dialog uses the dark Holo theme and puts Copy on the positive button and Paste on the
       // negative one. Cancelling it runs neither action.
       AlertDialog dialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_DARK)
			    .setMessage("Copy to/paste from clipboard?")
			    .setPositiveButton("Copy", new DialogInterface.OnClickListener() {
			        @SuppressLint("NewApi")
					public void onClick(DialogInterface dialog, int whichButton) {
			        	// The dialog is dismissed first; the clipboard work that follows does not
			        	// depend on it.
			        	dialog.dismiss();
			        	ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						// The clip carries strClip as it stands when the button is clicked,
						// labelled "cheForm1"; setPrimaryClip replaces whatever the clipboard held
						// before.
						ClipData clip = ClipData.newPlainText("cheForm1",strClip);
						clipboard.setPrimaryClip(clip); 
			        	// Rebuilding the options menu runs onCreateOptionsMenu again, which builds
			        	// a fresh share intent from the clipboard just set. A share made right
			        	// after Copy therefore includes the copied value.
			        	invalidateOptionsMenu();   
			        }
			    }).setNegativeButton("Paste", new DialogInterface.OnClickListener() {
			        @SuppressLint({ "NewApi", "ShowToast" })
					public void onClick(DialogInterface dialog, int whichButton) {
			        	// Paste also dismisses first, then reads the clipboard.
			        	dialog.dismiss();
			        	// hasPrimaryClip is tested before getPrimaryClipDescription so that call
			        	// is reached only when a clip exists. Only the first item of a clip with a
			        	// text/plain type is read; any other clip leaves pasteData empty and
			        	// nothing is changed.
			        	ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			        	// Read the value from the clipboard:
			            String pasteData = "";
			      
			            // Only plain text is read from the clipboard.
			            if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {

			                // Get item from the clipboard:
			                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);

			                // Retrieve and use the data as needed:
			                pasteData = item.getText().toString();

			            }
			            
			            // Empty text, including a clip that is not plain text, ends the paste here
			            // with no change and no message.
			            if(!pasteData.isEmpty()){
			            	// Text that parses as a number is written into a ColonePhy as a double
			            	// through setVariable. Text that does not parse is appended after the
			            	// current content of a MyEditText; for any other target a short toast
			            	// says the clipboard value is not a number.
			            	if(isNumeric(pasteData)){
			            		// Worked case: a clipboard holding "6.02e23" passes isNumeric and
			            		// sets the ColonePhy to 6.02E23; "2+3" fails the parse and goes
			            		// down the other branch instead.
			            		if(fObj instanceof ColonePhy){
				                     ((ColonePhy)fObj).setVariable(Double.parseDouble(pasteData));
				                }
			            	}else{
			            		if(fObj instanceof MyEditText){
			                          ((MyEditText)fObj).append(""+pasteData);
			            		}else{
			            			// formulaDetailActivity.this is needed because plain this
			            			// inside the anonymous listener is the listener itself, not a
			            			// Context that makeText can use.
			            			Toast.makeText(formulaDetailActivity.this, "The value in the clipboard is not a number!", Toast.LENGTH_SHORT).show();
			            		}
			            		
			            	}
			            }			            	
			        }
			    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
			        // Cancelling only closes the dialog; fObj and strClip keep the values from
			        // this press until the next one.
			        public void onCancel(DialogInterface dialog) {
			            // if the dialog is cancelled, just close
			            // the dialog box and do nothing
			            dialog.dismiss();      
			        }
			    }).create();
			// show returns at once. The chosen action runs later, in one of the listeners above,
			// on the main thread.
			dialog.show();
    }
    
    /**
     * Handles Up and the three menu entries built from R.menu.mylist. Only Up returns true
     * directly. The rate, help and credits cases break out of the switch and still hand the item
     * to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown. Use NavUtils to allow users
            // to navigate up one level in the application structure.
            NavUtils.navigateUpTo(this, new Intent(this, formulaListActivity.class));
            // navigateUpTo is given an explicit intent for formulaListActivity, so Up always leads
            // to that list. Returning true here skips the superclass call.
            return true;
        case R.id.rate:
            // The message is built from HTML so its anchor becomes a link span. show() returns the
            // dialog, and its message TextView is then found through the framework id
            // android.R.id.message.
            TextView textView = (TextView)new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_info)                 
                    .setMessage(
                            Html
                                    .fromHtml(" Please take a few seconds to rate: <a href=\"https://play.google.com/store/apps/details?id=com.lm28.chemistryinteractiveformulasad\"> Interactive Chemistry</a>"))
                    .show().findViewById(android.R.id.message);
             // Without LinkMovementMethod the link span would be drawn but would not respond to
             // taps.
             textView.setMovementMethod(LinkMovementMethod.getInstance());
            break;	
        // Help menu:
        case R.id.action_help:
        	// The help dialog is built, created and shown in separate steps and has no buttons, so
        	// it closes only when cancelled.
        	AlertDialog.Builder dialHelp = new AlertDialog.Builder(this);
        	dialHelp.setTitle("Help");
        	// The text tells users that touching a value opens the copy and paste dialog handled
        	// in onViewPressed.
        	dialHelp.setMessage("If you are using smartphones, by touching the value you can copy to/past from the clipboard.\nYou can also use the clipboard operations with the expression result in the scientific calculator.\n");
        	AlertDialog alert = dialHelp.create();
			 
        	alert.show();          
            break;		
        // Credits menu:
        case R.id.action_settings:
        	// The credits dialog follows the same build, create and show sequence as the help
        	// dialog, again without buttons.
        	AlertDialog.Builder dialCredits = new AlertDialog.Builder(this);
        	dialCredits.setTitle("Credits");
        	// A fixed message covering the SI unit convention and third-party math libraries; it
        	// is only displayed and nothing reads it back.
        	dialCredits.setMessage("Thank you for choosing Interactive Chemistry Formulas.\n" +
        						   "Note that all the units are in International System of Units (SI) to avoid human errors (conversion formulas are provided).\n" +
        						   "Some math functions uses the following libraries (see websites for copyrights):\n"+
        						   "Jama, http://math.nist.gov/javanumerics/jama/ \n"+
        						   "And Graphbuilder, https://01.org/graphbuilder/ \n"+
        						   "The rest is © EXAMPLE APPS: App website http://www.apps.example\n"+
        						   "\nTHIS SOFTWARE IS PROVIDED \"AS IS\" WITHOUT ANY WARRANTY OF ANY KIND.\nIF YOU FIND A BUG PLEASE REPORT IT SO I CAN FIX THAT FOR THE NEXT UPDATE.\n");
        	AlertDialog alert2 = dialCredits.create();
			 
        	alert2.show();          
            break;	
             
        }
        // Reached by the rate, help and credits cases and by any item this switch does not handle.
        return super.onOptionsItemSelected(item);
    }
    
    // Drop down menu.
 	@SuppressLint("InlinedApi")
 	@Override
 	public boolean onCreateOptionsMenu(Menu menu) {
 		// The superclass gets its call before this menu is filled, then the items from
 		// R.menu.mylist are added to the same Menu.
 		super.onCreateOptionsMenu(menu);
 		// R.menu.mylist must contain an item with id sharelink whose action provider is a
 		// ShareActionProvider; the lookup and cast below depend on it.
 		getMenuInflater().inflate(R.menu.mylist, menu);

 		//Drop down menu share link.
		// Locate MenuItem with ShareActionProvider
		MenuItem item = menu.findItem(R.id.sharelink);

		// Fetch and store ShareActionProvider
		myShareActionProvider = (ShareActionProvider) item.getActionProvider();
				
 		// Locate MenuItem with ShareActionProvider:
 		myShareActionProvider = (ShareActionProvider) menu.findItem(R.id.sharelink).getActionProvider();
		// Set share intent:
		myShareActionProvider.setShareIntent(getShareIntent());
		
		// Set listener for ShareActionProvider
		myShareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
 	       
 			// Each time a share target is chosen, the provider's intent is rebuilt from the
 			// current clipboard. Text copied later, even outside this app, is then used by the
 			// next share.
 			@Override
 			public boolean onShareTargetSelected(ShareActionProvider objShare, Intent objIntent) {
 				// Set share intent:
				myShareActionProvider.setShareIntent(getShareIntent());
				// Return true if the listener has consumed the selection event and false otherwise:
				return false; 
				
 	        }
 	    }); 
 		// Returning true makes the inflated menu visible.
 		return true;
 	}
 		
 	// Drop down menu: Need this to add content to the intent:  
	private Intent getShareIntent() { 
		// Send the value in the clipboard when sharing the link of the application:
		Intent myIntent = new Intent();  
		// This action string is the value of Intent.ACTION_SEND, so the chooser lists apps that
		// accept a plain-text send.
		myIntent.setAction("android.intent.action.SEND");  
		myIntent.setType("text/plain");  
		String shareBodyText = new String();
		// matches("") is a regular-expression test that holds only when the whole string is empty.
		// An empty clipboard, or one whose first item has no text, shares only the fixed link.
		if (getClipboardText().matches("")) {
			shareBodyText = "https://play.google.com/store/apps/details?id=com.lm28.chemistryinteractiveformulasad";
        
		} else {
			// Otherwise the clipboard text comes first under a "Clipboard:" label, then "From
			// app:" and the link, each on its own line. For example, a copied "7.2" starts the
			// text with "Clipboard:7.2".
			shareBodyText ="Clipboard:"+ getClipboardText() + "\nFrom app:\nhttps://play.google.com/store/apps/details?id=com.lm28.chemistryinteractiveformulasad";
		}

		// The body goes in EXTRA_TEXT, the extra that receivers of a text/plain send read as the
		// message.
		myIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText); // Set content text.  
		return (myIntent);  
	}	
		
	// Drop down menu: Get clipboard text:
	private String getClipboardText()
	{
		// Read the value from the clipboard:
        String pasteData = "";
        // Unlike the Paste listener, this reads clips of any MIME type and takes the first item's
        // text when it has some.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // With no primary clip the method skips straight to returning the initial empty string.
        if (clipboard.hasPrimaryClip()) {

            // Get item from the clipboard:
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);

            // Retrieve and use the data as needed; clips without text are skipped:
            if (item.getText() != null) {
                // getText returns null for items that hold only a URI or an intent; the check
                // above keeps those from being read, so such clips give an empty result.
                pasteData = item.getText().toString();
            }

        }
        
        // The result is never null: it is the empty string when the clipboard is empty or its
        // first item carries no text.
        return pasteData; // Return clipboard value-text.
	}
}
