/*
 * Builds a two-column force unit converter screen in code. Each column holds a value and a unit
 * label, and tapping a unit label opens a dialog of eleven force units; the chosen unit's size in
 * newtons is stored for that column. Tapping a value column hands that column to the host activity
 * through OnViewPressListener, which onAttach requires the activity to implement. Solve fills the
 * one empty column by converting through newtons with the stored factors, and Reset clears both
 * values. The ad view is paused, resumed and destroyed along with the fragment.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class ConversionForce extends Fragment {
    private OperationGeo Op3;
    private ColonePhy force1;
    private ColonePhy force2;
    TextView viewVariables;
    private LinearLayout mainWindow;
    ScrollView svp;
    private AdView adView;
    private Context ct;
    private FragmentActivity fa;
    private int top = 0;
    private int left = 0;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Columns in on-screen order, filled in onCreateView; isResolvable reads entries 0 and 1, so
     * Solve only works once the view has been created.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    int miniWidth = 400;
    int miniHeight = 800;
    /**
     * Newtons in one unit of the unit picked for column 2; it stays 0.0 until the dialog sets it.
     */
    double valueInNewtonD;
    /**
     * Newtons in one unit of the unit picked for column 1; it stays 0.0 until the dialog sets it.
     */
    double valueInNewtonG;

    /**
     * Host activity, cast in onAttach; it receives the ColonePhy whose value view was tapped.
     */
    OnViewPressListener buttonListener;

    public interface ReadyListener {
        void ready(String name);
    }//pour afficher la valeur selectionne

    @Override
    public void onDestroy() {
        // adView is assigned only in onCreateView, so lifecycle calls can arrive while it is still
        // null.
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
        force1 = new ColonePhy(getActivity());
        // Fixed ids let init find these views again under the scroll root. The four ids must
        // differ because findViewById returns the first match.
        force1.view1.setId(11);
        force2 = new ColonePhy(getActivity());
        force2.view1.setId(111);
        force1.tUnite.setId(1111);
        force2.tUnite.setId(11111);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //this will ensure that the Activity has implemented the OnViewPressListener interface
        try {
            // Fails with ClassCastException at attach time if the host lacks the interface, rather
            // than at the first tap that uses buttonListener.
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }

    /**
     * Must run after the columns are inside root: findViewById searches only root's descendants,
     * and a null result would throw on setOnClickListener. Unit labels open the unit dialog for
     * column 1 or 2, and value views delegate to the host activity.
     */
    void init(ViewGroup root) {
        TextView tvForce1 = (TextView) root.findViewById(11);
        TextView tvForce2 = (TextView) root.findViewById(111);
        TextView tvUnite1 = (TextView) root.findViewById(1111);
        TextView tvUnite2 = (TextView) root.findViewById(11111);
        /*variables listener*/
        tvUnite1.setOnClickListener(new BTListener2(1));
        tvUnite2.setOnClickListener(new BTListener2(2));
        tvForce1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(force1);
            }
        });
        tvForce2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(force2);
            }
        });
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ct = getActivity();
        svp = new ScrollView(getActivity());
        fa = super.getActivity();
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so the screen is forced to landscape.
        getActivity().setRequestedOrientation(0);

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        TextView formulaName = new TextView(getActivity());
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView hint = new TextView(getActivity());
        hint.setText("Touch the force and unit buttons to change their values.");
        hint.setTextSize(15);
        formulaName.setTextSize(20);
        formulaName.setText("FORCE CONVERSION");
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
        int paddingPixel = 25;
        float density = getActivity().getResources().getDisplayMetrics().density;
        // Scales 25 by the display density to get pixels; for example, at density 2.0 the top
        // padding is 50 px.
        int paddingDp = (int) (paddingPixel * density);
        llSolve.setPadding(0, paddingDp, 0, 0);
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
        // Equal minimum and maximum widths fix the reference text at 1200 px, and the enclosing
        // HorizontalScrollView lets narrower screens scroll it.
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
        // force1 is added first, so it is ll entry 0 when isResolvable counts filled values.
        ll.add(force1);
        force1.setName("Force\nin");
        // solve compares the unit labels against these placeholder strings to decide whether both
        // units have been chosen.
        force1.setUnite("Unit 1");

        windowEquation.addView(force1);
        force1.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        Op3 = new OperationGeo(getActivity());
        Op3.setName("=");
        windowEquation.addView(Op3);
        ll.add(force2);
        force2.setName("Force\nin");
        force2.setUnite("Unit 2");
        windowEquation.addView(force2);
        force2.setColoneBackgroundColor(Color.rgb(255, 255, 151));


        viewVariables.setTextSize(18);
        // This reference table is only displayed; solve uses the factors in FunctionsListener, so
        // the two must be kept consistent by hand.
        viewVariables.setText("N   newton (kg*m/s²)   SI unit\nkN   kilonewton   = 1000 N\ndyn   dyne-CGS unit (g*cm/s²)   =1E-5 N \nkgf   kilogram-force or kp (kilopond)   = 9.80665 N\nlbf   pound-force   ≈ 4.4482216 N\nsn   sthène   = 1000 N\nkip    kilopound   = 1000 lbf=4448.2216 N\ntonf   tonne-force   = 1000 kgf= 9806.65 N\nl-ton   Long ton-force   = 9964.016 N\ns-ton   short ton-force   = 8896.443 N\npdl   poundal   = 0.138254954376 N\n");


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

        // This is the root that gets returned. init runs on it after mainWindow is added, so the
        // fixed ids resolve.
        ScrollView svp = new ScrollView(getActivity());
        svp.addView(mainWindow);
        init(svp);
        return svp;
    }

    public static boolean isTablet(Context context) {
        // Masks out the screen-size bits of screenLayout and treats the large and xlarge buckets
        // as tablets.
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * True only when exactly one of the two columns has text; both filled gives nbrVar 2, both
     * empty gives 0, and either returns false.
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
        double dforce1 = force1.getVariable();
        double dforce2 = force2.getVariable();
        // Proceeds only when exactly one value is empty and both unit labels differ from their
        // placeholders.
        if (isResolvable() && !force1.getUnite().equals("Unit 1") &&
                !force2.getUnite().equals("Unit 2")) {
            // force1 empty: force2 is converted to newtons and divided by newtons per column-1
            // unit. For example, force2 = 10 lbf (D = 4.4482216) with N in column 1 (G = 1) gives
            // 44.482216. A force2 of zero or less gets varAlert instead.
            if (force1.view1.getText().toString().length() == 0 && dforce2 > 0) {
                force1.setVariable((valueInNewtonD * dforce2) / valueInNewtonG);
            } else if (force1.view1.getText().toString().length() == 0) {
                varAlert();
            }
            // Since isResolvable allowed only one empty value, this runs only when force1 holds
            // the value. For example, 2 kN (G = 1000) to lbf (D = 4.4482216) gives 2000 /
            // 4.4482216 ≈ 449.62.
            if (force2.view1.getText().toString().length() == 0) {
                force2.setVariable((valueInNewtonG * dforce1) / valueInNewtonD);
            }
        } else {
            Toast.makeText(getActivity(), "Please leave one empty force variable and choose the units!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the values only. valueInNewtonG and valueInNewtonD are not touched here.
     */
    public void initAllVariables() {
        force1.initVariable();
        force2.initVariable();
    }

    public void varAlert() {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the unit dialog for column iUnite (1 or 2). The index reaches the dialog as the string
     * "1" or "2", which FunctionsListener compares to choose the column.
     */
    public class BTListener2 implements Button.OnClickListener {
        int iUnite = 0;

        public BTListener2(int iUni) {
            iUnite = iUni;
        }

        public void onClick(View v) {
            // ct is assigned in onCreateView, the same method that attaches this listener through
            // init, so it is set by the time of any tap.
            MyCustomFnts myDialog = new MyCustomFnts(ct, "" + iUnite, new OnReadyListener());
            myDialog.show();
        }

        /**
         * Shows the received text as a long toast.
         */
        public class OnReadyListener implements ReadyListener {
            @Override
            public void ready(String name) {
                Toast.makeText(ct, name, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Unit picker dialog; strUnite decides which column label and which factor field a choice
     * updates.
     */
    private class MyCustomFnts extends Dialog {
        Button btN, btkN, btdyn, btkgf, btlbf, btsn, btkip, bttonf, btl_ton, bts_ton, btpdl;
        String strUnite;


        public MyCustomFnts(Context _context, String _string, ReadyListener readyListener) {
            super(_context);
            strUnite = _string;


        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A transparent background and no title leave only the layout's buttons visible.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.setContentView(R.layout.activity_force_conversion);

            // Each unit symbol is given to a button found by a layout id. FunctionsListener
            // identifies the tapped unit by comparing against these fields, so a symbol and its
            // factor are tied through the field, not the id name.
            btpdl = (Button) findViewById(R.id.idfm);
            btpdl.setText("pdl");
            btdyn = (Button) findViewById(R.id.idnm);
            btdyn.setText("dyn");
            bttonf = (Button) findViewById(R.id.idcm);
            bttonf.setText("tonf");
            btl_ton = (Button) findViewById(R.id.iddm);
            btl_ton.setText("l-ton");
            btN = (Button) findViewById(R.id.idm);
            btN.setText("N");
            bts_ton = (Button) findViewById(R.id.iddam);
            bts_ton.setText("s-ton");
            btkN = (Button) findViewById(R.id.idhm);
            btkN.setText("kN");
            btkip = (Button) findViewById(R.id.idinch);
            btkip.setText("kip");
            btkgf = (Button) findViewById(R.id.idyard);
            btkgf.setText("kgf");
            btsn = (Button) findViewById(R.id.idmilen);
            btsn.setText("sn");
            btlbf = (Button) findViewById(R.id.idpc);
            btlbf.setText("lbf");

            // Giving each button its own listener behaves like sharing one, because
            // FunctionsListener keeps no state of its own.
            btN.setOnClickListener(new FunctionsListener());
            btkN.setOnClickListener(new FunctionsListener());
            btdyn.setOnClickListener(new FunctionsListener());
            btkgf.setOnClickListener(new FunctionsListener());
            btlbf.setOnClickListener(new FunctionsListener());
            btsn.setOnClickListener(new FunctionsListener());
            btkip.setOnClickListener(new FunctionsListener());
            bttonf.setOnClickListener(new FunctionsListener());
            btl_ton.setOnClickListener(new FunctionsListener());
            bts_ton.setOnClickListener(new FunctionsListener());
            btpdl.setOnClickListener(new FunctionsListener());
        }

        private class DoneListener implements android.view.View.OnClickListener {
            public void onClick(View v) {

            }

        }

        /**
         * Maps the tapped button to its symbol and its size in newtons (kgf gives 9.80665, for
         * example) and writes both to the column named by strUnite.
         */
        private class FunctionsListener implements android.view.View.OnClickListener {
            public void onClick(View v) {
                String sFunction = new String();
                double valueInNewton = 0;
                if (v.equals(btN)) {
                    sFunction = "N";
                    valueInNewton = 1;
                } else if (v.equals(btdyn)) {
                    sFunction = "dyn";
                    valueInNewton = 1E-5;
                } else if (v.equals(btkgf)) {
                    sFunction = "kgf";
                    valueInNewton = 9.80665;
                } else if (v.equals(btlbf)) {
                    sFunction = "lbf";
                    valueInNewton = 4.4482216;
                } else if (v.equals(btsn)) {
                    sFunction = "sn";
                    valueInNewton = 1000;
                } else if (v.equals(btkip)) {
                    sFunction = "kip";
                    valueInNewton = 4448.2216;
                } else if (v.equals(bttonf)) {
                    sFunction = "tonf";
                    valueInNewton = 9806.65;
                } else if (v.equals(btl_ton)) {
                    sFunction = "l-ton";
                    valueInNewton = 9964.016;
                } else if (v.equals(bts_ton)) {
                    sFunction = "s-ton";
                    valueInNewton = 8896.443;
                } else if (v.equals(btpdl)) {
                    sFunction = "pdl";
                    valueInNewton = 0.138254954376;
                } else if (v.equals(btkN)) {
                    sFunction = "kN";
                    valueInNewton = 1E3;
                }
                // Only a recognised button changes anything; any other view leaves sFunction empty
                // and valueInNewton 0.
                if (!sFunction.matches("")) {
                    // Column 1 updates valueInNewtonG and column 2 updates valueInNewtonD. solve
                    // depends on this pairing.
                    if (strUnite.equals("1") && valueInNewton != 0) {
                        force1.tUnite.setText(sFunction);
                        valueInNewtonG = valueInNewton;
                    } else if (strUnite.equals("2") && valueInNewton != 0) {
                        force2.tUnite.setText(sFunction);
                        valueInNewtonD = valueInNewton;
                    }
                }
                // The dialog closes after every tap, whether or not a unit matched.
                dismiss();
            }
        }
    }
}
