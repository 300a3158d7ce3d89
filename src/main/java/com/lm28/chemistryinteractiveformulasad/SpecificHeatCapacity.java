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

/**
 * The class is designed to deeply solve the physics formula: Specific heat capacity c=(1/m)*(DELTAQ/DELTAT).
 */
public class SpecificHeatCapacity extends Fragment{
    ///initialisation details
    private int top = 0, left=0;
    private FragmentActivity fa;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * The order of ll.add in onCreateView (c, m, ΔQ, ΔT) fixes what each index means. isResolvable
     * reads indices 0 to 3, so solve must not run before onCreateView has filled the list.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    private ColonePhy c, m,DELTAQ, DELTAT;
    private OperationPhy Op3, Op6, Op12, Op18, Op24;
    //general layout
    private LinearLayout mainWindow;
    TextView viewVariables;
    ScrollView svp;
    //size of layout
    int miniWidth=400, miniHeight=800;



    //On Destroy listener.
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) adView.destroy();
        // The ad is destroyed before the fragment's own teardown runs.
        super.onDestroy();
    }
    //On Pause listener
    @Override
    public void onPause() {
        // Pause the AdView.
        if (adView != null) adView.pause();

        // The ad is paused before super.onPause and resumed only after super.onResume, so it runs
        // only while the fragment is resumed.
        super.onPause();


    }

    //On Resume listener
    @Override
    public void onResume() {
        super.onResume();

        // Resume the AdView.
        if (adView != null) adView.resume();

    }
    ///Admob
    private AdView adView;

    /**
     * On create colones for block into the equation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        c = new ColonePhy(getActivity());
        // The ids 11, 111, 1111 and 11111 are how init finds these fields again with findViewById.
        // They must stay distinct and match the ids looked up there.
        c.view1.setId(11);
        m = new ColonePhy(getActivity());
        m.view1.setId(111);
        DELTAQ = new ColonePhy(getActivity());
        DELTAQ.view1.setId(1111);
        DELTAT = new ColonePhy(getActivity());
        DELTAT.view1.setId(11111);



    }
    ///implements OnViewPressListener to deeply manage some activity for the fragment combine with the mainactivity.
    OnViewPressListener buttonListener;
    //implementation for the redirection
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is taken from the host activity. A host that does not implement
        // OnViewPressListener fails here at attach time, not later on a tap.
        try {
            //directly redirect the object
            buttonListener = (OnViewPressListener) getActivity();

        } catch (ClassCastException e) {
            // throw fatal error
            throw new ClassCastException(activity.toString()
                    + " must implement onButtonPressed");
        }
    }
    //simple local listener
   void init(ViewGroup root)
    {
        //here we take the view root where the colones are implemented and send the information of who has been touched.
         TextView tvc= (TextView) root.findViewById(11);
         TextView tvm= (TextView) root.findViewById(111);
         TextView tvDELTAQ= (TextView) root.findViewById(1111);
         TextView tvDELTAT= (TextView) root.findViewById(11111);
        // Each tap hands the matching ColonePhy, not the TextView, to the host, so the host knows
        // which variable was touched.
        tvc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(c);
            }
        });
        tvm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(m);
            }
        });
        tvDELTAQ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(DELTAQ);
            }
        });
        tvDELTAT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(DELTAT);
            }
        });
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    //callback for the layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        ///Scroll View
        svp = new ScrollView(getActivity());

        //host activity
        fa = (FragmentActivity) super.getActivity();
        //LANDSCAPE
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        //layout params
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        //MEssage
        final TextView formulaName= new TextView(getActivity());

        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView hint= new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15.0f);

        formulaName.setTextSize(20.0f);
        formulaName.setText("SPECIFIC HEAT CAPACITY");
        formulaName.setClickable(false);

        //Layout horizontal
        LinearLayout llFormulaName= new LinearLayout(getActivity());
        llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
        llFormulaName.setMinimumWidth(miniWidth);
        llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        llFormulaName.addView(formulaName);///ADDING
        //message
        LinearLayout llHint= new LinearLayout(getActivity());
        llHint.setMinimumWidth(miniWidth);
        llHint.setGravity(Gravity.CENTER_HORIZONTAL);
        llHint.addView(hint);///ADDING
        //Buttons
        Button btResume=new Button(getActivity());
        Button btSolve=new Button(getActivity());
        //Label Buttons
        btResume.setText("Reset");
        btSolve.setText("Solve");
        //Layout button
        LinearLayout llSolve= new LinearLayout(getActivity());
        llSolve.setMinimumWidth(miniWidth);
        llSolve.setOrientation(LinearLayout.HORIZONTAL);
        llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
        //Addingof button to the layout
        llSolve.addView(btResume);
        llSolve.addView(btSolve);
        //Resume layout
        LinearLayout llvVar= new LinearLayout(getActivity());
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new     ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);///ADDING

        llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
        //TextView to display the resume the variables
        viewVariables= new TextView(getActivity());
        viewVariables.setBackgroundColor(Color.rgb(255,210,179));
        // Setting min and max width both to 1200 px pins the legend at that width. Longer text
        // wraps, and svVar lets narrow screens scroll sideways.
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);
        llvVar.addView(viewVariables);//ADDING
        //button listeners
        btResume.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initAllVariables();
            }
        });
        btSolve.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                solve();
            }
        });
        //main window where the layout is put
        mainWindow= new LinearLayout(getActivity());
        mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.setBackgroundColor(Color.rgb(200,200,200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);
        //horizontal scroll view where placed the general equation
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new     ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //Windows where the equation is represented
        LinearLayout windowEquation= new LinearLayout(getActivity());
        sv.addView(windowEquation);///adding
        windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
        //equation
        //variable and design for c
        ll.add(c);
        // The on-screen order of the formula follows the addView calls. The order of ll.add must
        // stay in step with the index loop in isResolvable.
        c.setName("c");
        c.setUnite("J/(Kg*K)");
        windowEquation.addView(c);///adding
        c.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        //variable and design for equal operator
        Op3 = new OperationPhy(getActivity());
        Op3.setName("=");
        windowEquation.addView(Op3);///adding
        //variable and design for (1/
        Op6 = new OperationPhy(getActivity());
        Op6.setName("(1/");
        windowEquation.addView(Op6);///adding
        //variable and design for m
        ll.add(m);
        m.setName("m");
        m.setUnite("Kg");
        windowEquation.addView(m);///adding
        m.setColoneBackgroundColor(Color.rgb(255, 255, 151));
        //variable and design for )*(
        Op12 = new OperationPhy(getActivity());
        Op12.setName(")*(");
        windowEquation.addView(Op12);///adding
        //variable and design for ΔQ
        ll.add(DELTAQ);
        DELTAQ.setName("Δ"+"Q");
        DELTAQ.setUnite("J");
        windowEquation.addView(DELTAQ);///adding
        DELTAQ.setColoneBackgroundColor(Color.rgb(144, 238, 144));
        //variable and design for /
        Op18 = new OperationPhy(getActivity());
        Op18.setName("/");
        windowEquation.addView(Op18);///adding
        //variable and design for ΔT
        ll.add(DELTAT);
        DELTAT.setName("Δ"+"T");
        DELTAT.setUnite("K");
        windowEquation.addView(DELTAT);///adding
        DELTAT.setColoneBackgroundColor(Color.rgb(100, 125, 250));


        //variable and design for )
        Op24= new OperationPhy(getActivity());
        Op24.setName(")");
        windowEquation.addView(Op24);///adding
        viewVariables.setTextSize(18.0f);
        viewVariables.setText("c:Specific heat capacity  m:Mass  Δ"+"Q:Variation in heat energy  Δ"+"T:Variation in temperature");
        //Adding to the main windows the fabric Layout for this equation.
        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);





        /////ADMOB
        //inflate the layout to get the view
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout_ attributes of the XML root are not applied. addView then
        // gives it default LinearLayout parameters.
        final LinearLayout adLinBanne=(LinearLayout)li.inflate(R.layout.admob_layout,null);
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.addView(adLinBanne);///ADDING

        //Ad view
        adView = (AdView) adLinBanne.findViewById(R.id.adView);
        // Emulators and the listed test id receive test ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
        // mainWindow must be inside svp before init(svp) runs, since findViewById searches only
        // the descendants of svp. Called earlier, it returns null and setOnClickListener throws.
        svp.addView(mainWindow);
        ///add for listener redirection.
        init(svp);
        return svp;
    }

    //is tablet or not
    public static boolean isTablet(Context context) {
        // Masks out the size bits, so both LARGE and XLARGE screens return true.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    //check if the equation can be solved.
    public boolean isResolvable(){
        int nbrVar=0;
        int nbreVariables=4;
        for(int i=0;i<nbreVariables;i=i+1){
            ColonePhy val=ll.get(i);

            // A field counts as given when its text is non-empty; text made only of spaces still
            // counts.
            if(val.view1.getText().toString().length()!=0){
                nbrVar=nbrVar+1;
            }
        }
        // Exactly three of four must be filled. All empty, two filled or all four filled are
        // rejected with the toast in solve.
        return nbrVar==3;
    }

    //implementation of the equation given, and calculation with operator priority()
    public void solve(){

        //assign the variable values at the beginning of the implementation
        double ci=c.getVariable();
        // All four values are read before any setVariable call, so each formula uses only the
        // values that were entered.
        double mi=m.getVariable();
        double DELTAQi=DELTAQ.getVariable();
        double DELTATi=DELTAT.getVariable();

        //check if the user prompt 3 values or not
        if (isResolvable()) {

            // Because isResolvable allows exactly one empty field, only one of these four branches
            // runs.
            if (c.view1.getText().toString().length()==0){

                ///Calculation of c
                if(DELTAQi*DELTATi>0 && mi>0) {
                    // c = ΔQ/(ΔT·m). For example, ΔQ=4180 J, ΔT=2 K and m=0.5 kg give 4180. The
                    // guard above needs ΔQ and ΔT of the same nonzero sign and m>0, so the result
                    // is positive and the divisor is never zero.
                    c.setVariable(DELTAQi/(DELTATi*mi));
                }else{
                    //error managing for bad calculation
                    varAlert();
                }
            }
            if (m.view1.getText().toString().length()==0){

                ///Calculation of m
                if(DELTAQi*DELTATi>0 && ci>0) {
                    // m = ΔQ/(ΔT·c), with the same guard shape using c in place of m. For example,
                    // ΔQ=8360, ΔT=2 and c=4180 give m=1.
                    m.setVariable(DELTAQi/(DELTATi*ci));
                }else{
                    //error managing for bad calculation
                    varAlert();
                }
            }
            if (DELTAQ.view1.getText().toString().length()==0){

                ///Calculation of DELTAQ
                if(ci>0 && mi>0) {
                    // ΔQ = c·ΔT·m. Only c and m must be positive, so a negative ΔT gives a
                    // negative ΔQ, and ΔT=0 gives 0.
                    DELTAQ.setVariable(ci*DELTATi*mi);
                }else{
                    //error managing for bad calculation
                    varAlert();
                }
            }
            if (DELTAT.view1.getText().toString().length()==0){

                ///Calculation of DELTAT
                if(ci>0 && mi>0) {
                    // ΔT = ΔQ/(c·m). Requiring c·m>0 keeps the divisor nonzero, and the sign of ΔQ
                    // carries over to ΔT. For example, 4180/(4180·0.5) gives 2.
                    DELTAT.setVariable(DELTAQi/(ci*mi));
                }else{
                    //error managing for bad calculation
                    varAlert();
                }
            }
        }
        else {

            // Reached whenever the number of filled fields is not three.
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }


    }
    //initialise variables
    public void initAllVariables(){
        // Reset clears all four fields, after which three must be entered again.
        c.initVariable();
        m.initVariable();
        DELTAQ.initVariable();
        DELTAT.initVariable();

        }

    //simple checking alerte
    public void varAlert(){

            Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();

    }
    public interface ReadyListener {
        void ready(String value);
    }

}
