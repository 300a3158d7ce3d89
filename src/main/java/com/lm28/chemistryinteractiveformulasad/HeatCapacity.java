/*
 * Builds a landscape calculator screen for C = ΔQ/ΔT with three tappable value columns, operator
 * signs, Reset and Solve buttons, a legend and an ad banner. The columns are made in onCreate with
 * fixed view ids. onCreateView lays them out and adds them to ll in the order C, ΔQ, ΔT, then
 * calls init to send taps on each value view to the host activity. solve computes the single empty
 * column from the other two. It only proceeds when isResolvable finds exactly two filled.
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

public class HeatCapacity extends Fragment {

    /**
     * Host activity, cast in onAttach. It receives whichever column was tapped so it can edit that
     * column's value.
     */
    OnViewPressListener buttonListener;
    TextView viewVariables;
    ScrollView svp;
    int miniWidth=400;
    int miniHeight=800;

    private AdView adView;

    @Override
    public void onDestroy() {
        // adView is only assigned in onCreateView, so it can still be null here if the view was
        // never built.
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

    private  ColonePhy C;
    private  ColonePhy DELTAQ;
    private  ColonePhy DELTAT;
    //Operations
    private OperationPhy Op3,Op9;

    private int top=0, left=0;
    private FragmentActivity fa;
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout mainWindow;

    /**
     * Holds C, ΔQ, ΔT in that order, added during onCreateView. isResolvable reads the first three
     * by index.
     */
    private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C=(new ColonePhy(getActivity()));
        // The ids 11, 111 and 1111 must match the lookups in init and must differ from each other.
        C.view1.setId(11);
        DELTAQ=(new ColonePhy(getActivity()));
        DELTAQ.view1.setId(111);
        DELTAT=(new ColonePhy(getActivity()));
        DELTAT.view1.setId(1111);


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            buttonListener = (OnViewPressListener)getActivity();
        } catch(ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }



    /**
     * Must be called after the columns are inside root. findViewById only finds descendants, and a
     * null result makes the setOnClickListener calls throw.
     */
    void init(ViewGroup root){
        TextView tvC=(TextView)root.findViewById(11);
        TextView tvDELTAQ=(TextView)root.findViewById(111);
        TextView tvDELTAT=(TextView)root.findViewById(1111);




        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonListener.onViewPressed(C);
            }
        });
        tvDELTAQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonListener.onViewPressed(DELTAQ);
            }
        });
        tvDELTAT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonListener.onViewPressed(DELTAT);
            }
        });


        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        svp=new ScrollView(getActivity());

        fa=super.getActivity();
        // Forces landscape on the host activity so the equation row and the 1200-pixel legend fit
        // better.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);


        final TextView formulaName = new TextView(getActivity());

        formulaName.setGravity(1) ;

        final TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");


        hint.setTextSize(15);
        formulaName.setTextSize(20);
        formulaName.setText("HEAT CAPACITY");
        formulaName.setClickable(false);

        LinearLayout llFormulaName=new LinearLayout(getActivity());
        llFormulaName.setOrientation(0);
        llFormulaName.setMinimumWidth(miniWidth);
        llFormulaName.setGravity(1);
        llFormulaName.addView(formulaName);

        LinearLayout llHint=new LinearLayout(getActivity());
        llHint.setMinimumWidth(miniWidth);
        llHint.setGravity(1);

        llHint.addView(hint);

        Button btResume=new Button(getActivity());
        Button btSolve=new Button(getActivity());
        btResume.setText("Reset");

        btSolve.setText("Solve");

        LinearLayout llSolve=new LinearLayout(getActivity());
        llSolve.setMinimumWidth(miniWidth);

        llSolve.setOrientation(0);
        llSolve.setGravity(1);
        llSolve.addView(btResume);

        llSolve.addView(btSolve);


        LinearLayout llvVar=new LinearLayout(getActivity());
        HorizontalScrollView svVar=new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
        llvVar.setGravity(1);
        viewVariables=new TextView(getActivity());
        viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
        viewVariables.setMinimumWidth(1200);
        // Fixed 1200-pixel width; svVar lets the legend scroll sideways when the screen is
        // narrower.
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



        mainWindow=new LinearLayout(getActivity());
        mainWindow.setGravity(1);
        mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);


        HorizontalScrollView sv =new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation=new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(1);
        // The row reads C = ΔQ / ΔT. Each ll.add is paired with its addView, so list order follows
        // screen order.
        ll.add(C);
        C.setName("C");
        C.setUnite("J/K");
        windowEquation.addView(C);
        C.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        Op3=new OperationPhy(getActivity());
        Op3.setName("=");
        windowEquation.addView(Op3);



        ll.add(DELTAQ);
        DELTAQ.setName("\u0394Q");
        DELTAQ.setUnite("J");
        windowEquation.addView(DELTAQ);
        DELTAQ.setColoneBackgroundColor(Color.rgb(255, 255, 151));


        Op9=new OperationPhy(getActivity());
        Op9.setName("/");
        windowEquation.addView(Op9);

        ll.add(DELTAT);
        DELTAT.setName("\u0394T");
        DELTAT.setUnite("K");
        windowEquation.addView(DELTAT);
        DELTAT.setColoneBackgroundColor(Color.rgb(144, 238, 144));


        viewVariables.setTextSize(18);
        viewVariables.setText("C:heat capacity  \u0394Q:Variation in heat energy  \u0394T:Variation in temperature");


        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);

        mainWindow.addView(svVar);

        LayoutInflater li = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then added to mainWindow. The layout must contain a view
        // with id adView for loadAd below.
        LinearLayout adLinBanne = (LinearLayout)li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(1);


        mainWindow.addView(adLinBanne);

        adView = (AdView) adLinBanne.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);


        svp.addView(mainWindow);
        // Runs after mainWindow is inside svp so the id lookups in init succeed.
        init(svp);
        return svp;
    }



    public static boolean isTablet(Context context) {
        // Masks out all but the screen-size bits. The result is true for the large size class and
        // above.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A column counts as filled when its value text has non-zero length.
     */
    public boolean isResolvable(){
        int nbreVariables=3;
        int nbrVar=0;
        ColonePhy val;

        // counts the variables that already hold a value
        for(int i=0;i<nbreVariables;i++)
        {   val=ll.get(i);
            if (val.view1.getText().toString().length()!=0)
            {   nbrVar+=1;
            }
        }
        // Exactly one of three must be empty. Any other count leads solve to the "leave one empty"
        // toast.
        return nbrVar==2;
    }

    public void solve(){
        // All three are read first. Only the two from filled columns feed the branch that runs.
        double Ci=C.getVariable();
        double DELTAQi=DELTAQ.getVariable();
        double DELTATi=DELTAT.getVariable();

        if (isResolvable()) {

            // Exactly one column is empty here, so one branch at most does any work. For C:
            // ΔQ=500, ΔT=10 gives 50. The product test needs ΔQ and ΔT of the same sign and both
            // non-zero, which also rules out division by zero.
            if (C.view1.getText().toString().length()==0)
            {   if (DELTAQi*DELTATi>0)
            {
                C.setVariable(DELTAQi/DELTATi);

            }
            else
            {varAlert();}
            }

            if (DELTAQ.view1.getText().toString().length()==0)
            {   if (Ci>0) {
                // ΔQ = C*ΔT, only for positive C. For example, C=50, ΔT=10 gives 500.
                DELTAQ.setVariable(Ci*DELTATi);
            }
            else
            {varAlert();}
            }

            if (DELTAT.view1.getText().toString().length()==0) {
                if (Ci>0) {
                    // ΔT = ΔQ/C, and the C > 0 guard prevents division by zero. For example,
                    // 500/50 = 10.
                    DELTAT.setVariable(DELTAQi/Ci);
                }
                else
                {   varAlert();
                }
            }

        }
        else
        {
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Clears all three columns, so isResolvable then sees them as empty.
     */
    public void initAllVariables(){
        C.initVariable();
        DELTAQ.initVariable();
        DELTAT.initVariable();
    }

    public void varAlert(){
        // Shown when a branch's guard rejects the inputs; the empty column is left unchanged.
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();

    }







    public interface ReadyListener
    {
        public void ready(String r);
    }
}
