/*
 * Shows the ideal-gas internal energy formula, Ei = 3·n·Rg·T / 2, as tappable value columns joined
 * by operator views, and solves for the single column left empty. onCreate creates the four
 * ColonePhy columns and tags their view1 with ids 11, 111, 1111 and 11111. onCreateView lays out
 * the equation, adds the columns to ll in equation order, and calls Rg.setConstant(true, 8.31434).
 * It calls init last, which finds those ids and sends taps to the host's OnViewPressListener.
 * Solve checks through isResolvable that exactly one column is empty, then derives Ei, n or T;
 * Reset calls initVariable on each column. A banner ad follows the fragment's pause, resume and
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

public class InternalEnergyOfAnIdealGas extends Fragment {

    private OperationPhy firstTimesOperator;
    private OperationPhy secondTimesOperator ;
    private ColonePhy Ei ;
    private OperationPhy equalsOperator ;
    private OperationPhy threeCoefficientOperator ;
    private ColonePhy n ;
    private ColonePhy Rg ;
    private OperationPhy thirdTimesOperator ;
    private OperationPhy divideByTwoOperator ;
    private AdView adView ;
    /**
     * Host activity, cast in onAttach; each column tap hands the tapped ColonePhy to it.
     */
    OnViewPressListener buttonListener ;
    private ColonePhy T ;
    private FragmentActivity fa ;
    private LinearLayout.LayoutParams layoutParams ;
    private LinearLayout mainWindow ;
    private int top = 0 ;
    private int left = 0 ;
    TextView viewVariables ;
    /**
     * Columns Ei, n, Rg and T in equation order, filled in onCreateView; isResolvable indexes into
     * it, so calling it before the view exists makes get throw IndexOutOfBoundsException.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<>();

    public interface ReadyListener {
        void ready(String s);

    }
    int miniWidth = 400 ;
    int miniHeight = 800 ;
    ScrollView svp ;

    @Override
    public void onDestroy() {
        // adView is assigned only in onCreateView, so the null check covers a fragment destroyed
        // before its view was made.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These ids are the keys init later passes to findViewById. They must stay distinct within
        // this fragment's view tree, because findViewById returns the first match it finds.
        Ei = new ColonePhy(getActivity());
        Ei.view1.setId(11);
        n = new ColonePhy(getActivity());
        n.view1.setId(111);
        Rg = new ColonePhy(getActivity());
        Rg.view1.setId(1111);
        T = new ColonePhy(getActivity());
        T.view1.setId(11111);


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time: a host activity that does not implement OnViewPressListener gets a
        // ClassCastException carrying the activity's toString.
        try {buttonListener = (OnViewPressListener)getActivity();}
        catch (ClassCastException e) {throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }

  /**
   * Wires taps on the four column text views to buttonListener; the root must already contain the
   * columns, or findViewById returns null and setOnClickListener throws.
   */
  void init(ViewGroup rootView){
        final TextView tvEi = (TextView) rootView.findViewById(11) ;
        final TextView tvn = (TextView) rootView.findViewById(111) ;
        final TextView tvRg = (TextView) rootView.findViewById(1111) ;
        final TextView tvT = (TextView) rootView.findViewById(11111) ;
        tvEi.setOnClickListener(new TextView.OnClickListener(){
            @Override
            public void onClick(View v) {buttonListener.onViewPressed(Ei); }
        });
        tvn.setOnClickListener(new TextView.OnClickListener(){
            @Override
            public void onClick(View v) {buttonListener.onViewPressed(n); }
        });
        tvRg.setOnClickListener(new TextView.OnClickListener(){
            @Override
            public void onClick(View v) {buttonListener.onViewPressed(Rg); }
        });
        tvT.setOnClickListener(new TextView.OnClickListener(){
            @Override
            public void onClick(View v) {buttonListener.onViewPressed(T); }
        });
        // Makes the outer scroll view fill the parent's width and wrap its content's height,
        // replacing any layout params it had.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {
        svp = new ScrollView(getActivity());
        fa = super.getActivity() ;
        // Forces landscape on the whole host activity, not just on this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left,top, 0, 0);
        TextView formulaName = new TextView(getActivity());
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);
        formulaName.setTextSize(20) ;
        formulaName.setText("INTERNAL ENERGY OF AN IDEAL GAS ");
        formulaName.setClickable(false) ;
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
        viewVariables.setBackgroundColor(Color.rgb(255,210,179));
        // Fixed 1200-pixel legend width; the HorizontalScrollView around it lets narrower screens
        // scroll across it.
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);
        llvVar.addView(viewVariables);
        btResume.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                initAllVariables();
            }
        });

        btSolve.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                solve();
            }
        });
        mainWindow = new LinearLayout(getActivity());
        mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.setBackgroundColor(Color.rgb(200,200,200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
        // Columns go into ll in the same order they appear on screen; all four must be present for
        // isResolvable's count.
        ll.add(Ei);
        Ei.setName("Ei");
        Ei.setUnite("J");
        windowEquation.addView(Ei);
        Ei.setColoneBackgroundColor(Color.rgb(100,125,250));
        equalsOperator = new OperationPhy(getActivity());
        equalsOperator.setName("=");
        windowEquation.addView(equalsOperator);
        // The coefficient 3 and the trailing /2 are display-only operator views, not columns.
        // solve hard-codes the same 3 and 2, so changing the displayed formula means changing
        // solve as well.
        threeCoefficientOperator = new OperationPhy(getActivity());
        threeCoefficientOperator.setName("3");
        windowEquation.addView(threeCoefficientOperator);
        firstTimesOperator = new OperationPhy(getActivity());
        firstTimesOperator.setName("*");
        windowEquation.addView(firstTimesOperator);
        ll.add(n);
        n.setName("n");
        n.setUnite("no/dim");
        windowEquation.addView(n);
        n.setColoneBackgroundColor(Color.rgb(255,255,151));
        secondTimesOperator = new OperationPhy(getActivity());
        secondTimesOperator.setName("*");
        windowEquation.addView(secondTimesOperator);
        ll.add(Rg);
        Rg.setName("Rg");
        Rg.setUnite("J/(mol*K)");
        windowEquation.addView(Rg);
        Rg.setColoneBackgroundColor(Color.rgb(144,238,144));
        thirdTimesOperator = new OperationPhy(getActivity());
        thirdTimesOperator.setName("*");
        windowEquation.addView(thirdTimesOperator);
        ll.add(T);
        T.setName("T");
        T.setUnite("°K");
        windowEquation.addView(T);
        T.setColoneBackgroundColor(Color.rgb(100,125,250));
        divideByTwoOperator = new OperationPhy(getActivity());
        divideByTwoOperator.setName("/2");
        windowEquation.addView(divideByTwoOperator);
        // Rg is given the molar gas constant 8.31434 J/(mol·K). Its column is still one of the
        // four that isResolvable counts.
        Rg.setConstant(true,8.31434);
        viewVariables.setTextSize(18);
        viewVariables.setText("Ei:Internal energy  n:Number of moles  Rg:Molar gas constant  T:Temperature of the gas");
        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv) ;
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.addView(adLinBanne);
        adView = (AdView) adLinBanne.findViewById(R.id.adView);
        // Emulators and the listed test device id get test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
        svp.addView(mainWindow);
        // Runs only after mainWindow is inside svp, so findViewById can reach all four column
        // views.
        init(svp);
        return svp;
    }

    /**
     * Masks the size bits of screenLayout and compares them with LARGE, so large and xlarge
     * screens give true and smaller ones give false.
     */
    public static boolean isTablet(Context context) {return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;}

