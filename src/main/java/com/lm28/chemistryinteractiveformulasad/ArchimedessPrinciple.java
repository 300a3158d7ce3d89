/*
 * Builds a landscape screen where the user fills in three of the four quantities in Uf = ρ·g·V and
 * taps Solve to compute the fourth. onCreate creates the four ColonePhy columns and gives each
 * inner view a fixed id. onCreateView lays the columns out between operator signs, adds
 * Reset/Solve buttons, a legend and an ad banner, then calls init, which finds those views by id
 * and forwards taps to the host activity's OnViewPressListener. solve reads all four values, uses
 * isResolvable to demand exactly one empty field, and writes the result back through setVariable.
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

public class ArchimedessPrinciple extends Fragment {


    ScrollView svp;
    private FragmentActivity activity;
    private int  top = 0 ,   left= 0   ;
    private LinearLayout mainWindow ;
    private LayoutParams layoutParams ;
    private AdView adView;
    /**
     * Columns in equation order (Uf, ρ, g, V); isResolvable reads indices 0 to 3, so onCreateView
     * must have filled this list before solve can run.
     */
    private LinkedList<ColonePhy> colones  =  new LinkedList<ColonePhy>();
    /**
     * Created in onCreate rather than onCreateView, so they exist before the layout is built;
     * their view1 ids are the keys init later searches for.
     */
    private ColonePhy Uf, rho , g,V;
    private OperationPhy Op3 , Op9 , Op15   ;
    OnViewPressListener buttonListener;
    /**
     * Pixel minimums for the title, hint, button rows and the main window.
     */
    int miniWidth = 400  ,  miniHeight = 800   ;

    TextView  viewVariables;
    @Override
    public void onDestroy() {

        // adView stays null until onCreateView has run, so the check covers lifecycle calls that
        // arrive before the view was built.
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
     * The ids 11, 111, 1111 and 11111 must match the ones init passes to findViewById; changing
     * one side alone leaves a column without a click handler.
     */
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Uf = new ColonePhy(getActivity());
        Uf.view1.setId(11);

        rho = new ColonePhy(getActivity());
        rho.view1.setId(111);

        g = new ColonePhy(getActivity());
        g.view1.setId(1111);

        V = new ColonePhy(getActivity());
        V.view1.setId(11111);

    }

    /**
     * Fails at attach time with a ClassCastException if the host does not implement
     * OnViewPressListener, so the click handlers in init never see an unset listener.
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
     * Must run only after the columns have been added under root; otherwise findViewById returns
     * null and setOnClickListener throws. Each tap passes the whole ColonePhy to the listener, not
     * just the tapped text view.
     */
    void init(final ViewGroup root){
        final TextView tvUf = (TextView) root.findViewById(11);
        final TextView tvrho = (TextView) root.findViewById(111);
        final TextView tvg = (TextView) root.findViewById(1111);
        final TextView tvV = (TextView) root.findViewById(11111);

        tvUf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(Uf);
            }
        });
        tvrho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(rho);
            }
        });
        tvg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(g);
            }
        });
        tvV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(V);
            }
        });


        // Makes the outer scroll view as wide as its parent and as tall as its content.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The hierarchy is built in code: svp (vertical scroll) holds mainWindow, which stacks the
     * title, hint, a horizontally scrolling equation row, the Reset/Solve row, the legend and the
     * ad banner.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        svp = new ScrollView(getActivity());
        activity = super.getActivity();
        // Forces landscape so the wide equation row has more room.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        layoutParams= new LayoutParams(LayoutParams.WRAP_CONTENT ,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins( left,top, 0,0);
        final TextView formulaName  = new TextView(getActivity());
        // Gravity value 1 is Gravity.CENTER_HORIZONTAL; the same literal centres every row below.
        formulaName.setGravity(1);
        TextView  hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);
        formulaName.setTextSize(20);






        formulaName.setText("ARCHIMEDES's PRINCIPLE");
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
        // A fixed 1200-pixel width keeps the legend on one line; svVar scrolls it sideways on
        // narrower screens.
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
        // The order of addView calls here (column, sign, column, ...) produces the visible "Uf = ρ
        // * g * V", and colones receives the columns in that same order.
        colones.add(Uf);
        Uf.setName("Uf"); Uf.setUnite("kg*m/s\u00B2");
        windowEquation.addView(Uf);
        Uf.setColoneBackgroundColor(Color.rgb(100, 125, 250));
        Op3 = new OperationPhy(getActivity());
        Op3.setName("=");
        windowEquation.addView(Op3);
        colones.add(rho);
        rho.setName("\u03c1"); rho.setUnite("kg/m\u00B3");
        windowEquation.addView(rho);
        rho.setColoneBackgroundColor(Color.rgb(255,255,  151));
        Op9 = new OperationPhy(getActivity());
        Op9.setName("*");
        windowEquation.addView(Op9);
        colones.add(g);
        g.setName("g"); g.setUnite("m/s\u00B2");
        windowEquation.addView(g);
        g.setColoneBackgroundColor(Color.rgb(144, 238, 144));
        Op15 = new OperationPhy(getActivity());
        Op15.setName("*");
        windowEquation.addView(Op15);
        colones.add(V);
        V.setName("V"); V.setUnite("m\u00B3");
        windowEquation.addView(V);
        V.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        // Passes g the value 9.81 through setConstant, so the user normally supplies only two of
        // Uf, ρ and V.
        g.setConstant(true , 9.81);



        viewVariables.setTextSize(18);
        viewVariables.setText("Uf:Upword force  \u03c1:Density of the fluid  g:Acceleration of free fall  V:Volume of the fluid displaced");

        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);



        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and added last, so the banner sits below the legend.
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(1);
        mainWindow.addView(adLinBanne);

        // Identifier un adView pour le chargement d'une annonce Admob
        adView = (AdView) adLinBanne.findViewById(R.id.adView);
        // The builder registers the emulator and one listed device id as test devices for this
        // request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();

        // Load the adView with the ad request.
        adView.loadAd(adRequest);


        // mainWindow is the only direct child of svp, as a ScrollView requires.
        svp.addView(mainWindow);




        //End dynamic design
        init(svp);



        // init has already wired the column taps on this tree before it is returned to the
        // fragment manager.
        return svp;

    }

    /**
     * Masks screenLayout down to its size bits and compares them with SIZE_LARGE, so both large
     * and xlarge screens return true.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns true when exactly one variable is left empty.
     */
    public boolean isResolvable(){
        // A field counts as given only when its text is non-empty. Example: Uf empty and ρ, g, V
        // filled gives nbrVar 3, which equals 4 - 1, so the result is true. With two fields empty,
        // nbrVar is 2 and the result is false.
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
     * All four values are read before the check. Only the branch whose text field is empty writes
     * a result, and it uses the values read here.
     */
    public void solve(){
        double Ufi = Uf.getVariable();
        double rhoi = rho.getVariable();
        double gi = g.getVariable();
        double Vi = V.getVariable();

        if(!isResolvable()){
            Toast.makeText(getActivity() , "Please leave one empty variable!" , Toast.LENGTH_SHORT).show();
            return;
        }



        /* Uf = rho * g * V */
        if(Uf.view1.getText().toString().length() == 0){
            // Example: ρ 1000, g 9.81 and V 0.002 give Uf = 1000 × 9.81 × 0.002 = 19.62.
            if(Vi > 0 && rhoi > 0) Uf.setVariable(rhoi*gi*Vi);
            else varAlert();
        }
        if(rho.view1.getText().toString().length() == 0){
            // Example: Uf 19.62, g 9.81 and V 0.002 give ρ = 19.62 / (9.81 × 0.002) = 1000.
            if(Vi > 0 && Ufi > 0) rho.setVariable(Ufi/(gi*Vi));
            else varAlert();
        }
        if(V.view1.getText().toString().length() == 0){
            // Example: Uf 19.62, g 9.81 and ρ 1000 give V = 19.62 / (9.81 × 1000) = 0.002.
            if(Ufi > 0 && rhoi > 0) V.setVariable(Ufi/(gi*rhoi));
            else varAlert();
        }





    }

    /**
     * Bound to the Reset button; it calls initVariable on all four columns, g included.
     */
    public void initAllVariables(){
        Uf.initVariable();
        rho.initVariable();
        g.initVariable();
        V.initVariable();

    }

    /**
     * Shown when an input the chosen branch needs is zero or negative; solve then leaves that
     * field empty.
     */
    public void varAlert(){
        Toast.makeText(getActivity(),"Please check the variables!" , Toast.LENGTH_SHORT).show();

    }



    /**
     * Declares a single callback that receives a text value.
     */
    public interface ReadyListener {
        public void ready(String text);
    }
}
