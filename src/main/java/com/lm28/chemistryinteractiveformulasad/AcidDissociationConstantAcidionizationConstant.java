/*
 * Shows the acid dissociation formula Ka = [A-]*[H3O+]/[AH] as four tappable variable columns and
 * fills in whichever one the user leaves blank. onCreate builds the four ColonePhy columns and
 * gives their value views fixed ids. onCreateView lays them out with operator signs, buttons, a
 * legend and an ad banner, then calls init, which finds those ids and passes taps to the hosting
 * activity through OnViewPressListener. Solve runs isResolvable, which needs exactly three filled
 * fields, and then solve writes the fourth; Reset clears all four. The ad view is paused, resumed
 * and destroyed along with the fragment.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class AcidDissociationConstantAcidionizationConstant extends Fragment {

    private FragmentActivity fa;

    ScrollView svp;
    /**
     * Left and top margins, both zero, applied to layoutParams in onCreateView.
     */
    private int top = 0;
    private int left = 0;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * The four formula columns; each is created in onCreate so its view1 already carries an id
     * before onCreateView and init run.
     */
    private ColonePhy Ka;
    private ColonePhy anionConcentration;
    private ColonePhy hydroniumConcentration;
    private ColonePhy undissociatedAcid;
    private OperationPhy opEquals;
    private OperationPhy opMultiply;
    private OperationPhy opDivide;

    private LinearLayout mainWindow;
    TextView viewVariables;
    /**
     * Columns in formula order Ka, [A-], [H3O+], [AH], filled in onCreateView; isResolvable reads
     * its first four entries by index, so this order and that count must agree.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    private AdView adView;
    /**
     * Minimum width and height in pixels for the rows and the main window.
     */
    int miniWidth = 400, miniHeight = 800;

    /**
     * The hosting activity, set in onAttach; each tap on a column's value view is handed to it
     * together with that column.
     */
    OnViewPressListener buttonListener;

    @Override
    public void onPause() {
        // adView is only assigned in onCreateView, so lifecycle calls that arrive before a view
        // exists must check for null.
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
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The ids 11, 111, 1111 and 11111 are the keys init later passes to findViewById; changing
        // one here means changing it there too.
        Ka = new ColonePhy(getActivity());
        Ka.view1.setId(11);
        anionConcentration = new ColonePhy(getActivity());
        anionConcentration.view1.setId(111);
        hydroniumConcentration = new ColonePhy(getActivity());
        hydroniumConcentration.view1.setId(1111);
        undissociatedAcid = new ColonePhy(getActivity());
        undissociatedAcid.view1.setId(11111);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onButtonPressed");
        }
    }

    /**
     * Looks up each column's value view by the ids set in onCreate and wires a click on it to
     * buttonListener. It must run after the columns are attached under root, because findViewById
     * returns null otherwise and the setOnClickListener calls would throw.
     */
    void init(ViewGroup root) {
        TextView tvKa = (TextView) root.findViewById(11);
        TextView tvAnionConcentration = (TextView) root.findViewById(111);
        TextView tvHydroniumConcentration = (TextView) root.findViewById(1111);
        TextView tvUndissociatedAcid = (TextView) root.findViewById(11111);
        TextView view = (TextView) root.findViewById(111111);
        tvKa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(Ka);
            }
        });
        tvAnionConcentration.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(anionConcentration);
            }
        });
        tvHydroniumConcentration.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(hydroniumConcentration);
            }
        });
        tvUndissociatedAcid.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(undissociatedAcid);
            }
        });
        // Makes the outer scroll view fill the parent's width and take only the height its content
        // needs.
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        svp = new ScrollView(getActivity());
        fa = super.getActivity();
        // Forces the host activity into landscape whenever this view is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        TextView formulaName = new TextView(getActivity());
        // Gravity 1 is the platform's horizontal-center flag; every row below uses the same value.
        formulaName.setGravity(1);
        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);
        formulaName.setTextSize(20);
        formulaName.setText("ACID DISSOCIATION CONSTANT (NOT COMPLETELY IONIZED)");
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
        // We add the Reset and Solve buttons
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
        // The legend's text view is fixed at 1200 pixels wide, so it sits in a horizontal scroll
        // view and can be scrolled sideways.
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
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
        // Reset clears all four columns through initAllVariables.
        btResume.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initAllVariables();
            }
        });
        // Solve checks that exactly one field is blank and then fills it.
        btSolve.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                solve();
            }
        });
        // Bottom we add everything to the main window
        mainWindow = new LinearLayout(getActivity());
        mainWindow.setGravity(1);
        mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);

        // The equation row scrolls sideways, so the four columns and three signs stay on one line
        // on narrow screens.
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(1);

        // Each column is added to ll and to the row in the same order, so ll's indices follow the
        // formula from left to right.
        ll.add(Ka);
        Ka.setName("Ka");
        Ka.setUnite("mol/l");
        windowEquation.addView(Ka);
        Ka.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        opEquals = new OperationPhy(getActivity());
        opEquals.setName("=");
        windowEquation.addView(opEquals);

        ll.add(anionConcentration);
        // Html.fromHtml renders the charge as a small superscript minus in the column title.
        anionConcentration.setName(Html.fromHtml("[A<sup><small>-</small></sup>]"));
        anionConcentration.setUnite("mol/l");
        windowEquation.addView(anionConcentration);
        anionConcentration.setColoneBackgroundColor(Color.rgb(255, 255, 151));

        opMultiply = new OperationPhy(getActivity());
        opMultiply.setName("*");
        windowEquation.addView(opMultiply);

        ll.add(hydroniumConcentration);
        hydroniumConcentration.setName(Html.fromHtml("[H3O<sup><small>+</small></sup>]"));
        hydroniumConcentration.setUnite("mol/l");
        windowEquation.addView(hydroniumConcentration);
        hydroniumConcentration.setColoneBackgroundColor(Color.rgb(144, 238, 144));

        opDivide = new OperationPhy(getActivity());
        opDivide.setName("/");
        windowEquation.addView(opDivide);

        ll.add(undissociatedAcid);
        undissociatedAcid.setName("[AH]");
        undissociatedAcid.setUnite("mol/l");
        windowEquation.addView(undissociatedAcid);
        undissociatedAcid.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        viewVariables.setTextSize(18);
        viewVariables.setText("Ka:Acid ionization constant  [A-]:A- ion concentration  [H3O+]:Aquated hydronium ion concentration  [AH]:Not ionized acid concentration ");

        // Children stack top to bottom in this order: title, hint, equation, buttons, legend, then
        // the ad banner.
        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);

        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent leaves the banner unattached until mainWindow.addView takes
        // it.
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(1);
        mainWindow.addView(adLinBanne);
        adView = (AdView) adLinBanne.findViewById(R.id.adView);
        // The request registers the emulator and one named device as test devices.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
        // mainWindow must be inside svp before init runs, because init searches svp for the column
        // ids.
        svp.addView(mainWindow);
        init(svp);
        return svp;
    }

    /**
     * Masks the size bits out of screenLayout and compares them with the large size class, so both
     * large and xlarge screens return true.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Counts how many of the first four columns have non-empty text and returns true only when
     * that count is three. For example, Ka blank with the other three filled gives 3 and true,
     * while two blanks give 2 and false.
     */
    public boolean isResolvable() {
        boolean resolvable = false;
        int nbrVar = 0, nbreVariables = 4;
        ColonePhy var;
        for (int i = 0; i < nbreVariables; i++) {
            var = ll.get(i);
            if (var.view1.getText().toString().length() != 0) {
                nbrVar++;
            }
        }
        if (nbrVar == (nbreVariables - 1)) {
            resolvable = true;
        }
        return resolvable;
    }

    /**
     * All four values are read before any check, so each formula uses the user's numbers. Because
     * isResolvable allows exactly one blank field, exactly one of the four branches below runs.
     */
    public void solve() {
        double Kai, anionConcentrationValue, hydroniumConcentrationValue, undissociatedAcidValue;
        Kai = Ka.getVariable();
        anionConcentrationValue = anionConcentration.getVariable();
        hydroniumConcentrationValue = hydroniumConcentration.getVariable();
        undissociatedAcidValue = undissociatedAcid.getVariable();
        if (isResolvable()) {
            // Ka is blank, so Ka = [A-]*[H3O+]/[AH]; with [A-]=0.01, [H3O+]=0.01 and [AH]=0.5 this
            // gives 0.0001/0.5 = 0.0002. Any input of zero or below shows varAlert instead, which
            // also keeps the division away from zero.
            if (Ka.view1.getText().toString().length() == 0) {
                if (anionConcentrationValue > 0 && hydroniumConcentrationValue > 0 && undissociatedAcidValue > 0) {
                    Ka.setVariable(anionConcentrationValue * hydroniumConcentrationValue / undissociatedAcidValue);
                } else {
                    varAlert();
                }
            }
            // [A-] is blank, so [A-] = Ka*[AH]/[H3O+]; Ka=0.0002, [AH]=0.5 and [H3O+]=0.01 give
            // 0.0001/0.01 = 0.01.
            if (anionConcentration.view1.getText().toString().length() == 0) {
                if (Kai > 0 && hydroniumConcentrationValue > 0 && undissociatedAcidValue > 0) {
                    anionConcentration.setVariable(Kai * undissociatedAcidValue / hydroniumConcentrationValue);
                } else {
                    varAlert();
                }
            }
            // [H3O+] is blank: the same rearrangement as for [A-], with [A-] as the divisor.
            if (hydroniumConcentration.view1.getText().toString().length() == 0) {
                if (Kai > 0 && anionConcentrationValue > 0 && undissociatedAcidValue > 0) {
                    hydroniumConcentration.setVariable(Kai * undissociatedAcidValue / anionConcentrationValue);
                } else {
                    varAlert();
                }
            }
            // [AH] is blank, so [AH] = [A-]*[H3O+]/Ka; 0.01*0.01/0.0002 = 0.5.
            if (undissociatedAcid.view1.getText().toString().length() == 0) {
                if (Kai > 0 && anionConcentrationValue > 0 && hydroniumConcentrationValue > 0) {
                    undissociatedAcid.setVariable(anionConcentrationValue * hydroniumConcentrationValue / Kai);
                } else {
                    varAlert();
                }
            }

        } else {
            // Shown when zero, two, three or four fields are blank, that is, anything other than
            // exactly one.
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks each column to reset its own value through ColonePhy.initVariable.
     */
    public void initAllVariables() {
        Ka.initVariable();
        anionConcentration.initVariable();
        hydroniumConcentration.initVariable();
        undissociatedAcid.initVariable();
    }

    /**
     * Callback that receives a single string value.
     */
    public interface ReadyListener {
        public void ready(String value);
    }

    /**
     * Keeps the superclass menu behaviour; setHasOptionsMenu in onCreate is what makes the system
     * call this.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Shared message for a blank column whose inputs are not all positive.
     */
    public void varAlert() {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }
}