// Solvable only when exactly one variable is left empty
public boolean isResolvable(){
    // Counts the non-empty view1 texts over the first four entries of ll, Rg's column included.
    // Three filled of four returns true; any other count returns false.
    int i = 0 ;
    int nbrVar = 0 ;
    int nbreVariables = 4 ;
    while (i<nbreVariables) {
        ColonePhy val = ll.get(i) ;
        if(val.view1.getText().toString().length()!= 0) nbrVar++;
        i++;
    }
    return nbrVar == 3  ;
}
public void solve(){
    // All four values are read before any column is written, so each formula below uses only the
    // user's inputs and the constant.
    double Eii = Ei.getVariable();
    double ni = n.getVariable();
    double Rgi = Rg.getVariable();
    double Ti = T.getVariable();
    if(isResolvable()){
        // Each branch checks that the two inputs it combines are greater than zero; otherwise
        // varAlert shows instead of a result. Example: n = 2, Rg = 8.31434, T = 300 gives Ei = 3 *
        // 2 * 8.31434 * 300 / 2 = 7482.906.
        if (Ei.view1.getText().toString().length()==0){
            if (Ti > 0 && ni > 0) {
                Ei.setVariable(3 * ni * Rgi * Ti / 2);
            }else varAlert();
        }
        if (n.view1.getText().toString().length() == 0){
            // Computes n = 2·Ei / (3·T·Rg). With Ei = 7482.906, T = 300 and Rg = 8.31434, the
            // numerator is 14965.812 and the divisor 7482.906, giving n = 2. The guard keeps T
            // above zero but does not check Rg.
            if (Ti > 0 && Eii > 0) {
                n.setVariable(2 * Eii / (3 * Ti * Rgi));
            }else varAlert();
        }
        // Computes T = 2·Ei / (3·n·Rg); the same inputs with n = 2 give 14965.812 / 49.88604 =
        // 300. There is no branch for Rg, so when Rg's column is the only empty one, none of the
        // branches runs and solve shows nothing.
        if (T.view1.getText().toString().length() == 0){
            if (Eii > 0 && ni > 0) {
                T.setVariable(2 * Eii / (3 * ni * Rgi));
            }else varAlert();
        }}
    else
        Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
}
/**
 * Runs when Reset is tapped, calling initVariable on all four columns, Rg included.
 */
public void initAllVariables(){
    Ei.initVariable();
    n.initVariable();
    Rg.initVariable();
    T.initVariable();
}

/**
 * solve shows this when the chosen branch's guard fails, for example when T is entered as 0 while
 * solving for Ei.
 */
public void varAlert(){
    Toast.makeText(getActivity(), "Please check the variables!" , Toast.LENGTH_SHORT).show();
}
}
