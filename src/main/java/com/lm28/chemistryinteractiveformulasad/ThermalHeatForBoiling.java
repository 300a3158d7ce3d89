/*
 * Builds a landscape screen that solves ΔH = m·Lb, laid out the same way as the other formula
 * screens: three ColonePhy columns separated by OperationPhy signs, Reset and Solve buttons, a
 * legend and a banner ad inside a vertical ScrollView. The columns are created in onCreate with
 * fixed view ids, placed and listed in ll by onCreateView, and given tap handlers by init, which
 * looks those ids up in the built tree. Taps hand the chosen column to the host activity through
 * OnViewPressListener. Solve computes the one empty column from the other two.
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

public class ThermalHeatForBoiling extends Fragment {

    public interface ReadyListener {
        void ready(String equationFormulaAnswers);
    }

    TextView viewVariables;

    ScrollView svp;

    /**
     * The host activity, cast in onAttach; each column tap is forwarded to it.
     */
    OnViewPressListener buttonListener;

    private FragmentActivity fa;

    int miniWidth = 400, miniHeight = 800;

    private int top = 0, left = 0;

    private LinearLayout.LayoutParams layoutParams;

    private LinearLayout mainWindow;

    /**
     * The equation's three columns; their view1 ids are fixed in onCreate so that init can find
     * them.
     */
    private ColonePhy DELTAH, m, Lb;

    /**
     * True when the masked screenLayout size bucket is large or xlarge.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private OperationPhy Op3, Op9;

    /**
     * Columns in equation order: ΔH, m, Lb. isResolvable reads indexes 0 to 2, which exist only
     * after onCreateView has run.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    /**
     * Null until onCreateView inflates the banner, which is why the lifecycle methods test it.
     */
    private AdView adView;


    @Override
    public void onDestroy() {
        // Free the banner before the fragment is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad pauses before the fragment does and resumes only after super.onResume.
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

        // Ids 11, 111 and 1111 are set before any layout exists; init depends on them to find the
        // views.
        DELTAH = new ColonePhy(getActivity());
        DELTAH.view1.setId(11);

        m = new ColonePhy(getActivity());
        m.view1.setId(111);

        Lb = new ColonePhy(getActivity());
        Lb.view1.setId(1111);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rethrows with a clearer message when the host does not implement OnViewPressListener.
        try {
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }

    }

    /**
     * Attaches a tap handler to each column's view1, found by id. It needs mainWindow already
     * inside root; otherwise findViewById yields null and the call that follows throws.
     */
    void init(ViewGroup root) {

        TextView tvDELTAH = (TextView) root.findViewById(11);
        TextView tvm = (TextView) root.findViewById(111);
        TextView tvLb = (TextView) root.findViewById(1111);

        tvDELTAH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(DELTAH);
            }
        });

        tvm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(m);
            }
        });

        tvLb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(Lb);
            }
        });

        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        svp = new ScrollView(getActivity());

        fa = super.getActivity();

        // Requests landscape orientation on the host activity each time the view is built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);

        // FORMULA
        TextView formulaName = new TextView(getActivity());
        // Gravity 1 is Gravity.CENTER_HORIZONTAL, used for centring throughout this layout.
        formulaName.setGravity(1);
        // HINT
        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);

        formulaName.setTextSize(20);
        formulaName.setText("THERMAL HEAT FOR BOILING");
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

        // SHOW EQUAL SOLVE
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


        // SHOW VARIABLES
        LinearLayout llvVar = new LinearLayout(getActivity());
        // The 1200 px legend scrolls sideways in its own container on narrow screens.
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);

        llvVar.setGravity(1);

        viewVariables = new TextView(getActivity());
        viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);
        llvVar.addView(viewVariables);


        // Reset empties every column through initVariable.
        btResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAllVariables();
            }
        });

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

        // Equation row, built left to right as ΔH = m * Lb inside a horizontal scroller.
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);

        windowEquation.setGravity(1);

        // This insertion order sets the indexes that isResolvable iterates.
        ll.add(DELTAH);
        DELTAH.setName("ΔH");
        DELTAH.setUnite("cal");
        windowEquation.addView(DELTAH);
        DELTAH.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        Op3 = new OperationPhy(getActivity());
        Op3.setName("=");
        windowEquation.addView(Op3);


        ll.add(m);
        m.setName("m");
        m.setUnite("g");
        windowEquation.addView(m);
        m.setColoneBackgroundColor(Color.rgb(255, 255, 151));

        Op9 = new OperationPhy(getActivity());
        Op9.setName("*");
        windowEquation.addView(Op9);

        ll.add(Lb);
        Lb.setName("Lb");
        Lb.setUnite("cal/g");
        windowEquation.addView(Lb);
        Lb.setColoneBackgroundColor(Color.rgb(144, 238, 144));

        viewVariables.setTextSize(18);
        viewVariables.setText("ΔH:THERMAL HEAT  m:Mass  Lb:Latent heat of boiling");


        // ADD VIEWS TO MAIN LINEAR LAYOUT
        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);


        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(android.app.Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be added to mainWindow below.
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(1);
        mainWindow.addView(adLinBanne);
        adView = (AdView) adLinBanne.findViewById(R.id.adView);

        // The emulator and the listed id are treated as test devices and get test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);


        svp.addView(mainWindow);

        // Must come after svp holds mainWindow, because init searches svp for the column ids.
        init(svp);

        return svp;

    }

    /**
     * Solving is allowed only when exactly two of the three columns have text. For example, m and
     * Lb filled with ΔH empty gives 2 and returns true, while a single filled column gives 1 and
     * returns false.
     */
    public boolean isResolvable() {


        int nbrVar = 0, nbreVariables = 3;
        for (int i = 0; i < nbreVariables; i++) {
            ColonePhy val = ll.get(i);
            if (val.view1.getText().toString().length() != 0) {
                nbrVar += 1;
            }

        }

        return (nbrVar == 2);

    }

    /**
     * Values are read once up front. Because isResolvable passes only the case of one empty
     * column, the block for that column computes it from these values and stores it with
     * setVariable.
     */
    public void solve() {

        double DELTAHi = DELTAH.getVariable(),
                mi = m.getVariable(),
                Lbi = Lb.getVariable();

        if (isResolvable()) {

            // ΔH = m*Lb. Only m must be positive, so any Lb passes; for example, m=10 and Lb=540
            // give 5400.
            if (DELTAH.view1.getText().toString().length() == 0) {
                if (mi > 0) {
                    DELTAH.setVariable(mi * Lbi);
                } else {
                    varAlert();
                }
            }

            // m = ΔH/Lb. A positive ΔH*Lb rules out Lb = 0 and makes m positive; for example,
            // 5400/540 = 10.
            if (m.view1.getText().toString().length() == 0) {
                if ((DELTAHi * Lbi) > 0) {
                    m.setVariable(DELTAHi / Lbi);
                } else {
                    varAlert();
                }
            }

            // Lb = ΔH/m. A positive m keeps the divisor non-zero; for example, 5400/10 = 540.
            if (Lb.view1.getText().toString().length() == 0) {
                if (mi > 0) {
                    Lb.setVariable(DELTAHi / mi);
                } else {
                    varAlert();
                }
            }

        } else {
            // Shown whenever the filled count is not two.
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clears the three columns in the same order they appear in ll.
     */
    public void initAllVariables() {
        DELTAH.initVariable();
        m.initVariable();
        Lb.initVariable();
    }


    /**
     * Common warning used when an empty column's inputs fail their check in solve.
     */
    public void varAlert() {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }

}
