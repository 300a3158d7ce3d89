/*
 * Converts a mass between two units that the user picks, working through grams. onCreate builds
 * the two ColonePhy columns and gives their views fixed ids. onCreateView builds the screen
 * (title, hint, equation row "mass1 = mass2", Reset and Solve buttons, a unit reference table and
 * an ad banner) inside a ScrollView, then init uses those ids to attach click listeners. Tapping a
 * unit label opens the MyCustomFnts dialog, which stores a label and a grams-per-unit factor for
 * that column. Tapping a mass hands that column to the host activity through OnViewPressListener.
 * Solve needs exactly one empty mass and both units chosen, then fills in the empty one.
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

/**
 * The host activity must implement OnViewPressListener; onAttach throws when it does not, so the
 * fragment cannot be attached to any other activity.
 */
public class ConversionMass extends Fragment {
    /**
     * Activity context taken in onCreateView; BTListener2 builds its dialogs and toasts from it,
     * so unit selection works only after the view has been created.
     */
    private Context ct;
    ScrollView svp;//ScrollView
    private FragmentActivity fa;
    /**
     * Receives the ColonePhy whose value view was tapped; the value is entered through the host
     * activity, not through this fragment.
     */
    OnViewPressListener buttonListener;//created by onAttach
    private LinearLayout.LayoutParams layoutParams;
    //items
    private LinearLayout mainWindow;
    /**
     * Both columns are created in onCreate, before onCreateView adds them to the equation row and
     * before init looks their views up by id.
     */
    private ColonePhy mass1;
    private ColonePhy mass2;
    private OperationGeo Op3;
    //unit factors (in grams) chosen for mass 1 and mass 2
    double valueInGramG;
    double valueInGramD;
    private int top = 0;
    private int left = 0;//position of items in popup + position of colones
    /**
     * Columns in equation order; isResolvable reads only indexes 0 and 1, so mass1 must be added
     * first and mass2 second.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    TextView viewVariables;
    /**
     * Minimum sizes in pixels, applied to the title, hint, button row and main layout.
     */
    int miniWidth=400;//min width
    int miniHeight=800;//min height
    /**
     * Kept as a field so that the lifecycle callbacks below can pass pause, resume and destroy on
     * to it; it stays null until onCreateView has run.
     */
    private AdView adView;

    @Override
    public void onDestroy() {
        // adView is null if the fragment is destroyed before its view was ever created.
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
        // Resumes the ad only after the fragment itself has resumed; onPause does the reverse and
        // pauses the ad before calling super.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mass1 = new ColonePhy(getActivity());
        // These ids are the only way init finds the four views again inside the built hierarchy;
        // they must differ from each other and from any other id in the tree, because findViewById
        // returns the first view that matches.
        mass1.view1.setId(11);
        mass2 = new ColonePhy(getActivity());
        mass2.view1.setId(111);
        mass1.tUnite.setId(1111);
        mass2.tUnite.setId(11111);
    }

    @Override
    public void onAttach(Activity ma) {
        super.onAttach(ma);
        try {
            // During onAttach, getActivity() returns the activity being attached; a failed cast is
            // thrown again with a message naming that activity.
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(ma.toString()
                    + " must implement onButtonPressed");
        }
    }

