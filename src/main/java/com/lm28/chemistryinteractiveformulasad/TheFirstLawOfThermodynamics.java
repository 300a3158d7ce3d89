/*
 * Shows the first law of thermodynamics as an editable equation δQ = dU + δW and solves for
 * whichever of the three values the user leaves empty. onCreate builds the three ColonePhy columns
 * and gives each inner view a fixed id. onCreateView lays the columns out between operator labels
 * and adds Reset and Solve buttons, a legend and an ad banner. It then calls init, which finds the
 * columns again by id and forwards each tap to the host activity. Solve uses isResolvable, which
 * walks the variables list in equation order, to check that exactly two values are filled before
 * it writes the missing one.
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

public class TheFirstLawOfThermodynamics extends Fragment {

    /**
     * Root vertical scroller that onCreateView returns and that init searches for the variable
     * views.
     */
    ScrollView svp;

    private FragmentActivity fa;

    private LinearLayout mainWindow;

    private AdView adView;

    private LinearLayout.LayoutParams layoutParams;

    /**
     * Right-hand term δW; its inner view carries id 1111, which init looks up.
     */
    private ColonePhy deltaWDelta;

    private ColonePhy Delta;

    private OperationPhy plusOperator;

    private ColonePhy deltaQ;

    private OperationPhy equalsOperator;

    TextView viewVariables;

    private int top = 0;
    private int left = 0;

    /**
     * Holds the columns in the order onCreateView adds them (δQ, dU, δW). isResolvable reads
     * indexes 0 to 2, so this order must stay in step with its nbreVariables count.
     */
    private LinkedList<ColonePhy> variables = new LinkedList<ColonePhy>();

    @Override
    public void onDestroy() {

        // adView is only assigned in onCreateView, so these null checks cover lifecycle calls made
        // when no view has been built.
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

    public interface ReadyListener{
        public void ready(String result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The columns are created here, before onCreateView places them. The ids 11, 111 and 1111
        // must match the ones init passes to findViewById.
        deltaQ = new ColonePhy(getActivity());
        deltaQ.view1.setId(11);

        Delta = new ColonePhy(getActivity());
        Delta.view1.setId(111);

        deltaWDelta = new ColonePhy(getActivity());
        deltaWDelta.view1.setId(1111);

    }

    OnViewPressListener buttonListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnViewPressListener, since every variable tap is
            // forwarded to it with the tapped column. A host that does not implement it fails here
            // on attach rather than on the first tap.
            buttonListener = (OnViewPressListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onButtonPressed");
        }
    }

  /**
   * findViewById only searches v's descendants, so this must run after the columns are inside v.
   * Otherwise a lookup returns null and the setOnClickListener call on it throws.
   */
  void init(ViewGroup v) {
      TextView tvdeltaQ = (TextView)(v.findViewById(11));


      TextView tvDelta = (TextView)(v.findViewById(111));


      TextView tvdeltaWDelta = (TextView)(v.findViewById(1111));



      tvdeltaQ.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              buttonListener.onViewPressed(deltaQ);
          }
      });

      tvDelta.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              buttonListener.onViewPressed(Delta);
          }
      });


      tvdeltaWDelta.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              buttonListener.onViewPressed(deltaWDelta);
          }
      });

      // Lets the outer scroller span the full width while its height follows its content.
      v.setLayoutParams(new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT));

  }

    /**
     * Minimum sizes, in pixels, for the header, hint and button rows and for the main window.
     */
    int miniWidth = 400;
    int miniHeight = 800;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

    Bundle savedInstanceState) {

        svp = new ScrollView(getActivity());

        fa = super.getActivity();

        // Requests landscape for the host activity each time this view is built.
        fa.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(left, top, 0, 0);

        TextView formulaName = new TextView(getActivity());

        // Gravity value 1 is Gravity.CENTER_HORIZONTAL, used the same way on the rows below.
        formulaName.setGravity(1);

        TextView hint = new TextView(getActivity());
        hint.setText("Touch the variables to change their values(scroll for small screens).");
        hint.setTextSize(15);

        formulaName.setTextSize(20);
        formulaName.setText("THE FIRST LAW OF THERMODYNAMICS");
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
        // The legend gets its own horizontal scroller because viewVariables is fixed at 1200
        // pixels, wider than the 400-pixel minimum of the window.
        HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
        svVar.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        svVar.addView(llvVar);
        llvVar.setGravity(1); 

        viewVariables = new TextView(getActivity());
        viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
        viewVariables.setMinimumWidth(1200);
        viewVariables.setMaxWidth(1200);
        llvVar.addView(viewVariables);


        // Establish listeners for buttons

        // Reset
        btResume.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset calls initVariable on each of the three columns.
                initAllVariables();
            }
        });

        // Solve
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

        // The equation row scrolls sideways, so the columns keep their size on narrow screens.
        HorizontalScrollView sv = new HorizontalScrollView(getActivity());
        sv.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout windowEquation = new LinearLayout(getActivity());
        sv.addView(windowEquation);
        windowEquation.setGravity(1);


        // Each column goes into variables in the same left-to-right order it joins the row;
        // setName and setUnite set the label and unit it shows.
        variables.add(deltaQ);
        deltaQ.setName("δQ");
        deltaQ.setUnite("J");
        windowEquation.addView(deltaQ);
        deltaQ.setColoneBackgroundColor(Color.rgb(100, 125, 250));

        equalsOperator = new OperationPhy(getActivity());
        equalsOperator.setName("=");
        windowEquation.addView(equalsOperator);

        variables.add(Delta);
        Delta.setName("dU");
        Delta.setUnite("J");
        windowEquation.addView(Delta);
        Delta.setColoneBackgroundColor(Color.rgb(255, 255, 151));

        plusOperator = new OperationPhy(getActivity());
        plusOperator.setName("+");
        windowEquation.addView(plusOperator);

        variables.add(deltaWDelta);
        deltaWDelta.setName("δW");
        deltaWDelta.setUnite("J");
        windowEquation.addView(deltaWDelta);
        deltaWDelta.setColoneBackgroundColor(Color.rgb(144, 238, 144));

        // Info

        viewVariables.setTextSize(18);
        // The sign-convention note only tells the user how to enter δW; solve always treats δQ as
        // dU + δW.
        viewVariables.setText("δQ:Amount of energy added as the result of heating  dU:Change in the internal energy of the system  δW:Amount of energy lost as the result of work (consider -δW if your are using IUPAC convention)");

        mainWindow.addView(llFormulaName);
        mainWindow.addView(llHint);
        mainWindow.addView(sv);
        mainWindow.addView(llSolve);
        mainWindow.addView(svVar);

        // for ad
        LayoutInflater li = (LayoutInflater)getActivity().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // The banner is inflated without a parent and then added to mainWindow. It must contain a
        // view with id adView, or loadAd below has nothing to call on.
        LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
        adLinBanne.setGravity(1);
        mainWindow.addView(adLinBanne);

        adView = (AdView)adLinBanne.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);

        svp.addView(mainWindow);

        // Runs only after svp holds mainWindow, so findViewById can reach the columns.
        init(svp);
        return svp;
    }

    public static boolean isTablet(Context context) {
        // Masks screenLayout to its size bits, so large and xlarge screens both count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

// ***************************FUNCTIONALITY FUNCTIONS***********************************************

    public boolean isResolvable() {
        // Counts the columns whose text is non-empty. With δQ empty and the other two filled the
        // count is 2 and this returns true; with all three filled it is 3 and returns false.
        int nbreVariables = 3;
        int nbrVar = 0;
        for (int i = 0; i < nbreVariables; i++) {
            ColonePhy val = variables.get(i);
            if (val.view1.getText().toString().length() != 0)
                nbrVar++;
        }
        return (nbrVar == 2);
    }

    public void solve() {
        // All three values are read before any is written, so the branch that fires uses the
        // user's inputs. isResolvable allows exactly one empty text and the checks below test the
        // same texts, so only one branch runs.
        double deltaQi = deltaQ.getVariable();
        double Deltai = Delta.getVariable();
        double deltaWDeltai = deltaWDelta.getVariable();

        if (isResolvable()) {
            // With dU = 100 and δW = 40, δQ becomes 140. With δQ = 100 and δW = 40, dU becomes 60.
            // With δQ = 100 and dU = 60, δW becomes 40.
            if (deltaQ.view1.getText().toString().length() == 0)
                deltaQ.setVariable(Deltai + deltaWDeltai);
            if (Delta.view1.getText().toString().length() == 0)
                Delta.setVariable(deltaQi - deltaWDeltai);
            if (deltaWDelta.view1.getText().toString().length() == 0)
                deltaWDelta.setVariable(deltaQi - Deltai);
        } else
            Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
    }

    public void initAllVariables() {
        deltaQ.initVariable();
        Delta.initVariable();
        deltaWDelta.initVariable();
    }

    public void varAlert() {
        // Short toast asking the user to recheck the entered values.
        Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
    }

}
