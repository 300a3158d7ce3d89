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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
 * Fragment solving η = F / (A * Δv / Δl) for the single variable left empty. Values are combined
 * as entered, with no unit conversion, so inputs must be in the units shown.
 */
public class ViscosityDynamicViscosity extends Fragment {

	private ColonePhy eta;// Element for the dynamic viscosity
	private OperationPhy Op3;// Element for the operator =
	private ColonePhy F;//Element for the variable F
	private OperationPhy Op9;// Element for the operator /(
	private ColonePhy A;// Element for the variable A
	private OperationPhy Op15;// Element for the operator *
	private ColonePhy DELTAv;// Element for the variable DELTAv
	private OperationPhy Op21;// Element for the operator /
	private ColonePhy DELTAl;// Element for the variable DELTAl
	private OperationPhy Op27;// Element for the operator )

	private int top=0;// the parameter top of the layout params
	private int left=0;// the parameter left of the layout params
	private LinearLayout.LayoutParams layoutParams;// layout params
	private LinkedList<ColonePhy> ll = new LinkedList<ColonePhy>();// control list
	//mini Width and mini Height are the minimums for displaying correctely the background color.
	int miniWidth=400, miniHeight=800;
	private LinearLayout mainWindow;
	OnViewPressListener buttonListener;// a listener for the colone layout (Containing a variable, a description and a value.)
	private AdView adView;
	private FragmentActivity fa;
	TextView viewVariables;// to display the variables each one with its true name
	ScrollView svp;// a scroll view for small screens
    	  
