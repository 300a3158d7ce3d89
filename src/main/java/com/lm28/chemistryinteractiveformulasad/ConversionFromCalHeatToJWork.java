/*
 * Builds a two-column screen in code for W = 4.19 × H, with W in J and H in cal. Tapping either
 * value hands its ColonePhy column to the host activity through OnViewPressListener, which
 * onAttach requires the activity to implement. Solve fills whichever single column is empty from
 * the other, and Reset clears both. The ad view is paused, resumed and destroyed along with the
 * fragment.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.content.Context;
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

public class ConversionFromCalHeatToJWork extends Fragment {
    private OperationPhy Op3;
    private ColonePhy W;
    private ColonePhy H;
    TextView viewVariables;
    private LinearLayout mainWindow;
    ScrollView svp;
    private AdView adView;

    private FragmentActivity fa;
    private int top = 0;
    private int left = 0;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Holds W then H once onCreateView has run; isResolvable reads entries 0 and 1, so Solve
     * depends on the view having been created.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    int miniWidth = 400;
    int miniHeight = 800;


    OnViewPressListener buttonListener;

    public interface ReadyListener {
        void ready(String name);
    }//pour afficher la valeur selectionne

    @Override
    public void onDestroy() {
        // adView is set only in onCreateView, so it may still be null when lifecycle calls arrive.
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
        W = new ColonePhy(getActivity());
        // Ids 11 and 111 let init find these value views under the returned scroll root.
        W.view1.setId(11);
        H = new ColonePhy(getActivity());
        H.view1.setId(111);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //this will ensure that the Activity has implemented the OnViewPressListener interface
        try {
            // Throws ClassCastException at attach time if the host lacks OnViewPressListener,
            // rather than at the first tap.
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }

    /**
     * Call this only after mainWindow is inside root: findViewById searches root's descendants,
     * and a null result would throw on setOnClickListener.
     */
    void init(ViewGroup root) {
        TextView tvW = (TextView) root.findViewById(11);
        TextView tvH = (TextView) root.findViewById(111);
        /*variables listener*/
        tvW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(W);
            }
        });
        tvH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(H);
            }
        });
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        svp = new ScrollView(getActivity());
        fa = super.getActivity();
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, forcing landscape.
        getActivity().setRequestedOrientation(0);

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        TextView formulaName = new TextView(getActivity());
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);
        formulaName.setTextSize(20);
        formulaName.setText("CONVERSION FROM cal (HEAT) TO J (WORK)");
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
        svVar.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
        llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
        viewVariables = new TextView(getActivity());
        viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
        // The width is fixed at 1200 px, and the enclosing HorizontalScrollView lets narrow
        // screens scroll it.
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
        /*fenetre equation*/
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
        ll.add(W);
        W.setName("W");
        W.setUnite("J");

        windowEquation.addView(W);
        W.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        Op3 = new OperationPhy(getActivity());
        // The label shows the same 4.19 factor that solve multiplies and divides by, so the label
        // and both uses in solve must change together.
        Op3.setName("=4.19*");
        windowEquation.addView(Op3);
        ll.add(H);
        H.setName("H");
        H.setUnite("cal");
        windowEquation.addView(H);
        H.setColoneBackgroundColor(Color.rgb(255, 255, 151));
        viewVariables.setTextSize(18);
        viewVariables.setText("W:Work  H:Heat");


        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);
        LayoutInflater li =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.addView(adLinBanne);
        adView = (AdView) adLinBanne.findViewById(R.id.adView);
        // The request registers the emulator and one named device as ad test devices.
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("TEST_DEVICE_ID")
                        .build();
        adView.loadAd(adRequest);
        svp.addView(mainWindow);
        init(svp);
        return svp;
    }

    /**
     * Treats the large and xlarge screen-size buckets as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns true only when exactly one of W and H has text; both empty or both filled return
     * false.
     */
    public boolean isResolvable() {
        boolean value = true;
        int nbrVar = 0;
        int nbreVariables = 2;
        for (int i = 0; i < nbreVariables; i++) {
            ColonePhy val = ll.get(i);
            if (val.view1.getText().toString().length() != 0) {
                nbrVar++;
            }
        }
        if (nbrVar != (nbreVariables - 1)) {
            value = false;
        }
        return value;
    }

    public void solve() {
        double Wi = W.getVariable();
        double Hi = H.getVariable();
        if (isResolvable()) {
            // W empty: W = 4.19 × H, so H = 100 cal gives 419 J. An H of 0 triggers varAlert, and
            // W stays empty.
            if (W.view1.getText().toString().length() == 0) {
                if (Hi != 0) {
                    W.setVariable(4.19 * Hi);
                } else {
                    varAlert();
                }
            }
            // Runs only when H was the single empty value, since W is then filled. For example, W
            // = 838 J gives H = 200 cal. A W of 0 triggers varAlert instead.
            if (H.view1.getText().toString().length() == 0) {
                if (Wi != 0) {
                    H.setVariable(Wi / 4.19);
                } else {
                    varAlert();
                }
            }
        } else {
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }
    }

    public void initAllVariables() {
        // Only the two values are cleared; the factor is a constant, so there is nothing else to
        // reset.
        W.initVariable();
        H.initVariable();
    }

    public void varAlert() {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }

}
