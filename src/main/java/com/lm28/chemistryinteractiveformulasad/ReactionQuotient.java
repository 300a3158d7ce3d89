/*
 * Builds a landscape, scrollable calculator screen for the reaction quotient Qr = [C]^c·[D]^d /
 * ([A]^a·[B]^b) and solves for whichever one of its nine inputs the user leaves blank. onCreate
 * creates the nine ColonePhy inputs and gives each view1 a fixed numeric id. onCreateView lays
 * them out in formula order between OperationPhy symbols, then calls init, which finds each input
 * again by that id and forwards taps to the host activity's OnViewPressListener. The Solve button
 * runs solve, which reads all nine values and writes the result into the single empty input; Reset
 * clears all nine.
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

/**
 * Fragment that owns the nine formula inputs, the operator labels, the ad banner and the outer
 * scroll container; every view it builds is created in code rather than inflated, except the ad
 * banner.
 */
public class ReactionQuotient extends Fragment {
    private FragmentActivity activity ;
    private int top =0 ;
    private int left =0;
    private LinearLayout.LayoutParams layoutParams ;
    private LinearLayout mainWindow ;
    /**
     * Minimum width and height, in pixels, applied to the title, hint, button row and main column
     * so they keep a fixed size on small screens.
     */
    int miniWidth = 400;
    int miniHeight = 800;

    private AdView adView ;
    /**
     * The nine ColonePhy fields are the formula's inputs; their view1 ids set in onCreate must
     * match the ids looked up in init, and their order in variableList must match the nine reads
     * in isResolvable.
     */
    private ColonePhy reactionQuotient ;
    private OperationPhy equalsOperator;
    private ColonePhy concentrationC ;
    private ColonePhy expc ;
    private OperationPhy firstProductOperator ;
    private ColonePhy concentrationD ;
    private ColonePhy expd ;
    private OperationPhy divideOperator ;
    private ColonePhy concentrationA ;
    private ColonePhy exponentA ;
    private OperationPhy secondProductOperator ;
    private ColonePhy concentrationB ;
    private ColonePhy expb ;
    private OperationPhy closeParenOperator ;

    TextView viewVariables ;
    /**
     * Filled in onCreateView in formula order (Qr, [C], c, [D], d, [A], a, [B], b); isResolvable
     * reads its first nine entries by index.
     */
    private LinkedList<ColonePhy> variableList = new LinkedList<ColonePhy>();

    /**
     * Callback type declared here but not implemented or called in this class; taps are sent
     * through OnViewPressListener instead.
     */
    public interface ReadyListener {
        void ready(String instruction) ;
    }

    /**
     * Releases the ad view when the fragment is destroyed; the null check covers a fragment
     * destroyed before onCreateView ever ran.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Pauses ad loading and refresh while the fragment is not in the foreground; onResume undoes
     * this.
     */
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
     * Creates the nine inputs before any view exists, so onCreateView and init can use them; each
     * view1 gets a distinct id so that init can find it later in the view tree with findViewById.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        reactionQuotient = new ColonePhy(getActivity());
        reactionQuotient.view1.setId(11);

        concentrationC = new ColonePhy(getActivity());
        concentrationC.view1.setId(111);

        expc = new ColonePhy(getActivity());
        expc.view1.setId(1111);

        concentrationD = new ColonePhy(getActivity());
        concentrationD.view1.setId(11111);

        expd = new ColonePhy(getActivity());
        expd.view1.setId(111111);

        concentrationA = new ColonePhy(getActivity());
        concentrationA.view1.setId(111112);

        exponentA = new ColonePhy(getActivity());
        exponentA.view1.setId(111113);

        concentrationB = new ColonePhy(getActivity());
        concentrationB.view1.setId(111114);

