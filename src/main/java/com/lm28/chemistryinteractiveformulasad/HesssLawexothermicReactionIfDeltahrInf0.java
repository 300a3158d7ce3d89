/*
 * Shows Hess's law, ΔHr = ΣΔHfp − ΣΔHfr, as three tappable value columns separated by '=' and '-'
 * operator views, and solves for whichever single column the user left empty. onCreate creates the
 * three ColonePhy columns and tags their view1 with ids 11, 111 and 1111. onCreateView assembles
 * the screen, adds the columns to ll in equation order, and calls init last, which finds those ids
 * in the finished hierarchy and routes taps to the host activity's OnViewPressListener. The Solve
 * button runs solve, which relies on isResolvable counting the filled columns in ll, and Reset
 * calls initVariable on each column. A banner ad is loaded while the view is built, and its pause,
 * resume and destroy follow the fragment lifecycle.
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

public class HesssLawexothermicReactionIfDeltahrInf0 extends Fragment {
    private OperationPhy equalsOperator ;
    private ColonePhy DELTAHR ;
    private OperationPhy minusOperator ;
    private ColonePhy SIGMADELTAHfP ;
    private ColonePhy SIGMADELTAHfR ;
    /**
     * Host activity, cast in onAttach; each column tap hands the tapped ColonePhy to it.
     */
    OnViewPressListener buttonListener ;
    private AdView adView ;
    private FragmentActivity fa ;
    private LinearLayout.LayoutParams layoutParams ;
    private LinearLayout mainWindow ;
    private int top = 0 ;
    private int left = 0 ;
    TextView viewVariables ;
    /**
     * Columns in equation order (ΔHr, ΣΔHfp, ΣΔHfr), filled in onCreateView; isResolvable reads
     * them by index, so calling it before the view exists makes get on the empty list throw
     * IndexOutOfBoundsException.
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
        // adView is assigned only in onCreateView, so this null check covers a fragment destroyed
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
        // The columns exist before onCreateView runs, and the ids set on view1 are the keys init
        // later passes to findViewById; changing an id here means changing it in init too.
        DELTAHR = new ColonePhy(getActivity());
        DELTAHR.view1.setId(11);
        SIGMADELTAHfP = new ColonePhy(getActivity());
        SIGMADELTAHfP.view1.setId(111);
        SIGMADELTAHfR = new ColonePhy(getActivity());
        SIGMADELTAHfR.view1.setId(1111);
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
     * Wires taps on the three column text views to buttonListener; the root must already contain
     * the columns, because findViewById only searches descendants and a null result would make
     * setOnClickListener throw.
     */
    void init(ViewGroup rootView){
        final TextView tvDELTAHR = (TextView) rootView.findViewById(11) ;
        final TextView tvSIGMADELTAHfP = (TextView) rootView.findViewById(111) ;
        final TextView tvSIGMADELTAHfR = (TextView) rootView.findViewById(1111) ;
        tvDELTAHR.setOnClickListener(new TextView.OnClickListener(){
            @Override
            public void onClick(View v) {buttonListener.onViewPressed(DELTAHR); }
        });
        tvSIGMADELTAHfP.setOnClickListener(new TextView.OnClickListener(){
            @Override
            public void onClick(View v) {buttonListener.onViewPressed(SIGMADELTAHfP); }
        });
        tvSIGMADELTAHfR.setOnClickListener(new TextView.OnClickListener(){
            @Override
            public void onClick(View v) {buttonListener.onViewPressed(SIGMADELTAHfR); }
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
        formulaName.setText("HESS'S LAW (EXOTHERMIC REACTION IF ΔHr<0)");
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
        // Each column goes into ll as well as windowEquation; ll must hold all three for
        // isResolvable's count to be meaningful.
        ll.add(DELTAHR);
        DELTAHR.setName("ΔHr");
        DELTAHR.setUnite("J/mol");
        windowEquation.addView(DELTAHR);
        DELTAHR.setColoneBackgroundColor(Color.rgb(100,125,250));
        equalsOperator = new OperationPhy(getActivity());
        equalsOperator.setName("=");
        windowEquation.addView(equalsOperator);
        ll.add(SIGMADELTAHfP);
        SIGMADELTAHfP.setName("ΣΔHfp");
        SIGMADELTAHfP.setUnite("J/mol");
        windowEquation.addView(SIGMADELTAHfP);
        SIGMADELTAHfP.setColoneBackgroundColor(Color.rgb(255,255,151));
        minusOperator = new OperationPhy(getActivity());
        minusOperator.setName("-");
        windowEquation.addView(minusOperator);
        ll.add(SIGMADELTAHfR);
        SIGMADELTAHfR.setName("ΣΔHfr");
        SIGMADELTAHfR.setUnite("J/mol");
        windowEquation.addView(SIGMADELTAHfR);
        SIGMADELTAHfR.setColoneBackgroundColor(Color.rgb(144,238,144));
        viewVariables.setTextSize(18);
        viewVariables.setText("ΔHr:Reaction enthalpy  ΣΔHfp:Products enthalpy  ΣΔHfr:Reactants enthalpy");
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
        // Runs only after mainWindow is inside svp, so findViewById can reach the column views.
        init(svp);
        return svp;
    }

    /**
     * Masks the size bits of screenLayout and compares them with LARGE, so large and xlarge
     * screens give true and small or normal ones give false.
     */
    public static boolean isTablet(Context context) {return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;}

    // Solvable only when exactly one variable is left empty
    public boolean isResolvable(){
        // Counts the non-empty view1 texts among the first three entries of ll. Two filled columns
        // means one unknown; all three filled, or two or more empty, returns false.
        int i = 0 ;
        int nbrVar = 0 ;
        int nbreVariables = 3 ;
        while (i<nbreVariables) {
            ColonePhy val = ll.get(i) ;
            if(val.view1.getText().toString().length()!= 0) nbrVar++;
            i++;
        }
        return nbrVar == 2  ;
    }
    public void solve(){
        // All three values are read before any column is written, so the branches below work only
        // from the user's inputs; the value read for the empty column is never used.
        double DELTAHRi = DELTAHR.getVariable();
        double SIGMADELTAHfPi = SIGMADELTAHfP.getVariable();
        double SIGMADELTAHfRi = SIGMADELTAHfR.getVariable();
        if(isResolvable()){
            // Only one branch can fire, because isResolvable guarantees a single empty text.
            // Example: ΣΔHfp = -500 and ΣΔHfr = 200 give ΔHr = -500 - 200 = -700, a negative
            // (exothermic) result.
            if (DELTAHR.view1.getText().toString().length()==0){
                DELTAHR.setVariable(SIGMADELTAHfPi-SIGMADELTAHfRi);
            }
            if (SIGMADELTAHfP.view1.getText().toString().length() == 0){
                // Rearranged as ΣΔHfp = ΔHr + ΣΔHfr; for example ΔHr = -700 with ΣΔHfr = 200 gives
                // -500.
                SIGMADELTAHfP.setVariable(DELTAHRi+SIGMADELTAHfRi);
            }
            if (SIGMADELTAHfR.view1.getText().toString().length() == 0){
                // Rearranged as ΣΔHfr = ΣΔHfp - ΔHr; for example -500 - (-700) gives 200.
                SIGMADELTAHfR.setVariable(SIGMADELTAHfPi-DELTAHRi);
            }}
        else
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
    }
    /**
     * Runs when Reset is tapped, calling initVariable on each of the three columns.
     */
    public void initAllVariables(){
        DELTAHR.initVariable();
        SIGMADELTAHfP.initVariable();
        SIGMADELTAHfR.initVariable();
    }

    public void varAlert(){
        Toast.makeText(getActivity(), "Please check the variables!" , Toast.LENGTH_SHORT).show();
    }
}