		   @Override
		    public void onDestroy() {
		        // adView stays null until onCreateView has set it, so each lifecycle callback
		        // checks it first.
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
			public void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        eta = new ColonePhy(getActivity());
				// init finds these views again by these ids. The ids must match the ones used
				// there and stay distinct within the tree returned by onCreateView.
				eta.view1.setId(11);
		        F = new ColonePhy(getActivity());
				F.view1.setId(111);
		        A = new ColonePhy(getActivity());
				A.view1.setId(1111);
		        DELTAv = new ColonePhy(getActivity());
				DELTAv.view1.setId(11111);
		        DELTAl = new ColonePhy(getActivity());
				DELTAl.view1.setId(111111);
			}
		    	@Override
				public void onAttach(Activity activity) {
					super.onAttach(activity);
					try {
						// The host activity must implement OnViewPressListener. Each variable tap
						// passes the tapped ColonePhy to it.
						buttonListener = (OnViewPressListener) getActivity();
					} catch (ClassCastException e) {
						throw new ClassCastException(activity.toString() + " must implement onButtonPressed");
					}
		    	}
		    	
		    	
			/**
			 * Connects each variable's text view to the host activity, then lets root take the
			 * full width and wrap its height.
			 */
			void init(ViewGroup root) {
				TextView tveta=(TextView) root.findViewById(11);
				TextView tvF=(TextView) root.findViewById(111);
				TextView tvA=(TextView) root.findViewById(1111);
				TextView tvDELTAv=(TextView) root.findViewById(11111);
				TextView tvDELTAl=(TextView) root.findViewById(111111);
			
				tveta.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							buttonListener.onViewPressed(eta);
					}});

				tvF.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							buttonListener.onViewPressed(F);
					}});

				tvA.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							buttonListener.onViewPressed(A);
					}});

				tvDELTAv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							buttonListener.onViewPressed(DELTAv);
					}});

				tvDELTAl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							buttonListener.onViewPressed(DELTAl);
					}});

		        root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		    }
		
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				// Window:::	
						// Variables and layout params
				 				svp = new ScrollView(getActivity());
				 				fa=super.getActivity();
								// The orientation request applies to the whole host activity, not
								// only to this fragment.
								getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
								layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
								layoutParams.setMargins(left, top, 0, 0);
						// Formula name and hint
										TextView formulaName=new TextView(getActivity());// Formula name
														formulaName.setGravity(Gravity.CENTER_HORIZONTAL);
											TextView hint=new TextView(getActivity());// Hint
														hint.setText("Touch the variables to change their values(scroll for small screens).");
														hint.setTextSize(15);
											formulaName.setTextSize(20);
											formulaName.setText("VISCOSITY (DYNAMIC VISCOSITY)");
											formulaName.setClickable(false);
										LinearLayout llFormulaName=new LinearLayout(getActivity());// A layout that contains the formula name
										llFormulaName.setOrientation(LinearLayout.HORIZONTAL);
											llFormulaName.setMinimumWidth(miniWidth);
											llFormulaName.setGravity(Gravity.CENTER_HORIZONTAL);
											llFormulaName.addView(formulaName);
										LinearLayout llHint=new LinearLayout(getActivity()); // A layout that contains the hint 
												llHint.setMinimumWidth(miniWidth);
												llHint.setGravity(Gravity.CENTER_HORIZONTAL);
												llHint.addView(hint);

						// Buttons: Solve and Reset	
										Button btResume=new Button(getActivity()); // Reset Button
										Button btSolve=new Button(getActivity()); // Solve button
										btResume.setText("Reset");
										btSolve.setText("Solve");
										LinearLayout llSolve =new LinearLayout(getActivity());// layout that contains buttons
										llSolve.setMinimumWidth(miniWidth);
										llSolve.setOrientation(LinearLayout.HORIZONTAL);
										llSolve.setGravity(Gravity.CENTER_HORIZONTAL);
										llSolve.addView(btResume);// add Reset button
										llSolve.addView(btSolve); // add Solve button

						// Horizontal scroll view for the variables names explanation
													LinearLayout llvVar = new LinearLayout(getActivity()); // layout thats will contain the explanation for the variables names.
													HorizontalScrollView svVar =new HorizontalScrollView(getActivity()); // a horizontal scroll view 
													svVar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
													svVar.addView(llvVar); //add layout llvVar to the horizontal scroll view svVar
													llvVar.setGravity(Gravity.CENTER_HORIZONTAL);
													viewVariables= new TextView(getActivity());	// TextView which contains explanation of the variables names
													viewVariables.setBackgroundColor(Color.rgb(255, 210, 179));
													// Equal minimum and maximum fix this view at 1200
													// pixels wide, whatever the screen width; svVar
													// scrolls it horizontally.
													viewVariables.setMinimumWidth(1200); // Set the minimum with of the textView with the explanation of the variables names
													viewVariables.setMaxWidth(1200); // Set the max with of the textView with the explanation of the variables names
													llvVar.addView(viewVariables); // add the viewVariables to llvVar which is contained by svVar


						// adding listener to Reset button
													btResume.setOnClickListener(new OnClickListener() {
														@Override
														public void onClick(View arg0) {initAllVariables(); // Reset all variables
														}
													});
													
						// Adding listener to Solve button
													btSolve.setOnClickListener(new OnClickListener() {
													@Override
														public void onClick(View arg0) {
															solve(); // solve the equation
														}
												});

												
			// Title::  the title consists of two parts:: formula name (llFormulaName) and a hint (llHint):			
						// main linear layout for the window
												mainWindow =new LinearLayout(getActivity());
												mainWindow.setGravity(Gravity.CENTER_HORIZONTAL);
												mainWindow.setBackgroundColor(Color.rgb(200, 200, 200));
												mainWindow.setOrientation(LinearLayout.VERTICAL);
												mainWindow.setMinimumWidth(miniWidth);
												mainWindow.setMinimumHeight(miniHeight);

						// Horizontal scroll view for the Body (equation)
												HorizontalScrollView sv =new HorizontalScrollView(getActivity());
												sv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
												LinearLayout windowEquation =new LinearLayout(getActivity());// linear layout holding the equation
													sv.addView(windowEquation);
													windowEquation.setGravity(Gravity.CENTER_HORIZONTAL);
													
	
						// list of colones :
													ll.add(eta);
													eta.setName("\u03b7");
													eta.setUnite("Pa*s");
													windowEquation.addView(eta); //adding the variable
													eta.setColoneBackgroundColor(Color.rgb(100, 125, 250)); 
														Op3 = new OperationPhy(getActivity()); // adding the symbol
														Op3.setName("=");
														windowEquation.addView(Op3);
												/////////////////////////////////////////////
													ll.add(F);
													F.setName("F");
													F.setUnite("kg*m/s\u00b2");
													windowEquation.addView(F); //adding the variable
												    F.setColoneBackgroundColor(Color.rgb(255, 255, 151));
														Op9 = new OperationPhy(getActivity()); // adding the symbol
														// "/(" here and ")" after Δl are separate operator
														// views. Together they show the grouping that solve
														// uses, F / (A * Δv / Δl).
														Op9.setName("/(");
														windowEquation.addView(Op9);
												/////////////////////////////////////////////

												/////////////////////////////////////////////
													ll.add(A);
													A.setName("A");
													A.setUnite("m\u00b2");
													windowEquation.addView(A); //adding the variable
												    A.setColoneBackgroundColor(Color.rgb(144, 238, 144));
														Op15 = new OperationPhy(getActivity()); // adding the symbol
														Op15.setName("*");
														windowEquation.addView(Op15);
												/////////////////////////////////////////////

													ll.add(DELTAv);
													DELTAv.setName("\u0394v");
													DELTAv.setUnite("m/s");
													windowEquation.addView(DELTAv); //adding the variable

													DELTAv.setColoneBackgroundColor(Color.rgb(100, 125, 250));
														Op21 = new OperationPhy(getActivity()); // adding the symbol
														Op21.setName("/");
														windowEquation.addView(Op21);
												/////////////////////////////////////////////
														
												
													
													ll.add(DELTAl);
													DELTAl.setName("\u0394l");
													DELTAl.setUnite("m");
													windowEquation.addView(DELTAl); //adding the variable
													DELTAl.setColoneBackgroundColor(Color.rgb(255, 255, 151));
														Op27 = new OperationPhy(getActivity()); // adding the symbol
														Op27.setName(")");
														windowEquation.addView(Op27);

											/////////////////////////////////////////

												viewVariables.setTextSize(18);
												viewVariables.setText("\u03b7:DYNAMIC VISCOSITY  F:Applied force  A:Cross section area  \u0394v:Velocity difference  \u0394l:Distance difference");
			
												mainWindow.addView(llFormulaName);
												mainWindow.addView(llHint);
												mainWindow.addView(sv);
												mainWindow.addView(llSolve);
												mainWindow.addView(svVar);
												

												LayoutInflater li = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
												// With a null parent, the inflater ignores the
												// layout params of the layout's root element.
												LinearLayout adLinBanne =(LinearLayout) li.inflate(R.layout.admob_layout, null);
												adLinBanne.setGravity(Gravity.CENTER_HORIZONTAL);
												mainWindow.addView(adLinBanne);
												
												adView= (AdView) adLinBanne.findViewById(R.id.adView); 
												AdRequest adRequest = new AdRequest.Builder()
												.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)// for testing mode
												.addTestDevice("TEST_DEVICE_ID") // for testing mode
												.build();
												adView.loadAd(adRequest);
												

												
												
												svp.addView(mainWindow);	
												// Must follow svp.addView(mainWindow), because init
												// finds the variable views by id under svp and would
												// get null before that.
												init(svp);

		return svp ;
		}

		/////////////this function returns true if the device's screen is a tablet screen (large or bigger) or false if not
		public static boolean isTablet(Context context) {
			// Keeps only the screen size bits of screenLayout; large and xlarge screens both count
			// as tablet.
			return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}

		
												

		

												public boolean isResolvable(){
													int NbrVar = 0; //Number of variables declared by the user
													int nbreVariables=5; // Total number of variable in this equation (may differ between equations)

													// A field counts as given whenever its text is
													// non-empty, whatever the text is. nbreVariables
													// must not exceed the number of entries in ll, or
													// ll.get throws.
													for (int i=0; i<nbreVariables; i++) {
													
														ColonePhy val=ll.get(i);
														if(val.view1.getText().toString().length() != 0) NbrVar++;
																									}
														// True only when four of the five fields are filled,
														// which leaves exactly one to compute.
														return(NbrVar==4);
												}// isResolvable Function											
												
		// Solver function	
												
												public void solve(){
													double etai=eta.getVariable();
													double Fi=F.getVariable();
													double Ai=A.getVariable();
													double DELTAvi=DELTAv.getVariable();
													double DELTAli=DELTAl.getVariable();

													// isResolvable lets exactly one field be empty, so
													// exactly one branch below runs. It uses the values
													// read above.
													if(isResolvable()==true){

													if (eta.view1.getText().toString().length()==0)
													{if ((Fi>0)&&(Ai>0)&&(DELTAvi*DELTAli>0)) eta.setVariable(Fi/(Ai*DELTAvi/DELTAli)); 
													else varAlert();
													}

													if (F.view1.getText().toString().length()==0)
													{if ((etai>0)&&(Ai>0)&&(DELTAvi*DELTAli>0)) F.setVariable(etai*Ai*DELTAvi/DELTAli); 
													else varAlert();
													}

													if (A.view1.getText().toString().length()==0)
													{if ((Fi>0)&&(etai>0)&&(DELTAvi*DELTAli>0)) A.setVariable(Fi/(etai*DELTAvi/DELTAli)); 
													else varAlert();
													}

													if (DELTAv.view1.getText().toString().length()==0)
													{if ((Fi>0)&&(etai>0)&&(Ai>0)&&(DELTAli!=0)) DELTAv.setVariable(Fi/(etai*Ai/DELTAli)); 
													else varAlert();
													}

													if (DELTAl.view1.getText().toString().length()==0)
													{if ((Fi>0)&&(etai>0)&&(Ai>0)&&(DELTAvi!=0)) DELTAl.setVariable(etai*Ai*DELTAvi/Fi); 
													else varAlert();
													}

													}else Toast.makeText(getActivity(), "Please leave one empty variable!",Toast.LENGTH_SHORT).show();
												}
												
												
												
		/**
		 * Reset calls initVariable on the five variables only; ll and the layout are left
		 * unchanged.
		 */
		public void initAllVariables(){
			eta.initVariable();
			F.initVariable();
			A.initVariable();
			DELTAv.initVariable();
			DELTAl.initVariable();
		}
		// message to alert the user
		public void varAlert(){
			Toast.makeText(getActivity(), "Please check the variables!",Toast.LENGTH_SHORT).show();
		}

		/**
		 * Listener notified with a name.
		 */
		public interface ReadyListener {
			/**
			 * @param varName
			 *            the name passed to the listener
			 */
			void ready(String varName);
		}

	}
