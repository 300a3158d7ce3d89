/*
 * Builds a landscape calculator screen for A = U − T*S: four ColonePhy columns and three
 * OperationPhy signs form a horizontally scrolling equation row, stacked with a title, hint, Reset
 * and Solve buttons, a legend and an ad banner inside a vertical scroll view. onCreate creates the
 * four columns and gives each view1 a fixed id. onCreateView appends them to ll in equation order
 * and builds the tree, and init then finds the views by those ids so taps reach the host activity
 * through OnViewPressListener. Solve counts filled columns through ll and, when exactly one is
 * empty, computes it from the other three, while Reset calls initVariable on all four.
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

public class HelmholtzFreeEnergy extends Fragment{
    /**
     * Host activity, cast in onAttach; every tap handler in init passes it the tapped column.
     */
    OnViewPressListener buttonListener;
    private FragmentActivity fa;
    private AdView adView;
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout mainWindow;
    private OperationPhy Op3;
    private OperationPhy Op9;
    private OperationPhy Op15;
    /**
     * Created in onCreate, before onCreateView, so the columns exist when the layout adds them and
     * when init looks up their ids.
     */
    private ColonePhy A;
    private ColonePhy U;
    private ColonePhy T;
    private ColonePhy S;
    private int top=0;
    private int left=0;
    /**
     * Columns in equation order A, U, T, S, filled in onCreateView; isResolvable reads indexes 0
     * to 3 by position, so onCreateView must have run first.
     */
    private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();
    ScrollView svp;
    /**
     * miniWidth is the minimum width of the title, hint, button rows and main window; miniHeight
     * is the main window's minimum height.
     */
    int miniWidth=400;
    int miniHeight=800;
    TextView viewVariables;





    /**
     * Releases the banner before the fragment is torn down; the null check covers a fragment
     * destroyed before onCreateView assigned adView.
     */
    @Override
    public void onDestroy ()
    {    if(adView!=null){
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
            adView.resume();}

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each view1 gets a distinct id (11, 111, 1111, 11111) that init passes to findViewById,
        // so these numbers and the ones in init must change together.
        A=new ColonePhy(getActivity());
        A.view1.setId(11);
        U=new ColonePhy(getActivity());
        U.view1.setId(111);
        T=new ColonePhy(getActivity());
        T.view1.setId(1111);
        S=new ColonePhy(getActivity());
        S.view1.setId(11111);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time with a ClassCastException naming the activity if the host does not
        // implement OnViewPressListener, since every tap handler calls it.
        try {
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " must implement onButtonPressed");
        }
    }

    public interface ReadyListener{
        void ready( String path );
    }
    /**
     * Must run after the columns are inside root: otherwise findViewById returns null and
     * setOnClickListener throws a NullPointerException. Each listener hands its ColonePhy, not the
     * TextView, to the host.
     */
    void init(ViewGroup root) {
        // Get the views
        TextView tvA = (TextView)root.findViewById(11);
        TextView tvU = (TextView)root.findViewById(111);
        TextView tvT = (TextView)root.findViewById(1111);
        TextView tvS = (TextView)root.findViewById(11111);

        tvA.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        buttonListener.onViewPressed(A);
                    }
        });

        tvU.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                buttonListener.onViewPressed(U);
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



        // Full width with height wrapping content, so the outer ScrollView grows with the stacked
        // rows.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        svp=new ScrollView(getActivity());


        fa = super.getActivity();

        // Forces landscape each time the view is built; rows wider than the screen still scroll
        // sideways inside their HorizontalScrollViews.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);



        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);

        TextView formulaName=new TextView(getActivity());
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView hint=new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);
        formulaName.setTextSize(20);
        formulaName.setText("HELMHOLTZ FREE ENERGY");


        formulaName.setClickable(false);

        LinearLayout llFormulaName= new LinearLayout(getActivity());
        llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
        llFormulaName.setMinimumWidth(miniWidth);
        llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
        llFormulaName.addView(formulaName);


        LinearLayout llHint= new LinearLayout(getActivity());

        llHint.setMinimumWidth(miniWidth);
        llHint.setGravity(Gravity.CENTER_HORIZONTAL);
        llHint.addView(hint);

        Button btResume = new Button(getActivity());
        Button btSolve =new Button( getActivity());

        btResume.setText("Reset");
        btSolve.setText("Solve");
        LinearLayout llSolve= new LinearLayout(getActivity());

        llSolve.setMinimumWidth(miniWidth);
        llSolve.setOrientation(LinearLayout.HORIZONTAL);
        llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
        llSolve.addView(btResume);
        llSolve.addView(btSolve);


        LinearLayout llvVar=new LinearLayout(getActivity());

        // The legend gets its own horizontal scroll view because its width is pinned at 1200 px by
        // both the minimum and the maximum.
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
        llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
        viewVariables= new TextView(getActivity());

        viewVariables.setBackgroundColor(Color.rgb(255,210,179));


        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);

        llvVar.addView(viewVariables);


        // Reset clears all four columns; Solve fills in the single empty one.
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
        mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        mainWindow.setBackgroundColor(Color.rgb (200,200,200));

        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);



        // Columns and signs are added alternately, so the row reads A = U − T * S.
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);

        windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);

        // Appending here, in row order, fixes the indexes that isResolvable iterates over.
        ll.add(A);
        A.setName("A"); A.setUnite("J");
        windowEquation.addView(A);
        A.setColoneBackgroundColor(Color.rgb (100,125,250));

        Op3=new OperationPhy(getActivity());

        Op3.setName("=");
        windowEquation.addView(Op3);


        ll.add ( U);
        U.setName("U"); U.setUnite("J");
        windowEquation.addView(U);
        U.setColoneBackgroundColor(Color.rgb (255,255,151));

        Op9=new OperationPhy(getActivity());


        Op9.setName("-");
        windowEquation.addView(Op9);

        ll.add(T);
        T.setName("T"); T.setUnite("K");
        windowEquation.addView(T);
        T.setColoneBackgroundColor(Color.rgb (144,238,144));

        Op15=new OperationPhy(getActivity());


        Op15.setName("*");
        windowEquation.addView(Op15);

        ll.add (S);
        S.setName("S"); S.setUnite("J/K");
        windowEquation.addView(S);

        S.setColoneBackgroundColor(Color.rgb (100,125,250));



        viewVariables.setTextSize(18);
        viewVariables.setText("A:Helmholtz free energy" + " " + " U:Internal energy of the system"+" "+" T:Temperature"+" "+
                " S:Entropy");






        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);

        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);

        // The banner layout is inflated without a parent and added as the last row; adView is
        // taken from it so the lifecycle methods can pause, resume and destroy it.
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout adLinBanne = (LinearLayout) li.inflate ( R.layout.admob_layout, null );
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);

        mainWindow.addView ( adLinBanne );
        adView = (AdView) adLinBanne.findViewById(R.id.adView);

        // The emulator is registered as a test device so it receives test ads.
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("TEST_DEVICE_ID")
                .build();
        adView.loadAd ( adRequest );
        // The whole tree is attached to svp before init, because init searches svp for the column
        // ids.
        svp.addView(mainWindow);

        init(svp);
        return svp;
    }

    /**
     * Masks the size bits of screenLayout; true for large and extra-large screens, false for small
     * and normal ones.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * True only when exactly 3 of the 4 columns have non-empty text, meaning one unknown; 0, 1, 2
     * or 4 filled columns all give false.
     */
    public boolean isResolvable(){
        int nbrVar=0;//Number of non empty variables
        int nbreVariables=4;//Number of variables

        for(int i=0;i<nbreVariables;i++){

            ColonePhy val= ll.get(i);
            if (val.view1.getText().toString().length()!= 0)

            {
                nbrVar++;
            }
        }

        if (nbrVar==3){
            return true;}
        else
        {
            return false;}
    }
    public void solve(){
        // All four values are read up front. Because isResolvable guarantees a single empty
        // column, at most one branch below runs, and it uses only the three filled values.
        double Ai,Ui,Ti,Si;

        Ai=A.getVariable();
        Ui=U.getVariable();
        Ti=T.getVariable();
        Si=S.getVariable();


        if (isResolvable()==true) {

            if (A.view1.getText().toString().length() == 0) {

                // Example: U=500, T=300, S=1 gives A = 500 − 300*1 = 200. A temperature of 0 or
                // below is rejected.
                if(Ti>0){
                    A.setVariable(Ui-(Ti*Si));}
                else{
                    varAlert();
                }
            }
            if (U.view1.getText().toString().length() == 0) {
                // U = T*S + A; for example T=300, S=1, A=200 gives U = 500.
                if(Ti>0){

                    U.setVariable(Ti*Si+Ai);}
                else{
                    varAlert();
                }

            }
            if (T.view1.getText().toString().length() == 0) {
                // Rearranged as T = (U − A)/S. Requiring (U − A)*S > 0 rules out S = 0 and makes
                // the result positive: A=200, U=500, S=1 gives 300 > 0, so T = 300.
                if((-Ai+Ui)*Si>0){
                    T.setVariable((-Ai+Ui)/(Si));
                }
                else{
                    varAlert();
                }
            }
            if (S.view1.getText().toString().length() == 0) {
                // S = (U − A)/T, where T > 0 also keeps the divisor non-zero. Example: A=200,
                // U=500, T=300 gives S = 1.
                if(Ti>0){
                    S.setVariable((-Ai+Ui)/(Ti));}
                else{
                    varAlert();
                }
            }
        }
        else
        {
            // Reached when no column is empty or when two or more are.
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }

    }



    public void initAllVariables(){
        A.initVariable();
        U.initVariable();
        T.initVariable();
        S.initVariable();

    }

    /**
     * Shared message when a guard in solve fails, which leaves the empty column unset.
     */
    public void varAlert(){
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }
}
