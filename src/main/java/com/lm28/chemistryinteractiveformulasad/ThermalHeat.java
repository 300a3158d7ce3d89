/*
 * Builds a landscape screen that solves ΔH = c·m·ΔT, with four editable ColonePhy columns joined
 * by OperationPhy signs, Reset and Solve buttons, a legend and a banner ad, all stacked in a
 * vertical ScrollView. onCreate makes the columns and gives each view1 a fixed id. onCreateView
 * lays the columns out, registers them in ll and then calls init, which finds them again by those
 * ids, so onCreate must run before onCreateView. Tapping a column passes that column to the host
 * activity through OnViewPressListener. Solve fills the single empty column from the other three,
 * and Reset calls initVariable on every column.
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

public class ThermalHeat extends Fragment {

    public interface ReadyListener {
        void ready(String equationFormulaAnswers);
    }

    TextView viewVariables;
    ScrollView svp;
    /**
     * Assigned only in onCreateView, so it is null until the view is built; the three lifecycle
     * methods below check for that before using it.
     */
    private AdView adView;

    @Override
    public void onDestroy() {
        // Release the banner before the fragment itself is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause the ad before the fragment pauses; onResume works the other way round and resumes
        // it only after super.onResume.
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


    /**
     * The host activity, cast in onAttach; every column tap is forwarded to it.
     */
    OnViewPressListener buttonListener;

    private FragmentActivity fa;

    /**
     * Minimum sizes in pixels for the title, hint and button rows and for the whole window.
     */
    int miniWidth = 400, miniHeight = 800;

    private int top = 0, left = 0;

    private LinearLayout.LayoutParams layoutParams;

    private LinearLayout mainWindow;

    /**
     * The four equation columns, created in onCreate, laid out in onCreateView and looked up again
     * by id in init.
     */
    private ColonePhy DELTAH, c, m, DELTAT;

    /**
     * True when the size bucket taken from screenLayout with SCREENLAYOUT_SIZE_MASK is large or
     * bigger (large or xlarge).
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private OperationPhy Op3, Op9, Op15;

    /**
     * Columns in equation order: ΔH, c, m, ΔT. onCreateView fills this list, and isResolvable
     * reads indexes 0 to 3, so it depends on onCreateView having run.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ids 11, 111, 1111 and 11111 are set here, before any layout exists, so that init can
        // later find each view1 inside svp.
        DELTAH = new ColonePhy(getActivity());
        DELTAH.view1.setId(11);

        c = new ColonePhy(getActivity());
        c.view1.setId(111);

        m = new ColonePhy(getActivity());
        m.view1.setId(1111);

        DELTAT = new ColonePhy(getActivity());
        DELTAT.view1.setId(11111);


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at once with a clearer message if the host does not implement OnViewPressListener,
        // because taps could not be forwarded without it.
        try {
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()+ " must implement onButtonPressed");
        }

    }

    /**
     * Finds each column's view1 by the id set in onCreate and makes a tap send that column to the
     * host. root must already contain mainWindow; otherwise findViewById returns null and the
     * setOnClickListener call throws.
     */
    void init(ViewGroup root) {

        TextView tvDELTAH = (TextView) root.findViewById(11);
        TextView tvc = (TextView) root.findViewById(111);
        TextView tvm = (TextView) root.findViewById(1111);
        TextView tvDELTAT = (TextView) root.findViewById(11111);

        tvDELTAH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(DELTAH);
            }
        });

        tvc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(c);
            }
        });

        tvm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(m);
            }
        });

        tvDELTAT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(DELTAT);
            }
        });

        // The outer scroll view fills the parent's width, and its height follows its content.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        svp = new ScrollView(getActivity());

        fa = super.getActivity();

        // Asks the host activity for landscape orientation every time this view is built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);

        // FORMULA
        TextView formulaName = new TextView(getActivity());
        // Gravity 1 is Gravity.CENTER_HORIZONTAL; the same literal centres the rows built below.
        formulaName.setGravity(1);
        // HINT
        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);

        formulaName.setTextSize(20);
        formulaName.setText("THERMAL HEAT");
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
        // The legend gets its own horizontal scroller because viewVariables is fixed at 1200 px
        // wide, which can be wider than the screen.
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);

        llvVar.setGravity(1);

        viewVariables = new TextView(getActivity());
        viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);
        llvVar.addView(viewVariables);


        // Reset empties all four columns through initVariable.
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

        // Equation row, built left to right as ΔH = c * m * ΔT inside a horizontal scroller.
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);

        windowEquation.setGravity(1);

        // Adding columns in this order fixes the indexes that isResolvable walks.
        ll.add(DELTAH);
        DELTAH.setName("ΔH");
        DELTAH.setUnite("cal");
        windowEquation.addView(DELTAH);
        DELTAH.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        Op3 = new OperationPhy(getActivity());
        Op3.setName("=");
        windowEquation.addView(Op3);


        ll.add(c);
        c.setName("c");
        c.setUnite("cal/(g*°C)");
        windowEquation.addView(c);
        c.setColoneBackgroundColor(Color.rgb(255, 255, 151));

        Op9 = new OperationPhy(getActivity());
        Op9.setName("*");
        windowEquation.addView(Op9);

        ll.add(m);
        m.setName("m");
        m.setUnite("g");
        windowEquation.addView(m);
        m.setColoneBackgroundColor(Color.rgb(144, 238, 144));

        Op15 = new OperationPhy(getActivity());
        Op15.setName("*");
        windowEquation.addView(Op15);

        ll.add(DELTAT);
        DELTAT.setName("ΔT");
        DELTAT.setUnite("°C");
        windowEquation.addView(DELTAT);
        DELTAT.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        viewVariables.setTextSize(18);
        viewVariables.setText("ΔH:THERMAL HEAT  c:Specific heat  m:Mass  ΔT:Temperature variation(Δ°C=Δ°K)");


        // ADD VIEWS TO MAIN LINEAR LAYOUT
        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);


        // Inflated with no parent so it can be added to mainWindow; the AdView is then looked up
        // inside it.
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(android.app.Activity.LAYOUT_INFLATER_SERVICE);
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(1);
        mainWindow.addView(adLinBanne);
        adView = (AdView) adLinBanne.findViewById(R.id.adView);

        // The emulator and the listed device id are registered as test devices, so those devices
        // get test ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);

        svp.addView(mainWindow);

        // This must follow svp.addView(mainWindow), because init searches svp for the column ids.
        init(svp);

        return svp;

    }

    /**
     * Counts the columns whose view1 text is non-empty and allows solving only when exactly three
     * are filled. For example, ΔH empty with c, m and ΔT entered gives 3 and returns true, while
     * all four filled gives 4 and returns false.
     */
    public boolean isResolvable() {


        int nbrVar = 0, nbreVariables = 4;
        for (int i = 0; i < nbreVariables; i++) {
            ColonePhy val = ll.get(i);
            if (val.view1.getText().toString().length() != 0) {
                nbrVar += 1;
            }

        }

        return (nbrVar == 3);

    }

    /**
     * All four values are read up front. isResolvable lets only the one-empty-column case through,
     * so the block for the empty column computes its result from these values and writes it with
     * setVariable.
     */
    public void solve() {

        double DELTAHi = DELTAH.getVariable(),
                ci = c.getVariable(),
                mi = m.getVariable(),
                DELTATi = DELTAT.getVariable();

        if (isResolvable()) {

            // ΔH = c*m*ΔT. Only c and m must be positive, and ΔT may have either sign; for
            // example, c=1, m=100 and ΔT=20 give 2000.
            if (DELTAH.view1.getText().toString().length() == 0) {
                if (ci > 0 && mi > 0) {
                    DELTAH.setVariable(ci * mi * DELTATi);
                } else {
                    varAlert();
                }
            }

            // c = ΔH/(ΔT*m). A positive ΔH*ΔT means both are non-zero and share a sign, so the
            // divisor is non-zero and c comes out positive; for example, 2000/(20*100) = 1.
            if (c.view1.getText().toString().length() == 0) {
                if ((DELTAHi * DELTATi) > 0 && mi > 0) {
                    c.setVariable(DELTAHi / (DELTATi * mi));
                } else {
                    varAlert();
                }
            }

            // m = ΔH/(ΔT*c), guarded the same way as c; for example, 2000/(20*1) = 100.
            if (m.view1.getText().toString().length() == 0) {
                if ((DELTAHi * DELTATi) > 0 && ci > 0) {
                    m.setVariable(DELTAHi / (DELTATi * ci));
                } else {
                    varAlert();
                }
            }

            // ΔT = ΔH/(c*m). Requiring c and m to be positive keeps the divisor non-zero, and ΔT
            // takes the sign of ΔH; for example, 2000/(1*100) = 20.
            if (DELTAT.view1.getText().toString().length() == 0) {
                if (ci > 0 && mi > 0) {
                    DELTAT.setVariable(DELTAHi / (ci * mi));
                } else {
                    varAlert();
                }
            }

        } else {
            // Reached whenever the filled count is not three, meaning none, two or more of the
            // columns are empty.
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }

    }

    public void initAllVariables() {
        DELTAH.initVariable();
        c.initVariable();
        m.initVariable();
        DELTAT.initVariable();
    }

    /**
     * Shared warning for any empty column whose inputs fail the sign checks in solve.
     */
    public void varAlert() {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }


}
