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
 * The class is designed to deeply solve the physics formula: average speed of particles in an ideal gas v=√(3*k*T/m).
 */
public class SpeedOfParticlesAverageInIdealGas extends Fragment{
    ///initialisation details
    private int top = 0, left=0;
    private FragmentActivity fa;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * The order of ll.add in onCreateView (v, k, T, m) fixes what each index means. isResolvable
     * reads indices 0 to 3, so solve must not run before onCreateView has filled the list.
     */
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    private ColonePhy v, k,T, m;
    private OperationPhy Op3, Op6, Op9, Op12,Op18,Op24, Op30;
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

        v = new ColonePhy(getActivity());
        // The ids 11, 111, 1111 and 11111 are how init finds these fields again with findViewById.
        // They must stay distinct within the view tree under svp and match the ids looked up
        // there.
        v.view1.setId(11);
        k = new ColonePhy(getActivity());
        k.view1.setId(111);
        T = new ColonePhy(getActivity());
        T.view1.setId(1111);
        m = new ColonePhy(getActivity());
        m.view1.setId(11111);




    }
    ///implements OnViewPressListener to deeply manage some activity for the fragment combine with the mainactivity.
    OnViewPressListener buttonListener;
    //implementation for the redirection
    @Override
    public void onAttach(Activity activity) {
        // The listener is taken from the host activity. A host that does not implement
        // OnViewPressListener fails here at attach time.
        super.onAttach(activity);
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
         TextView tvv= (TextView) root.findViewById(11);
         TextView tvk= (TextView) root.findViewById(111);
         TextView tvT= (TextView) root.findViewById(1111);
         TextView tvm= (TextView) root.findViewById(11111);
        tvv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View vv) {
                // The parameter is named vv so that v here still means the ColonePhy field. The
                // other listeners name their parameter v, which shadows the field, but they do not
                // use v.
                buttonListener.onViewPressed(v);
            }
        });
        tvk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(k);
            }
        });
        tvT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(T);
            }
        });
        tvm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(m);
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
        formulaName.setText("SPEED OF PARTICLES (AVERAGE) IN IDEAL GAS");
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
        // The legend below is pinned at 1200 px, so this scroll view lets narrow screens scroll it
        // sideways.
        svVar.setLayoutParams(new     ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);///ADDING

        llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
        //TextView to display the resume the variables
        viewVariables= new TextView(getActivity());
        viewVariables.setBackgroundColor(Color.rgb(255,210,179));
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
        //variable and design for v
        ll.add(v);
        v.setName("v");
        v.setUnite("m/s");
        windowEquation.addView(v);///adding
        v.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        //variable and design for equal operator
        Op3 = new OperationPhy(getActivity());
        Op3.setName("=");
        windowEquation.addView(Op3);///adding
        //variable and design for √
        Op6 = new OperationPhy(getActivity());
        Op6.setName("√(");
        windowEquation.addView(Op6);///adding
        //variable and design for 3
        Op9 = new OperationPhy(getActivity());
        Op9.setName("3");
        windowEquation.addView(Op9);///adding
        //variable and design for *
        Op12 = new OperationPhy(getActivity());
        Op12.setName("*");
        windowEquation.addView(Op12);///adding
        //variable and design for k
        ll.add(k);
        k.setName("k");
        k.setUnite("J/K");
        windowEquation.addView(k);///adding
        k.setColoneBackgroundColor(Color.rgb(255, 255, 151));
        //variable and design for *
        Op18 = new OperationPhy(getActivity());
        Op18.setName("*");
        windowEquation.addView(Op18);///adding
        //variable and design for T
        ll.add(T);
        T.setName("T");
        T.setUnite("°K");
        windowEquation.addView(T);///adding
        T.setColoneBackgroundColor(Color.rgb(144, 238, 144));
        //variable and design for /
        Op24= new OperationPhy(getActivity());
        Op24.setName("/");
        windowEquation.addView(Op24);///adding
        //variable and design for m
        ll.add(m);
        m.setName("m");
        m.setUnite("kg");
        windowEquation.addView(m);///adding
        m.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        //variable and design for )
        Op30= new OperationPhy(getActivity());
        Op30.setName(")");
        // After the equation is built, k is marked as a constant holding the Boltzmann value shown
        // in the legend.
        windowEquation.addView(Op30);//adding
        //boolean to send information for fixed variable and it's assignement for listener
              k.setConstant(true, 1.380622e-23);

        viewVariables.setTextSize(18.0f);
        viewVariables.setText("v:Average speed of a particle  k:Boltzmann constant  T:Temperature of the gas  m:Mass of the particle");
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
        final LinearLayout adLinBanne=(LinearLayout)li.inflate(R.layout.admob_layout,null);
        // With a null parent, the layout_ attributes of the XML root are not applied. addView then
        // gives it default LinearLayout parameters.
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

            if(val.view1.getText().toString().length()!=0){
                nbrVar=nbrVar+1;
            }
        }
        // Exactly three of four must be filled, and k is one of the four. All empty, two filled or
        // all four filled are rejected with the toast in solve.
        return nbrVar==3;
    }

    //implementation of the equation given, and calculation with operator priority()
    public void solve(){

        //assign the variable values at the beginning of the implementation
        double vi=v.getVariable();
        // All four values are read before any setVariable call, so each formula uses only the
        // values that were entered.
        double ki=k.getVariable();
        double Ti=T.getVariable();
        double mi=m.getVariable();

        //check if the user prompt 3 values or not
        if (isResolvable()) {
            // There is no branch for k, so only v, T or m can be computed here. If k is the empty
            // field, no branch runs and no message is shown.
            if (v.view1.getText().toString().length()==0){


                ///Calculation of v
                if(Ti>0 && mi>0) {
                    // v = √(3kT/m). With k=1.380622e-23, T=300 K and m=4.65e-26 kg, 3kT is
                    // 1.2426e-20, divided by m it is about 2.672e5, and the square root is about
                    // 517 m/s. The guard tests only T and m; k is not checked.
                    v.setVariable(Math.sqrt((3 * ki * Ti) / mi));
                }else{
                    //error managing for bad calculation
                    varAlert();
                }
            }

            if (T.view1.getText().toString().length()==0){


                ///Calculation of T
                if(vi>0 && mi>0) {
                    // T = v²m/(3k). The same numbers, 517 m/s and 4.65e-26 kg, give back about 300
                    // K.
                    T.setVariable((vi*vi*mi)/(3*ki));
                }else{
                    //error managing for bad calculation
                    varAlert();
                }
            }

            if (m.view1.getText().toString().length()==0){


                ///Calculation of m
                if(Ti>0 && vi>0) {
                    // m = 3kT/v². Requiring v>0 keeps the divisor nonzero, and T>0 keeps the
                    // result positive when k is positive.
                    m.setVariable((3*ki*Ti)/(vi*vi));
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
        v.initVariable();
        // Reset also calls initVariable on the constant k; what then remains in its field depends
        // on ColonePhy.
        k.initVariable();
        T.initVariable();
        m.initVariable();
    }

    //simple checking alerte
    public void varAlert(){

            Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();

    }
    public interface ReadyListener {
        void ready(String value);
    }

}
