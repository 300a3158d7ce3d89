/*
 * Shows the acid normality formula Na = Ma * na as three tappable variable columns and fills in
 * whichever one the user leaves blank. onCreate creates the columns and gives their value views
 * fixed ids. onCreateView builds the layout, legend, buttons and ad banner, then init finds those
 * ids and sends taps to the hosting activity through OnViewPressListener. Solve needs exactly two
 * filled fields and writes the third; Reset clears all three. It also replaces the options menu
 * with the mylist menu resource.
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

public class AcidNormality extends Fragment {

    private FragmentActivity fa;

    ScrollView svp;
    private int top = 0;
    private int left = 0;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * The three columns, built in onCreate so their value views hold ids before init looks them
     * up.
     */
    private ColonePhy Na;
    private ColonePhy Ma;
    private ColonePhy na;
    private OperationPhy opEquals;
    private OperationPhy opMultiply;

    private LinearLayout mainWindow;
    TextView viewVariables;
    /**
     * Columns in the order Na, Ma, na; isResolvable reads the first three entries by index.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    private AdView adView;
    int miniWidth = 400, miniHeight = 800;

    /**
     * Host activity, set in onAttach; it receives each tapped column.
     */
    OnViewPressListener buttonListener;

    @Override
    public void onDestroy() {
        // adView is assigned only in onCreateView, so it may still be null if the fragment is torn
        // down before any view was made.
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
        setHasOptionsMenu(true);
        // Marks this fragment's menu items as visible; setHasOptionsMenu above makes the system
        // call onCreateOptionsMenu.
        setMenuVisibility(true);
        Na = new ColonePhy(getActivity());
        // The ids 11, 111 and 1111 must match the ones init passes to findViewById.
        Na.view1.setId(11);
        Ma = new ColonePhy(getActivity());
        Ma.view1.setId(111);
        na = new ColonePhy(getActivity());
        na.view1.setId(1111);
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
     * Finds each value view by the ids from onCreate and forwards a tap on it, with its column, to
     * buttonListener. It relies on the columns already being attached under root, since a failed
     * lookup returns null.
     */
    void init(ViewGroup root) {
        TextView tvNa = (TextView) root.findViewById(11);
        TextView tvMa = (TextView) root.findViewById(111);
        TextView tvna = (TextView) root.findViewById(1111);
        tvNa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(Na);
            }
        });
        tvMa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(Ma);
            }
        });
        tvna.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(na);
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
        // Forces the host activity into landscape when this view is built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        TextView formulaName = new TextView(getActivity());
        formulaName.setGravity(1);
        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);
        formulaName.setTextSize(20);
        formulaName.setText("ACID NORMALITY ");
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
        // view to be read in full.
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
        // Reset empties all three columns.
        btResume.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initAllVariables();
            }
        });
        // Solve fills the one blank column, or shows a toast explaining why it cannot.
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

        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(1);

        // Adding to ll and to the row in the same order keeps ll's indices 0, 1 and 2 equal to Na,
        // Ma and na.
        ll.add(Na);
        Na.setName("Na");
        Na.setUnite("Normal/m\u00b3");
        windowEquation.addView(Na);
        Na.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        opEquals = new OperationPhy(getActivity());
        opEquals.setName("=");
        windowEquation.addView(opEquals);

        ll.add(Ma);
        Ma.setName("Ma");
        Ma.setUnite("mol/m\u00b3");
        windowEquation.addView(Ma);
        Ma.setColoneBackgroundColor(Color.rgb(255, 255, 151));


        opMultiply = new OperationPhy(getActivity());
        opMultiply.setName("*");
        windowEquation.addView(opMultiply);

        ll.add(na);
        na.setName("na");
        na.setUnite("no/units");
        windowEquation.addView(na);
        na.setColoneBackgroundColor(Color.rgb(144, 238, 144));

        viewVariables.setTextSize(18);
        viewVariables.setText("Na:Equivalents of solute/m\u00b3 (or /liter if Ma is in mol/l)  Ma:Acid molarity  na:Number of acidic hydrogens in the acid");

        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);
        // The banner is inflated without a parent and attached last, under the legend.
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(1);
        mainWindow.addView(adLinBanne);
        adView = (AdView) adLinBanne.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
        // init must come after mainWindow is inside svp, because it searches svp for the column
        // ids.
        svp.addView(mainWindow);
        init(svp);
        return svp;
    }

    /**
     * Masks the size bits out of screenLayout and compares them with the large size class, so
     * large and xlarge screens both return true.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns true only when exactly two of the three columns have text. Two filled and one blank
     * gives nbrVar 2, which equals 3 - 1.
     */
    public boolean isResolvable() {
        boolean resolvable = false;
        int nbrVar = 0, nbreVariables = 3;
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
     * All three values are read first; since isResolvable admits exactly one blank field, exactly
     * one of the branches below runs.
     */
    public void solve() {
        double Nai, Mai, nai;
        Nai = Na.getVariable();
        Mai = Ma.getVariable();
        nai = na.getVariable();
        if (isResolvable()) {
            // Na is blank, so Na = Ma * na; Ma=0.5 and na=2 give Na=1.0.
            if (Na.view1.getText().toString().length() == 0) {
                if (Mai > 0 && nai > 0) {
                    Na.setVariable(Mai * nai);
                } else {
                    varAlert();
                }
            }
            // Ma is blank, so Ma = Na / na; Na=1.0 and na=2 give 0.5. Requiring na > 0 also keeps
            // the division away from zero.
            if (Ma.view1.getText().toString().length() == 0) {
                if (Nai > 0 && nai > 0) {
                    Ma.setVariable(Nai / nai);
                } else {
                    varAlert();
                }
            }
            // na is blank, so na = Na / Ma; Na=1.0 and Ma=0.5 give 2.0.
            if (na.view1.getText().toString().length() == 0) {
                if (Nai > 0 && Mai > 0) {
                    na.setVariable(Nai / Mai);
                } else {
                    varAlert();
                }
            }

        } else {
            // Shown when zero, two or three fields are blank.
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }
    }

    public void initAllVariables() {
        Na.initVariable();
        Ma.initVariable();
        na.initVariable();
    }

    /**
     * Callback taking one string value.
     */
    public interface ReadyListener {
        public void ready(String value);
    }

    /**
     * Shown when the blank column's inputs include a value of zero or below.
     */
    public void varAlert() {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the items already in the menu before inflating R.menu.mylist, so at this point the
     * menu holds only that resource's items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.mylist, menu);
    }

}
