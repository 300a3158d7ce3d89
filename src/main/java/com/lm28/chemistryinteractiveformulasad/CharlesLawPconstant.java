/*
 * Builds, in code, a landscape screen for Charles' law, shown as V2 / V1 = T2 / T1, with four
 * value columns, Reset and Solve buttons, a legend and an ad banner. onCreate makes the ColonePhy
 * columns and gives their value views ids. onCreateView adds the columns to the equation row and
 * to ll, wraps everything in a vertical ScrollView, then calls init so tapping a value view passes
 * that column to the host activity's OnViewPressListener. Solve computes the one empty column from
 * the other three, and Reset calls initVariable on each column. The AdView follows the fragment's
 * pause, resume and destroy.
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

public class CharlesLawPconstant extends Fragment {

    /**
     * Holds the columns in row order V2, V1, T2, T1; isResolvable checks only indexes 0 to 3.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    private AdView adView;

    /**
     * Minimum width in pixels for the title, hint, button rows and main window; miniHeight is the
     * main window's minimum height.
     */
    int miniWidth = 400;
    int miniHeight = 800;

    private FragmentActivity fa;
    private LinearLayout mainWindow;
    private OperationPhy Op3;
    private OperationPhy Op9;
    private OperationPhy Op15;

    private ColonePhy V1;
    private ColonePhy T1;
    private ColonePhy V2;
    private ColonePhy T2;

    /**
     * Host activity, cast in onAttach; receives the tapped column on every value-view click.
     */
    OnViewPressListener buttonListener;
    private LinearLayout.LayoutParams layoutParams;
    private int top = 0;
    private int left = 0;

    TextView viewVariables;


    ScrollView svp;

    @Override
    public void onDestroy() {
        // Null until onCreateView loads the banner, so each lifecycle call checks first.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the ad while the fragment leaves the foreground.
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad after super.onResume, the reverse of the order in onPause.
        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ids let init() find the value views again
        V2 = new ColonePhy(getActivity());
        // Here V2 takes id 11 and T1 takes 11111; init looks up these same numbers, so the two
        // lists must stay in step.
        V2.view1.setId(11);
        V1 = new ColonePhy(getActivity());
        V1.view1.setId(111);
        T2 = new ColonePhy(getActivity());
        T2.view1.setId(1111);
        T1 = new ColonePhy(getActivity());
        T1.view1.setId(11111);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // onAttach precedes onCreate and onCreateView, so taps always find a listener. A host
            // without OnViewPressListener throws a ClassCastException that names the activity.
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }

    /**
     * Finds the value views by their ids and sets click handlers. The lookup covers only views
     * already under root, so it must run after the equation row is attached; otherwise a result is
     * null and setOnClickListener throws.
     */
    void init(ViewGroup root) {
        TextView tvV2 = (TextView) root.findViewById(11);
        TextView tvV1 = (TextView) root.findViewById(111);
        TextView tvT2 = (TextView) root.findViewById(1111);
        TextView tvT1 = (TextView) root.findViewById(11111);

        // Handlers pass the ColonePhy column itself, not the TextView that was tapped.
        tvV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(V2);
            }
        });
        tvV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(V1);
            }
        });
        tvT2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(T2);
            }
        });
        tvT1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(T1);
            }
        });
        // The scroll root takes the full width and wraps its content's height.
        root.setLayoutParams(new ViewGroup.LayoutParams(ScrollView.LayoutParams.
                MATCH_PARENT, ScrollView.LayoutParams.
                WRAP_CONTENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        svp = new ScrollView(getActivity());
        fa = super.getActivity();
        // Sets landscape for the entire host activity, not only this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.
                SCREEN_ORIENTATION_LANDSCAPE);

        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);


        TextView formulaName = new TextView(getActivity());
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);

        formulaName.setTextSize(20);
        formulaName.setText("CHARLES' LAW (P=CONSTANT)");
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
                HorizontalScrollView.LayoutParams.WRAP_CONTENT,
                HorizontalScrollView.LayoutParams.WRAP_CONTENT));

        svVar.addView(llvVar);
        llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
        viewVariables = new TextView(getActivity());

        viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));//rgb

        // Matching minimum and maximum fix the legend at 1200 pixels wide; svVar scrolls it
        // sideways on narrower screens.
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);
        llvVar.addView(viewVariables);
        btResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset: every column is reset through its own initVariable.
                initAllVariables();

            }
        });
        btSolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Solve: fills the empty column or shows a toast.
                solve();

            }
        });
        mainWindow = new LinearLayout(getActivity());
        mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));//rgb
        mainWindow.setOrientation(LinearLayout.VERTICAL);

        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);

        // Lets the equation row scroll sideways when it is wider than the screen.
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(
                HorizontalScrollView.LayoutParams.WRAP_CONTENT,
                HorizontalScrollView.LayoutParams.WRAP_CONTENT));

        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);


        // Columns enter ll and the row in the same order, so ll indexes 0 to 3 hold V2, V1, T2, T1
        // and the row reads V2 / V1 = T2 / T1.
        ll.add(V2);V2.setName("V2");V2.setUnite("m³");windowEquation.addView(V2);V2.setColoneBackgroundColor(Color.rgb(100, 125, 250));
        Op3 = new OperationPhy(getActivity());Op3.setName("/");windowEquation.addView(Op3);

        ll.add(V1);V1.setName("V1");V1.setUnite("m³");windowEquation.addView(V1);V1.setColoneBackgroundColor(Color.rgb(255, 255, 151));
        Op9 = new OperationPhy(getActivity());Op9.setName("=");windowEquation.addView(Op9);

        ll.add(T2);T2.setName("T2");T2.setUnite("°K");windowEquation.addView(T2);T2.setColoneBackgroundColor(Color.rgb(144, 238, 144));
        Op15 = new OperationPhy(getActivity());Op15.setName("/");windowEquation.addView(Op15);
        
        ll.add(T1);T1.setName("T1");T1.setUnite("°K");windowEquation.addView(T1);T1.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        viewVariables.setTextSize(18);
        viewVariables.setText("V2:Volume 2  V1:Volume 1  T2:Temperature 2  T1:Temperature 1");

        // Top to bottom: title, hint, equation, buttons, legend, with the ad banner added last.
        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);

        //ad-mob
        LayoutInflater li = (LayoutInflater) getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null parent means the XML root's layout params are dropped; the layout needs a view
        // with id adView, or the lookup returns null and loadAd throws.
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.addView(adLinBanne);

        adView = (AdView) adLinBanne.findViewById(R.id.adView);

        // Registers the emulator and one further device id as test devices, which get test ads.
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
                addTestDevice("TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);

        svp.addView(mainWindow);


        // Runs only after mainWindow is inside svp, so the ids can be found.
        init(svp);
        return svp;
    }


    /**
     * Keeps only the screen-size bits of screenLayout. Large and xlarge count as at least
     * SCREENLAYOUT_SIZE_LARGE and return true; small and normal return false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns true only when exactly three of the four value texts are non-empty. For example, V2
     * empty with the rest filled gives 3 and true, while all four filled gives 4 and false.
     */
    public boolean isResolvable() {
        int nbrVar = 0;
        int nbreVariables = 4;
        for (int i = 0; i < nbreVariables; i++) {
            ColonePhy val = ll.get(i);
            if (val.view1.getText().toString().length() != 0) {
                nbrVar++;
            }
        }
        return (nbrVar == nbreVariables - 1) ? true : false;
    }


    /**
     * Captures the four values before any write. Since isResolvable permits only one empty text,
     * just one branch runs, writing the missing value or calling varAlert. Every formula
     * rearranges V2 / V1 = T2 / T1, and requiring the three known values to be positive rules out
     * a zero divisor.
     */
    public void solve() {

        double V2i = V2.getVariable();
        double V1i = V1.getVariable();
        double T2i = T2.getVariable();
        double T1i = T1.getVariable();

        if (isResolvable()) {
            if (V2.view1.getText().toString().length() == 0) {
                if (V1i > 0 && T1i > 0 && T2i > 0) {
                    // Example: V1 = 2, T1 = 300 and T2 = 600 give V2 = 600 * 2 / 300 = 4.
                    V2.setVariable((T2i * V1i) / T1i);
                } else {
                    varAlert();
                }
            }

            if (V1.view1.getText().toString().length() == 0) {
                if (V2i > 0 && T1i > 0 && T2i > 0) {
                    // Example: T1 = 300, V2 = 4 and T2 = 600 give V1 = 1200 / 600 = 2.
                    V1.setVariable((T1i * V2i) / T2i);
                } else {
                    varAlert();
                }
            }
            if (T2.view1.getText().toString().length() == 0) {
                if (V1i > 0 && T1i > 0 && V2i > 0) {
                    // Example: V2 = 4, T1 = 300 and V1 = 2 give T2 = 1200 / 2 = 600.
                    T2.setVariable((V2i * T1i) / V1i);
                } else {
                    varAlert();
                }
            }
            if (T1.view1.getText().toString().length() == 0) {
                if (V1i > 0 && V2i > 0 && T2i > 0) {
                    // Example: V1 = 2, T2 = 600 and V2 = 4 give T1 = 1200 / 4 = 300.
                    T1.setVariable((V1i * T2i) / V2i);
                } else {
                    varAlert();
                }
            }

        } else {
            // Shown when the number of filled columns is not three, for example when none is empty
            // or two are empty.
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the Reset button on all four columns in row order.
     */
    public void initAllVariables() {

        V2.initVariable();
        V1.initVariable();
        T2.initVariable();
        T1.initVariable();
    }

    /**
     * Shared by the four branches of solve when a known value is zero or negative.
     */
    public void varAlert() {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }


    /**
     * Nested callback type with one method that receives a string.
     */
    public interface ReadyListener {
        public void ready(String s);
    }


}
