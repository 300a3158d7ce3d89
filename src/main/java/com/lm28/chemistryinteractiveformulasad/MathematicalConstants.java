/*
 * Builds a scrollable landscape screen that lists 39 mathematical constants, each in its own
 * ColonePhy column, above a legend and an ad banner, and reports touches on a value to the host
 * activity. The columns are created in onCreate with fixed view ids; onCreateView names, colours,
 * places and fills them, then calls init, which finds each column's view1 in the finished tree by
 * that id and attaches a listener. Each listener passes its column to the OnViewPressListener
 * obtained in onAttach, so the framework order onAttach, onCreate, onCreateView is what the code
 * relies on. The list ll keeps the columns in display order for isResolvable, and the AdView is
 * paused, resumed and destroyed along with the fragment.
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
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

/**
 * Fragment showing one row of read-only constant columns; host activities must implement
 * OnViewPressListener to receive the column a user touches.
 */
public class MathematicalConstants extends Fragment{

	/*
	 * Method isTablet
	 */
	public static boolean isTablet(Context context) {
		// Masks out the size bits of screenLayout and compares them with SCREENLAYOUT_SIZE_LARGE,
		// so large and xlarge screens give true while small and normal screens give false.
		return (context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK)
						>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	/*
	 * Constant columns
	 */
	private ColonePhy 	PI,e,AGConst,alpha,B2,B4,beta,BHConst,C2,
	CahConst,CMBR,delta,EB,F,gamma,K,KC,KL,KS,KV,LAMDA,
	lamda,lamdaG,lamdaGKW,LapLimit,LConst,LSIConst,M1,mu,
	NivConst,OMEGA,P2,phi,PorConst,psi,rho,sigma,theta,zeta;
	/*
	 * Window
	 */
	private LinearLayout mainWindow;
	/*
	 * Variables:padding and lists
	 */
	private int top = 0;
	/**
	 * Left and top margins used for layoutParams in onCreateView; both are 0, so the margins are
	 * zero.
	 */
	private	int left = 0;
	/**
	 * Columns in the order onCreateView adds them; isResolvable reads it by index, so this order
	 * must match the display order and hold at least 39 entries.
	 */
	private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();
	/*
	 * Views
	 */
	TextView viewVariables;
	/*
	 * 	Android Layout
	 */
	private LinearLayout.LayoutParams layoutParams;
	/*
	 * 	Size
	 */
	int miniWidth = 400;
	/**
	 * Minimum height of mainWindow; miniWidth above is the minimum width shared by mainWindow and
	 * the title, hint and button rows.
	 */
	int miniHeight = 800;
	/**
	 * Outer vertical scroll container built in onCreateView; it is the root returned to the
	 * framework and the tree that init searches for view ids.
	 */
	ScrollView svp;
	/*
	 * Fragment
	 */
	private FragmentActivity fa;

/**
 * Callback type with a single method taking a String result.
 */
public interface ReadyListener {
    public void ready(String resultFragment);
  }

	/*
	 * Lifecycle
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Every column is created here, before onCreateView runs, so that onCreateView and init
		// can use the fields. Each view1 gets its own positive id built from repeated digits
		// (1111, 11111, ... then 22, 222, ...), and init must look up exactly the same number for
		// each column; if two columns shared an id, findViewById would find only one of them and
		// the other would not be wired.
		super.onCreate(savedInstanceState);
		PI 				= new ColonePhy(getActivity());PI.view1.setId(1111);
		e 				= new ColonePhy(getActivity());e.view1.setId(11111);
		AGConst 		= new ColonePhy(getActivity());AGConst.view1.setId(111111);
		alpha 			= new ColonePhy(getActivity());alpha.view1.setId(1111111);
		B2				= new ColonePhy(getActivity());B2.view1.setId(11111111);
		B4				= new ColonePhy(getActivity());B4.view1.setId(111111111);
		beta			= new ColonePhy(getActivity());beta.view1.setId(1111111111);
		BHConst			= new ColonePhy(getActivity());BHConst.view1.setId(22);
		C2				= new ColonePhy(getActivity());C2.view1.setId(222);
		CahConst		= new ColonePhy(getActivity());CahConst.view1.setId(2222);
		CMBR			= new ColonePhy(getActivity());CMBR.view1.setId(22222);
		delta			= new ColonePhy(getActivity());delta.view1.setId(222222);
		EB				= new ColonePhy(getActivity());EB.view1.setId(2222222);
		F				= new ColonePhy(getActivity());F.view1.setId(22222222);
		gamma			= new ColonePhy(getActivity());gamma.view1.setId(222222222);
		K				= new ColonePhy(getActivity());K.view1.setId(33);
		KC				= new ColonePhy(getActivity());KC.view1.setId(333);
		KL				= new ColonePhy(getActivity());KL.view1.setId(3333);
		KS				= new ColonePhy(getActivity());KS.view1.setId(33333);
		KV				= new ColonePhy(getActivity());KV.view1.setId(333333);
		LAMDA			= new ColonePhy(getActivity());LAMDA.view1.setId(3333333);
		lamda			= new ColonePhy(getActivity());lamda.view1.setId(33333333);
		lamdaG			= new ColonePhy(getActivity());lamdaG.view1.setId(333333333);
		lamdaGKW		= new ColonePhy(getActivity());lamdaGKW.view1.setId(44);
		LapLimit		= new ColonePhy(getActivity());LapLimit.view1.setId(444);
		LConst			= new ColonePhy(getActivity());LConst.view1.setId(4444);
		LSIConst		= new ColonePhy(getActivity());LSIConst.view1.setId(44444);
		M1				= new ColonePhy(getActivity());M1.view1.setId(444444);
		mu				= new ColonePhy(getActivity());mu.view1.setId(4444444);
		NivConst		= new ColonePhy(getActivity());NivConst.view1.setId(44444444);
		OMEGA			= new ColonePhy(getActivity());OMEGA.view1.setId(444444444);
		P2				= new ColonePhy(getActivity());P2.view1.setId(77);
		phi				= new ColonePhy(getActivity());phi.view1.setId(55);
		PorConst		= new ColonePhy(getActivity());PorConst.view1.setId(555);
		psi				= new ColonePhy(getActivity());psi.view1.setId(5555);
		rho				= new ColonePhy(getActivity());rho.view1.setId(555555);
		sigma			= new ColonePhy(getActivity());sigma.view1.setId(5555555);
		theta			= new ColonePhy(getActivity());theta.view1.setId(55555555);
		zeta			= new ColonePhy(getActivity());zeta.view1.setId(555555555);
	}
	/**
	 * Destroys the banner's AdView before the fragment itself is torn down; adView is null until
	 * onCreateView has run, hence the check.
	 */
	@Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Pauses the ad before the superclass pause; the null check covers a fragment whose view was
     * never created.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        // The superclass resumes first and only then is the ad resumed, the reverse of the order
        // used in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
	/*	--->ANDROID ADMOB BANNER 	<---------------------------------------------------------------------------------------*/
		private AdView adView;
	/*	---<HOST ACTIVITY LISTENER	<---------------------------------------------------------------------------------------*/
		@Override
		public void onAttach (Activity activity){
			// Runs before onCreate and onCreateView, so buttonListener is set before any click
			// listener from init can fire.
			super.onAttach(activity);
			try {
				// The host activity itself is taken as the listener; any activity not implementing
				// OnViewPressListener makes this cast fail.
				buttonListener = (OnViewPressListener) getActivity();
			}
			catch (ClassCastException e) {
				// Rethrows as a ClassCastException whose message includes the activity's toString,
				// so attaching to a host without OnViewPressListener stops with that exception.
				throw new ClassCastException(activity.toString()
						+ " must implement onButtonPressed");
			}
		}

		/*
		 * Listener implemented by the host activity, notified when a value is touched
		 */
		OnViewPressListener buttonListener;


	/*
	 * Lifecycle
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Creates the root scroll view first; every other view is later nested inside it and it is
		// what this method returns.
		svp = new ScrollView(this.getActivity());
		//Récupération de l'objet FragmentActivity
		fa = super.getActivity();
		// Requests landscape orientation from the host activity each time the view is built.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Wrap-content parameters with margins taken from left and top, so with the current values
		// the margins are all zero.
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, 0, 0);

		//Formula name
		TextView formulaName = new TextView(this.getActivity());
		formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		//Hint
		TextView hint = new TextView(this.getActivity());
		// The hint tells the user to touch values; the touch handling itself is attached in init
		// and forwarded to buttonListener.
		hint.setText("Touch the values to copy (scroll for small screens)."); hint.setTextSize(15);
		//Parameters
		formulaName.setTextSize(20);
		formulaName.setText("MATHEMATICAL CONSTANTS");
		// The title is made non-clickable so touches on it do not act as presses.
		formulaName.setClickable(false);

		/*    FORMULA NAME   */
		LinearLayout llFormulaName =  new LinearLayout(getActivity());
		// The title row is horizontal and centred, with the same minimum width as mainWindow so it
		// stays centred across that width.
		llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
		llFormulaName.setMinimumWidth(miniWidth);
		llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
		llFormulaName.addView(formulaName);

		/*    HINT       */
		LinearLayout llHint = new LinearLayout(getActivity());
		llHint.setMinimumWidth(miniWidth);
		llHint.setGravity(Gravity.CENTER_HORIZONTAL);
		llHint.addView(hint);

		/*		BUTTONS		*/
		LinearLayout llSolve = new LinearLayout(getActivity());
		// This row is added to mainWindow later but receives no child views here.
		llSolve.setMinimumWidth(miniWidth);
		llSolve.setOrientation(LinearLayout.HORIZONTAL);
		llSolve.setGravity(Gravity.CENTER_HORIZONTAL);

		/*		VARIABLES		*/
		LinearLayout llvVar = new LinearLayout(getActivity());
		// Legend holder: a horizontal scroll view around llvVar, so the fixed-width legend can
		// scroll sideways when it is wider than the screen.
		HorizontalScrollView svVar = new HorizontalScrollView(getActivity());
		svVar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		svVar.addView(llvVar);
		llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
		//Textview variables
		viewVariables = new TextView(getActivity());viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
		// Minimum and maximum width are both 1200, so the legend text always wraps at that width
		// whatever the screen size.
		viewVariables.setMinimumWidth(1200);viewVariables.setMaxWidth(1200);
		llvVar.addView(viewVariables);


		// Vertical, centred, grey-backed container that stacks the title, hint, constants row,
		// empty button row, legend and ad banner in that order.
		mainWindow = new LinearLayout(getActivity());
		mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
		mainWindow.setOrientation(LinearLayout.VERTICAL);
		mainWindow.setMinimumWidth(miniWidth);
		mainWindow.setMinimumHeight(miniHeight);

		// The constants sit in a horizontal row inside their own horizontal scroll view, so all 39
		// columns can be reached by scrolling sideways.
		HorizontalScrollView sv = new HorizontalScrollView(getActivity());
		sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout windowEquation = new LinearLayout(getActivity());
		sv.addView(windowEquation);
		windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
		/*	Constantes	*/
		ll.add(PI);PI.setName("\u03c0");PI.setUnite("no/units");
		windowEquation.addView(PI);PI.setColoneBackgroundColor(Color.rgb(144,238,144));

		ll.add(e);e.setName("e");e.setUnite("no/units");
		windowEquation.addView(e);e.setColoneBackgroundColor(Color.rgb(100,125,250));

		ll.add(AGConst);AGConst.setName("AGConst");AGConst.setUnite("no/units");
		windowEquation.addView(AGConst);AGConst.setColoneBackgroundColor(Color.rgb(255,255,151));

		ll.add(alpha);alpha.setName("\u03b1");alpha.setUnite("no/units");
		windowEquation.addView(alpha);alpha.setColoneBackgroundColor(Color.rgb(144,238,144));

		// Names that need subscripts go through setName2 with an Html.fromHtml Spanned instead of
		// setName with a plain string; here the subscript 2 is wrapped in small text.
		ll.add(B2);B2.setName2(Html.fromHtml("B<sub><small>2</small></sub>"));B2.setUnite("no/units");
		windowEquation.addView(B2);B2.setColoneBackgroundColor(Color.rgb(100,125,250));

		ll.add(B4);B4.setName2(Html.fromHtml("B<sub><small>4</small></sub>"));B4.setUnite("no/units");
		windowEquation.addView(B4);B4.setColoneBackgroundColor(Color.rgb(255,255,151));

		ll.add(beta);beta.setName("\u03b2");beta.setUnite("no/units");
		windowEquation.addView(beta);beta.setColoneBackgroundColor(Color.rgb(144,238,144));

		ll.add(BHConst);BHConst.setName("BHConst");BHConst.setUnite("no/units");
		windowEquation.addView(BHConst);BHConst.setColoneBackgroundColor(Color.rgb(100,125,250));

		ll.add(C2);C2.setName2(Html.fromHtml("C<sub><small>2</small></sub>"));C2.setUnite("no/units");
		windowEquation.addView(C2);C2.setColoneBackgroundColor(Color.rgb(255,255,151));

		ll.add(CahConst);CahConst.setName("CahConst");CahConst.setUnite("no/units");
		windowEquation.addView(CahConst);CahConst.setColoneBackgroundColor(Color.rgb(144,238,144));

		ll.add(CMBR);CMBR.setName2(Html.fromHtml("C<sub><small>MRB</small></sub>"));CMBR.setUnite("no/units");
		windowEquation.addView(CMBR);CMBR.setColoneBackgroundColor(Color.rgb(100,125,250));

		ll.add(delta);delta.setName("\u03b4");delta.setUnite("no/units");
		windowEquation.addView(delta);delta.setColoneBackgroundColor(Color.rgb(255,255,151));

		ll.add(EB);EB.setName2(Html.fromHtml("E<sub><small>B</small></sub>"));EB.setUnite("no/units");
		windowEquation.addView(EB);EB.setColoneBackgroundColor(Color.rgb(144,238,144));

		ll.add(F);F.setName("F");F.setUnite("no/units");
		windowEquation.addView(F);F.setColoneBackgroundColor(Color.rgb(100,125,250));

		ll.add(gamma);gamma.setName("\u03b3");gamma.setUnite("no/units");
		windowEquation.addView(gamma);gamma.setColoneBackgroundColor(Color.rgb(255,255,151));

		ll.add(K);K.setName("K");K.setUnite("no/units");
		windowEquation.addView(K);K.setColoneBackgroundColor(Color.rgb(144,238,144));

		ll.add(KC);KC.setName2(Html.fromHtml("K<sub><small>C</small></sub>"));KC.setUnite("no/units");
		windowEquation.addView(KC);KC.setColoneBackgroundColor(Color.rgb(100,125,250));

		ll.add(KL);KL.setName2(Html.fromHtml("K<sub><small>L</small></sub>"));KL.setUnite("no/units");
		windowEquation.addView(KL);KL.setColoneBackgroundColor(Color.rgb(255,255,151));

		ll.add(KS);KS.setName2(Html.fromHtml("K<sub><small>S</small></sub>"));KS.setUnite("no/units");
		windowEquation.addView(KS);KS.setColoneBackgroundColor(Color.rgb(144,238,144));

		ll.add(KV);KV.setName2(Html.fromHtml("K<sub><small>V</small></sub>"));KV.setUnite("no/units");
		windowEquation.addView(KV);KV.setColoneBackgroundColor(Color.rgb(100,125,250));

		// Some single characters are also passed through Html.fromHtml and setName2 rather than
		// setName.
		ll.add(LAMDA);LAMDA.setName2(Html.fromHtml("\u039b"));LAMDA.setUnite("no/units");
		windowEquation.addView(LAMDA);LAMDA.setColoneBackgroundColor(Color.rgb(255,255,151));

		ll.add(lamda);lamda.setName("\u03bb");lamda.setUnite("no/units");
		windowEquation.addView(lamda);lamda.setColoneBackgroundColor(Color.rgb(144,238,144));

		ll.add(lamdaG);lamdaG.setName2(Html.fromHtml("\u03bb<sub><small>G</small></sub>"));lamdaG.setUnite("no/units");
		windowEquation.addView(lamdaG);lamdaG.setColoneBackgroundColor(Color.rgb(100,125,250));

		ll.add(lamdaGKW);lamdaGKW.setName2(Html.fromHtml("\u03bb<sub><small>GKW</small></sub>"));lamdaGKW.setUnite("no/units");
		windowEquation.addView(lamdaGKW);lamdaGKW.setColoneBackgroundColor(Color.rgb(255,255,151));

		ll.add(LapLimit);LapLimit.setName("Laplace limit");LapLimit.setUnite("no/units");
		windowEquation.addView(LapLimit);LapLimit.setColoneBackgroundColor(Color.rgb(144,238,144));

		ll.add(LConst);LConst.setName("LConst");LConst.setUnite("no/units");
		windowEquation.addView(LConst);LConst.setColoneBackgroundColor(Color.rgb(100,125,250));

		ll.add(LSIConst);LSIConst.setName("LSIConst");LSIConst.setUnite("no/units");
		windowEquation.addView(LSIConst);LSIConst.setColoneBackgroundColor(Color.rgb(255,255,151));

		ll.add(M1);M1.setName("M1");M1.setUnite("no/units");
		windowEquation.addView(M1);M1.setColoneBackgroundColor(Color.rgb(144,238,144));

		ll.add(mu);mu.setName2(Html.fromHtml("&mu;"));mu.setUnite("no/units");
		windowEquation.addView(mu);mu.setColoneBackgroundColor(Color.rgb(100,125,250));

		ll.add(NivConst);NivConst.setName("NivConst");NivConst.setUnite("no/units");
		windowEquation.addView(NivConst);NivConst.setColoneBackgroundColor(Color.rgb(255,255,151));

		ll.add(OMEGA);OMEGA.setName2(Html.fromHtml("&Omega;"));OMEGA.setUnite("no/units");
		windowEquation.addView(OMEGA);OMEGA.setColoneBackgroundColor(Color.rgb(144,238,144));

		ll.add(P2);P2.setName2(Html.fromHtml("P<sub><small>2</small></sub>"));P2.setUnite("no/units");
		windowEquation.addView(P2);P2.setColoneBackgroundColor(Color.rgb(100,125,250));

		ll.add(phi);phi.setName("\u03a6");phi.setUnite("no/units");
		windowEquation.addView(phi);phi.setColoneBackgroundColor(Color.rgb(255,255,151));

		ll.add(PorConst);PorConst.setName("PorConst");PorConst.setUnite("no/units");
		windowEquation.addView(PorConst);PorConst.setColoneBackgroundColor(Color.rgb(144,238,144));

		// This column receives both a plain name and an HTML-rendered psi name.
		ll.add(psi);psi.setName("psi");psi.setName2(Html.fromHtml("&psi;"));psi.setUnite("no/units");
		windowEquation.addView(psi);psi.setColoneBackgroundColor(Color.rgb(100,125,250));

		ll.add(rho);rho.setName("\u03c1");rho.setUnite("no/units");
		windowEquation.addView(rho);rho.setColoneBackgroundColor(Color.rgb(255,255,151));

		ll.add(sigma);sigma.setName("\u03c3");sigma.setUnite("no/units");
		windowEquation.addView(sigma);sigma.setColoneBackgroundColor(Color.rgb(144,238,144));

		ll.add(theta);theta.setName("\u03b8");theta.setUnite("no/units");
		windowEquation.addView(theta);theta.setColoneBackgroundColor(Color.rgb(100,125,250));

		ll.add(zeta);zeta.setName2(Html.fromHtml("&zeta;"));zeta.setUnite("no/units");
		windowEquation.addView(zeta);zeta.setColoneBackgroundColor(Color.rgb(255,255,151));		
		
		/*	SETTING CONSTANTES VALUES	*/
		PI.setConstant(true, Math.PI);
		// Values are given only after every column has been named, placed and coloured; each call
		// passes true and the numeric value, with PI and e taken from java.lang.Math and the rest
		// written as literals.
		e.setConstant(true,Math.E);
		AGConst.setConstant(true,0.8093940205);
		alpha.setConstant(true,2.5029078750958926);
		B2.setConstant(true,1.9021605823);
		B4.setConstant(true,0.87058838);
		beta.setConstant(true,0.2801694990238691);
		BHConst.setConstant(true,1.4560749485826896);
		C2.setConstant(true,0.6601618158468696);
		CahConst.setConstant(true,0.6434105463);
		CMBR.setConstant(true,0.187859);
		delta.setConstant(true,4.66920160910299);
		EB.setConstant(true,1.6066951524152917);
		F.setConstant(true,2.8077702420285195);
		gamma.setConstant(true,0.5772156649015329);
		K.setConstant(true,2.6854520010653062);
		KC.setConstant(true,0.915965594177219);
		KL.setConstant(true,0.7642236535892206);
		KS.setConstant(true,2.5849817595792532);
		KV.setConstant(true,1.13198824);
		LAMDA.setConstant(true,1.0986858055);
		lamda.setConstant(true,1.303577269);
		lamdaG.setConstant(true,0.6243299885435508);
		lamdaGKW.setConstant(true,0.30366300289873266);
		LapLimit.setConstant(true,0.6627434193491816);
		LConst.setConstant(true,3.2758229187218113);
		LSIConst.setConstant(true,1.5396007178);
		M1.setConstant(true,0.26149721284764277);
		mu.setConstant(true,1.451369234883381);
		NivConst.setConstant(true,1.7052111401053678);
		OMEGA.setConstant(true,0.5671432904097838);
		P2.setConstant(true,2.295587149392638);
		phi.setConstant(true,1.618033988749895);
		PorConst.setConstant(true,1.4670780794);
		psi.setConstant(true,3.3598856662431777);
		rho.setConstant(true,1.324717957244746);
		sigma.setConstant(true,0.353236371854996);
		theta.setConstant(true,1.3063778838630806);
		zeta.setConstant(true,1.2020569031595942);

		// The legend lines up the symbols shown in the columns with their full names, using the
		// same HTML subscript form as the column headers.
		viewVariables.setTextSize(18);
		/*display the legend of the constant names*/
		viewVariables.setText(Html.fromHtml("&pi;: Pi  " +
				"<br>e: Euler's number  " +
				"<br>AGConst: Alladi\u2013Grinstead constant  " +
				"<br>\u03b1: Feigenbaum constant(alpha) " +
				"<br> B<sub><small>2</small></sub>: Brun's constant for twin primes  " +
				"<br>B<sub><small>4</small></sub>: Brun's constant for prime quadruplets  " +
				"<br>\u03b2: Bernstein's constant  " +
				"<br>BHConst: Backhouse's constant  " +
				"<br>C<sub><small>2</small></sub>: Twin prime constant  " +
				"<br>CahConst: Cahen's constant  " +
				"<br>C<sub><small>MRB</small></sub>: MRB constant  " +
				"<br>\u03b4: Feigenbaum constant  " +
				"<br>E<sub><small>B</small></sub>: Erd\u0151s\u2013Borwein constant  " +
				"<br>F: Frans\u00e9n\u2013Robinson constant  " +
				"<br>\u03b3: Euler\u2013Mascheroni constant  " +
				"<br>K: Khinchin's constant  " +
				"<br>K<sub><small>C</small></sub>: Catalan's constant  " +
				"<br>K<sub><small>L</small></sub>: Landau\u2013Ramanujan constant  " +
				"<br>K<sub><small>S</small></sub>: Sierpi\u0144ski's constant  " +
				"<br>K<sub><small>V</small></sub>: Viswanath's constant  " +
				"<br>LAMDA: Lengyel's constant  " +
				"<br>\u03bb: Conway's constant" +
				"  \u03bb<sub><small>G</small></sub>: Golomb\u2013Dickman constant  " +
				"<br>\u03bb<sub><small>GKW</small></sub>: Gauss\u2013Kuzmin\u2013Wirsing constant  " +
				"<br>LapLimit: Laplace limit  " +
				"<br>LConst: L\u00e9vy's constant  " +
				"<br>LSIConst: Lieb's square ice constant  " +
				"<br>M<sub><small>1</small></sub>: Meissel\u2013Mertens constant  " +
				"<br>&mu;: Ramanujan\u2013Soldner constant  " +
				"<br>NivConst: Niven's constant " +
				"<br>&Omega;: Omega constant  " +
				"<br>P<sub><small>2</small></sub>: Universal parabolic constant  " +
				"<br>\u03a6: Golden ratio  " +
				"PorConst: Porter's constant  " +
				"<br>&psi;: Reciprocal Fibonacci constant  " +
				"<br>\u03c1: Plastic constant " +
				"<br>&sigma;: Hafner\u2013Sarnak\u2013McCurley constant  " +
				"<br>\u03b8: Mills' constant  " +
				"<br>&zeta;: Ap\u00e9ry's constant"));

		/*	MAIN Window	*/
		mainWindow.addView(llFormulaName);
		// Adding the rows in this order fixes the on-screen stacking from top to bottom.
		mainWindow.addView(llHint);		
		mainWindow.addView(sv);
		mainWindow.addView(llSolve);
		mainWindow.addView(svVar);
				
		// The banner layout is inflated from R.layout.admob_layout with no parent and then
		// appended as the last row of mainWindow.
		LinearLayout adLinBanne = (LinearLayout) ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.admob_layout, null);
		adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
		mainWindow.addView(adLinBanne);
		// Assigning adView here is what lets onPause, onResume and onDestroy act on the banner;
		// before this line those methods skip it.
		adView = (AdView)adLinBanne.findViewById(R.id.adView);
 	       //Initiate a generic request to load it with an ad
 	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build();
 	    // Asks the AdView to load an ad built with test-device entries for the emulator and one
 	    // named device id.
 	    adView.loadAd(adRequest);
 	    // mainWindow must be in svp before init runs, because init searches svp for the view ids;
 	    // called any earlier, findViewById would return null and setting the listener would throw
 	    // a NullPointerException.
 	    svp.addView(mainWindow);
	init(svp);
		return svp; 	    
	}//End Method
	/**
	 * For each of the 39 columns, looks up its view1 under root by the id set in onCreate and
	 * attaches a click listener. The lookup uses the same number each column received there, so
	 * any id change must be made in both places.
	 */
	void init(ViewGroup root) {
		TextView tvPI  = (TextView) root.findViewById(1111);
		tvPI.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Sends the whole column object, not the touched TextView, to the host's
				// onViewPressed; buttonListener was set in onAttach.
				buttonListener.onViewPressed(PI);
			}
		});
		TextView tve  = (TextView) root.findViewById(11111);
		tve.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(e);
			}
		});
		TextView tvAGConst  = (TextView) root.findViewById(111111);
		tvAGConst.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(AGConst);
			}
		});		
		TextView tvalpha  = (TextView) root.findViewById(1111111);
		tvalpha.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(alpha);
			}
		});	
		TextView tvB2  = (TextView) root.findViewById(11111111);
		tvB2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(B2);
			}
		});
		TextView tvB4  = (TextView) root.findViewById(111111111);
		tvB4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(B4);
			}
		});
		TextView tvbeta  = (TextView) root.findViewById(1111111111);
		tvbeta.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(beta);
			}
		});
		TextView tvBHConst  = (TextView) root.findViewById(22);
		tvBHConst.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(BHConst);
			}
		});
		TextView tvC2  = (TextView) root.findViewById(222);
		tvC2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(C2);
			}
		});
		TextView tvCahConst  = (TextView) root.findViewById(2222);
		tvCahConst.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(CahConst);
			}
		});		
		TextView tvCMBR  = (TextView) root.findViewById(22222);
		tvCMBR.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(CMBR);
			}
		});	
		TextView tvdelta  = (TextView) root.findViewById(222222);
		tvdelta.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(delta);
			}
		});
		TextView tvEB  = (TextView) root.findViewById(2222222);
		tvEB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(EB);
			}
		});
		TextView tvF  = (TextView) root.findViewById(22222222);
		tvF.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(F);
			}
		});		
		TextView tvgamma  = (TextView) root.findViewById(222222222);
		tvgamma.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(gamma);
			}
		});	
		TextView tvK  = (TextView) root.findViewById(33);
		tvK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(K);
			}
		});
		TextView tvKC  = (TextView) root.findViewById(333);
		tvKC.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(KC);
			}
		});
		TextView tvKL  = (TextView) root.findViewById(3333);
		tvKL.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(KL);
			}
		});
		TextView tvKS  = (TextView) root.findViewById(33333);
		tvKS.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(KS);
			}
		});
		TextView tvKV  = (TextView) root.findViewById(333333);
		tvKV.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(KV);
			}
		});
		TextView tvLAMDA  = (TextView) root.findViewById(3333333);
		tvLAMDA.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(LAMDA);
			}
		});
		TextView tvlamda  = (TextView) root.findViewById(33333333);
		tvlamda.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(lamda);
			}
		});
		TextView tvlamdaG  = (TextView) root.findViewById(333333333);
		tvlamdaG.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(lamdaG);
			}
		});
		TextView tvlamdaGKW  = (TextView) root.findViewById(44);
		tvlamdaGKW.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(lamdaGKW);
			}
		});
		TextView tvLapLimit  = (TextView) root.findViewById(444);
		tvLapLimit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(LapLimit);
			}
		});
		TextView tvLConst  = (TextView) root.findViewById(4444);
		tvLConst.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(LConst);
			}
		});
		TextView tvLSIConst  = (TextView) root.findViewById(44444);
		tvLSIConst.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(LSIConst);
			}
		});
		TextView tvM1  = (TextView) root.findViewById(444444);
		tvM1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(M1);
			}
		});
		TextView tvmu  = (TextView) root.findViewById(4444444);
		tvmu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(mu);
			}
		});
		TextView tvNivConst  = (TextView) root.findViewById(44444444);
		tvNivConst.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(NivConst);
			}
		});
		TextView tvOMEGA  = (TextView) root.findViewById(444444444);
		tvOMEGA.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(OMEGA);
			}
		});
		TextView tvP2  = (TextView) root.findViewById(77);
		tvP2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(P2);
			}
		});
		TextView tvphi  = (TextView) root.findViewById(55);
		tvphi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(phi);
			}
		});
		TextView tvPorConst  = (TextView) root.findViewById(555);
		tvPorConst.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(PorConst);
			}
		});
		TextView tvpsi  = (TextView) root.findViewById(5555);
		tvpsi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(psi);
			}
		});
		TextView tvrho  = (TextView) root.findViewById(555555);
		tvrho.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(rho);
			}
		});
		TextView tvsigma  = (TextView) root.findViewById(5555555);
		tvsigma.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(sigma);
			}
		});
		TextView tvtheta  = (TextView) root.findViewById(55555555);
		tvtheta.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(theta);
			}
		});
		TextView tvzeta  = (TextView) root.findViewById(555555555);
		tvzeta.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonListener.onViewPressed(zeta);
			}
		});
		// Replaces the root's layout parameters so it fills the parent's width and wraps its
		// content's height.
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	/**
	 * Walks ll by index in the order the columns were added and counts those whose first view
	 * shows any text. It returns true only when that count is exactly 38.
	 */
	public boolean isResolvable() {
		// Counts how many of the columns currently display text.
		int nbrVar 	= 0;
		// Scans the first 39 entries of ll, one per column; if ll holds fewer than 39 entries,
		// ll.get throws IndexOutOfBoundsException.
		int nbreVariables = 39;
		ColonePhy val;
		for(int i=0;i<nbreVariables;i++) {
			val = ll.get(i);
			// Any non-empty text counts, whatever it is; an empty string does not.
			if (val.view1.getText().toString().length() != 0)
				nbrVar++;
		}
		// For example, if every column shows text the count is 39 and the result is false; if
		// exactly one column is empty the count is 38 and the result is true.
		return nbrVar == 38;
	}
	
	/**
	 * Calls initVariable on every column in display order; the fields are assigned in onCreate, so
	 * calling this earlier throws a NullPointerException on PI.
	 */
	public void initAllVariables() {
		PI.initVariable();	e.initVariable();
		AGConst.initVariable();	alpha.initVariable();
		B2.initVariable();	B4.initVariable();	beta.initVariable();
		BHConst.initVariable();	C2.initVariable();	CahConst.initVariable();
		CMBR.initVariable();	delta.initVariable();	EB.initVariable();
		F.initVariable();	gamma.initVariable();	K.initVariable();
		KC.initVariable();	KL.initVariable();	KS.initVariable();
		KV.initVariable();	LAMDA.initVariable();	lamda.initVariable();
		lamdaG.initVariable();	lamdaGKW.initVariable();	LapLimit.initVariable();
		LConst.initVariable();	LSIConst.initVariable();	M1.initVariable();
		mu.initVariable();	NivConst.initVariable();	OMEGA.initVariable();
		P2.initVariable();	phi.initVariable();	PorConst.initVariable();
		psi.initVariable();	rho.initVariable();	sigma.initVariable();
		theta.initVariable();	zeta.initVariable();
	}
	
	public void varAlert(){
		// Shows a short Toast with a fixed message, using the host activity as the context.
		Toast.makeText(getActivity(),"Please check the variables!", Toast.LENGTH_SHORT).show();
	}
}
