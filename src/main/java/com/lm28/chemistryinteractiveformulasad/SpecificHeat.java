/*
 * Builds a landscape calculator for c = C/M, linking specific heat c, molar heat capacity C and
 * molar mass M. onCreate makes the three value columns with fixed view ids. onCreateView arranges
 * them around "=" and "/" labels with Reset, Solve, a legend and an ad banner, and init then finds
 * the columns by id so taps reach the host activity. solve needs exactly one blank column and
 * computes it from the other two, showing a toast when an input fails its positivity check. The ad
 * view follows the fragment's pause, resume and destroy callbacks.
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

public class SpecificHeat extends Fragment {
	/**
	 * Host activity, cast in onAttach; init forwards each column tap to it.
	 */
	OnViewPressListener buttonListener;
	private FragmentActivity fa;
	private LinearLayout mainWindow;
	TextView viewVariables;
	ScrollView svp;
	private LinearLayout.LayoutParams layoutParams;
	private int top = 0;
	private int left = 0;
	private ColonePhy c;
	private ColonePhy C;
	private ColonePhy M;
	private OperationPhy Op3;
	private OperationPhy Op9;

	/**
	 * Columns in the order c, C, M, appended in onCreateView; isResolvable reads the first three
	 * by index.
	 */
	private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	int miniWidth=400;
	int miniHeight=800;

	/**
	 * Null until onCreateView runs, hence the null checks in the lifecycle methods.
	 */
	private AdView adView;//AD

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	//AD end
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	//AD end
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	//AD end


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c= new ColonePhy(this.getActivity());
		// init looks up exactly these ids; they repeat ids used by the ionic-force screen, and
		// each fragment searches only its own view tree.
		c.view1.setId(11);
		C= new ColonePhy(this.getActivity());
		C.view1.setId(111);
		M= new ColonePhy(this.getActivity());
		M.view1.setId(1111);

	}
	/**
	 * Returns true when the size bucket taken from screenLayout is large or bigger.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails at attach time with a ClassCastException when the host does not implement
			// OnViewPressListener.
			buttonListener = (OnViewPressListener) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
		}
	}
	/**
	 * Must run after the columns sit inside root; otherwise findViewById returns null and
	 * setOnClickListener throws.
	 */
	void init(ViewGroup root) {
		TextView tvc = (TextView) root.findViewById(11);
		TextView tvC = (TextView) root.findViewById(111);
		TextView tvM = (TextView) root.findViewById(1111);
		tvc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(c);
			}
		});
		tvC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(C);
			}
		});
		tvM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(M);
			}
		});

		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		svp=new ScrollView(getActivity());
		fa = super.getActivity();
		// Forces the host activity into landscape whenever this view is created.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);
		//**************************************
		TextView formulaName= new TextView(getActivity());
		formulaName.setGravity(1);
		TextView hint= new TextView(getActivity());
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);
		formulaName.setTextSize(20);
		formulaName.setText("SPECIFIC HEAT");
		formulaName.setClickable(false);

		//****Initiation layouts*****
		LinearLayout llFormulaName = new LinearLayout(getActivity());
		llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
		llFormulaName.setMinimumWidth(miniWidth);//400
		llFormulaName.setGravity(1);
		llFormulaName.addView(formulaName);
		LinearLayout llHint = new LinearLayout(getActivity());
		llHint.setMinimumWidth(miniWidth);
		llHint.setGravity(1);
		llHint.addView(hint);
		Button btResume =new Button(getActivity());
		Button btSolve =new Button(getActivity());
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
		viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		llvVar.addView(viewVariables);

		btResume.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				initAllVariables();
			}
		});
		btSolve.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {	
				solve();
			}
		});

		//****Main vertical linear****
		mainWindow= new LinearLayout(getActivity());
		mainWindow.setGravity(1);
		mainWindow.setBackgroundColor(Color.rgb(200,200,200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);
		//************************************
		// ****final equation window set-up**** 
		HorizontalScrollView sv = new HorizontalScrollView(getActivity());
		sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout windowEquation = new LinearLayout(getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(1);
		//***1rst variable***
		ll.add(c);
		c.setName("c");
		c.setUnite("J/(kg*K)");
		windowEquation.addView(c);
		c.setColoneBackgroundColor(Color.rgb(100,125,250));
		//***operation3***
		Op3 = new OperationPhy(getActivity());
		Op3.setName("=");
		windowEquation.addView(Op3);
		//***2nd variable***
		ll.add(C);
		C.setName("C");
		C.setUnite("J/(mol*K)");
		windowEquation.addView(C);
		C.setColoneBackgroundColor(Color.rgb(255,255,151));
		//***operation9
		Op9 = new OperationPhy(getActivity());
		// The "/" label sits between C and M, so the row reads c = C / M.
		Op9.setName("/");
		windowEquation.addView(Op9);
		//***3rd***
		ll.add(M);
		M.setName("M");
		M.setUnite("kg/mol");
		windowEquation.addView(M);
		M.setColoneBackgroundColor(Color.rgb(144,238,144));
		viewVariables.setTextSize(18);
		viewVariables.setText(
				"c:SPECIFIC HEAT  C:MOLAR THERMAL CAPACITY  M:MOLAR MASS");

		mainWindow.addView(llFormulaName);

		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);//AD
		adLinBanne.setGravity(1);
		mainWindow.addView(adLinBanne);
		//AD STARTS HERE:
		adView = (AdView)adLinBanne.findViewById(R.id.adView);
		// Request a Banner ad.
		AdRequest adRequest = new AdRequest.Builder().
				addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
		//AD ENDS HERE
		svp.addView(mainWindow);


		// Called last so the columns are already attached to svp.
		init(svp);

		return svp;
	}
	//conditions to solve the equation
	public boolean isResolvable()
	{
		//count the filled colones --> resolvable if exactly one colone is empty
		int nbrVar=0;
		ColonePhy val;
		// Three columns, and the check passes only when exactly two texts are non-empty; e.g. c
		// blank with C and M filled gives nbrVar = 2 and true.
		int nbreVariables=3;
		for(int i=0;i<nbreVariables;i++)
		{
			val=ll.get(i);
			if(val.view1.getText().toString().length()!=0)
			{
				nbrVar++;
			}
		}
		if(nbrVar==2)
		{
			return true;
		}
		else
		{
			return false;
		}


	}


	//solving operations
	public void solve()
	{	
		// The blank column's value is read as well, but its own branch never uses it.
		double ci=c.getVariable();
		double Ci=C.getVariable();
		double Mi=M.getVariable();
		// With exactly one blank column, exactly one of the three branches below runs.
		if(isResolvable())
		{
			//1.SPECIFIC HEAT given C,M
			if(c.view1.getText().toString().length()==0)
			{
				// Both inputs must be positive; e.g. C = 75.3 J/(mol*K) and M = 0.018 kg/mol give
				// c = 75.3/0.018 ≈ 4183 J/(kg*K).
				if(Mi>0 && Ci>0)
				{
					c.setVariable(Ci/Mi);												
				}
				else
				{
					varAlert();
				}

			}
			//2.MOLAR THERMAL CAPACITY given c,M
			if(C.view1.getText().toString().length()==0)
			{
				if(Mi>0 && ci>0)
				{
					// The reverse of the example above: c = 4183 and M = 0.018 give C ≈ 75.3.
					C.setVariable(ci*Mi);
				}
				else
				{
					varAlert();
				}

			}

			//3.MOLAR MASS given c,C
			if(M.view1.getText().toString().length()==0)
			{
				if(Ci>0 && ci>0)
				{
					// c must be positive so the division is defined; C = 75.3 and c = 4183 give M
					// ≈ 0.018 kg/mol.
					M.setVariable(Ci/ci);								
				}
				else
				{
					varAlert();
				}

			}
		}
		else
		{
			// Shown for any count of filled columns other than two.
			Toast.makeText(
					getActivity(),"Please leave one empty variable!", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Calls initVariable on all three columns; the resulting state is whatever ColonePhy defines.
	 */
	public void initAllVariables()
	{
		c.initVariable();
		C.initVariable();
		M.initVariable();
	}
	public void varAlert()
	{
		// Shared alert for a failed positivity check; solve then leaves the blank column
		// untouched.
		Toast.makeText(
				getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Single-method callback that carries a string.
	 */
	public interface ReadyListener {
		public void ready(String string);
	}}
