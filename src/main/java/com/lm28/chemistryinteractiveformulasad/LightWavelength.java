/*
 * Presents the relation λ = c / ν as a row of tappable variable columns, with Reset and Solve
 * buttons, a legend and an ad banner, all assembled in code. onCreate creates the three ColonePhy
 * columns and gives their view1 fixed ids. onCreateView builds the screen, registers the columns
 * in ll and then calls init, which finds those ids and sends taps to the host activity's
 * OnViewPressListener. Solve fills the single empty column from the other two, and Reset calls
 * initVariable on each column. The ad view is paused, resumed and destroyed along with the
 * fragment.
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

public class LightWavelength extends Fragment {

    private
    LinearLayout.LayoutParams layoutParams;
    private OperationPhy Op9;
    private ColonePhy nu;



    private ColonePhy lamda;
    private ColonePhy c;
    TextView viewVariables;
    private OperationPhy Op3;
    private int top=0;
    private FragmentActivity fa;
    private int left=0;
    private LinearLayout mainWindow;


    private AdView adView;

    /**
     * Columns in equation order λ, c, ν, appended in onCreateView. isResolvable reads them by
     * index 0 to 2, so the add order there decides what it counts.
     */
    private LinkedList<ColonePhy> ll= new LinkedList<ColonePhy>();

    public interface ReadyListener {
        public void ready(String string);
    }

    @Override
    public void onDestroy() {
        // adView is assigned only in onCreateView, so the null checks here and in onPause and
        // onResume cover a fragment whose view was never built.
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
        // Fixed ids 11, 111 and 1111 are set before any view tree exists, so that init can find
        // these text views by id once onCreateView has placed them under svp.
        lamda=new ColonePhy(getActivity());lamda.view1.setId(11);
        c=new ColonePhy(getActivity());c.view1.setId(111);
        nu=new ColonePhy(getActivity());nu.view1.setId(1111);
    }

    //INIT PART
    OnViewPressListener buttonListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnViewPressListener. If it does not, attaching
            // fails with a ClassCastException whose message names the activity.
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }

    /**
     * Each tap on a column's text view passes that ColonePhy to the host activity through
     * onViewPressed. The lookups only succeed once the columns sit inside root, because
     * findViewById returns null for views outside the tree.
     */
    void init(ViewGroup root)
    {
        TextView tvlamda=(TextView)root.findViewById(11);
        TextView tvc=(TextView)root.findViewById(111);
        TextView tvnu=(TextView)root.findViewById(1111);

        tvlamda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonListener.onViewPressed(lamda);
            }
        });
        tvc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                buttonListener.onViewPressed(c);
            }
        });
        tvnu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonListener.onViewPressed(nu);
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
        // Forces the host activity into landscape each time this view is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);

        // Gravity value 1 is Gravity.CENTER_HORIZONTAL, used throughout to centre each row.
        TextView formulaName=new TextView(getActivity());formulaName.setGravity(1);
        TextView hint=new TextView(getActivity());hint.setText("Touch the variables to change their values(scroll for small screens).");hint.setTextSize(15);


        formulaName.setTextSize(20);
        formulaName.setText("LIGHT WAVELENGTH ");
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

        // The equation row reads λ = c / ν from left to right. OperationPhy views only show
        // operator text; only the three columns also go into ll for counting.
        ll.add(lamda);lamda.setName("\u03BB");lamda.setUnite("m");windowEquation.addView(lamda);lamda.setColoneBackgroundColor(Color.rgb(100,125,250));
        Op3=new OperationPhy(getActivity());Op3.setName("=");windowEquation.addView(Op3);
        ll.add(c);c.setName("c");c.setUnite("m/s");windowEquation.addView(c);c.setColoneBackgroundColor(Color.rgb(255,255,151));
        Op9=new OperationPhy(getActivity());Op9.setName("/");windowEquation.addView(Op9);
        ll.add(nu);nu.setName("\u03BD");nu.setUnite("Hz");windowEquation.addView(nu);nu.setColoneBackgroundColor(Color.rgb(144,238,144));

        // 10e7 equals 1e8, so c is fixed at 2.997925e8 m/s.
        c.setConstant(true, 2.997925*10e7);

        viewVariables.setTextSize(18);
        viewVariables.setText("\u03BB:Wavelength  c:Speed of light in vacuum  \u03BD:Frequency of the photon");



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
        // init needs the columns already attached under svp, so it must run after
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
        // Counts columns whose text is non-empty. Solving is allowed only when exactly two of the
        // three are filled, which leaves one unknown.
        int nbrVar=0;
        int nbreVariables=3;

        for(int i=0;i<nbreVariables;i++)
        {
            ColonePhy val=ll.get(i);

            if(val.view1.getText().toString().length()!=0)
            {
                nbrVar=nbrVar+1;
            }
        }
        return(nbrVar==2);
    }

    public     void solve()
    {
        double lamdai,ci,nui;



        // All values are read before any branch runs. With exactly one column empty, at most one
        // branch below runs, and only λ and ν have a branch.
        lamdai=lamda.getVariable();
        ci=c.getVariable();
        nui=nu.getVariable();




        if (isResolvable())
        {
            if(lamda.view1.getText().toString().length()==0)
            {
                // Guards the division. With c = 2.997925e8 and ν = 5e14 Hz, λ becomes about
                // 5.99585e-7 m; a ν of zero or below triggers varAlert instead.
                if((nui)>0)
                {
                    lamda.setVariable(ci/nui);
                }
                else varAlert();
            }

            if(nu.view1.getText().toString().length()==0)
            {
                if((lamdai)>0)
                {
                    // ν = c / λ, so λ = 5e-7 m gives about 5.99585e14 Hz. A λ of zero or below
                    // triggers varAlert.
                    nu.setVariable(ci/lamdai);
                }
                else varAlert();
            }


        }
        else
        {
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }




    }





    /**
     * Reset hands every column to initVariable, including the constant c.
     */
    public void initAllVariables()
    {
        lamda.initVariable();
        c.initVariable();
        nu.initVariable();
    }

    /**
     * Shown when the known values would make the formula divide by zero or use a non-positive
     * input.
     */
    public void varAlert()
    {
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }


}
