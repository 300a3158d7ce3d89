package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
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

/**
 * Fragment for pH = -log(Cacid). A strong acid dissolves whole, so [H3O+] = Cacid. The user
 * fills one of the two columns and Solve computes the other.
 */
public class PhInStrongAcidTotalDissolutionCacidMustBeInMolePerL extends Fragment {
	private ColonePhy pH;
	private OperationPhy Op3;
	private ColonePhy Cacid;
	private OperationPhy Op9;
	private LinearLayout mainWindow;
	private LayoutParams layoutParams; // params for position(of symbols,
											// colones)
	private int top = 0;
	private int left = 0;
	private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	TextView viewVariables; // text view to show the name and meaning of
							// variables
	OnViewPressListener buttonListener;
	ScrollView svp;
	private AdView adView;
	private FragmentActivity fa;
	int miniWidth=400;
	int miniHeight=800;
		
	@Override
	public void onDestroy() {
	  // adView is assigned only in onCreateView, so a lifecycle call that comes before the view
	  // exists finds it null.
	  if (adView != null) {
	    adView.destroy();
	  }
	  super.onDestroy();
	}
	
	@Override
	public void onPause() {
	  // The ad is paused before the fragment pauses, and it is resumed only after super.onResume
	  // below.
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
public void onCreate(Bundle savedInstanceState) {/*
	 * ********************************************** *********************
	 * ********************************************** ************** This
	 * function is called at the beginning of the subactivity and creates the
	 * variable columns of the equation.
	 * ********************************************** *********************
	 * **********************************************
	 */
	super.onCreate(savedInstanceState);
	// init finds these views again through the ids 11 and 111, so the ids must match the ones used
	// there and stay distinct in this view tree.
	pH = new ColonePhy(getActivity());
	pH.view1.setId(11);
	Cacid = new ColonePhy(getActivity());
	Cacid.view1.setId(111);
	
}

@Override
public void onAttach(Activity activity) {/*
	 * ********************************************** *********************
	 * ********************************************** ************** This
	 * function attaches the subactivity to the mainactivity, which must
	 * implement OnViewPressListener.
	 * ********************************************** ***********************
	 * ********************************************
	 */
	super.onAttach(activity);
	try {
		// Every variable tap goes to the host activity. A host that does not implement
		// OnViewPressListener makes attaching fail with a ClassCastException.
		buttonListener = (OnViewPressListener) getActivity();
	} catch (ClassCastException e) {
		throw new ClassCastException(activity.toString()
				+ " must implement onButtonPressed");
	}
}

/**
 * Looks up both variable views by id in the given tree, so they must already be inside it. A
 * missing id gives null and then a NullPointerException.
 */
void init(ViewGroup view) {/*******************************************
	 * *********************************************************** This function
	 * calls onViewPressed of the mainactivity each time that a variable
	 * TextView is clicked.
	 ************************************************************ 
	 */
	// Bind the variable views to actions
	final TextView tvpH = (TextView) view.findViewById(11);

	final TextView tvCacid = (TextView) view.findViewById(111);

	tvpH.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			buttonListener.onViewPressed(pH);
		}
	});

	tvCacid.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			buttonListener.onViewPressed(Cacid);
		}
	});
	// The outer scroll view takes the full width and only the height its content needs.
	view.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {/*
	 * ********************************************** *********************
	 * ********************************************** ************** This
	 * function creates the first real window of the subactivity, i.e creates
	 * the formula that corresponds to the equation.
	 * ********************************************** *********************
	 * **********************************************
	 */
	svp = new ScrollView(getActivity());
	fa = super.getActivity();
	
	
	// Landscape is requested every time the view is built, because the equation row and the
	// 1200-pixel description are wide.
	getActivity().setRequestedOrientation(
			ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
	layoutParams.setMargins(left, top, 0, 0);
	TextView formulaName = new TextView(getActivity());
	formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
	TextView hint = new TextView(getActivity());
	hint.setText("Touch the variables to change their values(scroll for small screens).");
	hint.setTextSize(15);
	formulaName.setTextSize(20);
	formulaName.setText("pH IN STRONG ACID (TOTAL DISSOLUTION, Cacid must be in mole per l) ");
	formulaName.setClickable(false);
	LinearLayout llFormulaName = new LinearLayout(getActivity());
	llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
	llFormulaName.setMinimumWidth(miniWidth);
	llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
	llFormulaName.addView(formulaName);
	LinearLayout llHint = new LinearLayout(getActivity());
	llHint.setMinimumWidth(miniWidth);
	llHint.setGravity(Gravity.CENTER_HORIZONTAL);
	llHint.addView(hint);
	Button btResume = new Button(getActivity());
	Button btSolve = new Button(getActivity());
	btResume.setText("Reset");
	btSolve.setText("Solve");
	LinearLayout llSolve = new LinearLayout(getActivity());
	llSolve.setMinimumWidth(miniWidth);
	llSolve.setOrientation(LinearLayout.HORIZONTAL);
	llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
	llSolve.addView(btResume);
	llSolve.addView(btSolve);
	LinearLayout llvVar = new LinearLayout(getActivity());
	HorizontalScrollView svVar=new HorizontalScrollView(getActivity());
	svVar.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
	svVar.addView(llvVar);
	llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
	viewVariables = new TextView(getActivity());
	viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
	// The minimum and maximum widths are both 1200, so the description keeps one fixed width and
	// scrolls horizontally inside svVar.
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
	mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
	mainWindow.setBackgroundColor(Color.rgb(200, 200, 200)); // background
																// colour
	mainWindow.setOrientation(LinearLayout.VERTICAL);
	mainWindow.setMinimumWidth(miniWidth);
	mainWindow.setMinimumHeight(miniHeight);

	HorizontalScrollView sv = new HorizontalScrollView(getActivity());
	sv.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
	LinearLayout windowEquation = new LinearLayout(getActivity());
	sv.addView(windowEquation);
	windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
	// pH goes to index 0 of ll and Cacid to index 1. isResolvable reads exactly these two
	// indexes, so it depends on this method having run.
	ll.add(pH);
	pH.setName("pH");
	pH.setUnite("no/units");
	windowEquation.addView(pH);
	pH.setColoneBackgroundColor(Color.rgb(100, 125, 250));
	Op3 = new OperationPhy(getActivity());
	// Together with the column names, the row reads pH =-log( Cacid ).
	Op3.setName("=-log(");
	windowEquation.addView(Op3);
	ll.add(Cacid);
	Cacid.setName(Html.fromHtml("C<sub><small>acid</small></sub>"));
	Cacid.setUnite("mol/l");
	windowEquation.addView(Cacid);
	Cacid.setColoneBackgroundColor(Color.rgb(255, 255, 151));
	Op9 = new OperationPhy(getActivity());
	Op9.setName(")");
	windowEquation.addView(Op9);
	viewVariables.setTextSize(18);
	viewVariables
			.setText("pH:Logarithm of hydronium ion activity  Cacid:Molar concentration of the strong acid");
	mainWindow.addView(llFormulaName);
	mainWindow.addView(llHint);
	mainWindow.addView(sv);
	mainWindow.addView(llSolve);
	mainWindow.addView(svVar);
	LayoutInflater li = (LayoutInflater) getActivity().getSystemService(
			Activity.LAYOUT_INFLATER_SERVICE);
	LinearLayout adLinBanne = (LinearLayout) li.inflate(
			R.layout.admob_layout, null);
	adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);

	mainWindow.addView(adLinBanne);
	// admob_layout must contain a view with id adView, or loadAd below throws a
	// NullPointerException.
	adView = (AdView) adLinBanne.findViewById(R.id.adView);
	

	// Devices added here, including the emulator, receive test ads.
	AdRequest adRequest = new AdRequest.Builder()
	
	  .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	 
	  .addTestDevice("TEST_DEVICE_ID")
	  .build();
	// start loading ads
	adView.loadAd(adRequest);
	
	
	// mainWindow must be inside svp before init runs, because init searches svp for ids 11 and
	// 111.
	svp.addView(mainWindow);
	init(svp);
	return svp;
}

