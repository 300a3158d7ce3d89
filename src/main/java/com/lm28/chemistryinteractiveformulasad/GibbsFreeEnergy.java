/*
 * Builds a landscape calculator screen for G = H - T*S. It shows four tappable value columns
 * joined by operator signs, Reset and Solve buttons, a legend and an ad banner, all stacked in a
 * vertical scroll view. onCreate makes the columns and gives each value view an id. onCreateView
 * places the columns in the equation row and adds them to ll in the order G, H, T, S, then calls
 * init, which finds each value view by its id and sends taps to the host activity. solve fills in
 * the one empty column from the other three. It only proceeds when isResolvable finds exactly
 * three columns filled.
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

public class GibbsFreeEnergy extends Fragment {

    /**
     * Set in onAttach from the host activity. Each column's click handler in init passes that
     * column to it, so the activity can change its value.
     */
    OnViewPressListener buttonListener;
    TextView viewVariables;
    ScrollView svp;
    /**
     * Minimum sizes in pixels, given to the header, hint, button row and main window.
     */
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

    private  ColonePhy G;
    private  ColonePhy H;
    private  ColonePhy S;
    private  ColonePhy T;
    //Operations
    private OperationPhy Op15,Op3,Op9;

    private int top=0, left=0;
    private FragmentActivity fa;
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout mainWindow;

    /**
     * Filled in onCreateView in the order G, H, T, S. isResolvable reads its first four entries by
     * index, so that order and count matter.
     */
    private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value view gets a distinct id (11, 111, 1111, 11111). init looks the views up again
        // by these same ids, so the two places must agree.
        G=(new ColonePhy(getActivity()));
        G.view1.setId(11);
        H=(new ColonePhy(getActivity()));
        H.view1.setId(111);
        T=(new ColonePhy(getActivity()));
        T.view1.setId(1111);
        S=(new ColonePhy(getActivity()));
        S.view1.setId(11111);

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
     * findViewById only searches root's descendants. This must therefore run after mainWindow,
     * with the equation row, has been added to root. Otherwise the lookups return null and the
     * setOnClickListener calls throw.
     */
    void init(ViewGroup root){
        TextView tvG=(TextView)root.findViewById(11);
        TextView tvH=(TextView)root.findViewById(111);
        TextView tvT=(TextView)root.findViewById(1111);
        TextView tvS=(TextView)root.findViewById(11111);



        tvG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonListener.onViewPressed(G);
            }
        });
        tvH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonListener.onViewPressed(H);
            }
        });
        tvT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonListener.onViewPressed(T);
            }
        });
        tvS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonListener.onViewPressed(S);
            }
        });

        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        svp=new ScrollView(getActivity());

        fa=super.getActivity();
        // Forces the host activity into landscape so the wide equation row and the 1200-pixel
        // legend fit better.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);


        final TextView formulaName = new TextView(getActivity());

        formulaName.setGravity(1) ;

        final TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");


        hint.setTextSize(15);
        formulaName.setTextSize(20);
        formulaName.setText("GIBBS FREE ENERGY");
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
        // Fixed 1200-pixel width; the legend scrolls sideways inside svVar on narrower screens.
        viewVariables.setMinimumWidth(1200);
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
        // The equation row is built left to right as G = H - T * S. Each ll.add sits next to its
        // addView, so list order matches screen order.
        ll.add(G);
        G.setName("G");
        G.setUnite("J");
        windowEquation.addView(G);
        G.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        Op3=new OperationPhy(getActivity());
        Op3.setName("=");
        windowEquation.addView(Op3);



        ll.add(H);
        H.setName("H");
        H.setUnite("J");
        windowEquation.addView(H);
        H.setColoneBackgroundColor(Color.rgb(255, 255, 151));


        Op9=new OperationPhy(getActivity());
        Op9.setName("-");
        windowEquation.addView(Op9);

        ll.add(T);
        T.setName("T");
        T.setUnite("K");
        windowEquation.addView(T);
        T.setColoneBackgroundColor(Color.rgb(144, 238, 144));

        Op15=new OperationPhy(getActivity());
        Op15.setName("*");
        windowEquation.addView(Op15);

        ll.add(S);
        S.setName("S");
        S.setUnite("J/K");
        windowEquation.addView(S);
        S.setColoneBackgroundColor(Color.rgb(100,125,250));


        viewVariables.setTextSize(18);
        viewVariables.setText("G:Gibbs free energy  H:Enthalpy of the system  T:Temperature  S:Entropy");


        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);

        mainWindow.addView(svVar);

        LayoutInflater li = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added to mainWindow. The inflated layout must contain a
        // view with id adView, or adView.loadAd below fails.
        LinearLayout adLinBanne = (LinearLayout)li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(1);


        mainWindow.addView(adLinBanne);

        adView = (AdView) adLinBanne.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);


        svp.addView(mainWindow);
        // Called only after svp holds mainWindow, so init's id lookups can reach the column views.
        init(svp);
        return svp;
    }



    public static boolean isTablet(Context context) {
        // Keeps only the screen-size bits of screenLayout. It returns true for the large size
        // class and any larger one.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Counts the columns whose value text is non-empty. A text of length zero is the only thing
     * treated as "no value".
     */
    public boolean isResolvable(){
        int nbreVariables=4;
        int nbrVar=0;
        ColonePhy val;

        // counts the variables that already hold a value
        for(int i=0;i<nbreVariables;i++)
        {   val=ll.get(i);
            if (val.view1.getText().toString().length()!=0)
            {   nbrVar+=1;
            }
        }
        // True only when exactly one of the four is empty. Zero empty or two or more empty both
        // fall through to the toast in solve.
        return nbrVar==3;
    }

    public void solve(){
        // All four values are read up front. The branches below only use the three that belong to
        // filled columns.
        double Gi=G.getVariable();
        double Hi=H.getVariable();
        double Ti=T.getVariable();
        double Si=S.getVariable();

        if (isResolvable()) {

            // At this point exactly one column is empty, so at most one of the four branches runs.
            // For G: H=100, T=300, S=0.2 gives 100 - 300*0.2 = 40. A temperature that is not
            // positive is rejected with varAlert.
            if (G.view1.getText().toString().length()==0)
            {   if (Ti>0)
            {
                G.setVariable(Hi-Ti*Si);

            }
            else
            {varAlert();}
            }

            if (H.view1.getText().toString().length()==0)
            {   if (Ti>0) {
                // Rearranged as H = G + T*S. For example, G=40, T=300, S=0.2 gives 40 + 60 = 100.
                H.setVariable(Ti*Si+Gi);
            }
            else
            {varAlert();}
            }

            if (T.view1.getText().toString().length()==0) {
                // T = (H-G)/S. The product test requires H-G and S to have the same sign and both
                // be non-zero, so T comes out positive and there is no division by zero. For
                // example, (100-40)/0.2 = 300.
                if ((-Gi+Hi)*Si>0)
                {
                    T.setVariable((-Gi+Hi)/Si);
                }
                else
                {
                    varAlert();
                }
            }

            if (S.view1.getText().toString().length()==0) {
                // Requiring T > 0 also avoids dividing by zero. For example, (100-40)/300 = 0.2.
                if (Ti>0) {
                    S.setVariable((-Gi+Hi)/Ti);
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
     * Reset clears every column through its own initVariable, and after that isResolvable counts
     * the columns as empty.
     */
    public void initAllVariables(){
        G.initVariable();
        H.initVariable();
        T.initVariable();
        S.initVariable();
    }

    public void varAlert(){
        // Shared message for any branch whose guard rejects the given values; nothing is written
        // to the empty column.
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();

    }







    public interface ReadyListener
    {
        public void ready(String r);
    }
}
