/*
 * Builds an interactive screen for ΔA = 2·α·A·ΔT: four variable columns with operator labels
 * between them, Reset and Solve buttons, a legend and a banner ad inside a vertical scroll view. A
 * tap on a variable passes its column object to the host activity via OnViewPressListener. Solve
 * needs exactly one empty column and derives it from the other three, which must all be strictly
 * positive. The banner is paused, resumed and destroyed along with the fragment.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.content.Context;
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

public class SuperficialExpansivityFunctu0394tGoodApproximation extends Fragment{
	private int top=0,left=0;
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout mainWindow;
	/**
	 * Columns in equation order: ΔA, α, A, ΔT. isResolvable reads the first four by index, so all
	 * must have been added in onCreateView first.
	 */
	private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();
	private OperationPhy Op3,Op6,Op12,Op18;
	private FragmentActivity fa;
	TextView viewVariables;
	/**
	 * Created once in onCreate, before any view exists. The listeners, solve and reset all work on
	 * these same instances.
	 */
	private ColonePhy DELTAA,alpha,A,DELTAT;


	ScrollView svp;

	@Override
	public void onDestroy() {
	    // adView is null until onCreateView has loaded the banner, hence the guard in every
	    // lifecycle callback.
	    if (adView != null) {
	        adView.destroy();
	    }
	    super.onDestroy();
	}

	@Override
	public void onPause() {
	    if (adView != null) {
	        // The ad pauses before super.onPause, and onResume resumes it only after
	        // super.onResume.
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
	private AdView adView;
	
	@Override
	public void onCreate(Bundle SavedInstanceState){
		super.onCreate(SavedInstanceState);
		DELTAA=new ColonePhy(getActivity());
		// The ids 11, 111, 1111 and 11111 are how init finds these TextViews again. They must stay
		// distinct, including from ids in the inflated ad layout.
		DELTAA.view1.setId(11);
		alpha=new ColonePhy(getActivity());
		alpha.view1.setId(111);
		A=new ColonePhy(getActivity());
		A.view1.setId(1111);
		DELTAT=new ColonePhy(getActivity());
		DELTAT.view1.setId(11111);
	}
	OnViewPressListener buttonListener;
	public void onAttach(Activity activity){
		super.onAttach(activity);
		try{
			// A host activity without OnViewPressListener makes attaching fail with a
			// ClassCastException that names the expected callback.
			buttonListener =(OnViewPressListener)getActivity();
		}catch(ClassCastException e){
			throw new ClassCastException(activity.toString()+" must implement onButtonPressed");
		}
	}
	/**
	 * Requires the four column views to be inside root already, since each is found by id. A
	 * failed lookup would throw when its click listener is set. Each tap hands the matching column
	 * object to the host.
	 */
	void init(ViewGroup root){
		TextView tvDELTAA= (TextView) root.findViewById(11);
		TextView tvalpha= (TextView) root.findViewById(111);
		TextView tvA= (TextView) root.findViewById(1111);
		TextView tvDELTAT= (TextView) root.findViewById(11111);
		tvDELTAA.setOnClickListener(new View.OnClickListener() {
	  	      public void onClick(View v) {
	 	    	  buttonListener.onViewPressed(DELTAA);
	  	      }
		});


		tvalpha.setOnClickListener(new View.OnClickListener() {
	  	      public void onClick(View v) {
	 	    	  buttonListener.onViewPressed(alpha);
	  	      }
		});


		tvA.setOnClickListener(new View.OnClickListener() {
	  	      public void onClick(View v) {
	 	    	  buttonListener.onViewPressed(A);
	  	      }
		});


		tvDELTAT.setOnClickListener(new View.OnClickListener() {
	  	      public void onClick(View v) {
	 	    	  buttonListener.onViewPressed(DELTAT);
	  	      }
		});


		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	/**
	 * Pixel minimums shared by the title, hint and button rows and by the main window.
	 */
	int miniWidth=400, miniHeight=800;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		svp=new ScrollView(getActivity());
		fa=super.getActivity(); 
		//set the orientation to landscape mode
	    getActivity().setRequestedOrientation(0);
		layoutParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);
		TextView formulaName=new TextView(getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView hint=new TextView(getActivity());
		hint.setText("Touch the variables to change their values(scroll for small screens).");
		hint.setTextSize(15);
		formulaName.setTextSize(20);
		formulaName.setText("SUPERFICIAL EXPANSIVITY Funct(\u0394T) (GOOD APPROXIMATION)");
		formulaName.setClickable(false);
		LinearLayout llFormulaName=new LinearLayout(getActivity());
		llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
		llFormulaName.setMinimumWidth(miniWidth);
		llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		llFormulaName.addView(formulaName);
		LinearLayout llHint=new LinearLayout(getActivity());
		llHint.setMinimumWidth(miniWidth);
		llHint.setGravity(Gravity.CENTER_HORIZONTAL);
		llHint.addView(hint);
		Button btResume=new Button(getActivity());
		Button btSolve=new Button(getActivity());
		btResume.setText("Reset");
		btSolve.setText("Solve");
		LinearLayout llSolve=new LinearLayout(getActivity());
		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
		llSolve.addView(btResume);
		llSolve.addView(btSolve);

		//solve interface
		LinearLayout llvVar=new LinearLayout(getActivity());
		HorizontalScrollView svVar=new HorizontalScrollView(getActivity());
		svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);		
		viewVariables=new TextView(getActivity());
		viewVariables.setBackgroundColor(Color.rgb(255,210,179));
		// Equal min and max widths of 1200 pin the legend's size. The HorizontalScrollView around
		// it lets small screens scroll sideways.
		viewVariables.setMinimumWidth(1200);
		viewVariables.setMaxWidth(1200);
		llvVar.addView(viewVariables);

		//end solve interface

	    btResume.setOnClickListener(new View.OnClickListener() {
    	      public void onClick(View v) {
    	    	  initAllVariables();
    	      }
		});	

	    btSolve.setOnClickListener(new View.OnClickListener() {
  	      public void onClick(View v) {
  	    	solve();
  	      }
		});	
	    
	    mainWindow=new LinearLayout(getActivity());
		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200,200,200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);
		
		
		
		HorizontalScrollView sv=new HorizontalScrollView(getActivity());
		sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout windowEquation=new LinearLayout(getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);


		// Each column is added to ll and to windowEquation in the same order, so list index and
		// on-screen position agree.
		ll.add(DELTAA);
		DELTAA.setName("\u0394A");
		DELTAA.setUnite("m\u00B2");
		windowEquation.addView(DELTAA);
		DELTAA.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		Op3=new OperationPhy(getActivity());
		Op3.setName("=");
		windowEquation.addView(Op3);
		// The "2*" label only displays the factor. solve multiplies or divides by the literal 2
		// itself.
		Op6=new OperationPhy(getActivity());
		Op6.setName("2*");
		windowEquation.addView(Op6);

		ll.add(alpha);
		alpha.setName("\u03B1");
		alpha.setUnite("1/K");
		windowEquation.addView(alpha);
		alpha.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		Op12=new OperationPhy(getActivity());
		Op12.setName("*");
		windowEquation.addView(Op12);		

		ll.add(A);
		A.setName("A");
		A.setUnite("m\u00B2");
		windowEquation.addView(A);
		A.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		Op18=new OperationPhy(getActivity());
		Op18.setName("*");
		windowEquation.addView(Op18);		

		ll.add(DELTAT);
		DELTAT.setName("\u0394T");
		DELTAT.setUnite("K");
		windowEquation.addView(DELTAT);
		DELTAT.setColoneBackgroundColor(Color.rgb(100, 125, 250));

		
		//la zone d'affichage des variables:viewVariables		
		viewVariables.setTextSize(18);
		viewVariables.setText("\u0394A:Area variation  \u03B1:LINEAR EXPANSIVITY  A:Area  \u0394T:Variation in temperature");
		// fin de la zone d'affichage des variables:viewVariables
		
		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
		
	    LayoutInflater li =(LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
	    LinearLayout adLinBanne = (LinearLayout) li.inflate(R.layout.admob_layout, null);
	    adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
	    mainWindow.addView(adLinBanne);
	    
	    // Look up the AdView as a resource and load a request.
	    adView = (AdView) adLinBanne.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID")
		.build();
	    adView.loadAd(adRequest);		
		
		
		svp.addView(mainWindow);
		// init must come after mainWindow is added to svp, because it searches svp for the column
		// TextViews.
		init(svp);
		return svp;
	}

	/**
	 * Keeps only the size bits of screenLayout, so large and xlarge screens return true and small
	 * and normal screens return false.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * A column counts as filled when its TextView text is non-empty, whatever that text is. The
	 * result is true only for exactly three filled out of four: 3 == 4-1.
	 */
	public boolean isResolvable() {
		int nbrVar=0;
		int nbreVariables=4;
		for(int i=0;i<nbreVariables;i++){
			ColonePhy val=(ColonePhy) ll.get(i);
			if(val.view1.getText().toString().length()!=0)
				nbrVar++;			
		}
		return nbrVar==nbreVariables-1;
	}
	
	public void solve() {
		// Every value is read up front. Each formula below then uses only the three columns that
		// are not empty.
		double DELTAAi=DELTAA.getVariable();
		double alphai=alpha.getVariable();
		double Ai=A.getVariable();
		double DELTATi=DELTAT.getVariable();
		if(isResolvable()){
			// Fills ΔA when it is the single empty column. Example: α 1.2e-5, A 2 and ΔT 50 give
			// 2·1.2e-5·2·50 = 2.4e-3 m².
			if(DELTAA.view1.getText().toString().length()==0){				
				// All three inputs must be strictly positive, otherwise varAlert is shown. The
				// same rule in the branches below keeps every divisor away from zero.
				if(alphai>0 && Ai >0 && DELTATi >0)
					DELTAA.setVariable(2 * alphai * Ai *DELTATi);
				else
					varAlert();
			}	
			// α = ΔA / (2·A·ΔT). Example: 2.4e-3 / (2·2·50) = 2.4e-3 / 200 = 1.2e-5 per kelvin.
			if(alpha.view1.getText().toString().length()==0){				
				if(Ai>0 && DELTAAi >0 && DELTATi > 0)
					alpha.setVariable(DELTAAi/(2 * Ai * DELTATi));
				else
					varAlert();
			}	
			// A = ΔA / (2·α·ΔT). Example: 2.4e-3 / (2·1.2e-5·50) = 2.4e-3 / 1.2e-3 = 2 m².
			if(A.view1.getText().toString().length()==0){				
				if(alphai>0 && DELTAAi >0 && DELTATi >0)
					A.setVariable(DELTAAi/(2 * alphai * DELTATi));
				else
					varAlert();
			}	
			// ΔT = ΔA / (2·A·α). Example: 2.4e-3 / (2·2·1.2e-5) = 2.4e-3 / 4.8e-5 = 50 K.
			if(DELTAT.view1.getText().toString().length()==0){				
				if(alphai>0 && Ai >0 && DELTAAi >0)
					DELTAT.setVariable(DELTAAi/(2 * Ai * alphai));
				else
					varAlert();
			}	
		}else{
			Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Handler for the Reset button. It calls initVariable on each of the four columns.
	 */
	public void initAllVariables() {
		DELTAA.initVariable();alpha.initVariable();A.initVariable();DELTAT.initVariable();
	}
	/**
	 * Raised whenever a required input is zero or negative. The empty column then keeps no value.
	 */
	public void varAlert() {
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}
	
	public interface ReadyListener {
		void ready(String content);
	}
}