/**
 * The masked size is compared with >=, so both large and xlarge screens count as tablets.
 */
public static boolean isTablet(Context context) {/*
	 * ********************************************** *********************
	 * ********************************************** ************** This
	 * function is used to check if the phone is running on a tablet or a
	 * phone.
	 * ********************************************** *********************
	 * **********************************************
	 */
	return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
}

/**
 * Returns true only when exactly one of the two fields has text. Both empty or both filled gives
 * false.
 */
public boolean isResolvable() {/*
	 * ********************************************** *********************
	 * ********************************************** ************** This
	 * function is used to check if there is only one empty box in the
	 * equation, we can do it by counting the number of filled variables
	 * ********************************************** *********************
	 * **********************************************
	 */
	boolean fvv = true;
	int nbrVar = 0;
	int i = 0;
	int nbreVariables;
	// Fixed at two to match the columns added to ll, so ll must hold at least two entries.
	nbreVariables = 2;
	for (i = 0; i < nbreVariables; i++) {
		ColonePhy val = ll.get(i);
		if (val.view1.getText().toString().length() != 0) {
			nbrVar++;
		}
	}
	if (nbrVar != 1) {
		fvv = false;
	}
	return fvv;
}

public void solve() {/*
	 * ********************************************** *********************
	 * ********************************************** ************** This
	 * function is used to solve the equation.
	 * ********************************************** *********************
	 * **********************************************
	 */
	double pHi = pH.getVariable();
	double Cacidi = Cacid.getVariable();
	// Both inputs are read before anything is written. Exactly one field is empty here, so only
	// one of the branches below does any work.
	if (isResolvable()) {
		if (pH.view1.getText().toString().length() == 0) {
			// log10 is finite only for a positive concentration: 0 gives infinity and a negative
			// value gives NaN. Example: Cacid = 0.001 mol/l gives pH = -log10(0.001) = 3.
			if (Cacidi > 0) {
				pH.setVariable(-Math.log10(Cacidi));
			}
			else	
				varAlert();
		}
		if (Cacid.view1.getText().toString().length() == 0) {
			// This is the inverse, Cacid = 10^-pH, and a negative pH is rejected. Example: pH
			// 3 gives 10^-3 = 0.001 mol/l.
			if (pHi >= 0) {
				Cacid.setVariable(Math.pow(10, -pHi));
			}
			else	
				varAlert();
		}
	} else {
		Toast alrt = Toast.makeText(getActivity(),
				"Please leave one empty variable!", Toast.LENGTH_SHORT);
		alrt.show();
	}
}

/**
 * Resets both columns together, since these are the only two variables of the equation.
 */
public void initAllVariables() {/*
	 * ********************************************** *********************
	 * ********************************************** ************** This
	 * function is used to set all variables to empty.
	 * ********************************************** *********************
	 * **********************************************
	 */
	pH.initVariable();
	Cacid.initVariable();
}

/**
 * Shown when the known value is outside the range the formula accepts. In that case no column is
 * written.
 */
public void varAlert() {/*
	 * ********************************************** *********************
	 * ********************************************** ************** This
	 * function is used to ask the user to check the variables.
	 * ********************************************** *********************
	 * **********************************************
	 */
	
	Toast alrt = Toast.makeText(getActivity(),"Please check the variables!", Toast.LENGTH_SHORT);
						
	alrt.show();
   return;
}

public interface ReadyListener {

	void ready(String variable_name);
}

}