        expb = new ColonePhy(getActivity());
        expb.view1.setId(111115);
    }

    /**
     * Set in onAttach from the host activity; every tap listener in init calls it, so a tap only
     * works after the fragment is attached.
     */
    OnViewPressListener buttonListener ;
    /**
     * Requires the host activity to implement OnViewPressListener; a host that does not fails here
     * at attach time with a ClassCastException naming the activity, not later on the first tap.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }
    /**
     * Must be called after the inputs have been added under container, because findViewById
     * searches only views already in that tree; a missing id would return null and the
     * setOnClickListener call would then throw.
     */
    void init(ViewGroup container){
        TextView tvQr = (TextView) container.findViewById(11);
        TextView tvssdCssf = (TextView) container.findViewById(111);
        TextView tvexpc = (TextView) container.findViewById(1111);
        TextView tvssdDssf = (TextView) container.findViewById(11111);
        TextView tvexpd = (TextView) container.findViewById(111111);
        TextView tvssdAssf = (TextView) container.findViewById(111112);
        TextView tvexpa = (TextView) container.findViewById(111113);
        TextView tvssdBssf = (TextView) container.findViewById(111114);
        TextView tvexpb = (TextView) container.findViewById(111115);

        // on attache nos écouteurs sur les TextView
        tvQr.setOnClickListener(new View.OnClickListener() {
            // Each listener passes its own ColonePhy, not the tapped TextView, so the host knows
            // which formula input to edit.
            @Override
            public void onClick(View v) {

                    buttonListener.onViewPressed(reactionQuotient);

            }
        });
        tvssdCssf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    buttonListener.onViewPressed(concentrationC);

            }
        });
        tvexpc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    buttonListener.onViewPressed(expc);

            }
        });

        tvssdDssf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    buttonListener.onViewPressed(concentrationD);

            }
        });
        tvssdAssf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    buttonListener.onViewPressed(concentrationA);

            }
        });
        tvexpd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    buttonListener.onViewPressed(expd);

            }
        });
        tvssdBssf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    buttonListener.onViewPressed(concentrationB);

            }
        });
        tvexpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    buttonListener.onViewPressed(exponentA);

            }
        });
        tvexpb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    buttonListener.onViewPressed(expb);

            }
        });
        // Makes the scroll container fill the parent's width while its height follows its content.
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * Root view returned by onCreateView; init uses it as the search root for the input ids.
     */
    ScrollView scrollView ;

    /**
     * Builds the layout top to bottom: title, hint, formula row, Reset/Solve buttons, variable
     * legend and ad banner, all inside mainWindow, which sits in the vertical scrollView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        scrollView = new ScrollView(getActivity());
        activity = super.getActivity() ;

        // Forces landscape while this screen is shown so the long formula row has the most width.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
        // Margins come from left and top, both 0 here, so layoutParams adds no offset.
        layoutParams.setMargins(left, top, 0, 0);


        TextView formulaName = new TextView(getActivity());
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);
        formulaName.setTextSize(20);
        formulaName.setText("REACTION QUOTIENT (aA+bB <-> cC+dD)");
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
        //layout de la description des variables
        LinearLayout llvVar = new LinearLayout(getActivity());
        // The legend line is wider than most screens, so it sits in its own horizontal scroller.
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(
               ViewGroup.LayoutParams.WRAP_CONTENT,
               ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        svVar.addView(llvVar);
        llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
        viewVariables = new TextView(getActivity());
        // Fixing both minimum and maximum width at 1200 px gives the legend a constant width, so
        // long text wraps at the same place on every device.
        viewVariables.setBackgroundColor(Color.rgb(255,210,179));
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);
        llvVar.addView(viewVariables);

        // Reset clears all nine inputs through initAllVariables.
        btResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAllVariables();
            }
        });

        // Solve fills in the single blank input, or shows a Toast when the inputs do not allow
        // that.
        btSolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                solve();
            }
        });
        // Vertical main column; it is the only child of scrollView, which can hold just one direct
        // child.
        mainWindow = new LinearLayout(activity) ;
        mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);
        //representation graphique de l'equation
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        // The formula row scrolls sideways so the nine inputs and the operators stay on one line
        // instead of wrapping.
        sv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        LinearLayout windowEquation = new LinearLayout(activity);
        sv.addView(windowEquation);
        windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
        // Adding to variableList and to windowEquation in the same order keeps the list's indexes
        // in the same order as the formula on screen.
        variableList.add(reactionQuotient);//on cree la liste qui contient les variables
        reactionQuotient.setName("Qr");
        reactionQuotient.setUnite("no/units");
        windowEquation.addView(reactionQuotient);
        reactionQuotient.setColoneBackgroundColor(Color.rgb(100, 125, 250));
        equalsOperator = new OperationPhy(getActivity());
        equalsOperator.setName("=");
        windowEquation.addView(equalsOperator);

        variableList.add(concentrationC);
        concentrationC.setName("[C]");
        concentrationC.setUnite("mol/l");
        windowEquation.addView(concentrationC);
        concentrationC.setColoneBackgroundColor(Color.rgb(255, 255, 151));

        variableList.add(expc);
        // Html.fromHtml turns the exponent label into a superscript, so c appears raised after [C]
        // as in the written formula.
        expc.setName(Html.fromHtml("<sup>c</sup>"));
        expc.setUnite("no/unit");
        windowEquation.addView(expc);
        expc.setColoneBackgroundColor(Color.rgb(144, 238, 144));

        firstProductOperator = new OperationPhy(getActivity());
        firstProductOperator.setName("*");
        windowEquation.addView(firstProductOperator);

        variableList.add(concentrationD);
        concentrationD.setName("[D]");
        concentrationD.setUnite("mol/l");
        windowEquation.addView(concentrationD);
        concentrationD.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        variableList.add(expd);
        expd.setName(Html.fromHtml("<sup>d</sup>"));
        expd.setUnite("no/unit");
        windowEquation.addView(expd);
        expd.setColoneBackgroundColor(Color.rgb(255, 255, 151));

        divideOperator = new OperationPhy(getActivity());
        // The label "/(" opens the denominator; the ")" label added after [B]^b closes it,
        // matching [C]^c*[D]^d/([A]^a*[B]^b).
        divideOperator.setName("/(");
        windowEquation.addView(divideOperator);

        variableList.add(concentrationA);
        concentrationA.setName("[A]");
        concentrationA.setUnite("mol/l");
        windowEquation.addView(concentrationA);
        concentrationA.setColoneBackgroundColor(Color.rgb(144, 238, 144));

        variableList.add(exponentA);
        exponentA.setName(Html.fromHtml("<sup>a</sup>"));
        exponentA.setUnite("no/unit");
        windowEquation.addView(exponentA);
        exponentA.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        secondProductOperator = new OperationPhy(getActivity());
        secondProductOperator.setName("*");
        windowEquation.addView(secondProductOperator);

        variableList.add(concentrationB);
        concentrationB.setName("[B]");
        concentrationB.setUnite("mol/l");
        windowEquation.addView(concentrationB);
        concentrationB.setColoneBackgroundColor(Color.rgb(255, 255, 151));

        variableList.add(expb);
        expb.setName(Html.fromHtml("<sup>b</sup>"));
        expb.setUnite("no/unit");
        windowEquation.addView(expb);
        expb.setColoneBackgroundColor(Color.rgb(144, 238, 144));

        closeParenOperator = new OperationPhy(getActivity());
        closeParenOperator.setName(")");
        windowEquation.addView(closeParenOperator);

        viewVariables.setTextSize(18);
        // Legend naming each symbol; it states that Qr equals the equilibrium constant at
        // equilibrium.
        viewVariables.setText("Qr:Reaction quotient (=Ke at equilibrium)  [C]:Molar concentration of C  c:Stoichiometric number of C  [D]:Molar concentration of D  d:Stoichiometric number of D  [A]:Molar concentration of A  a:Stoichiometric number of A  [B]:Molar concentration of B  b:Stoichiometric number of B");
        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);

        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);

        // The ad banner is the only part taken from a layout resource; its inflated root is a
        // LinearLayout holding the AdView with id adView.
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.addView(adLinBanne);
        adView = (AdView) adLinBanne.findViewById(R.id.adView);
        // The request registers the emulator and one named device as test devices before loading
        // the banner.
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);

        // init runs only after mainWindow is inside scrollView, since it finds the inputs by
        // searching scrollView.
        scrollView.addView(mainWindow);
        init(scrollView);
        return scrollView;
    }
    /**
     * Checks if device has a 7" or 10" screen
     * @param context
     * @return boolean true if 7"/10" is available, false if phone is available
     */
    public static boolean isTablet(Context context) {
        // Masks screenLayout down to its size bits and counts large and xlarge sizes as tablets;
        // small and normal return false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * True only when exactly eight of the nine inputs have text, i.e. one blank input for solve to
     * fill. With all nine filled, or two or more blank, it returns false; text length is the only
     * test, so non-numeric text still counts as filled.
     */
    public boolean isResolvable(){
        int nbrVar=0 ;
        int nbreVariables=9;
        ColonePhy val ;
        for(int i=0; i<nbreVariables; i++){
            val=variableList.get(i);

            if(val.view1.getText().toString().length()!=0)
                nbrVar++;
        }
        // Example: Qr blank and the other eight filled gives nbrVar 8, so it returns true.
        return (nbrVar==8);
    }
    /**
     * Reads all nine values, then, if isResolvable passes, checks each input for blank text.
     * Because exactly one input is blank, exactly one branch runs: it checks that the eight known
     * values are all positive and rearranges the formula for the blank one.
     */
    public void solve(){

        // Values are read before the blank check; the value read for the blank input is not used
        // by the branch that fills it.
        double Qri=reactionQuotient.getVariable();
        double ssdCssfi=concentrationC.getVariable();
        double expci=expc.getVariable();
        double ssdDssfi=concentrationD.getVariable();
        double expdi=expd.getVariable();
        double ssdAssfi=concentrationA.getVariable();
        double expai=exponentA.getVariable();
        double ssdBssfi=concentrationB.getVariable();
        double expbi=expb.getVariable();

        if(isResolvable()){// une seule variable doit rester vide

            // Qr blank: Qr = [C]^c·[D]^d/([A]^a·[B]^b). Example: [C]=2, c=1, [D]=3, d=1, [A]=1,
            // a=1, [B]=2, b=1 gives 2·3/(1·2) = 3.
            if(!(reactionQuotient.view1.getText().toString().length()!=0)){
                // Every known value must be greater than zero; zero or a negative value shows the
                // "check the variables" Toast instead of a result.
                if(expai>0&& expbi>0&& expci>0 && expdi>0 && ssdAssfi>0 && ssdBssfi>0 && ssdCssfi>0 && ssdDssfi>0){
                    reactionQuotient.setVariable(Math.pow(ssdCssfi,expci)*Math.pow(ssdDssfi,expdi)/(Math.pow(ssdAssfi,expai)*Math.pow(ssdBssfi,expbi)));
                }
                else{
                    varAlert();
                }

            }
            // [C] blank: [C] = ([A]^a·[B]^b·Qr/[D]^d)^(1/c). Example: Qr=3, [A]=1, a=1, [B]=2,
            // b=1, [D]=3, d=1, c=2 gives (2·3/3)^(1/2) = √2 ≈ 1.414.
            if(!(concentrationC.view1.getText().toString().length()!=0)){
                if(expai>0&& expbi>0&& expci>0 && expdi>0 && ssdAssfi>0 && ssdBssfi>0 && ssdDssfi>0 && Qri>0){
                    concentrationC.setVariable(Math.pow(Math.pow(ssdAssfi,expai)*Math.pow(ssdBssfi,expbi)*Qri/Math.pow(ssdDssfi,expdi),1/expci));
                }
                else{
                    varAlert();
                }
            }
            // Exponent c blank: c = ln([A]^a·[B]^b·Qr/[D]^d)/ln([C]). Example: Qr=3, [A]=1, a=1,
            // [B]=2, b=1, [D]=3, d=1, [C]=2 gives ln 2/ln 2 = 1. When [C] is exactly 1, ln([C]) is
            // 0, so the division gives infinity or NaN.
            if (!(expc.view1.getText().toString().length()!=0)){
                if(expai>0&& expbi>0&& expdi>0 && ssdAssfi>0 && ssdBssfi>0 && ssdCssfi>0 && ssdDssfi>0 && Qri>0){
                    expc.setVariable(Math.log(Math.pow(ssdAssfi,expai)*Math.pow(ssdBssfi,expbi)*Qri/Math.pow(ssdDssfi,expdi))/Math.log(ssdCssfi));
                }
                else{
                    varAlert();
                }

            }
            // [D] blank: same rearrangement as for [C], with the roles of [C], c and [D], d
            // swapped, then the d-th root.
            if(!(concentrationD.view1.getText().toString().length()!=0)){
                if(expai>0&& expbi>0&& expci>0 && expdi>0 && ssdAssfi>0 && ssdBssfi>0 && ssdCssfi>0 && Qri>0){
                    concentrationD.setVariable(Math.pow(Math.pow(ssdAssfi,expai)*Math.pow(ssdBssfi,expbi)*Qri/Math.pow(ssdCssfi,expci),1/expdi));
                }
                else{
                    varAlert();
                }

            }
            // Exponent d blank: logarithm of the same quotient as for [D], divided by ln([D]).
            if(!(expd.view1.getText().toString().length()!=0)){
                if(expai>0&& expbi>0&& expci>0 && ssdAssfi>0 && ssdBssfi>0 && ssdCssfi>0 && ssdDssfi>0 && Qri>0){
                    expd.setVariable(Math.log(Math.pow(ssdAssfi,expai)*Math.pow(ssdBssfi,expbi)*Qri/Math.pow(ssdCssfi,expci))/Math.log(ssdDssfi));
                }
                else{
                    varAlert();
                }

            }
            // [A] blank: [A] = ([C]^c·[D]^d/([B]^b·Qr))^(1/a), the reactant side taking the
            // inverse of the product-side rearrangement.
            if(!(concentrationA.view1.getText().toString().length()!=0)){
                if(expai>0&& expbi>0&& expci>0 && expdi>0 && ssdBssfi>0 && ssdCssfi>0 && ssdDssfi>0 && Qri>0){
                    concentrationA.setVariable(Math.pow(Math.pow(ssdCssfi,expci)*Math.pow(ssdDssfi,expdi)/(Math.pow(ssdBssfi,expbi)*Qri),1/expai));
                }
                else{
                    varAlert();
                }

            }
            // Exponent a blank: ln([C]^c·[D]^d/([B]^b·Qr))/ln([A]); ln([A]) is 0 when [A] is 1.
            if(!(exponentA.view1.getText().toString().length()!=0)){
                if(expbi>0&& expci>0 && expdi>0 && ssdAssfi>0 && ssdBssfi>0 && ssdCssfi>0 && ssdDssfi>0 && Qri>0){
                    exponentA.setVariable(Math.log(Math.pow(ssdCssfi,expci)*Math.pow(ssdDssfi,expdi)/(Math.pow(ssdBssfi,expbi)*Qri))/Math.log(ssdAssfi));
                }
                else{
                    varAlert();
                }

            }
            // [B] blank: mirror of the [A] case with [A], a and [B], b swapped.
            if(!(concentrationB.view1.getText().toString().length()!=0)){
                if(expai>0&& expbi>0&& expci>0 && expdi>0 && ssdAssfi>0 && ssdCssfi>0 && ssdDssfi>0 && Qri>0){
                    concentrationB.setVariable(Math.pow(Math.pow(ssdCssfi,expci)*Math.pow(ssdDssfi,expdi)/(Math.pow(ssdAssfi,expai)*Qri),1/expbi));
                }
                else{
                    varAlert();
                }

            }
            // Exponent b blank: ln([C]^c·[D]^d/([A]^a·Qr))/ln([B]).
            if(!(expb.view1.getText().toString().length()!=0)){
                if(expai>0&& expci>0 && expdi>0 && ssdAssfi>0 && ssdBssfi>0 && ssdCssfi>0 && ssdDssfi>0 && Qri>0){
                    expb.setVariable(Math.log(Math.pow(ssdCssfi,expci)*Math.pow(ssdDssfi,expdi)/(Math.pow(ssdAssfi,expai)*Qri))/Math.log(ssdBssfi));
                }
                else{
                    varAlert();
                }

            }
        }
        else{
            // Shown whenever the count of filled inputs is not exactly eight, so both "all nine
            // filled" and "two or more blank" get this message.
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the nine inputs in formula order; the operator labels are left as they are.
     */
    public void initAllVariables(){
        reactionQuotient.initVariable();
        concentrationC.initVariable();
        expc.initVariable();
        concentrationD.initVariable();
        expd.initVariable();
        concentrationA.initVariable();
        exponentA.initVariable();
        concentrationB.initVariable();
        expb.initVariable();
    }

    /**
     * Shared error Toast for solve when a known value is zero or negative.
     */
    public void varAlert(){
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }
}
