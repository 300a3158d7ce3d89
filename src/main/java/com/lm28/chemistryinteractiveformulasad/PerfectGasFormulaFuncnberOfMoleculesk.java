/*
 * Builds a landscape screen for the ideal gas law, with five ColonePhy columns joined by "*" and
 * "=" operator views in a horizontally scrolling row. The k column is fixed to the Boltzmann
 * constant through setConstant. onCreate creates the columns and assigns ids to their view1
 * fields. onCreateView assembles the layout and registers the columns in variableList, then init
 * connects each column's tap to the host activity's OnViewPressListener. Solve needs exactly four
 * filled columns, computes P, V, N or T from the rest, and shows a toast when a needed input is
 * not positive. A banner AdView sits at the bottom and follows the fragment's lifecycle.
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
 * Screen for P*V = N*k*T: the user fills four of the five columns and Solve computes the empty
 * one. The host activity must implement OnViewPressListener.
 */
public class PerfectGasFormulaFuncnberOfMoleculesk extends Fragment {
    private FragmentActivity fragmentActivity;
    private LinearLayout mainWindow;
private ColonePhy pressure;
    private ColonePhy volume;
    private ColonePhy molecules;
    private ColonePhy boltzmannConstant;
    private ColonePhy temperature;
    /**
     * These four views only show the symbols between the columns; solve never reads them.
     */
    private OperationPhy multiplyAfterPressure;
    private OperationPhy equalsAfterVolume;
    private OperationPhy multiplyAfterMolecules;
    private OperationPhy multiplyAfterBoltzmannConstant;

    private LinearLayout.LayoutParams layoutParams;
    private AdView adView;
    private int top = 0;  //Pixels
    private int left = 0; //Pixels
    /**
     * Filled in onCreateView in the order P, V, N, k, T; isResolvable reads exactly the first
     * five entries.
     */
    private LinkedList<ColonePhy> variableList=new LinkedList<ColonePhy>();

    /**
     * Assigned in onAttach. Each column tap passes the tapped ColonePhy to it.
     */
    OnViewPressListener buttonListener;
    /**
     * Minimum width in pixels for the title, hint and button rows and for the main window;
     * miniHeight is the main window's minimum height.
     */
    int miniWidth=400;
    int miniHeight=800;


    TextView viewVariables;
    ScrollView scrollView;




    public interface ReadyListener{
        void ready(String message);
    }



    @Override
    public void onDestroy(){
       // adView is assigned only in onCreateView, so it can still be null here.
       if(adView != null){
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
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The columns are created before onCreateView so init can find them by id. Each id adds a
        // digit, which keeps the five distinct for findViewById.
        pressure=new ColonePhy(getActivity());
        pressure.view1.setId(11);
        volume=new ColonePhy(getActivity());
        volume.view1.setId(111);
        molecules=new ColonePhy(getActivity());
        molecules.view1.setId(1111);
        boltzmannConstant=new ColonePhy(getActivity());
        boltzmannConstant.view1.setId(11111);
        temperature=new ColonePhy(getActivity());
        temperature.view1.setId(111111);

    }
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try{
            // Throws a ClassCastException naming the activity when the host does not implement
            // OnViewPressListener.
            buttonListener=(OnViewPressListener)getActivity();
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }

    }

