/*
 * Builds a landscape calculator screen for Henry's law p = kH * c: three ColonePhy columns and two
 * OperationPhy signs form a horizontally scrolling equation row, stacked with a title, hint, Reset
 * and Solve buttons, a legend and an ad banner inside a vertical scroll view. onCreate creates the
 * columns and assigns their view1 ids. onCreateView appends them to ll in equation order and
 * builds the tree, and init then looks up those ids to route taps to the host's
 * OnViewPressListener. Solve requires exactly one empty column and derives it from the other two,
 * with positivity checks before each product or division.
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

public class HenrysLawConstantTemperature extends Fragment {
    /**
     * Host activity, set in onAttach; each tap handler forwards its column to it.
     */
    OnViewPressListener buttonListener;
    private FragmentActivity fa;
    private AdView adView;
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout mainWindow;
    private OperationPhy Op3;
    private OperationPhy Op9;
    /**
     * Created in onCreate, so the columns exist before onCreateView places them and before init
     * searches for their ids.
     */
    private ColonePhy p;
    private ColonePhy kH;
    private ColonePhy c;
    private int top=0;
    private int left=0;
    /**
     * Holds p, kH and c in that order once onCreateView has run; isResolvable indexes it from 0 to
     * 2.
     */
    private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();
    ScrollView svp;
    int miniWidth=400;
    int miniHeight=800;
    TextView viewVariables;





    /**
     * Destroys the banner before super.onDestroy; adView stays null until onCreateView has loaded
     * it.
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

        // Ids 11, 111 and 1111 are the keys init passes to findViewById, so a change here needs
        // the same change there.
        p=new ColonePhy(getActivity());
        p.view1.setId(11);
        kH=new ColonePhy(getActivity());
        kH.view1.setId(111);
        c=new ColonePhy(getActivity());
        c.view1.setId(1111);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Every tap handler calls buttonListener, so a host that is not an OnViewPressListener
            // is rejected at attach time with a message naming it.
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
     * Expects root to already contain the three column views; a missing id yields a null TextView
     * and a NullPointerException on setOnClickListener.
     */
    void init(ViewGroup root) {
        // Get the views
        TextView tvp = (TextView)root.findViewById(11);
        TextView tvkH = (TextView)root.findViewById(111);
        TextView tvc = (TextView)root.findViewById(1111);


        tvp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                buttonListener.onViewPressed(p);
            }
        });

        tvkH.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                buttonListener.onViewPressed(kH);
            }
        });

        tvc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                buttonListener.onViewPressed(c);
            }
        });
        // Full width with height wrapping content, so the vertical scroll view follows the content
        // height.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        svp=new ScrollView(getActivity());


        fa = super.getActivity();

        // Requests landscape every time the view is created; content wider than the screen still
        // scrolls sideways.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);



        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);

        TextView formulaName=new TextView(getActivity());
        formulaName.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView hint=new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);
        formulaName.setTextSize(20);
        formulaName.setText("HENRY'S LAW (CONSTANT TEMPERATURE)");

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

        // The legend is pinned at 1200 px wide, so it sits in its own horizontal scroll view.
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
        llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
        viewVariables= new TextView(getActivity());

        viewVariables.setBackgroundColor(Color.rgb ( 255, 210, 179 ));


        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);

        llvVar.addView(viewVariables);


        // Reset clears the three columns; Solve computes the single empty one.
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



        // Columns and signs are added alternately so the row reads p = kH * c, the same order in
        // which the columns are appended to ll.
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);

        windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);

        // Appending here sets the index each column has in ll for isResolvable.
        ll.add ( p );
        p.setName("p"); p.setUnite("Pascal");
        windowEquation.addView(p);
        p.setColoneBackgroundColor(Color.rgb (100,125,250));

        Op3=new OperationPhy(getActivity());

        Op3.setName("=");
        windowEquation.addView(Op3);


        ll.add ( kH);
        kH.setName("kH"); kH.setUnite("Pascal*m³/mol");
        windowEquation.addView(kH);
        kH.setColoneBackgroundColor(Color.rgb (255,255,151));

        Op9=new OperationPhy(getActivity());


        Op9.setName("*");
        windowEquation.addView(Op9);

        ll.add(c);
        c.setName("c"); c.setUnite("mol/m³");
        windowEquation.addView(c);

        c.setColoneBackgroundColor(Color.rgb (144,238,144));

        viewVariables.setTextSize(18);
        viewVariables.setText("p:Partial pressure of the solute in the gas above the solution" + " " + " kH:Henry's law constant"+" "+" c:Concentration of the solute" );






        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);

        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);

        // The banner layout is inflated without a parent, added as the last row, and its AdView is
        // kept for the lifecycle methods.
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout adLinBanne = (LinearLayout) li.inflate ( R.layout.admob_layout, null );
        adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);

        mainWindow.addView ( adLinBanne );
        adView = (AdView) adLinBanne.findViewById(R.id.adView);

        // The emulator is registered as a test device so it is served test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        adView.loadAd ( adRequest );
        // The tree must be attached to svp before init, which searches svp for the column ids.
        svp.addView(mainWindow);

        init(svp);
        return svp;
    }

    /**
     * Masks the size bits of screenLayout and compares them; true for large and extra-large
     * screens.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * True only when 2 of the 3 columns hold text; all empty, one filled or all filled give false.
     */
    public boolean isResolvable(){
        int nbrVar=0;//Number of non empty variables
        int nbreVariables=3;//Number of variables

        for(int i=0;i<nbreVariables;i++){

            ColonePhy val= ll.get(i);
            if (val.view1.getText().toString().length()!= 0)

            {
                nbrVar++;
            }
        }

        if (nbrVar==2){
            return true;}
        else
        {
            return false;}
    }
    public void solve(){
        // Values are read before the check. With exactly one empty column, only that column's
        // branch fires and it uses the two filled values.
        double pi,kHi,ci;

        pi=p.getVariable();
        kHi=kH.getVariable();
        ci=c.getVariable();


        if (isResolvable()==true) {

            if (p.view1.getText().toString().length() == 0) {

                // p = kH*c. Requiring c > 0 and kH*c > 0 means kH must be positive too. Example:
                // kH=2000, c=5 gives p = 10000.
                if(ci>0 && kHi*ci>0){
                    p.setVariable(kHi*ci);}
                else{
                    varAlert();
                }
            }
            if (kH.view1.getText().toString().length() == 0) {
                // kH = p/c, guarded by c > 0 so the divisor is never zero. Example: p=10000, c=5
                // gives kH = 2000.
                if(ci>0){

                    kH.setVariable(pi/ci);}
                else{
                    varAlert();
                }

            }
            if (c.view1.getText().toString().length() == 0) {
                // c = p/kH with both p and kH positive, so the divisor is non-zero and the result
                // positive. Example: p=10000, kH=2000 gives c = 5.
                if(pi>0 && kHi>0){
                    c.setVariable(pi/kHi);
                }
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



    /**
     * Reset button target: calls initVariable on each of the three columns.
     */
    public void initAllVariables(){
        p.initVariable();
        kH.initVariable();
        c.initVariable();


    }

    /**
     * Shown when a guard in solve fails; the empty column is then left unset.
     */
    public void varAlert(){
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }
}
