/*
 * Shows the thermal-energy relation Uth = N * f * (k * T / 2) as an editable equation and solves
 * for whichever of Uth, N, f or T the user leaves empty. onCreate builds the five ColonePhy
 * columns with fixed ids. onCreateView lays them out with operator and parenthesis labels and
 * fixes k through setConstant. It also adds Reset and Solve buttons, a legend and an ad banner,
 * then calls init, which finds the columns by id and forwards taps to the host activity. Solve
 * uses isResolvable to check that exactly four texts are filled, then rearranges the formula for
 * the empty one. Each case is guarded by positivity checks on other inputs.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

public class ThermalEnergy extends Fragment {

    /**
     * Root vertical scroller that onCreateView returns and that init searches for the five column
     * views.
     */
    ScrollView svp;

    private FragmentActivity fa;

    private LinearLayout mainWindow;

    private AdView adView;

    private LinearLayout.LayoutParams layoutParams;

    private ColonePhy f;

    private ColonePhy T;

    private OperationPhy equalsOperator;

    private ColonePhy Uth;

    private OperationPhy multiplyOperator;

    private ColonePhy N;

    /**
     * The parenthesis labels only display the grouping; solve applies the same grouping in its own
     * arithmetic.
     */
    private OperationPhy openParenOperator;

    private ColonePhy k;

    private OperationPhy multiplyOperator3;

    private OperationPhy closeParenOperator;

    private OperationPhy multiplyOperator2;

    TextView viewVariables;

    private int top = 0;
    private int left = 0;

    /**
     * Holds the columns in the order they are added: Uth, N, f, k, T. isResolvable reads indexes 0
     * to 4, so this order and count must match its nbreVariables of 5.
     */
    private LinkedList<ColonePhy> variables = new LinkedList<ColonePhy>();

    @Override
    public void onDestroy() {

        // adView is only set in onCreateView, so these null checks cover lifecycle calls made when
        // no view has been built.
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

    public interface ReadyListener{
        public void ready(String result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Columns are created before onCreateView places them. Ids 11 through 111111 must match
        // the ones init looks up. The same ids also appear in TheFirstLawOfThermodynamics, which
        // does not clash because each init searches only its own view tree.
        Uth = new ColonePhy(getActivity());
        Uth.view1.setId(11);

        N = new ColonePhy(getActivity());
        N.view1.setId(111);

        f = new ColonePhy(getActivity());
        f.view1.setId(1111);

        k = new ColonePhy(getActivity());
        k.view1.setId(11111);

        T = new ColonePhy(getActivity());
        T.view1.setId(111111);

    }

    OnViewPressListener buttonListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Any tap on a variable goes to the host activity through OnViewPressListener, so a
            // host that does not implement it fails here when the fragment attaches.
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onButtonPressed");
        }
    }

    /**
     * Must run after the columns sit inside v, because findViewById only searches v's descendants;
     * a missing id gives null and the listener call on it throws.
     */
    void init(ViewGroup v) {
        TextView tvUth = (TextView)(v.findViewById(11));


        TextView tvN = (TextView)(v.findViewById(111));


        TextView tvf = (TextView)(v.findViewById(1111));


        TextView tvk = (TextView)(v.findViewById(11111));


        TextView tvT = (TextView)(v.findViewById(111111));



        tvUth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(Uth);
            }
        });

        tvN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(N);
            }
        });


        tvf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(f);
            }
        });


        tvk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(k);
            }
        });


        tvT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(T);
            }
        });

        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Minimum sizes, in pixels, for the header, hint and button rows and for the main window.
     */
    int miniWidth = 400;
    int miniHeight = 800;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

    Bundle savedInstanceState) {

        svp = new ScrollView(getActivity());

        fa = super.getActivity();

        // Requests landscape for the host activity each time this view is built.
        fa.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(left, top, 0, 0);

        TextView formulaName = new TextView(getActivity());

        // Gravity value 1 is Gravity.CENTER_HORIZONTAL, used likewise on the rows below.
        formulaName.setGravity(1);

        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);

        formulaName.setTextSize(20);
        formulaName.setText("THERMAL ENERGY");
        formulaName.setClickable(false);

        LinearLayout llFormulaName = new LinearLayout(getActivity());
        llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
        llFormulaName.setMinimumWidth(miniWidth);
        llFormulaName.setGravity(1);
        llFormulaName.addView(formulaName);

        LinearLayout llHint = new LinearLayout(getActivity());
        llHint.setMinimumWidth(miniWidth);
        llHint.setGravity(1);
        llHint.addView(hint);

        Button btResume = new Button(getActivity());
        Button btSolve = new Button(getActivity());

        btResume.setText("Reset");
        btSolve.setText("Solve");

        LinearLayout llSolve = new LinearLayout(getActivity());
        llSolve.setMinimumWidth(miniWidth);
        llSolve.setOrientation(LinearLayout.HORIZONTAL);
        llSolve.setGravity(1);
        llSolve.addView(btResume);
        llSolve.addView(btSolve);

        LinearLayout llvVar = new LinearLayout(getActivity());
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        // The legend scrolls sideways because viewVariables is fixed at 1200 pixels, wider than
        // the 400-pixel window minimum.
        svVar.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
        llvVar.setGravity(1);

        viewVariables = new TextView(getActivity());
        viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);
        llvVar.addView(viewVariables);


        // Establish listeners for buttons

        // Reset
        btResume.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset calls initVariable on all five columns, k included.
                initAllVariables();
            }
        });

        // Solve
        btSolve.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                solve();
            }
        });

        mainWindow = new LinearLayout(getActivity());
        mainWindow.setGravity(1);
        mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);

        // The equation row scrolls sideways because nine labels and columns sit in one line.
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(1);


        // Each column joins variables in the same order it joins the row. setName and setUnite set
        // the label and unit it shows.
        variables.add(Uth);
        Uth.setName("Uth");
        Uth.setUnite("J");
        windowEquation.addView(Uth);
        Uth.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        equalsOperator = new OperationPhy(getActivity());
        equalsOperator.setName("=");
        windowEquation.addView(equalsOperator);

        variables.add(N);
        N.setName("N");
        // N and f are shown as dimensionless with the unit label "no/units".
        N.setUnite("no/units");
        windowEquation.addView(N);
        N.setColoneBackgroundColor(Color.rgb(255, 255, 151));

        multiplyOperator = new OperationPhy(getActivity());
        multiplyOperator.setName("*");
        windowEquation.addView(multiplyOperator);

        variables.add(f);
        f.setName("f");
        f.setUnite("no/units");
        windowEquation.addView(f);
        f.setColoneBackgroundColor(Color.rgb(144, 238, 144));

        multiplyOperator2 = new OperationPhy(getActivity());
        multiplyOperator2.setName("*");
        windowEquation.addView(multiplyOperator2);

        openParenOperator = new OperationPhy(getActivity());
        openParenOperator.setName("(");
        windowEquation.addView(openParenOperator);

        variables.add(k);
        k.setName("k");
        k.setUnite("J/K");
        windowEquation.addView(k);
        k.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        multiplyOperator3 = new OperationPhy(getActivity());
        multiplyOperator3.setName("*");
        windowEquation.addView(multiplyOperator3);

        variables.add(T);
        T.setName("T");
        T.setUnite("K");
        windowEquation.addView(T);
        T.setColoneBackgroundColor(Color.rgb(255, 255, 151));;

        closeParenOperator = new OperationPhy(getActivity());
        // The closing label reads "/2)" because solve halves k * T inside the product.
        closeParenOperator.setName("/2)");
        windowEquation.addView(closeParenOperator);

        // CONSTANTS

        k.setConstant(true, 1.3806488E-23);

        // Info

        viewVariables.setTextSize(18);
        // The legend gives typical values for f: 3, 5 or 7 depending on the molecule.
        viewVariables.setText("Uth:Thermal energy  N:Number of molecules  f:number of degrees of freedom (3 for monoatomic gas, 5 for a diatomic gas and 7 for big molecules)  k:Boltzmann constant  T:Temperature");

        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);

        // for ad
        LayoutInflater li = (LayoutInflater)getActivity().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // The banner is inflated without a parent and added to mainWindow. It must hold a view
        // with id adView for loadAd below to work on.
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(1);
        mainWindow.addView(adLinBanne);

        adView = (AdView)adLinBanne.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);

        svp.addView(mainWindow);

        // init runs only after svp holds mainWindow, so all five ids can be found.
        init(svp);
        return svp;
    }

    public static boolean isTablet(Context context) {
        // Keeps only the size bits of screenLayout, so large and xlarge screens both count as
        // tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // ***************************FUNCTIONALITY FUNCTIONS***********************************************

    public boolean isResolvable() {
        // Counts columns with non-empty text; exactly four of the five must be filled. For
        // example, Uth empty with N, f, k and T filled gives 4 and returns true.
        int nbreVariables = 5;
        int nbrVar = 0;
        for (int i = 0; i < nbreVariables; i++) {
            ColonePhy val = variables.get(i);
            if (val.view1.getText().toString().length() != 0)
                nbrVar++;
        }
        return (nbrVar == 4);
    }

    public void solve() {
        // Every value is read before any branch writes, so each rearranged formula sees the user's
        // inputs rather than a freshly solved one.
        double Uthi = Uth.getVariable();
        double Ni = N.getVariable();
        double fi = f.getVariable();
        double ki = k.getVariable();
        double Ti = T.getVariable();;

        if (isResolvable()) {
            if (Uth.view1.getText().toString().length() == 0) {
                // Multiplies out the relation; & evaluates both comparisons, which with plain
                // comparisons gives the same result as &&. For example, N = 10, f = 3 and T = 300
                // give Uth = 10 * 3 * (k * 300 / 2) = 4500k. If any of the three is zero or
                // negative, varAlert shows a toast instead.
                if (Ni > 0 & fi > 0 & Ti > 0)
                    Uth.setVariable(Ni * fi * (ki * Ti / 2));
                else
                    varAlert(); }
            if (N.view1.getText().toString().length() == 0) {
                // Solves N = 2 * Uth / (f * k * T) when f and T are positive. For example, Uth =
                // 4500k, f = 3 and T = 300 give 9000k / 900k = 10.
                if (fi > 0 & Ti > 0) {
                    N.setVariable(2 * Uthi / (fi * ki * Ti));
                } else
                    varAlert();}
            if (f.view1.getText().toString().length() == 0) {
                // Solves f = 2 * Uth / (N * k * T) when N and T are positive. For example, Uth =
                // 4500k, N = 10 and T = 300 give 9000k / 3000k = 3.
                if (Ni > 0 & Ti > 0)
                    f.setVariable(2 * Uthi /(Ni * ki * Ti));
                else
                    varAlert(); }
            if (T.view1.getText().toString().length() == 0) {
                // Solves T = 2 * Uth / (N * k * f) when N and f are positive. For example, Uth =
                // 4500k, N = 10 and f = 3 give 9000k / 30k = 300.
                if (Ni > 0 & fi > 0)
                    T.setVariable(2 * Uthi / (Ni * ki * fi));
                else
                    varAlert();
            }
        } else
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Calls initVariable on each column, in the same order they appear in variables.
     */
    public void initAllVariables() {
        Uth.initVariable();
        N.initVariable();
        f.initVariable();
        k.initVariable();
        T.initVariable();
    }

    /**
     * Toast shown by solve when a guard finds a required input that is not positive.
     */
    public void varAlert() {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }

}