    /**
     * Must run after the columns are inside root's tree. Otherwise one of the lookups returns null
     * and its setOnClickListener throws a NullPointerException.
     */
    void init(ViewGroup root) {
        final TextView tvP = (TextView) root.findViewById(11);
        final TextView tvV = (TextView) root.findViewById(111);
        final TextView tvN = (TextView) root.findViewById(1111);
        final TextView tvk = (TextView) root.findViewById(11111);
        final TextView tvT = (TextView) root.findViewById(111111);


        tvP.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                buttonListener.onViewPressed(pressure);
            }
        });


        tvV.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                buttonListener.onViewPressed(volume);
            }
        });
        tvN.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                buttonListener.onViewPressed(molecules);
            }
        });
        tvk.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                buttonListener.onViewPressed(boltzmannConstant);
            }
        });
        tvT.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                buttonListener.onViewPressed(temperature);
            }
        });


        // Makes the outer ScrollView fill the parent's width and wrap its content's height.
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
    {

        scrollView= new ScrollView(getActivity());
        fragmentActivity=super.getActivity();
        // Asks the host activity for landscape each time the view is built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);

        TextView formulaName=new TextView(getActivity());
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView hint=new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);

        formulaName.setTextSize(20);
        formulaName.setText("PERFECT GAS FORMULA Func(Nber of molecules,k)");
        formulaName.setClickable(false);
        LinearLayout llFormulaName=new LinearLayout(getActivity());
        llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
        llFormulaName.setMinimumWidth(miniWidth);
        llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        llFormulaName.addView(formulaName);

        LinearLayout llHint=new LinearLayout(getActivity());
        llHint.setMinimumWidth(miniWidth);
        llHint.setGravity(Gravity.CENTER_HORIZONTAL);
        llHint.addView(hint);

        Button btResume=new Button(getActivity());
        Button btSolve=new Button(getActivity());
        btResume.setText("Reset");
        btSolve.setText("Solve");
        LinearLayout llSolve=new LinearLayout(getActivity());
        llSolve.setMinimumWidth(miniWidth);
        llSolve.setOrientation(LinearLayout.HORIZONTAL);
        llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
        llSolve.addView(btResume);
        llSolve.addView(btSolve);

        LinearLayout llvVar=new LinearLayout(getActivity());
        HorizontalScrollView svVar= new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
        llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
        viewVariables=new TextView(getActivity());
        viewVariables.setBackgroundColor(Color.rgb(255,210,179));
        // Equal minimum and maximum fix the legend at 1200 pixels, and svVar lets smaller screens
        // scroll it sideways.
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);
        llvVar.addView(viewVariables);

        btResume.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Reset runs initVariable on all five columns, including the constant k column.
                initAllVariables();

            }
        });

        btSolve.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                solve();

            }
        });




        mainWindow=new LinearLayout(getActivity());
        mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.setBackgroundColor(Color.rgb(200,200,200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);

        HorizontalScrollView sv= new HorizontalScrollView(getActivity());

        sv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation=new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);

        // The order of these add calls gives P index 0 through T index 4. The addView calls set
        // the displayed order P * V = N * k * T.
        variableList.add(pressure);
        pressure.setName("P");
        pressure.setUnite("PASCAL");
        windowEquation.addView(pressure);
        pressure.setColoneBackgroundColor(Color.rgb(100,125,250));

        multiplyAfterPressure=new OperationPhy(getActivity());
        multiplyAfterPressure.setName("*");
        windowEquation.addView(multiplyAfterPressure);

        variableList.add(volume);
        volume.setName("V");
        volume.setUnite("m³");
        windowEquation.addView(volume);
        volume.setColoneBackgroundColor(Color.rgb(255,255,151));

        equalsAfterVolume=new OperationPhy(getActivity());
        equalsAfterVolume .setName("=");
        windowEquation.addView(equalsAfterVolume);

        variableList.add(molecules);
        molecules.setName("N");
        molecules.setUnite("molecules");
        windowEquation.addView(molecules);
        molecules.setColoneBackgroundColor(Color.rgb(144,238,144));

        multiplyAfterMolecules=new OperationPhy(getActivity());
        multiplyAfterMolecules.setName("*");
        windowEquation.addView(multiplyAfterMolecules);

        variableList.add(boltzmannConstant);
        boltzmannConstant.setName("k");
        boltzmannConstant.setUnite("J/K");
        windowEquation.addView(boltzmannConstant);
        boltzmannConstant.setColoneBackgroundColor(Color.rgb(100,125,250));

        multiplyAfterBoltzmannConstant=new OperationPhy(getActivity());
        multiplyAfterBoltzmannConstant.setName("*");
        windowEquation.addView(multiplyAfterBoltzmannConstant);

        variableList.add(temperature);
        temperature.setName("T");
        temperature.setUnite("°K");
        windowEquation.addView(temperature);
        temperature.setColoneBackgroundColor(Color.rgb(255, 255, 151));


        // k is fixed at 1.3806488e-23 J/K, so the other columns only agree when given in pascals,
        // cubic metres, molecules and kelvin.
        boltzmannConstant.setConstant(true, 1.3806488e-23);
        viewVariables.setTextSize(18);
        viewVariables.setText("P:Pressure  V:Volume  N:Number of molecules  k:Boltzmann constant  T:Temperature of the gas");



        //adding to main layout
        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);

         //ad
        //make admob view(layout) for banner
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the XML root's layout-parameter attributes are dropped;
        // addView to mainWindow supplies default ones.
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.addView(adLinBanne);

        // Look up the AdView as a resource and load a request.
        adView = (AdView)adLinBanne.findViewById(R.id.adView);
        // The emulator and one more device id are registered as test devices, so those devices
        // receive test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();

        adView.loadAd(adRequest);

        scrollView.addView(mainWindow);



        // Runs after scrollView.addView(mainWindow), because init finds the columns by searching
        // scrollView.
        init(scrollView);
        return scrollView;



    }

    /**
     * Keeps only the size bits of screenLayout and returns true for the large size class and
     * above.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }



    /**
     * True only when exactly four of the five columns have text; k is counted like the others.
     */
    public boolean isResolvable(){
        ColonePhy val;
        int nbreVariables=5;

        int nbrVar=0;
        // Text made only of spaces still has a non-zero length, so such a column counts as filled.
        for(int i=0;i<nbreVariables;i++){val=variableList.get(i);if(val.view1.getText().toString().length()!=0) {nbrVar++;}   }
        // For example, P, V, k and T filled with N empty gives 4, so Solve proceeds. All five
        // filled gives 5 and returns false.
        if(nbrVar==nbreVariables-1){
            return true;
        }else{
            return false;
        }
    }

    public void solve(){
        // All values are read before the guard, so each branch uses the inputs as they stood when
        // Solve was pressed.
        double Pi=pressure.getVariable();
        double Vi=volume.getVariable();
        double Ni=molecules.getVariable();
        double ki=boltzmannConstant.getVariable();
        double Ti=temperature.getVariable();

        // k has no branch below, so when it is the only empty column Solve computes nothing and
        // shows no message.
        if(isResolvable()) {
            if (pressure.view1.getText().toString().length() == 0) {
                // Positive inputs keep V, the divisor, non-zero. Example: N=6.02214e23,
                // k=1.3806488e-23, T=273.15, V=0.0224 gives P of about 101388 Pa.
                if (Vi > 0 && Ti > 0 && Ni > 0) {
                    pressure.setVariable(Ni * ki * Ti / Vi);
                } else {
                    varAlert();
                }
            }

            if (volume.view1.getText().toString().length() == 0) {
                // P must be positive because it is the divisor. Example: N=6.02214e23,
                // k=1.3806488e-23, T=273.15 and P=101325 give N*k of about 8.3145, times T about
                // 2271.1, divided by P about 0.02241 m³.
                if (Pi > 0 && Ti > 0 && Ni > 0) {
                    volume.setVariable(Ni * ki * Ti / Pi);
                } else {
                    varAlert();
                }
            }

            if (molecules.view1.getText().toString().length() == 0) {
                if (Pi > 0 && Ti > 0 && Vi > 0) {
                    // Divides by k*T, and T is required to be positive here. Example: P=101325,
                    // V=0.0224, k=1.3806488e-23, T=273.15 gives N of about 6.018e23.
                    molecules.setVariable(Pi * Vi / (ki * Ti));
                } else {
                            varAlert();
                }
                }

            if (temperature.view1.getText().toString().length() == 0) {
                // N must be positive because k*N is the divisor. Example: P=101325, V=0.0224 and
                // N=6.02214e23 give P*V of about 2269.7. Dividing by k*N, about 8.3145, gives T of
                // about 272.98 °K.
                if (Pi > 0 && Vi > 0 && Ni > 0) {
                    temperature.setVariable(Pi * Vi / (ki * Ni));
                } else {
                            varAlert();
                }
                }
            } else {
            // Reached when two or more columns are empty, or when all five are filled.
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }
        }

    /**
     * Called only by the Reset button. It resets the five columns in the same order they were
     * added to variableList.
     */
    public void initAllVariables(){
        pressure.initVariable();
        volume.initVariable();
        molecules.initVariable();
        boltzmannConstant.initVariable();
        temperature.initVariable();
    }

    /**
     * Called by whichever branch of solve fails its positivity check. Since at most one branch
     * runs per press, at most one alert appears.
     */
    public void varAlert(){
        Toast.makeText(getActivity(),"Please check the variables!",Toast.LENGTH_SHORT).show();
    }

    

}