    /**
     * Must run after mainWindow is inside root, or the id lookups return null and
     * setOnClickListener throws a NullPointerException.
     */
    void init(ViewGroup root) {
        TextView tvMass1 = ((TextView)root.findViewById(11));
        TextView tvMass2 = ((TextView)root.findViewById(111));
        TextView tvUnite1 = ((TextView)root.findViewById(1111));
        TextView tvUnite2 = ((TextView)root.findViewById(11111));
        // Index 1 or 2 becomes the dialog's strUnite, which decides whether a picked unit updates
        // mass1's label and valueInGramG or mass2's label and valueInGramD.
        tvUnite1.setOnClickListener(new ConversionMass.BTListener2(1));
        tvUnite2.setOnClickListener(new ConversionMass.BTListener2(2));
        tvMass1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(mass1);
            }
        });
        tvMass2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(mass2);
            }
        });
        // Root fills the parent's width and wraps its content's height.
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ct and fa are both taken from the attached activity here; ct is used later by the unit
        // dialogs.
        ct = getActivity();
        svp = new ScrollView(getActivity());
        fa = super.getActivity();
        // Forces landscape, which leaves more room for the 1200 px unit table and the equation
        // row.
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // left and top are both 0, so these params add no margin.
        layoutParams.setMargins(left, top, 0, 0);//view margins

        /*=========================================
         *window content :
         *      -name
         * 		-hint
         *      -mass equation
         *      -buttons
         *      -table of units
         *      -ad banner
         =========================================*/
        /*=========================================
         *          name of the conversion
         =========================================*/
        //name of the title
        TextView formulaName = new TextView(getActivity());
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        //hint
        TextView hint = new TextView(getActivity());
        hint.setText("Touch the masses and units buttons to change their values.");
        hint.setTextSize(15);
        //sizes
        formulaName.setTextSize(20);
        formulaName.setText("MASS CONVERSION");
        formulaName.setClickable(false);
        LinearLayout llFormulaName = new LinearLayout(getActivity());
        llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
        llFormulaName.setMinimumWidth(miniWidth);
        llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        llFormulaName.addView(formulaName);
        // hint
        LinearLayout llHint = new LinearLayout(getActivity());
        llHint.setMinimumWidth(miniWidth);
        llHint.setGravity(Gravity.CENTER_HORIZONTAL);
        llHint.addView(hint);
		/*=========================================
		 * 	Buttons
		 =========================================*/
        //buttons
        Button btResume = new Button(getActivity());
        Button btSolve = new Button(getActivity());
        btResume.setText("Reset");
        btSolve.setText("Solve");
        LinearLayout llSolve = new LinearLayout(getActivity());
        int paddingPixel = 25;
        float density = getActivity().getResources().getDisplayMetrics().density;
        // Turns 25 dp into pixels; on a screen with density 2.0 this gives a 50 px top padding
        // above the buttons.
        int paddingDp = (int) (paddingPixel * density);
        llSolve.setPadding(0, paddingDp, 0, 0);
        llSolve.setMinimumWidth(miniWidth);
        llSolve.setOrientation(LinearLayout.HORIZONTAL);
        llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
        llSolve.addView(btResume);
        llSolve.addView(btSolve);
		/*=========================================
		 * 	Variables conversion
		 =========================================*/
        LinearLayout llvVar = new LinearLayout(getActivity());
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
        llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
        //table of units
        viewVariables = new TextView(getActivity());
        viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
        // Min and max width are both 1200 px, so the table keeps its width on every screen; svVar
        // lets narrower screens scroll it sideways.
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);

        llvVar.addView(viewVariables);
        /*
		 * onclick events
		 */
        btResume.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset calls initVariable on both columns; the unit factors and unit labels are
                // left as they were.
                initAllVariables();
            }
        });
        btSolve.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                solve();
            }
        });
		/*=========================================
		 * 	main linear layout
		 =========================================*/
        mainWindow = new LinearLayout(getActivity());
        mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);
		/*=========================================
		 * 	scrollview for the colones
		 =========================================*/
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //linear layout - equation
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);

        // Adding to ll here puts the columns in order for isResolvable, which reads index 0 as
        // mass1 and index 1 as mass2.
        ll.add(mass1);
        mass1.setName("Mass\nin");
        // solve compares the unit labels against these exact placeholder strings, so changing one
        // here means changing the check in solve too.
        mass1.setUnite("Unit 1");
        windowEquation.addView(mass1);
        mass1.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        Op3 = new OperationGeo(getActivity());
        Op3.setName("=");
        windowEquation.addView(Op3);

        ll.add(mass2);
        mass2.setName("Mass\nin");
        mass2.setUnite("Unit 2");
        windowEquation.addView(mass2);
        mass2.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		/*=========================================
		 * 	add everything to mainWindow
		 =========================================*/
        //add text to viewVariables
        viewVariables.setTextSize(18);
        // Reference text only: the factors used in solve come from FunctionsListener, not from
        // this table, so the two must be edited together.
        viewVariables.setText(Html.fromHtml("fg" + "\t" + "femtogram" + "\t" + "10<sup><small>-15</small></sup> g" + "<br>"
                + " pg" + "\t" + "picogram" + "\t" + "10<sup><small>-12</small></sup> g" + "<br>" +
                " ng" + "\t" + "nanogram" + "\t" + "10<sup><small>-9</small></sup> g" + "<br>" +
                " " + "\u03bc" + "g" + "\t" + "microgram" + "\t" + "0.000001 g" + "<br>" +
                " mg" + "\t" + "milligram" + "\t" + "0.001 g" + "<br>" +
                " cg" + "\t" + "centigram" + "\t" + "0.01 g" + "<br>" +
                " dg" + "\t" + "decigram" + "\t" + "0.1 g" + "<br>" +
                " dag" + "\t" + "decagram" + "\t" + "10 g" + "<br>" +
                " hg" + "\t" + "hectogram" + "\t" + "100 g" + "<br>" +
                " kg" + "\t" + "kilogram" + "\t" + "1000 g" + "<br>" +
                " <br>" +
                " tonne " + "\t\t\t" + "1000 kg " +
                "or 10<sup><small>6</small></sup>" + " g" + "<br>" +
                " <br>" +
                " u " + "(atomic mass unit) or " + "Da (Dalton)  " + "\t" +
                "1.66*10<sup><small>-27</small></sup> kg" + "<br>" +
                " <br>" +
                " oz" + "\t" + "International avoirdupois ounce" + "\t" + "\t" + "28.349523125 g" + "<br>" +
                " <br>" +
                " oz" + "\t" + "International troy ounce" + "\t" + "\t" + "31.1034768 g" + "<br>" +
                " <br>" +
                " lb" + "\t" + "" + "\t" + "pound" + "\t" + "\t" + "0.45359237 Kg " + "<br>" +
                " sl" + "\t" + "" + "\t" + "slug" + "\t" + "\t" + "14.6 kg"));

        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);
		 /*=========================================
		 * 		Ad view with admob
		 =========================================*/
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The admob_layout layout must contain an AdView with id adView, or the lookup below
        // returns null and loadAd throws.
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.addView(adLinBanne);

        adView = (AdView) adLinBanne.findViewById(R.id.adView);
        // The request marks the emulator and the listed device id as test devices before the
        // banner loads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
		/*=========================================
		 * 	everything is added now
		 =========================================*/
        ScrollView svp = new ScrollView(getActivity());
        svp.addView(mainWindow);

        // Listeners are attached only once the whole tree is built, so the id lookups in init can
        // find the columns.
        init(svp);
        /*=========================================
		 * 	return the root
		 =========================================*/
        return svp;
    }

    public static boolean isTablet(Context context) {
        // Masks the screen-size bits of screenLayout; the result is true for the large and xlarge
        // size classes.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * @return true if we can solve the problem
     */
    public boolean isResolvable(){

        // Counts how many of the two mass fields hold any text; only the text length is checked,
        // not whether it is a number.
        int nbrVar = 0;
        //only one of these variables can be not filled
        int nbreVariables = 2;
        for (int i = 0; i < nbreVariables; i++) {
            ColonePhy val = ll.get(i);//the variable to test
            if ((val.view1.getText().toString()).length() != 0) {
                nbrVar++;
            }
        }
        // True only when exactly one field is filled. Both empty (count 0) or both filled (count
        // 2) make the problem unsolvable.
        if (nbrVar != 1) {
            return false;
        }
        return  true;
    }

    public void solve() {

        // Both values are read before the checks; each formula below uses only the value of the
        // column that was filled in.
        double dmass1 = mass1.getVariable();
        double dmass2 = mass2.getVariable();
        //condition verification
        if (isResolvable() == false || mass1.getUnite().equals("Unit 1") || mass2.getUnite().equals("Unit 2")) {/*
			 *  Situation not resolvable
			 */
            Toast.makeText(getActivity(), "Please leave one empty length and choose the units!", Toast.LENGTH_SHORT).show();
        } else {
            //enough data entered to carry on
            if ((mass1.view1.getText().toString()).length() == 0 && dmass2 > 0) {//unknown mass 1
                // Solves for mass 1 by going through grams: grams = mass2 × factor2, then divided
                // by factor1. Example: 500 with unit 2 = g (1) and unit 1 = kg (1000) gives 1 ×
                // 500 / 1000 = 0.5. It runs only when mass 2 is positive; otherwise varAlert is
                // shown.
                mass1.setVariable(valueInGramD * dmass2 / valueInGramG);
            } else if ((mass1.view1.getText().toString()).length() == 0) {
                // Mass 1 is empty but mass 2 is zero or negative, so nothing is computed and only
                // the alert is shown.
                varAlert();
            }
            // isResolvable guarantees exactly one empty field, so at most one of these two
            // branches writes a value. Example: mass1 = 2 in kg (1000) and unit 2 lb (453.59237)
            // gives 1000 × 2 / 453.59237 ≈ 4.409. Unlike the mass 1 branch, this one runs without
            // a positivity check.
            if ((mass2.view1.getText().toString()).length() == 0) {//unknown mass 2
                mass2.setVariable(valueInGramG * dmass1 / valueInGramD);
            }
        }
    }

    public void initAllVariables() {
        // Clears both columns' values through ColonePhy; the unit choices are kept.
        mass1.initVariable();
        mass2.initVariable();
    }

    public void varAlert() {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Callback that takes a unit string; BTListener2.OnReadyListener implements it by showing the
     * string in a toast.
     */
    public static interface ReadyListener {
        public void ready(String sUnite);
    }

    /*=====================================================================
     * UNIT SELECTION DIALOG
     =====================================================================*/
    private class MyCustomFnts extends Dialog {
        /**
         * Bound in onCreate from the activity_mass_conversion layout. FunctionsListener tells the
         * units apart by comparing the clicked view with these fields, so each field must hold the
         * button that was really clicked.
         */
        Button btfg;
        Button btpg;
        Button btng;
        Button btmicrog;
        Button btdg;


        Button btdag;
        Button btcg;
        Button btmg;
        Button btg;
        Button bthg;
        Button btkg;
        Button btslug;
        Button bttonne;
        Button btu;//atomic mass unit
        Button btadpounce;
        Button bttounce;
        Button btpound;
        /**
         * "1" or "2", passed in by BTListener2; it picks which column receives the chosen unit.
         */
        String strUnite;

        public MyCustomFnts(Context context, String name, final ReadyListener readyListener) {
            super(context);
            strUnite = name;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must come before setContentView, and this order keeps it there;
            // the transparent background is set both before and after the title is removed.
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            setContentView(R.layout.activity_mass_conversion);
            // Each id must exist in the layout and be a Button, or the cast or the setText call
            // that follows throws.
            btfg = ((Button) findViewById(R.id.idfg));
            btfg.setText(Html.fromHtml("<small>" + "fg(10<sup><small>-15</small></sup>" + "g)" + "</small>"));
            btpg = ((Button) findViewById(R.id.idpg));
            btpg.setText(Html.fromHtml("<small>" + "pg(10<sup><small>-12</small></sup>" + "g)" + "</small>"));
            btng = ((Button) findViewById(R.id.idng));
            btng.setText(Html.fromHtml("<small>" + "ng(10<sup><small>-9</small></sup>" + "g)" + "</small>"));
            btmicrog = ((Button) findViewById(R.id.idmicrog));
            btmicrog.setText(Html.fromHtml("<small>" + "\u03bcg" + "(10<sup><small>-6</small></sup>" + "g)" + "</small>"));
            btmg = ((Button) findViewById(R.id.idmg));
            btmg.setText(Html.fromHtml("<small>" + "mg" + "(10<sup><small>-3</small></sup>" + "g)" + "</small>"));
            btcg = ((Button) findViewById(R.id.idcg));
            btcg.setText(Html.fromHtml("<small>" + "cg" + "(10<sup><small>-2</small></sup>" + "g)" + "</small>"));
            btdg = ((Button) findViewById(R.id.iddg));
            btdg.setText(Html.fromHtml("<small>" + "dg" + "(10<sup><small>-1</small></sup>" + "g)" + "</small>"));

            btg = ((Button) findViewById(R.id.idg));
            btg.setText(Html.fromHtml("g"));

            btdag = ((Button) findViewById(R.id.iddag));
            btdag.setText(Html.fromHtml("<small>" + "dag" + "(10" + "g)" + "</small>"));
            bthg = ((Button) findViewById(R.id.idhg));
            bthg.setText(Html.fromHtml("<small>" + "hg" + "(10<sup><small>2</small></sup>" + "g)" + "</small>"));
            btkg = ((Button) findViewById(R.id.idkg));
            btkg.setText(Html.fromHtml("<small>" + "kg" + "(10<sup><small>3</small></sup>" + "g)" + "</small>"));

            bttonne = ((Button) findViewById(R.id.idtonne));
            bttonne.setText(Html.fromHtml("<small>" + "tonne" + "</small>"));
            btu = ((Button) findViewById(R.id.idu));
            btu.setText(Html.fromHtml("<small>" + "u (a.m.u.)" + "</small>"));
            btadpounce = ((Button) findViewById(R.id.idadpounce));
            btadpounce.setText(Html.fromHtml("<small>" + "ounce(i.a)" + "</small>"));
            bttounce = ((Button) findViewById(R.id.idtounce));
            bttounce.setText(Html.fromHtml("<small>" + "ounce(troy)" + "</small>"));
            btpound = ((Button) findViewById(R.id.idpound));
            btpound.setText(Html.fromHtml("<small>" + "pound" + "</small>"));
            btslug = ((Button) findViewById(R.id.idslug));
            btslug.setText(Html.fromHtml("<small>" + "slug" + "</small>"));
            // Each of the 17 unit buttons gets a listener here; a button left out would do nothing
            // when tapped.
            btdag.setOnClickListener((View.OnClickListener) new FunctionsListener());
            btkg.setOnClickListener((View.OnClickListener) new FunctionsListener());
            btmicrog.setOnClickListener((View.OnClickListener) new FunctionsListener());
            btpound.setOnClickListener((View.OnClickListener) new FunctionsListener());
            btadpounce.setOnClickListener((View.OnClickListener) new FunctionsListener());

            btdg.setOnClickListener((View.OnClickListener) new FunctionsListener());
            btg.setOnClickListener((View.OnClickListener) new FunctionsListener());
            bthg.setOnClickListener((View.OnClickListener) new FunctionsListener());
            btfg.setOnClickListener((View.OnClickListener) new FunctionsListener());
            btpg.setOnClickListener((View.OnClickListener) new FunctionsListener());
            btcg.setOnClickListener((View.OnClickListener) new FunctionsListener());
            btu.setOnClickListener((View.OnClickListener) new FunctionsListener());
            btng.setOnClickListener((View.OnClickListener) new FunctionsListener());
            bttounce.setOnClickListener((View.OnClickListener) new FunctionsListener());

            btslug.setOnClickListener((View.OnClickListener) new FunctionsListener());
            bttonne.setOnClickListener((View.OnClickListener) new FunctionsListener());
            btmg.setOnClickListener((View.OnClickListener) new FunctionsListener());
        }

        /*=========================================
         * onclick function listener
         =========================================*/
        private class FunctionsListener implements View.OnClickListener {
            public void onClick(View v) {
                // The empty label and the zero factor mark the case where no button matched; the
                // check below depends on these defaults.
                String sFunction = new String();
                double valueInGram = 0;
                // View does not override equals, so each comparison is an identity check against
                // the button fields.
                if (v.equals(btdag)) {
                    sFunction = "dag";
                    valueInGram = 10;
                } else if (v.equals(btmicrog)) {
                    sFunction = ("\u03bcg");
                    valueInGram = 1e-6;
                } else if (v.equals(btpound)) {
                    sFunction = "lb";
                    // The pound is given in kilograms, so it is scaled to grams: 0.45359237 × 1000
                    // = 453.59237 g.
                    valueInGram = 0.45359237 * 1000;
                } else if (v.equals(btadpounce)) {
                    sFunction = "adp oz";
                    valueInGram = 28.349523125;
                } else if (v.equals(btdg)) {
                    sFunction = ("dg");
                    valueInGram = 1e-1;
                } else if (v.equals(btg)) {
                    sFunction = "g";
                    valueInGram = 1;
                } else if (v.equals(bthg)) {
                    sFunction = "hg";
                    valueInGram = 100;
                } else if (v.equals(btfg)) {
                    sFunction = "fg";
                    valueInGram = 1e-15;
                } else if (v.equals(btcg)) {
                    sFunction = "cg";
                    valueInGram = 1e-2;
                } else if (v.equals(btpg)) {
                    sFunction = "pg";
                    valueInGram = 1e-12;
                } else if (v.equals(btmg)) {
                    sFunction = "mg";
                    valueInGram = 1e-3;
                } else if (v.equals(btu)) {
                    sFunction = "u";
                    // The atomic mass unit is given in kilograms: 1.66e-27 × 1e3 = 1.66e-24 g.
                    valueInGram = 1.66e-27 * 1e3;
                } else if (v.equals(btng)) {
                    sFunction = "ng";
                    valueInGram = 1e-9;
                } else if (v.equals(bttounce)) {
                    sFunction = "troy oz";
                    valueInGram = 31.1034768;
                } else if (v.equals(btkg)) {
                    sFunction = "kg";
                    valueInGram = 1000;
                } else if (v.equals(btslug)) {
                    sFunction = "slug";
                    // A slug of 14.6 kg, stored as 14600 g.
                    valueInGram = 14600;
                } else if (v.equals(bttonne)) {
                    sFunction = ("t (tonne)");
                    valueInGram = 1e6;
                }
                // If the clicked view matched no unit button, sFunction stays empty and
                // valueInGram stays 0. Nothing is stored, but the dialog is still dismissed.
                if (sFunction.matches("") == false) {//good selection
                    // strUnite is "1" or "2", built from the BTListener2 index. It picks which
                    // column's label and which factor (valueInGramG or valueInGramD) are set.
                    if (strUnite.equals("1") && valueInGram != 0) {
                        mass1.tUnite.setText(sFunction);
                        valueInGramG = valueInGram;
                    } else if (strUnite.equals("2") && valueInGram != 0) {
                        mass2.tUnite.setText(sFunction);
                        valueInGramD = valueInGram;
                    }
                }
                // The dialog closes after every tap, whether or not a unit was stored.
                dismiss();
            }
        }

        private class DoneListener implements View.OnClickListener {
            public void onClick(View v) {
            }
        }
    }

    /*=====================================================================
     * OnClickListener opening the unit selection dialog
     =====================================================================*/
    public class BTListener2 implements OnClickListener {
        /**
         * Column index, 1 or 2, given to the constructor and passed on to the dialog as text.
         */
        int iUnite = 0;

        public BTListener2(int iUni) {
            iUnite = iUni;
        }

        public void onClick(View v) {
            // Each tap builds a fresh dialog from ct, with the column index turned into the string
            // "1" or "2".
            MyCustomFnts mtbl = new MyCustomFnts(ct, "" + iUnite, new OnReadyListener());
            mtbl.show();
        }

        /**
         * Shows the string it receives in a long toast, using the fragment's context ct.
         */
        public class OnReadyListener implements ReadyListener {
            @Override
            public void ready(String name) {
                // display toast with the given name
                Toast.makeText(ct, name, Toast.LENGTH_LONG).show();
            }
        }
    }
}
