/*
 * Shows the ideal-gas form of osmotic pressure, π = n·Rg·T/V, as a row of tappable value columns
 * with operator signs between them, and computes the one of π, n, T or V that the user left blank.
 * onCreate builds the five columns and tags their views with fixed ids. onCreateView lays the
 * screen out, appends the columns to ll in equation order, and then calls init, which finds those
 * ids in the finished tree and sends each tap to the host activity's OnViewPressListener. Solve
 * uses isResolvable to require exactly one blank column before filling it, and Reset clears every
 * column. The ad banner is loaded in onCreateView and follows the fragment's pause, resume and
 * destroy.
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
import android.view.Gravity;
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

public class OsmoticPressureFuncnvPerfectGasApproximation extends Fragment {
    OnViewPressListener buttonListener;
    ScrollView svp;
    TextView viewVariables;
    private LinearLayout.LayoutParams layoutParams;
    private FragmentActivity fa;
    private int top = 0;
    private int left = 0;
    private LinearLayout mainWindow;
    /**
     * Columns in equation order: π, n, Rg, T, V. isResolvable reads them by index 0 to 4, so the
     * ll.add calls in onCreateView must keep this count and order.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    private ColonePhy PI, n, Rg, T, V;
    private OperationPhy Op3, Op9, Op15, Op21;
    /**
     * Minimum pixel sizes given to the title, hint, button row and main window.
     */
    int miniWidth = 400, miniHeight = 800;
    private AdView adView;


    @Override
    public void onDestroy() {
        // adView stays null until onCreateView inflates the banner, so each lifecycle hook checks
        // it before forwarding.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment pauses, while onResume resumes it only after
        // super.onResume, so the ad runs only while the fragment is active.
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
        // The columns are created here, before any view exists. Each view1 gets its own id (11,
        // 111, 1111, 11111, 111111), which init later passes to findViewById to reach the same
        // views inside the scroll view.
        PI = new ColonePhy(getActivity());
        PI.view1.setId(11);
        n = new ColonePhy(getActivity());
        n.view1.setId(111);
        Rg = new ColonePhy(getActivity());
        Rg.view1.setId(1111);
        T = new ColonePhy(getActivity());
        T.view1.setId(11111);
        V = new ColonePhy(getActivity());
        V.view1.setId(111111);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnViewPressListener. If it does not, the cast fails and
        // is rethrown with the activity's name, so the fragment cannot attach to any other
        // activity.
        try {
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }


    /**
     * Call this only after the columns are inside root. findViewById searches root's tree, and an
     * id that is not yet attached returns null, which makes setOnClickListener throw. Each tap
     * hands the column object, not the tapped TextView, to the host listener.
     */
    void init(ViewGroup root) {
        TextView tvPI = (TextView) root.findViewById(11);
        TextView tvn = (TextView) root.findViewById(111);
        TextView tvRg = (TextView) root.findViewById(1111);
        TextView tvT = (TextView) root.findViewById(11111);
        TextView tvV = (TextView) root.findViewById(111111);
        tvPI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(PI);
            }
        });
        tvn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(n);
            }
        });
        tvRg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(Rg);
            }
        });
        tvT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(T);
            }
        });
        tvV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(V);
            }
        });

        // root is the outer ScrollView; it fills the width and wraps its content's height.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the whole screen in code. A vertical mainWindow holds the title, hint, equation
        // row, Reset/Solve buttons, variable legend and ad banner, and it sits inside the vertical
        // ScrollView svp. The equation row and the legend each sit in their own
        // HorizontalScrollView, so wide content scrolls sideways.
        svp = new ScrollView(getActivity());
        fa = super.getActivity();
        // Forces the host activity into landscape each time this view is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        final TextView formulaName = new TextView(getActivity());
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);
        formulaName.setTextSize(20);
        formulaName.setText("OSMOTIC PRESSURE Func(n,V) (PERFECT GAS APPROXIMATION)");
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

        llSolve.setMinimumWidth(miniWidth);
        llSolve.setOrientation(LinearLayout.HORIZONTAL);
        llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
        llSolve.addView(btResume);
        llSolve.addView(btSolve);

        LinearLayout llvVar = new LinearLayout(getActivity());
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
        llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
        viewVariables = new TextView(getActivity());
        viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));

        // Min and max are both 1200 px, which pins the legend to that width; svVar lets it scroll
        // on narrower screens.
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);
        llvVar.addView(viewVariables);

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
        mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);


        HorizontalScrollView sv = new HorizontalScrollView(getActivity());

        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);

        // add PI in ll
        ll.add(PI);
        // Each column is both appended to ll and added to windowEquation, so list order matches
        // the on-screen order from left to right.
        PI.setName("π");
        PI.setUnite("PASCAL");
        windowEquation.addView(PI);
        PI.setColoneBackgroundColor(Color.rgb(100, 125, 250));//blue
        // add operator 3
        Op3 = new OperationPhy(getActivity());
        Op3.setName("=");
        windowEquation.addView(Op3);
        // add n in ll
        ll.add(n);
        n.setName("n");
        n.setUnite("mol");
        windowEquation.addView(n);
        n.setColoneBackgroundColor(Color.rgb(255, 255, 151));//yellow
        // add operator 9
        Op9 = new OperationPhy(getActivity());
        Op9.setName("*");
        windowEquation.addView(Op9);
        // add Rg in ll
        ll.add(Rg);
        Rg.setName("Rg");
        Rg.setUnite("J/(mol*K)");
        windowEquation.addView(Rg);
        Rg.setColoneBackgroundColor(Color.rgb(144, 238, 144));//green
        // add operator 15
        Op15 = new OperationPhy(getActivity());
        Op15.setName("*");
        windowEquation.addView(Op15);
        // add T in ll
        ll.add(T);
        T.setName("T");
        T.setUnite("°K");
        windowEquation.addView(T);
        T.setColoneBackgroundColor(Color.rgb(100, 125, 250));//blue
        // add operator 21
        Op21 = new OperationPhy(getActivity());
        Op21.setName("/");
        windowEquation.addView(Op21);
        // add V in ll
        ll.add(V);
        V.setName("V");
        V.setUnite("m³");
        windowEquation.addView(V);
        V.setColoneBackgroundColor(Color.rgb(255, 255, 151));//yellow
        // Rg is passed 8.31434 with the flag true. solve has no branch that computes Rg, so it
        // works with whatever value the Rg column reports.
        Rg.setConstant(true, 8.31434);

        viewVariables.setTextSize(18);
        viewVariables.setText("PI:Pressure  n:Number of moles  Rg:Molar gas constant  T:Temperature of the gas  V:Interior volume");
        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);
        // admob
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.addView(adLinBanne);
        adView = (AdView) adLinBanne.findViewById(R.id.adView);

        // Requests from the emulator and from the listed device id are marked as test requests.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        svp.addView(mainWindow);
        // init has to follow svp.addView(mainWindow), because only then are the column views
        // reachable from svp by id.
        init(svp);
        return svp;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Counts the columns whose view1 text is non-empty and accepts exactly four of the five.
     * Example: n, Rg, T and V filled with π blank gives 4, so it returns true; all five filled
     * gives 5 and two blanks gives 3, both false. ll.get throws if onCreateView has not yet put
     * five entries into ll.
     */
    public boolean isResolvable() {
        int nbrVar = 0, nbreVariables = 5;
        for (int i = 0; i < nbreVariables; i++) {
            ColonePhy val = ll.get(i);
            if (val.view1.getText().toString().length() != 0) {
                nbrVar++;
            }
        }
        return (nbrVar == 4);
    }


    public void solve() {
        // All five values are read before any column is filled, so each formula uses the inputs as
        // entered. A blank unknown is computed only when the inputs it is checked against are
        // positive, which also keeps V, T, n and π out of the denominators as zero. Otherwise
        // varAlert shows a toast and the column stays blank.
        double PIi = PI.getVariable();
        double ni = n.getVariable();
        double Rgi = Rg.getVariable();
        double Ti = T.getVariable();
        double Vi = V.getVariable();

        if (isResolvable()) {

            if (PI.view1.getText().toString().length() == 0) {
                if (((Vi > 0) && (Ti > 0) && (ni > 0))) {
                    // Example: n=1, Rg=8.31434, T=300, V=0.024 gives π = 2494.302 / 0.024 =
                    // 103929.25.
                    PI.setVariable((ni * Rgi * Ti) / Vi);
                } else {
                    varAlert();
                }
            }

            if (n.view1.getText().toString().length() == 0) {
                if (((PIi > 0) && (Ti > 0) && (Vi > 0))) {
                    // n = π·V/(Rg·T). With π=103929.25, V=0.024, Rg=8.31434 and T=300 this gives
                    // 1.
                    n.setVariable((PIi * Vi) / (Rgi * Ti));
                } else {
                    varAlert();
                }
            }

            if (T.view1.getText().toString().length() == 0) {
                if (((PIi > 0) && (Vi > 0) && (ni > 0))) {
                    // T = π·V/(Rg·n). The same numbers with n=1 give 2494.302 / 8.31434 = 300.
                    T.setVariable((PIi * Vi) / (Rgi * ni));
                } else {
                    varAlert();
                }
            }

            if (V.view1.getText().toString().length() == 0) {
                if (((PIi > 0) && (Ti > 0) && (ni > 0))) {
                    // V = n·Rg·T/π. The same numbers give 2494.302 / 103929.25 = 0.024.
                    V.setVariable((ni * Rgi * Ti) / PIi);
                } else {
                    varAlert();
                }
            }
        } else {
            // Reached with zero, two or more blanks, and nothing is computed.
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Reset calls initVariable on all five columns, the Rg column included.
     */
    public void initAllVariables() {
        PI.initVariable();
        n.initVariable();
        Rg.initVariable();
        T.initVariable();
        V.initVariable();
    }


    /**
     * Every branch of solve whose inputs fail the positivity check calls this one toast.
     */
    public void varAlert() {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }

    public interface ReadyListener {
        void ready(final String avis);
    }

}
