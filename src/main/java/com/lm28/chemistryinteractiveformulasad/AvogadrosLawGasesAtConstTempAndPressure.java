/*
 * Builds a landscape screen for V1/n1 = V2/n2 where the user enters three of the four quantities
 * and taps Solve to compute the missing one. onCreate creates the V1, n1, V2 and n2 columns and
 * gives each inner view a fixed id; onCreateView arranges them between "/" and "=" signs and adds
 * buttons, a legend and an ad banner. It then calls init, which looks the views up by id and sends
 * taps to the host's OnViewPressListener. solve first checks through isResolvable that exactly one
 * field is empty, then fills it using the three values read beforehand.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

public class AvogadrosLawGasesAtConstTempAndPressure extends Fragment {


    ScrollView svp;
    private FragmentActivity activity;
    private int  top = 0 ,   left= 0   ;
    private LinearLayout mainWindow ;
    private LayoutParams layoutParams ;
    private AdView adView;
    /**
     * Holds V1, n1, V2, n2 in display order; isResolvable relies on the first four entries being
     * these columns.
     */
    private LinkedList<ColonePhy> colones  =  new LinkedList<ColonePhy>();
    /**
     * Built in onCreate so they exist before onCreateView adds them to the layout.
     */
    private ColonePhy n1, V1 , n2,V2;
    private OperationPhy Op3 , Op9 , Op15   ;
    OnViewPressListener buttonListener;
    int miniWidth = 400  ,  miniHeight = 800   ;

    TextView  viewVariables;
    @Override
    public void onDestroy() {

        // adView is assigned only in onCreateView, hence the null checks in all three lifecycle
        // callbacks.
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

    /**
     * The id mapping is V1→11, n1→111, V2→1111, n2→11111. init must use the same numbers, or a
     * column loses its tap handler.
     */
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        V1 = new ColonePhy(getActivity());
        V1.view1.setId(11);

        n1 = new ColonePhy(getActivity());
        n1.view1.setId(111);

        V2 = new ColonePhy(getActivity());
        V2.view1.setId(1111);

        n2 = new ColonePhy(getActivity());
        n2.view1.setId(11111);

    }

    /**
     * Casting here makes a host that does not implement OnViewPressListener fail as soon as it
     * attaches.
     */
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try {
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw  new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }

    /**
     * Runs after the columns sit inside root; findViewById searches that subtree, and each handler
     * passes the ColonePhy itself to the listener.
     */
    void init(final ViewGroup root){
        final TextView tvV1 = (TextView) root.findViewById(11);
        final TextView tvn1 = (TextView) root.findViewById(111);
        final TextView tvV2 = (TextView) root.findViewById(1111);
        final TextView tvn2 = (TextView) root.findViewById(11111);
        final TextView tvK2 = (TextView) root.findViewById(111111);

        tvV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(V1);
            }
        });
        tvn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(n1);
            }
        });
        tvV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(V2);
            }
        });
        tvn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(n2);
            }
        });


        // The outer scroll view takes its parent's width and its content's height.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Everything is created in code; the only resource inflated is the ad banner layout.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        svp = new ScrollView(getActivity());
        activity = super.getActivity();
        // Landscape keeps the four-column equation row readable without so much sideways
        // scrolling.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        layoutParams= new LayoutParams(LayoutParams.WRAP_CONTENT ,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins( left,top, 0,0);
        final TextView formulaName  = new TextView(getActivity());
        // Gravity value 1 is Gravity.CENTER_HORIZONTAL.
        formulaName.setGravity(1);
        TextView  hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);
        formulaName.setTextSize(20);






        formulaName.setText("AVOGADRO'S LAW (GASES AT CONST Temp AND Pressure)");
        formulaName.setClickable(false);
        LinearLayout llFormulaName = new LinearLayout(getActivity());
        llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
        llFormulaName.setMinimumWidth(miniWidth);
        llFormulaName.setGravity(1);
        llFormulaName.addView(formulaName);
        LinearLayout llHint = new LinearLayout(getActivity());
        llHint.setMinimumWidth(miniWidth);
        llHint.setGravity(1);
        llHint.addView(hint);

        final Button btResume = new Button(getActivity());
        final Button btSolve = new Button(getActivity());
        btResume.setText("Reset");btSolve.setText("Solve");
        LinearLayout  llSolve = new LinearLayout(getActivity());
        llSolve.setMinimumWidth(miniWidth);
        llSolve.setOrientation(LinearLayout.HORIZONTAL);
        llSolve.setGravity(1);
        llSolve.addView(btResume);
        llSolve.addView(btSolve);

        LinearLayout llvVar = new LinearLayout(getActivity());
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);

        llvVar.setGravity(1);
        viewVariables = new TextView(getActivity());
        viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
        // Equal minimum and maximum width pin the legend at 1200 pixels; svVar provides the
        // horizontal scrolling.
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

        mainWindow = new LinearLayout(getActivity());
        mainWindow.setGravity(1);
        mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);

        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT));
        final LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(1);
        // Adding column, sign, column, sign, column in this order renders "V1 / n1 = V2 / n2";
        // colones gets the columns in the same sequence.
        colones.add(V1);
        V1.setName("V1"); V1.setUnite("m\u00B3");
        windowEquation.addView(V1);
        V1.setColoneBackgroundColor(Color.rgb(100, 125, 250));
        Op3 = new OperationPhy(getActivity());
        Op3.setName("/");
        windowEquation.addView(Op3);
        colones.add(n1);
        n1.setName("n1"); n1.setUnite("mol");
        windowEquation.addView(n1);
        n1.setColoneBackgroundColor(Color.rgb(255,255,  151));
        Op9 = new OperationPhy(getActivity());
        Op9.setName("=");
        windowEquation.addView(Op9);
        colones.add(V2);
        V2.setName("V2"); V2.setUnite("m\u00B3");
        windowEquation.addView(V2);
        V2.setColoneBackgroundColor(Color.rgb(144, 238, 144));
        Op15 = new OperationPhy(getActivity());
        Op15.setName("/");
        windowEquation.addView(Op15);
        colones.add(n2);
        n2.setName("n2"); n2.setUnite("mol");
        windowEquation.addView(n2);
        n2.setColoneBackgroundColor(Color.rgb(100, 125, 250));





        viewVariables.setTextSize(18);
        // The legend spells out each symbol shown in the equation row.
        viewVariables.setText("V1:Volume 1  n1:Number of moles 1  V2:Volume 2  n2:Number of moles 2");

        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);



        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and appended last, so the banner stays at the bottom of
        // mainWindow.
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(1);
        mainWindow.addView(adLinBanne);

        // Identifier un adView pour le chargement d'une annonce Admob
        adView = (AdView) adLinBanne.findViewById(R.id.adView);
        // The emulator and one listed id are marked as test devices for this request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();

        // Load the adView with the ad request.
        adView.loadAd(adRequest);


        // ScrollView accepts one direct child, so every row lives inside mainWindow.
        svp.addView(mainWindow);




        //End dynamic design
        init(svp);



        // Click handlers are already attached by init when the tree is returned.
        return svp;

    }

    /**
     * Keeps only the size bits of screenLayout; large and xlarge screens both count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns true when exactly one variable is left empty.
     */
    public boolean isResolvable(){
        // Example: V1, n1 and V2 filled with n2 empty gives nbrVar 3 and true; all four filled
        // gives 4 and false, so nothing is computed.
        int nbrVar = 0 , nbreVariables = 4;
        for(int i= 0 ; i< nbreVariables ; i++){
            ColonePhy val = colones.get(i);
            if(val.view1.getText().toString().length() == 0)
                continue;
            else nbrVar++;
        }

        return (nbrVar== nbreVariables - 1);

    }

    /**
     * Values are captured before validation; the empty-text test below, not the numbers, decides
     * which column is computed.
     */
    public void solve(){
        double V1i = V1.getVariable();
        double n1i = n1.getVariable();
        double V2i = V2.getVariable();
        double n2i = n2.getVariable();

        if(!isResolvable()){
            Toast.makeText(getActivity() , "Please leave one empty variable!" , Toast.LENGTH_SHORT).show();
            return;
        }



        /* V1/n1 = V2/n2 */
        if(V1.view1.getText().toString().length() == 0){
            // Each branch needs the other three values strictly positive, which also keeps every
            // divisor non-zero. Example: n1 2, V2 0.05 and n2 1 give V1 = 2 × 0.05 / 1 = 0.1.
            if(V2i > 0 && n1i >0 && n2i > 0) V1.setVariable(n1i*V2i/n2i);
            else varAlert();
        }
        if(n1.view1.getText().toString().length() == 0){
            // Example: V1 0.1, n2 1 and V2 0.05 give n1 = 0.1 × 1 / 0.05 = 2.
            if(V1i > 0 && V2i > 0 && n2i>0) n1.setVariable(V1i*n2i/V2i);
            else varAlert();
        }
        if(V2.view1.getText().toString().length() == 0){
            // Example: n2 1, V1 0.1 and n1 2 give V2 = 1 × 0.1 / 2 = 0.05.
            if(V1i > 0 && n1i >0 && n2i > 0) V2.setVariable((n2i*V1i)/n1i);
            else varAlert();
        }
        if(n2.view1.getText().toString().length() == 0){
            // Example: V2 0.05, n1 2 and V1 0.1 give n2 = 0.05 × 2 / 0.1 = 1.
            if(V1i > 0 && n1i >0 && V2i > 0) n2.setVariable((V2i*n1i)/V1i);
            else varAlert();
        }




    }

    /**
     * Called from the Reset button; it calls initVariable on each of the four columns.
     */
    public void initAllVariables(){
        V1.initVariable();
        n1.initVariable();
        V2.initVariable();
        n2.initVariable();


    }

    /**
     * Shown when any of the three values the chosen branch needs is zero or negative; no value is
     * written in that case.
     */
    public void varAlert(){
        Toast.makeText(getActivity(),"Please check the variables!" , Toast.LENGTH_SHORT).show();

    }



    /**
     * Declares a single ready callback that takes a string.
     */
    public interface ReadyListener {
        public void ready(String text);
    }
}
