/*
 * Builds a landscape screen for the percent-by-volume relation. Three ColonePhy columns (pv, Vs,
 * Vt) sit between "=" and "/" operator views in a horizontally scrolling row. onCreate creates the
 * columns and gives their view1 fields fixed ids. onCreateView builds the layout, registers the
 * columns in ll, then calls init, which finds those ids in the finished tree and passes taps to
 * the host's OnViewPressListener. Solve checks that exactly one column is empty, computes it from
 * the other two, and shows a toast when an input is not positive. An AdMob banner sits at the
 * bottom, and its AdView follows the fragment's pause, resume and destroy callbacks.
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

/**
 * Fragment for pv = 100 * Vs / Vt. Here pv is the solute's volume as a percentage of the
 * solution's volume, and Solve fills the one empty column.
 */
public class PercentConcentrationByVolume extends Fragment {
    /**
     * Set in onAttach to the host activity. Each column tap hands the tapped ColonePhy to it.
     */
    OnViewPressListener buttonListener;
    ScrollView svp;
    TextView viewVariables;
    private LinearLayout.LayoutParams layoutParams;
    private FragmentActivity fa;
    /**
     * Pixel margins applied to layoutParams in onCreateView; both start at zero.
     */
    private int top = 0;
    private int left = 0;
    private LinearLayout mainWindow;
    /**
     * isResolvable reads entries 0 to 2 by index, so they must be pv, Vs and Vt, added in that
     * order in onCreateView.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    private ColonePhy pv, Vs, Vt;
    private OperationPhy Op3, Op9;
    /**
     * Minimum sizes in pixels used for the title row, hint row, button row and the main window.
     */
    int miniWidth = 400, miniHeight = 800;
    /**
     * Stays null until onCreateView inflates the banner, so each lifecycle method checks it before
     * calling the ad.
     */
    private AdView adView;

    @Override
    public void onDestroy() {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The columns are built here, before onCreateView runs, so their ids already exist when
        // init looks them up. The ids 11, 111 and 1111 must stay distinct, because findViewById
        // returns the first match in the tree.
        pv = new ColonePhy(getActivity());
        pv.view1.setId(11);
        Vs = new ColonePhy(getActivity());
        Vs.view1.setId(111);
        Vt = new ColonePhy(getActivity());
        Vt.view1.setId(1111);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails when the host does not implement OnViewPressListener, and the
            // rethrown exception names the activity.
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }


