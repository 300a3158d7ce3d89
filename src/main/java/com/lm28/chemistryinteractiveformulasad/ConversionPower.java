/*
 * Builds a two-column power unit converter screen as a Fragment, where one column's value is
 * computed from the other through a watts-per-unit factor for each side. Tapping a unit label
 * opens a dialog of thirteen units, and the chosen unit sets that side's label and factor; tapping
 * a value hands that column to the host activity through OnViewPressListener. Solve checks that
 * exactly one value is empty and both units are chosen, then fills the empty one. Views get fixed
 * ids in onCreate, are placed in onCreateView and are wired by init, so onCreate must run first.
 * An ad banner is loaded and follows the fragment's pause, resume and destroy.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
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

public class ConversionPower extends Fragment {


    /**
     * Set in onCreateView and used to build the unit dialog and its toasts.
     */
    private Context ct;
    ScrollView svp;
    private FragmentActivity fa;
    TextView viewVariables;

    private LinearLayout.LayoutParams layoutParams;

    /**
     * Left and top margins in pixels for layoutParams; both are 0.
     */
    private int top = 0;
    private int left = 0;
    /**
     * Left column, created in onCreate; its unit factor is valueInWattG.
     */
    private ColonePhy power1;
    /**
     * Right column, created in onCreate; its unit factor is valueInWattD.
     */
    private ColonePhy power2;
    /**
     * Vertical root holding the title, hint, equation row, buttons, unit table and ad banner, in
     * that order.
     */
    private LinearLayout mainWindow;
    /**
     * Holds power1 then power2 in that order; isResolvable reads indices 0 and 1, so both the
     * order and at least two entries are required.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    /**
     * The "=" sign placed between the two columns.
     */
    private OperationGeo Op3;

    /**
     * Watts per one unit. valueInWattG belongs to power1's unit and valueInWattD to power2's
     * unit. Both are 0 until a unit is picked.
     */
    double valueInWattD, valueInWattG;
    /**
     * Host activity cast in onAttach; it receives the column whose value was tapped.
     */
    OnViewPressListener buttonListener;
    /**
     * Minimum width and height in pixels for the rows and the main window.
     */
    int miniWidth = 400, miniHeight = 800;

    /**
     * Null until onCreateView has run, which is why the lifecycle methods below check it.
     */
    private AdView adView;

    /**
     * Called when leaving the activity
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // Always call the superclass method first

        // Fixed ids are set here so that init can find these views with root.findViewById once
        // they sit in the view tree; each id must stay distinct and match the ones init looks up.
        power1 = new ColonePhy(getActivity());
        power1.view1.setId(11);

        power2 = new ColonePhy(getActivity());
        power2.view1.setId(111);

        power1.tUnite.setId(1111);
        power2.tUnite.setId(11111);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement OnViewPressListener fails here, and the
            // exception is rethrown with the activity's name.
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }

    /**
     * Looks up the four views by the ids given in onCreate, so it must run after the columns are
     * added under root. Each unit label gets a listener carrying its side number, 1 or 2, which
     * tells the dialog which label and factor to set.
     */
    void init(ViewGroup root){


        TextView tvPower1 = (TextView) root.findViewById(11);
        TextView tvPower2 = (TextView) root.findViewById(111);
        TextView tvUnite1 = (TextView) root.findViewById(1111);
        TextView tvUnite2 = (TextView) root.findViewById(11111);


        tvUnite1.setOnClickListener(new BTListener2(1));
        tvUnite2.setOnClickListener(new BTListener2(2));


        tvPower1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buttonListener.onViewPressed(power1);
            }
        });

        tvPower2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buttonListener.onViewPressed(power2);
            }
        });

        // The root takes the full width and wraps its content height.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ct = getActivity();

        svp = new ScrollView(getActivity());

        fa = super.getActivity();
        // Asks the host activity to switch to landscape orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);

        TextView formulaName = new TextView(getActivity());
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView hint = new TextView(getActivity());
        hint.setText("Touch the power and unit buttons to change their values.");

        hint.setTextSize(15);
        formulaName.setTextSize(20);
        formulaName.setText("POWER CONVERSION");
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

        final Button btResume = new Button(getActivity());
        final Button btSolve = new Button(getActivity());

        btResume.setText("Reset");
        btSolve.setText("Solve");

        LinearLayout llSolve = new LinearLayout(getActivity());
        // The 25 is treated as dp and converted to pixels. For example, at density 2.0 it becomes
        // (int) (25 * 2.0) = 50 px, and the cast truncates any fraction.
        int paddingPixel = 25;
        float density = getActivity().getResources().getDisplayMetrics().density;
        int paddingDp = (int) (paddingPixel * density);
        llSolve.setPadding(0, paddingDp, 0, 0);
        llSolve.setMinimumWidth(miniWidth);

        llSolve.setOrientation(LinearLayout.HORIZONTAL);
        llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
        llSolve.addView(btResume);
        llSolve.addView(btSolve);

        LinearLayout llvVar = new LinearLayout(getActivity());
        // Lets the unit table scroll sideways, since viewVariables is fixed at 1200 pixels wide.
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        svVar.addView(llvVar);

        llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
        viewVariables = new TextView(getActivity());

        viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));

        // Setting the minimum and maximum to the same value pins the width at 1200 pixels.
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);

        llvVar.addView(viewVariables);

        btResume.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                initAllVariables();
            }
        });

        btSolve.setOnClickListener(new View.OnClickListener() {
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

        //Power
        ll.add(power1);
        // Added to ll first, so isResolvable sees it at index 0.
        power1.setName("Power\nin");

        // solve compares against this exact placeholder text to detect an unchosen unit, so
        // renaming it here also requires changing that check.
        power1.setUnite("Unit 1");
        windowEquation.addView(power1);
        power1.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        Op3 = new OperationGeo(getActivity());
        Op3.setName("=");
        windowEquation.addView(Op3);
        //Result
        ll.add(power2);
        power2.setName("Power\nin");
        // Same placeholder rule as "Unit 1"; solve tests for this exact string.
        power2.setUnite("Unit 2");
        windowEquation.addView(power2);

        power2.setColoneBackgroundColor(Color.rgb(255, 255, 151));

        viewVariables.setTextSize(18);
        // A reference table rendered from HTML, where each <br> breaks a line. Its figures match
        // the factors set in FunctionsListener, so a change to one should be made in both.
        viewVariables.setText(Html.fromHtml("W" + "   " + "Watt=1 joule/second   " +
                "(SI)<br>" +
                "erg/s   " + "ergs per second   " + "= 1E-7 W<br>" +
                "hp(M)   " + "Metric horsepower   " + "= 735.49875 W<br>" +
                "hp(l)   " + "Mechanical horsepower   " + "= 745.699881448 W<br>" +
                "hp(E)   " + "Electrical horsepower   " + "= 746 W<br>" +
                "hp(S)   " + "Boiler horsepower   " + "= 9,812.5 W<br>" +
                "hp(H)   " + "Hydraulic horsepower   " + "= 745.69988145 W<br><br>" +


                "ft-lbf/mn    " + "foot-pounds per minute   " + "=0.0225969658 W<br>" +
                "ft-lbf/s    " + "foot-pounds per second   " + "=1.3558179483314 W<br><br>" +

                "cal/h   " + "calories per hour " + "4.184J/3600=0.0011622222 W"
                + " =1.1622222E-3 W<br>" +
                "kcal/h   " + "kilocalories per hour   " + "=1.1622222 W<br>" +
                "Btu/h   " + "Btu per hour   " + "=0.293071 W<br>" +
                "TR   " + "tons of refrigeration " + "(12,000 Btu/h)" + " =12,000*0.293071 W" + " =3516.852 W<br>"));


        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);

        // The ad layout is inflated with no parent and then added to mainWindow as the last row.
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the layout and instantiate the views
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.addView(adLinBanne);

        // admob_layout must contain R.id.adView, or loadAd below is called on null.
        adView = (AdView) adLinBanne.findViewById(R.id.adView);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        // The request built above marks the emulator and the listed device id as test devices,
        // which receive test ads.
        adView.loadAd(adRequest);

        // This new ScrollView wraps everything and is returned as the fragment's view; init is
        // given it as root.
        ScrollView svp = new ScrollView(getActivity());
        svp.addView(mainWindow);

        // Must come after mainWindow is inside svp, so findViewById from this root reaches the
        // columns.
        init(svp);

        return svp;

    }

    /**
     * Masks the screen-size bits and compares them with LARGE, so large and xlarge screens return
     * true and small and normal ones return false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Counts the filled fields among the first two columns and returns true only when exactly one
     * is filled. Both empty gives 0 and both filled gives 2, and each of those returns false.
     */
    public boolean isResolvable() {
        boolean resolvable = true;

        int i = 0;
        int nbrVar = 0;
        // Number of columns to check; ll must hold at least this many, or get throws
        // IndexOutOfBoundsException.
        int nbreVariables = 2;

        while (i < nbreVariables) {
            ColonePhy val = ll.get(i);

            if (val.view1.getText().toString().length() != 0) {
                nbrVar++;
            }

            i++;
        }

        if (nbrVar != (nbreVariables - 1)) {
            resolvable = false;
        }

        return resolvable;
    }

    public void solve() {
        // Both values are read before validation; only the filled side's value is used afterwards.
        double dpower1 = power1.getVariable();
        double dpower2 = power2.getVariable();



        // The dialog sets each unit label together with its factor. A side still showing its
        // placeholder unit therefore still has valueInWattG or valueInWattD at 0, and that
        // factor would be a divisor in the conversion.
        if (!isResolvable() || (power1.getUnite().equals("Unit 1") || (power2.getUnite().equals("Unit 2")))) {
            // Shown when both or neither value is filled, or when either unit is still its
            // placeholder.
            Toast.makeText(getActivity(), "Please leave one empty power variable and choose the units!", Toast.LENGTH_SHORT).show();
        } else {

            //Variable 1
            if (power1.view1.getText().toString().length() == 0) {
                if (dpower2 > 0) {
                    // Converts power2 into power1's unit by going through watts. For example, 2
                    // hp(E) into W is 2 * 746 / 1 = 1492. This runs only when power2 is above
                    // zero; a zero or negative power2 shows varAlert.
                    power1.setVariable(dpower2 * valueInWattD / valueInWattG);
                } else {
                    varAlert();
                }
            }

            //Variable 2
            if (power2.view1.getText().toString().length() == 0) {
                // Converts power1 into power2's unit through watts. With power1 = 1 in TR
                // (3516.852) and power2 in Btu/h (0.293071), the result is 1 * 3516.852 / 0.293071
                // = 12000. Because isResolvable lets exactly one field be empty, only one of these
                // two branches runs.
                power2.setVariable(dpower1 * valueInWattG / valueInWattD);
            }
        }
    }

    public void initAllVariables() {
        // This resets only the two power fields. valueInWattG and valueInWattD are left as they
        // are.
        power1.initVariable();
        power2.initVariable();
    }

    /**
     * Shared toast used when the known power value cannot be converted.
     */
    public void varAlert() {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }



    /**
     * Stores the side number, 1 or 2, and passes it to the dialog as a string. The dialog compares
     * that string against "1" and "2", so any other number sets nothing.
     */
    public class BTListener2 implements View.OnClickListener {
        int iUnite = 0;

        public BTListener2(int iUni) {
            iUnite = iUni;
        }

        @Override
        public void onClick(View v) {
            //Custom Dialog
            MyCustomFnts myDialog = new MyCustomFnts(ct, iUnite + "", new OnReadyListener());
            // The dialog's onCreate runs on its first show, and that is where its unit buttons are
            // looked up and wired.
            myDialog.show();

        }

        /**
         * ready shows the given name as a long toast.
         */
        public class OnReadyListener implements ReadyListener {
            public void ready(String name) {
                Toast.makeText(ct, name, Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Callback that receives a single string.
     */
    public interface ReadyListener {
        public void ready(String name);
    }


    //Custom Dialog
    private class MyCustomFnts extends Dialog {

        /**
         * One button per unit, thirteen in all; each one's text is set in onCreate.
         */
        Button btW, btTR, btergps, bthppMp, btft_lbfps, bthpplp, btcalph, bthppEp, btkcalph,
                btft_lbfpmn, bthppSp, btBtuph, bthppHp;
        /**
         * The side to update, "1" for power1 or "2" for power2.
         */
        String strUnite;


        public MyCustomFnts(Context context, String name, final ReadyListener readyListener) {
            super(context);
            this.strUnite = name;

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must precede setContentView, because Android rejects window features requested after
            // content has been set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the layout's own drawing visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setContentView(R.layout.activity_power_conversion);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Each unit label is assigned here in code, so the names of the layout ids do not tell
            // which unit a button carries.
            btBtuph = (Button) findViewById(R.id.idfm);
            btBtuph.setText(Html.fromHtml("Btu/h"));
            btW = (Button) findViewById(R.id.idpm);//pm
            btW.setText(Html.fromHtml("W"));

            bthpplp = (Button) findViewById(R.id.idnm);//nm
            bthpplp.setText(Html.fromHtml("hp(l)"));
            btTR = (Button) findViewById(R.id.idmm);//mm
            btTR.setText(Html.fromHtml("TR"));

            btft_lbfps = (Button) findViewById(R.id.idcm);//cm
            btft_lbfps.setText(Html.fromHtml("ft-lbf/s"));
            btcalph = (Button) findViewById(R.id.iddm);//dm
            btcalph.setText(Html.fromHtml("cal/h"));
            btergps = (Button) findViewById(R.id.idm); //m
            btergps.setText(Html.fromHtml("erg/s"));
            btkcalph = (Button) findViewById(R.id.iddam);//dam
            btkcalph.setText(Html.fromHtml("kcal/h"));

            bthppMp = (Button) findViewById(R.id.idhm);//hm
            bthppMp.setText(Html.fromHtml("hp(M)"));
            btft_lbfpmn = (Button) findViewById(R.id.idinch);//inch
            btft_lbfpmn.setText(Html.fromHtml("ft-lbf/mn"));
            bthppEp = (Button) findViewById(R.id.idyard);//yard
            bthppEp.setText(Html.fromHtml("hp(E)"));

            bthppHp = (Button) findViewById(R.id.idmilen);//milen
            bthppHp.setText(Html.fromHtml("hp(H)"));
            bthppSp = (Button) findViewById(R.id.idpc);//pc
            bthppSp.setText(Html.fromHtml("hp(S)"));

            // Each button gets its own FunctionsListener instance, and all of them run the same
            // code, telling the buttons apart by identity.
            btergps.setOnClickListener(new FunctionsListener());
            bthppMp.setOnClickListener(new FunctionsListener());
            bthpplp.setOnClickListener(new FunctionsListener());
            bthppEp.setOnClickListener(new FunctionsListener());
            bthppSp.setOnClickListener(new FunctionsListener());
            bthppHp.setOnClickListener(new FunctionsListener());
            btft_lbfpmn.setOnClickListener(new FunctionsListener());
            btft_lbfps.setOnClickListener(new FunctionsListener());
            btcalph.setOnClickListener(new FunctionsListener());
            btkcalph.setOnClickListener(new FunctionsListener());
            btBtuph.setOnClickListener(new FunctionsListener());
            btW.setOnClickListener(new FunctionsListener());
            btTR.setOnClickListener(new FunctionsListener());

        }

        /**
         * Maps the clicked button to a unit label and its watts-per-unit factor, then writes both
         * to the side named by strUnite.
         */
        private class FunctionsListener implements View.OnClickListener {
            public void onClick(View v) { //v= la view

                String sFunction = new String();
                // If the clicked view matches none of the buttons, the label stays empty and the
                // factor stays 0, so nothing below is set.
                double valueInWatt = 0;

                if (v.equals(btergps)) {
                    sFunction = "erg/s";
                    valueInWatt = 0.0000001;

                } else if (v.equals(bthpplp)) {
                    sFunction = "hp(l)";
                    valueInWatt = 745.699881448;

                } else if (v.equals(bthppEp)) {
                    sFunction = "hp(E)";
                    valueInWatt = 746;

                } else if (v.equals(bthppSp)) {
                    sFunction = "hp(S)";
                    valueInWatt = 9812.5;

                } else if (v.equals(bthppHp)) {
                    sFunction = "hp(H)";
                    valueInWatt = 745.69988145;

                } else if (v.equals(btft_lbfpmn)) {
                    sFunction = "ft-lbf/mn";
                    valueInWatt = 0.0225969658;

                } else if (v.equals(btft_lbfps)) {
                    sFunction = "ft-lbf/s";
                    valueInWatt = 1.3558179483314;

                } else if (v.equals(btcalph)) {
                    sFunction = "cal/h";
                    // 4.184 J / 3600 s gives about 0.0011622 W; kcal/h below is 1000 times this.
                    valueInWatt = 0.001162222222222222222222;

                } else if (v.equals(btkcalph)) {
                    sFunction = "kcal/h";
                    valueInWatt = 1.162222222222222222222;

                } else if (v.equals(btBtuph)) {
                    sFunction = "Btu/h";
                    valueInWatt = 0.293071;

                } else if (v.equals(btTR)) {
                    sFunction = "TR";
                    // 12,000 Btu/h * 0.293071 = 3516.852 W.
                    valueInWatt = 3516.852;

                } else if (v.equals(btW)) {
                    sFunction = "W";
                    valueInWatt = 1;

                } else if (v.equals(bthppMp)) {
                    sFunction = "hp(M)";
                    valueInWatt = 735.49875;
                }

                // matches("") is true only for an empty string, so this block runs only when a
                // unit button was recognised.
                if (!sFunction.matches("")) {

                    if (strUnite.equals("1")) {
                        // Storing the factor only when it is nonzero keeps a zero divisor out of
                        // solve.
                        if (valueInWatt != 0) {
                            power1.tUnite.setText(sFunction);
                            // The label and the factor are set together; solve relies on this when
                            // it checks the label text.
                            valueInWattG = valueInWatt;
                        }
                    } else if (strUnite.equals("2")) {
                        if (valueInWatt != 0) {
                            power2.tUnite.setText(sFunction);
                            valueInWattD = valueInWatt;
                        }
                    }
                }

                // Closes the dialog after every click, whether or not a unit was set.
                dismiss();
            }
        }

        private class DoneListener implements View.OnClickListener {
            public void onClick(View v) {
            }
        }
    }


}
