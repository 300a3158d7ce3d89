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

/**
 Fragment that shows the osmolarity formula and solves it for the one variable left empty.
 */
public class Osmolarity extends Fragment {

    public interface ReadyListener {
        void ready(String message);
    }

    /**
     * Set in onAttach to the host activity. Every tap on a variable is passed on to it.
     */
    OnViewPressListener buttonListener;
    //This is the top margin of the layout
    private int top = 0;
    //This is the left margin of the outer layout
    private int left = 0;
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout mainWindow;
    private ColonePhy osmolarity;
    private OperationPhy equalsSign;
    private ColonePhy molarity;
    private OperationPhy timesSign;
    private ColonePhy n;
    //This is a list of variables
    private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
    private FragmentActivity fa;
    TextView viewVariables;
    ScrollView svp; //main layout of this activity
    //The mini width of the layout.
    int miniWidth = 400;
    //The mini height of the layout
    int miniHeight = 800;

    /**
     * Assigned only in onCreateView, so the lifecycle methods below check it for null before using
     * it.
     */
    private AdView adView;
    /** Called when the fragment is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad is paused while the fragment is not in front. onResume resumes it after
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each ColonePhy is created once per fragment instance, and onCreateView adds these same
        // objects to the layout. The three ids must differ because init looks each one up with
        // findViewById, which returns the first match under the root.
        osmolarity = new ColonePhy(getActivity());
        // ids used by init() to find the views again
        osmolarity.view1.setId(11);
        molarity = new ColonePhy(getActivity());
        molarity.view1.setId(111);
        n = new ColonePhy(getActivity());
        n.view1.setId(1111);
    }


    /**
     * Keeps the attached activity as the listener that is notified when a variable is pressed.
     * The activity must implement OnViewPressListener.
     * @param activity the activity this fragment is attached to
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);



        try {
            // After super.onAttach, getActivity() is the activity passed in. A host that is not an
            // OnViewPressListener fails here with a ClassCastException when the fragment is
            // attached, not on the first tap.
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
        }
    }


    /**
     * Adds an onClickListener to each variable of the equation. When a variable is clicked,
     * the listener is notified so that its value can be changed.
     * @param root the main layout with all variables of an equation
     */
    void init(ViewGroup root) {

        // findViewById returns null if the id is absent, so this must run after the variables are
        // inside root. onCreateView calls it last.
        TextView tvOsmolarity = (TextView) root.findViewById(11);
        TextView tvmolarity = (TextView) root.findViewById(111);
        TextView tvn = (TextView) root.findViewById(1111);

        tvOsmolarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(osmolarity);
            }
        });

        tvmolarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(molarity);
            }
        });

        tvn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonListener.onViewPressed(n);
            }
        });

        // Width fills the container and height follows the content.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        svp = new ScrollView(getActivity());
        fa = super.getActivity();
        // This requests landscape for the whole host activity, not only for this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        TextView formulaName = new TextView(getActivity());
        // Gravity value 1 is Gravity.CENTER_HORIZONTAL. It is used the same way throughout this
        // class.
        formulaName.setGravity(1);
        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);

        formulaName.setTextSize(20);
        formulaName.setText("OSMOLARITY");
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

        //Buttons will be created
        Button btResume = new Button(getActivity());
        Button btSolve = new Button(getActivity());
        btResume.setText("Reset");
        btSolve.setText("Solve");

        LinearLayout llSolve = new LinearLayout(getActivity());
        llSolve.setMinimumWidth(miniWidth);
        llSolve.setOrientation(LinearLayout.HORIZONTAL);
        llSolve.setGravity(1);
        llSolve.addView(btResume);
        llSolve.addView(btSolve);

        LinearLayout llvVar = new LinearLayout(getActivity());
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
        llvVar.setGravity(1);
        viewVariables = new TextView(getActivity());
        //this text view will contain the descriptions of the variables
        viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
        // Equal min and max pin the width to 1200 pixels. The long description wraps at that
        // width, and svVar scrolls sideways on narrower screens.
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);



        //The descriptions go in a horizontally scrollable layout
        llvVar.addView(viewVariables);
        btResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the three inputs are cleared, through initVariable on each.
                initAllVariables();


            }
        });

        btSolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                solve();
            }

        });



        //Set the required parameters for mainWindow
        mainWindow = new LinearLayout(getActivity());
        mainWindow.setGravity(1);
        mainWindow.setBackgroundColor(Color.rgb(200,200,200));
        mainWindow.setOrientation(LinearLayout.VERTICAL);
        mainWindow.setMinimumWidth(miniWidth);
        mainWindow.setMinimumHeight(miniHeight);


        //Set the parameters for the HorizontalScrollview
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(1);


        //Let's initialize the variables here, and also add them to the list
        ll.add(osmolarity);
        osmolarity.setName("Osmolarity");
        osmolarity.setUnite("osmoles/m\u00b3");
        windowEquation.addView(osmolarity);
        osmolarity.setColoneBackgroundColor(Color.rgb(100, 125, 250));
        equalsSign = new OperationPhy(getActivity());
        equalsSign.setName("=");
        windowEquation.addView(equalsSign);
        ll.add(molarity);
        molarity.setName("molarity");
        molarity.setUnite("mol/m\u00B3");
        windowEquation.addView(molarity);
        molarity.setColoneBackgroundColor(Color.rgb(255, 255, 151));
        timesSign = new OperationPhy(getActivity());
        timesSign.setName("*");
        windowEquation.addView(timesSign);
        ll.add(n);
        n.setName("n");
        n.setUnite("no/units");
        windowEquation.addView(n);
        n.setColoneBackgroundColor(Color.rgb(144, 238, 144));



        /*
        In this class, we have 3 variables, their descriptions go in viewVariables.
         */
        viewVariables.setTextSize(18);
        viewVariables.setText("Osmolarity:Osmolarity(from osmose)  molarity:Molarity (/liter if you want osmolarity in osmoles/l)" +
                "  n:Number of particles produced per formula unit when the solute dissociates");



        //finally add the title, hint, equation, buttons and descriptions to our main window
        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);




        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout params on the root of the XML are ignored, and
        // mainWindow's defaults apply when it is added.
        LinearLayout adLinBanne = (LinearLayout)li.inflate(R.layout.admob_layout,null);
        adLinBanne.setGravity(1);
        mainWindow.addView(adLinBanne);

        //Now let's load the ad
        adView = (AdView)adLinBanne.findViewById(R.id.adView);
        // Emulators receive test ads. "TEST_DEVICE_ID" is passed as written.
        AdRequest adRequest=new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);

        //finally add the main window to the main layout
        svp.addView(mainWindow);

        // This must follow svp.addView(mainWindow), because init finds the variables by id under
        // svp.
        init(svp);
        //return the mainLayout that will be visible in our activity
        return  svp;
    }



    /**
     * Method to check if the app is running on a tablet.
     * @param context the current activity
     * @return true if it is a tablet,false otherwise
     */
    public static boolean isTablet(Context context) {
        // Masks the size bucket out of screenLayout. LARGE and XLARGE both count as a tablet.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns true only when exactly one of the three variables has empty text, and that is the
     * one solve fills in. It reads ll by index, so onCreateView must have filled ll first,
     * otherwise ll.get throws.
     */
    public boolean isResolvable() {
        int nbrVar = 0;
        int nbreVariables = 3;
        for (int i = 0; i < nbreVariables; i++) {
            ColonePhy val = ll.get(i);
            // A variable counts as filled whenever its text is non-empty, whatever that text is.
            if (val.view1.getText().toString().length() != 0) { //this variable has a value

                nbrVar++; //count the filled variables
            }
        }

        if (nbrVar == nbreVariables - 1) {
            return true;
        }
        return false;
    }

    public void solve() {
        // All three values are read before any is set, so a result written below does not feed the
        // other branches.
        double Osmolarityi = osmolarity.getVariable();
        double molarityi = molarity.getVariable();
        double ni = n.getVariable();
        // isResolvable allows only one empty field, so at most one of the branches below runs.
        if (isResolvable()) {
            if (osmolarity.view1.getText().toString().length() == 0) {
                // Both inputs must be positive, and zero or negative input shows varAlert instead.
                // For example, molarity 300 and n 2 give osmolarity 600.
                if (molarityi > 0 && ni > 0) {
                    osmolarity.setVariable(molarityi * ni);
                } else {
                    varAlert();
                }
            }
            if (molarity.view1.getText().toString().length() == 0) {
                // The n > 0 check also keeps the divisor from being zero. For example, osmolarity
                // 600 and n 2 give molarity 300.
                if (Osmolarityi > 0 && ni > 0) {
                    molarity.setVariable(Osmolarityi / ni);
                } else {
                    varAlert();
                }

            }
            if (n.view1.getText().toString().length() == 0) {
                // For example, osmolarity 600 and molarity 300 give n 2.
                if (Osmolarityi > 0 && molarityi > 0) {
                    n.setVariable(Osmolarityi / molarityi);
                } else {
                    varAlert();
                }
            }


        } else {
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
        }

    }

    public void initAllVariables() {
        osmolarity.initVariable();
        molarity.initVariable();
        n.initVariable();
    }


    /**
     * Shared message for any branch of solve whose inputs are not all positive.
     */
    public void varAlert() {
        /*
        This message alert the user if there is something wrong with his entries

         */
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }


}