    /**
     * Must run after the columns are inside root's tree. Otherwise findViewById returns null and
     * the setOnClickListener calls throw a NullPointerException.
     */
    void init(ViewGroup root) {
        TextView tvpv = (TextView) root.findViewById(11);
        TextView tvVs = (TextView) root.findViewById(111);
        TextView tvVt = (TextView) root.findViewById(1111);
        tvpv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(pv);
            }
        });
        tvVs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(Vs);
            }
        });
        tvVt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(Vt);
            }
        });
        // Makes the outer ScrollView fill the parent's width and wrap its content's height.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        svp = new ScrollView(getActivity());
        fa = super.getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        final TextView formulaName = new TextView(getActivity());
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);
        formulaName.setTextSize(20);
        formulaName.setText("PERCENT CONCENTRATION BY VOLUME");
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

        // Setting the minimum and maximum to the same value fixes the legend at 1200 pixels. The
        // enclosing HorizontalScrollView lets narrower screens scroll it.
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);
        llvVar.addView(viewVariables);

        btResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset calls initVariable on each of the three columns. It leaves ll and the
                // layout unchanged.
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

        // add pv in ll
        ll.add(pv);
        // pv is added to ll first, so it sits at index 0 as isResolvable expects. The addView
        // calls also set the left-to-right order of the row.
        pv.setName("pv");
        pv.setUnite("%");
        windowEquation.addView(pv);
        pv.setColoneBackgroundColor(Color.rgb(100, 125, 250));//blue
        // add operator 3
        Op3 = new OperationPhy(getActivity());
        Op3.setName("=");
        windowEquation.addView(Op3);
        // add Vs in ll
        ll.add(Vs);
        Vs.setName("Vs");
        Vs.setUnite("m3");
        windowEquation.addView(Vs);
        Vs.setColoneBackgroundColor(Color.rgb(255, 255, 151));//yellow
        // add operator 9
        Op9 = new OperationPhy(getActivity());
        Op9.setName("/");
        windowEquation.addView(Op9);
        // add Vt in ll
        ll.add(Vt);
        Vt.setName("Vt");
        Vt.setUnite("m3");
        windowEquation.addView(Vt);
        Vt.setColoneBackgroundColor(Color.rgb(144, 238, 144));//green

        viewVariables.setTextSize(18);
        viewVariables.setText("pv:Percent concentration by volume  Vs:Volume of the solute  Vt:Volume of the solution");
        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);
        // admob
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout-parameter attributes on the XML root are not
        // applied; addView gives it mainWindow's defaults instead.
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.addView(adLinBanne);
        // The cast requires R.layout.admob_layout to contain an AdView with the id adView.
        adView = (AdView) adLinBanne.findViewById(R.id.adView);

        // Marks the emulator and one more device id as test devices, so those devices get test
        // ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        svp.addView(mainWindow);
        // Must follow svp.addView(mainWindow), because init searches svp for the column ids.
        init(svp);
        return svp;
    }

    /**
     * Masks the size bits of screenLayout and returns true for the large size class and above.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Counts the columns whose text is non-empty, so text made only of spaces counts as filled.
     * For example, pv empty with Vs=5 and Vt=50 gives 2, which returns true. All three filled
     * gives 3, which returns false.
     */
    public boolean isResolvable() {
        int nbrVar = 0, nbreVariables = 3;
        for (int i = 0; i < nbreVariables; i++) {
            ColonePhy val = ll.get(i);
            if (val.view1.getText().toString().length() != 0) {
                nbrVar++;
            }
        }
        return (nbrVar == 2);
    }


    public void solve() {
        // All three values are read before the guard. Because the guard lets through only one
        // empty column, at most one of the branches below runs.
        double pvi = pv.getVariable();
        double Vsi = Vs.getVariable();
        double Vti = Vt.getVariable();

        if (isResolvable()) {

            if (pv.view1.getText().toString().length() == 0) {
                // Both inputs must be positive, so a zero solute volume raises the alert instead of
                // giving 0%.
                if (Vsi > 0 && Vti > 0) {
                    // The factor 100 turns the volume ratio into a percentage. For example, Vs=5
                    // and Vt=50 gives 500 / 50 = 10%.
                    pv.setVariable((100 * Vsi) / Vti);
                } else {
                    varAlert();
                }
            }

            if (Vs.view1.getText().toString().length() == 0) {
                // A zero or negative pv or Vt raises the alert, and Vs is not set.
                if (Vti > 0 && pvi > 0) {
                    // Dividing by 100 undoes the percentage. For example, pv=10 and Vt=50 gives
                    // 500 / 100 = 5 m3.
                    Vs.setVariable((pvi * Vti) / 100);
                } else {
                    varAlert();
                }
            }

            if (Vt.view1.getText().toString().length() == 0) {
                // A positive pv also guards the division on the next line.
                if (Vsi > 0 && pvi > 0) {
                    // For example, Vs=5 and pv=10 gives 500 / 10 = 50 m3.
                    Vt.setVariable((100 * Vsi) / pvi);
                } else {
                    varAlert();
                }
            }


        } else {
            // Reached when none of the columns is empty, or when two or three are empty.
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }

    }


    public void initAllVariables() {
        pv.initVariable();
        Vs.initVariable();
        Vt.initVariable();

    }


    /**
     * Each failing branch calls this, and at most one branch runs per Solve, so at most one alert
     * appears.
     */
    public void varAlert() {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }

    public interface ReadyListener {
        void ready(final String avis);
    }

}
