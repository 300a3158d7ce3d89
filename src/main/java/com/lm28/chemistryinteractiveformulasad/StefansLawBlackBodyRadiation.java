/*
 * Builds an interactive screen for Er = σ·T⁴: three variable columns with operator labels between
 * them, Reset and Solve buttons, a legend and a banner ad, all stacked inside a vertical scroll
 * view. Tapping a variable passes its column object to the host activity through
 * OnViewPressListener. Solve needs exactly one empty column and fills it from the other two. σ is
 * given 5.7e-8 through setConstant while the view is built. The ad view follows the fragment's
 * pause, resume and destroy callbacks.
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

public class StefansLawBlackBodyRadiation extends Fragment{
	private int top=0,left=0;
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout mainWindow;
	/**
	 * Columns in equation order: Er, σ, T. isResolvable reads them by index, so onCreateView must
	 * have added all three before Solve can work.
	 */
	private LinkedList<ColonePhy> ll=new LinkedList<ColonePhy>();
	private OperationPhy Op3,Op9,Op15;
	private FragmentActivity fa;
	TextView viewVariables;
	/**
	 * Created in onCreate rather than onCreateView, so the click listeners, solve and reset all
	 * act on these same objects.
	 */
	private ColonePhy Er,sigma,T;


	ScrollView svp;

	@Override
	public void onDestroy() {
	    // adView stays null until onCreateView loads the banner, so each lifecycle callback checks
	    // it first.
	    if (adView != null) {
	        adView.destroy();
	    }
	    super.onDestroy();
	}

	@Override
	public void onPause() {
	    if (adView != null) {
	        // The ad is paused before the fragment's own pause. onResume does the reverse and
	        // resumes it only after super.onResume.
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
		Er=new ColonePhy(getActivity());
		// The fixed ids 11, 111 and 1111 let init find these TextViews again with findViewById.
		// They must differ from each other and from any id in the inflated ad layout.
		Er.view1.setId(11);
		sigma=new ColonePhy(getActivity());
		sigma.view1.setId(111);
		T=new ColonePhy(getActivity());
		T.view1.setId(1111);
	}
	OnViewPressListener buttonListener;
	public void onAttach(Activity activity){
		super.onAttach(activity);
		try{
			// If the host does not implement OnViewPressListener, attaching fails at once with a
			// ClassCastException.
			buttonListener =(OnViewPressListener)getActivity();
		}catch(ClassCastException e){
			throw new ClassCastException(activity.toString()+" must implement onButtonPressed");
		}
	}
	/**
	 * Must run after the column views are inside root, because it looks them up by id. A missing
	 * id gives null, and the setOnClickListener call would then throw. Each tap passes the
	 * matching column object to the host listener.
	 */
	void init(ViewGroup root){
		TextView tvEr= (TextView) root.findViewById(11);
		TextView tvsigma= (TextView) root.findViewById(111);
		TextView tvT= (TextView) root.findViewById(1111);
		tvEr.setOnClickListener(new View.OnClickListener() {
	  	      public void onClick(View v) {
	 	    	  buttonListener.onViewPressed(Er);
	  	      }
		});


		tvsigma.setOnClickListener(new View.OnClickListener() {
	  	      public void onClick(View v) {
	 	    	  buttonListener.onViewPressed(sigma);
	  	      }
		});


		tvT.setOnClickListener(new View.OnClickListener() {
	  	      public void onClick(View v) {
	 	    	  buttonListener.onViewPressed(T);
	  	      }
		});


		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	/**
	 * Minimum sizes in pixels for the title row, hint row, button row and main window.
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
		formulaName.setText("STEFAN's LAW (BLACK BODY RADIATION)");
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
		// Equal min and max of 1200 fix the legend's width. The enclosing HorizontalScrollView
		// lets narrower screens scroll it.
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


		// Columns go into ll and windowEquation in the same order. This keeps each list index in
		// step with the on-screen order Er, σ, T.
		ll.add(Er);
		Er.setName("Er");
		Er.setUnite("W/m\u00B2");
		windowEquation.addView(Er);
		Er.setColoneBackgroundColor(Color.rgb(100, 125, 250));
		Op3=new OperationPhy(getActivity());
		Op3.setName("=");
		windowEquation.addView(Op3);

		ll.add(sigma);
		sigma.setName("\u03C3");
		sigma.setUnite("W/(m\u00B2*K\u2074)");
		windowEquation.addView(sigma);
		sigma.setColoneBackgroundColor(Color.rgb(255, 255, 151));
		Op9=new OperationPhy(getActivity());
		Op9.setName("*");
		windowEquation.addView(Op9);		

		ll.add(T);
		T.setName("T");
		T.setUnite("K");
		windowEquation.addView(T);
		T.setColoneBackgroundColor(Color.rgb(144, 238, 144));
		Op15=new OperationPhy(getActivity());
		// The superscript 4 is only a display label after T. The power itself is computed in
		// solve.
		Op15.setName("\u2074");
		windowEquation.addView(Op15);		
		
		// Stefan constant
		sigma.setConstant(true,5.7e-8);
		
		//la zone d'affichage des variables:viewVariables		
		viewVariables.setTextSize(18);
		viewVariables.setText("Er:Energy radiated  \u03C3:Stefan constant  T:Temperature");
		// fin de la zone d'affichage des variables:viewVariables
		
		mainWindow.addView(llFormulaName);
		mainWindow.addView(llHint);
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
		
		
	    LayoutInflater li =(LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
	    // Inflated with a null parent, so its LinearLayout is added by hand below the legend.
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
		// init runs only after mainWindow is attached to svp, because it searches svp for the
		// variable TextViews.
		init(svp);
		return svp;
	}

	/**
	 * Masks the size bits of screenLayout and compares them, so large and xlarge screens give true
	 * and small and normal screens give false.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Counts columns whose TextView holds any text, so an entry that is not a number still counts
	 * as filled. The result is true only when exactly one column is empty: two filled gives 2 ==
	 * 3-1.
	 */
	public boolean isResolvable() {
		int nbrVar=0;
		int nbreVariables=3;
		for(int i=0;i<nbreVariables;i++){
			ColonePhy val=(ColonePhy) ll.get(i);
			if(val.view1.getText().toString().length()!=0)
				nbrVar++;			
		}
		return nbrVar==nbreVariables-1;
	}
	
	public void solve() {
		// All three values are read before checking which column is empty. The empty column's own
		// value is never used in its formula.
		double Eri=Er.getVariable();
		double sigmai=sigma.getVariable();
		double Ti=T.getVariable();
		if(isResolvable()){
			// Only the empty column's branch fills it, since isResolvable allows a single empty
			// field. Example: σ 5.7e-8 and T 300 give 300⁴ = 8.1e9, and 8.1e9 times 5.7e-8 ≈ 461.7
			// W/m².
			if(Er.view1.getText().toString().length()==0){				
				if(Ti >0)
					Er.setVariable(sigmai * Ti *Ti * Ti * Ti);
				else
					varAlert();
			}	
			// Inverts the law with a fourth root. Example: Er 461.7 divided by σ 5.7e-8 is 8.1e9,
			// whose fourth root is 300 K. Er must be positive or varAlert is shown.
			if(T.view1.getText().toString().length()==0){				
				if(Eri >0)
					T.setVariable(Math.pow(Eri/sigmai,1.0/4));
				else
					varAlert();
			}	
		}else{
			Toast.makeText(getActivity(), "Please leave one empty variable!", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Handler for the Reset button. It calls initVariable on all three columns, σ included.
	 */
	public void initAllVariables() {
		Er.initVariable();sigma.initVariable();T.initVariable();
	}
	/**
	 * Shown when a required input is not positive. The empty column is then left unset.
	 */
	public void varAlert() {
		Toast.makeText(getActivity(), "Please check the variables!", Toast.LENGTH_SHORT).show();
	}
	
	public interface ReadyListener {
		void ready(String content);
	}
}
