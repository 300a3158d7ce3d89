/*
 * Shows the relation [H3O+] = 10^-pH as two value cells joined by an operator sign, and solves for
 * the cell the user left empty. Both ColonePhy cells are created in onCreate with view ids 11 and
 * 111, then laid out and added to variableList in onCreateView. After the layout is built, init
 * finds them by those ids and forwards taps to the host activity's OnViewPressListener. Solve
 * checks with isResolvable that exactly one cell is empty and fills it, and Reset clears both.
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

public class PhExpFunction extends Fragment {
    private FragmentActivity fragmentActivity;
    private LinearLayout mainWindow;

    /**
     * The concentration cell and the pH cell, in that display order; init looks them up by their
     * view1 ids 11 and 111.
     */
    private ColonePhy ssdH3Oplusssf;
    private ColonePhy exppH;
    /**
     * Display-only sign between the two cells; together with the pH cell's superscript name, the
     * row reads as 10 to the minus pH.
     */
    private OperationPhy equalsTenPowerOperator;

    private LinearLayout.LayoutParams layoutParams;

    private AdView adView;
    private int top = 0;  //Pixels
    private int left = 0; //Pixels
    /**
     * Holds the concentration cell and then the pH cell; isResolvable reads both by index.
     */
    private LinkedList<ColonePhy> variableList=new LinkedList<ColonePhy>();

    /**
     * Host activity, cast in onAttach; it receives the tapped cell.
     */
    OnViewPressListener buttonListener;
    int miniWidth=400;
    int miniHeight=800;


    TextView viewVariables;
    ScrollView scrollView;




    public interface ReadyListener{
        void ready(String message);
    }



    /**
     * adView is null until onCreateView has run, so each lifecycle hook checks it before passing
     * the call on to the banner.
     */
    @Override
    public void onDestroy(){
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
    /**
     * The cells must exist before onCreateView lays them out; the ids set here are the lookup keys
     * for init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
       ssdH3Oplusssf=new ColonePhy(getActivity());
        ssdH3Oplusssf.view1.setId(11);
        exppH=new ColonePhy(getActivity());
        exppH.view1.setId(111);

    }
    /**
     * Throws ClassCastException when the host activity lacks OnViewPressListener, so a missing
     * listener shows up at attach time instead of at the first tap.
     */
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try{
            buttonListener=(OnViewPressListener)getActivity();
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }

    /**
     * Needs both cells already added under root: findViewById returns null for an id that is not
     * there, and the setOnClickListener call would then throw NullPointerException.
     */
    void init(ViewGroup root) {
        final TextView tvssdH3Oplusssf = (TextView) root.findViewById(11);
         final TextView tvexppH = (TextView) root.findViewById(111);

       
        tvssdH3Oplusssf.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                buttonListener.onViewPressed(ssdH3Oplusssf);
            }
        });

        tvexppH.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                buttonListener.onViewPressed(exppH);
            }
        });
       
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    /**
     * Builds the title, hint, equation row, Reset and Solve buttons, legend and banner in code,
     * stacks them in mainWindow inside a ScrollView, and wires the cell taps last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
    {

        scrollView= new ScrollView(getActivity());
        fragmentActivity=super.getActivity();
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
        formulaName.setText("pH Exp Function");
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
        // Fixed 1200 px legend inside a HorizontalScrollView, so narrow screens can scroll to read
        // it.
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

        variableList.add(ssdH3Oplusssf);
        // The names use HTML superscript markup, parsed by Html.fromHtml, so the charge and the
        // exponent are drawn raised.
        ssdH3Oplusssf.setName(Html.fromHtml("[H3O<sup><small>+</small></sup>]"));
        ssdH3Oplusssf.setUnite("mol/l");
        windowEquation.addView(ssdH3Oplusssf);
        ssdH3Oplusssf.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        equalsTenPowerOperator=new OperationPhy(getActivity());
        equalsTenPowerOperator .setName(Html.fromHtml("=10<sup><small>-</small></sup>"));
        windowEquation.addView(equalsTenPowerOperator);

        variableList.add(exppH);
        exppH.setName(Html.fromHtml("<sup>pH</sup>"));
        exppH.setUnite("no/units");
        windowEquation.addView(exppH);
        exppH.setColoneBackgroundColor(Color.rgb(255,255,151));


        viewVariables.setTextSize(18);
        viewVariables.setText("[H3O+]:H3O+ Molar concentration  pH:Logarithm of hydronium ion activity");



        //adding to main layout
        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);

         //ad
        //make admob view(layout) for banner
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.addView(adLinBanne);

        // Look up the AdView as a resource and load a request.
        adView = (AdView)adLinBanne.findViewById(R.id.adView);
        // The banner request is built and loaded once per view creation; the lifecycle hooks above
        // then pause, resume and destroy it.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();

        adView.loadAd(adRequest);

        scrollView.addView(mainWindow);



        // Called after mainWindow is inside scrollView, so the id lookups in init can find the
        // cells.
        init(scrollView);
        return scrollView;



    }

    /**
     * Masks the screen size class out of screenLayout; both large and xlarge reach
     * SCREENLAYOUT_SIZE_LARGE and count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }



    /**
     * True only when exactly one of the two cells has empty text. Both filled or both empty give
     * false, and solve then shows the leave-one-empty toast.
     */
    public boolean isResolvable(){
        ColonePhy val;
        boolean result=false;
        int nbreVariables=2;
        int nbrVar=0;
        for(int i=0;i<nbreVariables;i++){val=variableList.get(i);if(val.view1.getText().toString().length()!=0) {nbrVar++;}   }
        if(nbrVar==nbreVariables-1){
            result=true;
        }else{
            result=false;
        }
        return result;
    }

    /**
     * Reads both values before checking, then fills whichever cell is empty; isResolvable lets at
     * most one of the two branches run.
     */
    public void solve(){
        double ssdH3Oplusssfi=ssdH3Oplusssf.getVariable();
        double exppHi=exppH.getVariable();

        if(isResolvable()) {
             // Any finite pH is accepted here, including pH 0 and negative pH. Example: pH 3 gives
             // 10^-3 = 0.001 mol/l.
             if(ssdH3Oplusssf.view1.getText().toString().length()==0){if(!Double.isNaN(exppHi) && !Double.isInfinite(exppHi)){ssdH3Oplusssf.setVariable(Math.pow(10,-exppHi));}else{varAlert();}}

            // The concentration must be strictly positive, because log10 gives negative infinity
            // at zero and NaN below it. Example: 2.5e-5 mol/l gives -log10(2.5e-5) = 5 - 0.398,
            // about 4.602.
            if(exppH.view1.getText().toString().length()==0){if(ssdH3Oplusssfi>0){exppH.setVariable(-Math.log10(ssdH3Oplusssfi));}else{varAlert();}}

        }else{Toast.makeText(getActivity(),"Please leave one empty variable!",Toast.LENGTH_SHORT).show(); }
    }

    /**
     * Clears both cells through ColonePhy.initVariable.
     */
    public void initAllVariables(){
        ssdH3Oplusssf.initVariable();
        exppH.initVariable();
    }

    /**
     * Shown when the known value fails its check in solve.
     */
    public void varAlert(){
        Toast.makeText(getActivity(),"Please check the variables!",Toast.LENGTH_SHORT).show();
    }

    

}
