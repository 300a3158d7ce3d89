/*
 * Builds a landscape calculator screen for the ion–ion force in a solution, F =
 * Qion·Qsol/(4π·εr·ε0·d²), with ε0 preset as a constant. onCreate creates the six value columns
 * and gives their inner views fixed ids. onCreateView places the columns between operator labels
 * and adds Reset, Solve, a legend and an ad banner. It then calls init, which looks the columns up
 * by those ids so that taps reach the host activity. solve needs exactly one blank column and
 * fills it from the other five, and the ad view follows the fragment's pause, resume and destroy
 * callbacks.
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

public class SolutionionicAttractionForce extends Fragment {
	/**
	 * Host activity, cast in onAttach; init forwards every column tap to it along with the tapped
	 * column.
	 */
	OnViewPressListener buttonListener;
	private FragmentActivity fa;
	private LinearLayout mainWindow;
	TextView viewVariables;
	ScrollView svp;
	private LinearLayout.LayoutParams layoutParams;
	private int top = 0;
	private int left = 0;
	private ColonePhy F;
	private ColonePhy Qion;
	private ColonePhy Qsol;
	private ColonePhy epsilonr;
	private ColonePhy epsilon0;
	private ColonePhy d;
	private OperationPhy Op3;
	private OperationPhy Op9;
	private OperationPhy Op15;
	private OperationPhy Op21;
	private OperationPhy Op27;
	private OperationPhy Op33;

	/**
	 * Columns in equation order (F, Qion, Qsol, εr, ε0, d), appended in onCreateView; isResolvable
	 * reads them by index, so the add order matters.
	 */
	private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	int miniWidth=400;
	int miniHeight=800;

	/**
	 * Set only in onCreateView, which is why the lifecycle callbacks below check it for null.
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
		// The ids set here are the ones init searches for; they must stay distinct within this
		// view tree or a tap would be wired to the wrong column.
		F= new ColonePhy(this.getActivity());
		F.view1.setId(11);
		Qion= new ColonePhy(this.getActivity());
		Qion.view1.setId(111);
		Qsol= new ColonePhy(this.getActivity());
		Qsol.view1.setId(1111);
		epsilonr= new ColonePhy(this.getActivity());
		epsilonr.view1.setId(11111);
		epsilon0= new ColonePhy(this.getActivity());
		epsilon0.view1.setId(111111);
		d= new ColonePhy(this.getActivity());
		d.view1.setId(111112);


	}
	/**
	 * Masks the size bucket out of screenLayout and returns true for large and larger screens.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Throws at attach time when the host does not implement OnViewPressListener, instead
			// of failing on the first tap.
			buttonListener = (OnViewPressListener) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
		}
	}
	void init(ViewGroup root) {
		// Finds each column's view by the id given in onCreate; root must already contain
		// mainWindow, which is why onCreateView calls this last.
		TextView tvF = (TextView) root.findViewById(11);
		TextView tvQion = (TextView) root.findViewById(111);
		TextView tvQsol = (TextView) root.findViewById(1111);
		TextView tvepsilonr = (TextView) root.findViewById(11111);
		TextView tvepsilon0 = (TextView) root.findViewById(111111);
		TextView tvd = (TextView) root.findViewById(111112);
		tvF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(F);
			}
		});
		tvQion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(Qion);
			}
		});
		tvQsol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(Qsol);
			}
		});
		tvepsilonr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(epsilonr);
			}
		});
		tvepsilon0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(epsilon0);
			}
		});
		tvd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonListener.onViewPressed(d);
			}
		});

		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		svp=new ScrollView(getActivity());
		fa = super.getActivity();
		// Forces the host activity into landscape every time the view is built, giving the long
		// equation row more width.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);
		//**************************************
		TextView formulaName= new TextView(getActivity());
		// Gravity value 1 is Gravity.CENTER_HORIZONTAL; the same literal centres the other
		// layouts.
		formulaName.setGravity(1);
		TextView hint= new TextView(getActivity());
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);
		formulaName.setTextSize(20);
		formulaName.setText("SOLUTION-IONIC ATTRACTION FORCE");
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
		// Fixed 1200-pixel width keeps the legend on a wide line, and the HorizontalScrollView
		// around it lets it scroll on narrow screens.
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
		ll.add(F);
		F.setName("F");
		F.setUnite("N");
		windowEquation.addView(F);
		F.setColoneBackgroundColor(Color.rgb(100,125,250));
		//***operation3***
		Op3 = new OperationPhy(getActivity());
		Op3.setName("=");
		windowEquation.addView(Op3);
		//***2nd variable***
		ll.add(Qion);
		Qion.setName("Qion");
		Qion.setUnite("C");
		windowEquation.addView(Qion);
		Qion.setColoneBackgroundColor(Color.rgb(255,255,151));
		//***operation9
		Op9 = new OperationPhy(getActivity());
		Op9.setName("*");
		windowEquation.addView(Op9);
		//***3rd***
		ll.add(Qsol);
		Qsol.setName("Qsol");
		Qsol.setUnite("C");
		windowEquation.addView(Qsol);
		Qsol.setColoneBackgroundColor(Color.rgb(144,238,144));
		//***operation15
		Op15 = new OperationPhy(getActivity());
		Op15.setName("/(4*π*");
		windowEquation.addView(Op15);
		//***4th
		ll.add(epsilonr);
		epsilonr.setName("εr");
		epsilonr.setUnite("no/dim");
		windowEquation.addView(epsilonr);
		epsilonr.setColoneBackgroundColor(Color.rgb(100,125,250));		
		//***operation21
		Op21 = new OperationPhy(getActivity());
		Op21.setName("*");
		windowEquation.addView(Op21);
		//***5th
		ll.add(epsilon0);
		epsilon0.setName("ε0");
		epsilon0.setUnite("C²/(N*m²)");
		windowEquation.addView(epsilon0);
		epsilon0.setColoneBackgroundColor(Color.rgb(255,255,151));
		//***operation27
		Op27 = new OperationPhy(getActivity());
		Op27.setName("*");
		windowEquation.addView(Op27);
		//***6th
		ll.add(d);
		d.setName("d");
		d.setUnite("m");
		windowEquation.addView(d);
		d.setColoneBackgroundColor(Color.rgb(144,238,144));
		//***operation33
		Op33 = new OperationPhy(getActivity());
		Op33.setName("²)");
		windowEquation.addView(Op33);

		//1.Initialize the constants:
		epsilon0.setConstant(true, 8.854E-12);

		//7.Initialize help text
		viewVariables.setTextSize(18);
		viewVariables.setText(
				"F:Force  Qion:Solute ion charge  Qsol:Solvent ion charge  εr:Relative permittivity of the medium(=1 in vacuum)  ε0:Permittivity of vacuum  d:Interatomic separation distance");

		//XX.Set up of the main window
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
		// The builder registers the emulator and one listed device as test devices before the
		// banner is requested.
		adView.loadAd(adRequest);
		//AD ENDS HERE
		svp.addView(mainWindow);


		// Runs after svp holds mainWindow so that findViewById can reach the column views.
		init(svp);

		return svp;
	}
	//conditions to solve the equation
	public boolean isResolvable()
	{
		//count the filled colones --> resolvable if exactly one colone is empty
		int nbrVar=0;
		ColonePhy val;
		// Six is the number of columns in ll. With F blank and the other five filled, nbrVar
		// reaches 5 and the method returns true, while two blanks give 4 and false.
		int nbreVariables=6;
		for(int i=0;i<nbreVariables;i++)
		{
			val=ll.get(i);
			// Only a zero-length text counts as blank; any text at all, even spaces, counts as
			// filled.
			if(val.view1.getText().toString().length()!=0)
			{
				nbrVar++;
			}
		}
		if(nbrVar==5)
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
		// All six values are read before the blank column is known; the chosen formula uses only
		// the five filled ones.
		double Fi=F.getVariable();
		double Qioni=Qion.getVariable();
		double Qsoli=Qsol.getVariable();
		double epsilonri=epsilonr.getVariable();
		double epsilon0i=epsilon0.getVariable();
		double di=d.getVariable();
		// With exactly one blank column, at most one branch below runs; only F, Qion, Qsol, εr and
		// d have a branch.
		if(isResolvable())
		{
			//1.FORCEgiven Q1,Q2,epsilon,d
			if(F.view1.getText().toString().length()==0)
			{
				// εr and d must be positive so the denominator is nonzero; e.g. Qion = Qsol = 1 C,
				// εr = 1, ε0 = 8.854E-12, d = 1 m gives 1/1.1126E-10 ≈ 8.99E9 N.
				if(epsilonri>0 && di>0)
				{
					F.setVariable((Qioni*Qsoli)/(4.0*Math.PI*epsilonri*epsilon0i*di*di));//e=epsilonr*epsilon0												
				}
				else
				{
					varAlert();
				}

			}
			//2.ChargeIGiven F,Qsol,epsilon,d
			if(Qion.view1.getText().toString().length()==0)
			{
				// Qsoli != 0 keeps the divisor nonzero.
				if(epsilonri>0 && di>0 && Qsoli!=0)
				{
					// The inverse of the force example: F = 8.99E9 N, Qsol = 1 C, εr = 1, d = 1 m
					// gives Qion ≈ 1 C.
					Qion.setVariable(4.0*Math.PI*epsilonri*epsilon0i*di*di*Fi/Qsoli);
				}
				else
				{
					varAlert();
				}

			}
			//3.ChargeSolGiven F,Qi,epsilon,d
			if(Qsol.view1.getText().toString().length()==0)
			{
				// Qioni != 0 keeps the divisor nonzero.
				if(epsilonri>0 && di>0 && Qioni!=0)
				{
					Qsol.setVariable(4.0*Math.PI*epsilonri*epsilon0i*di*di*Fi/Qioni);
				}
				else
				{
					varAlert();
				}

			}

			//4.epsilonrGiven F,Qi,Qsol,d
			if(epsilonr.view1.getText().toString().length()==0)
			{
				// A positive product rules out F = 0 in the denominator and gives charges and
				// force the same sign, so εr comes out positive for a positive ε0.
				if(Qioni*Qsoli*Fi>0 && di>0)
				{
					epsilonr.setVariable((Qioni*Qsoli)/(4.0*Math.PI*Fi*epsilon0i*di*di));//e=epsilonr*epsilon0								
				}
				else
				{
					varAlert();
				}

			}

			//5.distanceGiven F,Qi,Qsol,epsilon
			if(d.view1.getText().toString().length()==0)
			{
				// A positive product with positive εr keeps the square-root argument positive for
				// a positive ε0; e.g. Qion = Qsol = 1 C, εr = 1, F = 8.99E9 N gives d ≈ 1 m.
				if(Qioni*Qsoli*Fi>0 && epsilonri>0)
				{
					d.setVariable(Math.sqrt((Qioni*Qsoli)/(4.0*Math.PI*epsilonri*epsilon0i*Fi)));								
				}
				else
				{
					varAlert();
				}

			}
		}
		else
		{
			// Shown for any count of filled columns other than five, whether none or several are
			// blank.
			Toast.makeText(
					getActivity(),"Please leave one empty variable!", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Calls initVariable on all six columns, ε0 included; the resulting state is whatever
	 * ColonePhy defines.
	 */
	public void initAllVariables()
	{
		F.initVariable();
		Qion.initVariable();
		Qsol.initVariable();
		epsilonr.initVariable();
		epsilon0.initVariable();
		d.initVariable();
	}
	/**
	 * Shared alert for every failed guard in solve, which then leaves the blank column untouched.
	 */
	public void varAlert()
	{
		Toast.makeText(
				getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Single-method callback that carries a string.
	 */
	public interface ReadyListener {
		public void ready(String string);
	}}
