/*
 * Presents the relation Δl = α · l · ΔT as a row of four tappable variable columns separated by
 * operator views, with Reset and Solve buttons, a legend and an ad banner, all assembled in code.
 * onCreate creates the ColonePhy columns and gives their view1 fixed ids. onCreateView builds the
 * screen, appends the columns to ll in equation order and then calls init, which looks those ids
 * up and passes taps to the host activity's OnViewPressListener. Solve computes whichever single
 * column is empty by rearranging the product, and Reset calls initVariable on each column. The ad
 * view follows the fragment's pause, resume and destroy calls.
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

public class LinearExpansivityFunctu0394t extends Fragment {

    private
    LinearLayout.LayoutParams layoutParams;
    private OperationPhy Op3;


    private ColonePhy DELTAl;
    private ColonePhy alpha;
    private ColonePhy l;
    private ColonePhy DELTAT;








    TextView viewVariables;
    private
            int top=0;
    private
    FragmentActivity fa;
    private int left=0;
    private LinearLayout mainWindow;

    private OperationPhy Op9;
    private OperationPhy Op15;
    private AdView adView;

    /**
     * Columns in equation order Δl, α, l, ΔT, appended in onCreateView. isResolvable walks indexes
     * 0 to 3, so this list must hold the four columns in that order before Solve is pressed.
     */
    private LinkedList<ColonePhy> ll= new LinkedList<ColonePhy>();

    public interface ReadyListener {
        public void ready(String string);
    }

    @Override
    public void onDestroy() {
        // adView is assigned only in onCreateView, so this check and the ones in onPause and
        // onResume cover a fragment that never built its view.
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
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fixed ids 11, 111, 1111 and 11111 are set here, before any view tree exists, so that
        // init can later find each column's text view by id.
        DELTAl=new ColonePhy(getActivity());
        DELTAl.view1.setId(11);
        alpha=new ColonePhy(getActivity());alpha.view1.setId(111);
        l=new ColonePhy(getActivity());l.view1.setId(1111);
        DELTAT=new ColonePhy(getActivity());DELTAT.view1.setId(11111);



    }

    //INIT PART
    OnViewPressListener buttonListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnViewPressListener. If it does not, attaching
            // throws a ClassCastException naming the activity.
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }

    /**
     * Wires each column's text view so that a tap passes that ColonePhy to the host activity
     * through onViewPressed. It only works once the columns are inside root, because findViewById
     * returns null for views outside the tree.
     */
    void init(ViewGroup root)
    {
        TextView tvDELTAl=(TextView)root.findViewById(11);
        TextView tvalpha=(TextView)root.findViewById(111);
        TextView tvl=(TextView)root.findViewById(1111);
        TextView tvDELTAT=(TextView)root.findViewById(11111);



        tvDELTAl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonListener.onViewPressed(DELTAl);
            }
        });
        tvalpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonListener.onViewPressed(alpha);
            }
        });
        tvl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonListener.onViewPressed(l);
            }
        });
        tvDELTAT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonListener.onViewPressed(DELTAT);
            }
        });




        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
       }







    ScrollView svp;
    int miniWidth=400;
    int miniHeight=800;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {


        svp=new ScrollView(getActivity());
        fa=super.getActivity();
        // Forces the host activity into landscape whenever this view is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);

        // Gravity value 1 is Gravity.CENTER_HORIZONTAL, used throughout to centre each row.
        TextView formulaName=new TextView(getActivity());formulaName.setGravity(1);
        TextView hint=new TextView(getActivity());hint.setText("Touch the variables to change their values(scroll for small screens).");hint.setTextSize(15);


        formulaName.setTextSize(20);
        formulaName.setText("LINEAR EXPANSIVITY Funct(\u0394T)");
        formulaName.setClickable(false);
        LinearLayout llFormulaName=new LinearLayout(getActivity());
        llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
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

        LinearLayout llSolve=new LinearLayout(getActivity());llSolve.setMinimumWidth(miniWidth);llSolve.setOrientation(LinearLayout.HORIZONTAL);llSolve.setGravity(1);
        llSolve.addView(btResume);
        llSolve.addView(btSolve);

        LinearLayout llvVar=new LinearLayout(getActivity());
        HorizontalScrollView svVar =new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
        llvVar.setGravity(1);
        // The legend is fixed at exactly 1200 pixels wide; svVar lets it scroll horizontally on
        // narrower screens.
        viewVariables=new TextView(getActivity());viewVariables.setBackgroundColor(Color.rgb(255,210,179));
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);

        llvVar.addView(viewVariables);

        btResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAllVariables();
            }
        });



        btSolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                solve();
            }
        });


        mainWindow = new LinearLayout(getActivity());
        mainWindow.setGravity(1);
        mainWindow.setBackgroundColor(Color.rgb(200,200, 200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);



        HorizontalScrollView sv=new HorizontalScrollView(getActivity());sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation=new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(1);

        // The equation row reads Δl = α * l * ΔT from left to right. Op3, Op9 and Op15 only show
        // the operator text; only the four columns also go into ll.
        ll.add(DELTAl);DELTAl.setName("\u0394"+"l");DELTAl.setUnite("m");windowEquation.addView(DELTAl);DELTAl.setColoneBackgroundColor(Color.rgb(100,125,250));
        Op3=new OperationPhy(getActivity());Op3.setName("=");windowEquation.addView(Op3);
        ll.add(alpha);alpha.setName("\u03B1");alpha.setUnite("1/K");windowEquation.addView(alpha);alpha.setColoneBackgroundColor(Color.rgb(255,255,151));
        Op9=new OperationPhy(getActivity());Op9.setName("*");windowEquation.addView(Op9);
        ll.add(l);l.setName("l");l.setUnite("m");windowEquation.addView(l);l.setColoneBackgroundColor(Color.rgb(144,238,144));
        Op15=new OperationPhy(getActivity());Op15.setName("*");windowEquation.addView(Op15);
        ll.add(DELTAT);DELTAT.setName("\u0394"+"T");DELTAT.setUnite("K");windowEquation.addView(DELTAT);DELTAT.setColoneBackgroundColor(Color.rgb(100,125,250));

        viewVariables.setTextSize(18);
        viewVariables.setText("\u0394l:Variation in length  \u03B1:LINEAR EXPANSIVITY  l:Length  \u0394T:Variation in temperature");



        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);

        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The banner is inflated from admob_layout without a parent and added as the last row. The
        // emulator and the listed device id receive test ads.
        LinearLayout adLinBanne=(LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(1);
        mainWindow.addView(adLinBanne);

        adView = (AdView) adLinBanne.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")  // An example device ID
                .build();
        adView.loadAd(adRequest);





        svp.addView(mainWindow);
        // init needs the columns already attached under svp, so it must come after
        // svp.addView(mainWindow).
        init(svp);
        return svp;

    }


    /**
     * Masking screenLayout keeps only the size class. Large and xlarge compare at or above
     * SCREENLAYOUT_SIZE_LARGE and count as tablets.
     */
    public static boolean isTablet(Context context)
    {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    //END OF CREATION VIEW DESIGN




    //RESOLVABLE OR NOT

    public boolean isResolvable()
    {
        // Counts columns whose text is non-empty. The flag is true only when exactly three of the
        // four are filled, so Solve has one unknown to compute.
        int nbrVar=0;
        int nbreVariables=4;

        for(int i=0;i<nbreVariables;i++)
        {
            ColonePhy val=ll.get(i);

            if(val.view1.getText().toString().length()!=0)
            {
                nbrVar=nbrVar+1;
            }
        }
        boolean flag;
        if(nbrVar==3)   {flag=true;}
        else    {flag=false;}
        return(flag);
    }

    public     void solve()
    {
        double DELTAli,alphai,li,DELTATi;

        // All four values are read before any branch. Because exactly one column is empty when
        // solving, at most one branch below runs, and it uses only the three filled values.
        DELTAli=DELTAl.getVariable();
        alphai=alpha.getVariable();
        li=l.getVariable();
        DELTATi=DELTAT.getVariable();


        if (isResolvable())
        {
            if(DELTAl.view1.getText().toString().length()==0)
            {
                // Δl is the product of the other three. For example, α = 1.2e-5 1/K, l = 2 m and
                // ΔT = 50 K give 1.2e-3 m. Any factor of zero or below triggers varAlert instead.
                if(alphai>0 && li>0 && DELTATi>0) {DELTAl.setVariable(alphai * li * DELTATi);}
                else varAlert();
            }

            if(alpha.view1.getText().toString().length()==0)
            {
                // α = Δl / (l · ΔT). Reversing the example, Δl = 1.2e-3 with l = 2 and ΔT = 50
                // gives 1.2e-3 / 100 = 1.2e-5. The positivity test also keeps the divisor
                // non-zero.
                if(li>0 && DELTAli>0 && DELTATi>0) {alpha.setVariable(DELTAli / (li * DELTATi));}
                else varAlert();
            }
            if(l.view1.getText().toString().length()==0)
            {
                // l = Δl / (α · ΔT). With Δl = 1.2e-3, α = 1.2e-5 and ΔT = 50, the divisor is
                // 6e-4, so l = 2.
                if(alphai>0 && DELTAli>0 && DELTATi>0){l.setVariable(DELTAli / (alphai * DELTATi));}
                else varAlert();
            }
            if(DELTAT.view1.getText().toString().length()==0)
            {
                // ΔT = Δl / (l · α). With Δl = 1.2e-3, l = 2 and α = 1.2e-5, the divisor is
                // 2.4e-5, so ΔT = 50. Because every input must be positive, a shrinking length
                // with a negative Δl is rejected here.
                if(alphai>0 && li>0 && DELTAli>0){DELTAT.setVariable(DELTAli / (li * alphai));}
                else varAlert();
            }
        }
        else
        {
            // Reached when zero, one, two or all four columns are empty, that is, whenever the
            // count differs from three.
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }




    }





    /**
     * Reset hands each of the four columns to initVariable.
     */
    public void initAllVariables()
    {
        DELTAl.initVariable();
        alpha.initVariable();
        l.initVariable();
        DELTAT.initVariable();
    }

    public void varAlert()
    {
        // Shown when a filled value needed by the chosen rearrangement is zero or negative.
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }


}
