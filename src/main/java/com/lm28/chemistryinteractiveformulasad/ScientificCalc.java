/*
 * A landscape calculator screen built on a support Fragment: keypad buttons edit an expression in
 * one text field, a pop-up dialog inserts function names, and a done key evaluates the text with
 * the graphbuilder math library. onCreateView inflates the layout, finds every button and attaches
 * listeners. Each listener then reads and writes the shared etName field at its cursor, so
 * onCreateView must run before any key works. Taps on the text field are handed to the host
 * activity, which onAttach fetches as an OnViewPressListener. Evaluation rewrites rad/deg, binds e
 * and pi, adds a cube-root function and appends "=" plus the result.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.graphbuilder.math.Expression;
import com.graphbuilder.math.ExpressionTree;
import com.graphbuilder.math.FuncMap;
import com.graphbuilder.math.VarMap;
import com.graphbuilder.math.func.CbrtFunction;

/**
 * Hosts the keypad; the host activity receives field taps through buttonListener.
 */
public class ScientificCalc extends Fragment
{
	EditText etD;
	/**
	 * The expression field that every keypad, function and done listener reads and edits; it is
	 * assigned in onCreateView.
	 */
	MyEditText etName;
	ScrollView svp;
	Object obj;
	/**
	 * NumberListener picks the token to insert by comparing the clicked view against these fields.
	 */
	Button bt0, bt00, bt000, bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8, bt9, btX, btDone, btFnts, btPoint, btPuis, btDel, btPlus, btMoins, btMul, btDiv, btParD, btParF;
	private Context ct;
	//to keep track of activity's listener
	OnViewPressListener buttonListener;
	/**
	 * A public no-argument constructor lets the framework re-create the fragment by reflection.
	 */
	public ScientificCalc(){};

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try 
		{
			// The host must implement OnViewPressListener; otherwise the cast fails and is
			// rethrown with a descriptive message.
			buttonListener = (OnViewPressListener) getActivity();
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString()+ " must implement onButtonPressed");
		}
	}
	
	public void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Finds the text field under root and forwards taps on it to the host. The listener passes
	 * etName, not tv, so etName must already be set by onCreateView or the host receives null.
	 */
	void init(ViewGroup root)
	{

		View currentView = root;
		final MyEditText tv = (MyEditText) currentView.findViewById(R.id.textFunction);
		tv.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				buttonListener.onViewPressed(etName);
			}
		});
		currentView.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{	
		// The fragment's own keys supply input, so the system soft keyboard is kept hidden.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams. SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		svp = new ScrollView(getActivity());
		ct = getActivity();
		View V = inflater.inflate(R.layout.activity_keyboard_plus_fnts_calculator, container, false); 
		// Locks the host activity to landscape while this view is created.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		//Buttons declarations
		btX = (Button) V.findViewById(R.id.idX);
		bt0 = (Button) V.findViewById(R.id.num0);
		bt1 = (Button) V.findViewById(R.id.num1);
		bt2 = (Button) V.findViewById(R.id.num2);
		bt3 = (Button) V.findViewById(R.id.num3);
		bt4 = (Button) V.findViewById(R.id.num4);
		bt5 = (Button) V.findViewById(R.id.num5);
		bt6 = (Button) V.findViewById(R.id.num6);
		bt7 = (Button) V.findViewById(R.id.num7);
		bt8 = (Button) V.findViewById(R.id.num8);
		bt9 = (Button) V.findViewById(R.id.num9);
		btDel = (Button) V.findViewById(R.id.idDel);
		btPoint = (Button) V.findViewById(R.id.idPoint);
		bt00 = (Button) V.findViewById(R.id.id00);
		bt000 = (Button) V.findViewById(R.id.id000);
		btDone = (Button) V.findViewById(R.id.idDone);
		btPlus = (Button) V.findViewById(R.id.idPlus);
		btMoins = (Button) V.findViewById(R.id.idMoins);
		btMul = (Button) V.findViewById(R.id.idMult);
		btDiv = (Button) V.findViewById(R.id.idDiv);
		btParD = (Button) V.findViewById(R.id.idParD);
		btParF = (Button) V.findViewById(R.id.idParF);
		btPuis = (Button) V.findViewById(R.id.idPuis);
		btFnts = (Button) V.findViewById(R.id.idFnts);
		//les listeners
		btX.setOnClickListener(new NumberListener());
		// Every plain key gets its own NumberListener instance; the instances are stateless and
		// decide what to do from the clicked view alone.
		bt1.setOnClickListener(new NumberListener());
		bt2.setOnClickListener(new NumberListener());
		bt3.setOnClickListener(new NumberListener());
		bt4.setOnClickListener(new NumberListener());
		bt5.setOnClickListener(new NumberListener());
		bt6.setOnClickListener(new NumberListener());
		bt7.setOnClickListener(new NumberListener());
		bt8.setOnClickListener(new NumberListener());
		bt9.setOnClickListener(new NumberListener());
		bt0.setOnClickListener(new NumberListener());
		btDel.setOnClickListener(new NumberListener());
		btPoint.setOnClickListener(new NumberListener());
		bt00.setOnClickListener(new NumberListener());
		bt000.setOnClickListener(new NumberListener());
		btPlus.setOnClickListener(new NumberListener());
		btMoins.setOnClickListener(new NumberListener());
		btMul.setOnClickListener(new NumberListener());
		btDiv.setOnClickListener(new NumberListener());
		btParD.setOnClickListener(new NumberListener());
		btParF.setOnClickListener(new NumberListener());
		btPuis.setOnClickListener(new NumberListener());
		// Opens the function dialog instead of inserting text directly.
		btFnts.setOnClickListener(new BTListener2());
		// Evaluates the current expression.
		btDone.setOnClickListener(new DoneListener());
		//Your EditText declaration
		etName = (MyEditText) V.findViewById(R.id.textFunction);
        etName.setTypeface(null, Typeface.BOLD);
        // Selectable text lets the user place a cursor without the soft keyboard; all insertions
        // and deletions use getSelectionStart.
        etName.setTextIsSelectable(true);
        final MyEditText tv = etName;
        {
			// Same forwarding as in init: a tap on the field hands etName to the host.
			tv.setOnClickListener(new View.OnClickListener() 
			{

				@Override
				public void onClick(View v) 
				{
					buttonListener.onViewPressed(etName);
				}
			}); 
        }
		return V;
	}
	
	//Keyboard Listener, to recognize a pressed key
	private class NumberListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) 
		{		
			String stri = new String();
			// Maps the clicked key to the text to insert. The clear key empties the field and
			// leaves stri empty, so nothing is inserted afterwards.
			if(v.equals(bt1))
				stri = "1";
			else if (v.equals(bt2))
				stri = "2";
			else if (v.equals(bt3))
				stri = "3";
			else if (v.equals(bt4))
				stri = "4";
			else if (v.equals(bt5))
				stri = "5";
			else if (v.equals(bt6))
				stri = "6";
			else if (v.equals(bt7))
				stri = "7";
			else if (v.equals(bt8))
				stri = "8";
			else if (v.equals(bt9))
				stri = "9";
			else if (v.equals(bt0))
				stri = "0";
			else if (v.equals(btX))
			{
				etName.setText("");
			}
			else if (v.equals(btPlus))
				stri = "+";
			else if (v.equals(btMoins))
				stri = "-";
			else if (v.equals(btMul))
				stri = "*";
			else if (v.equals(btDiv))
				stri = "/";
			else if (v.equals(btParD))
				stri = "(";
			else if (v.equals(btParF))
				stri = ")";
			else if (v.equals(btPuis))
				stri = "^";
			else if (v.equals(btPoint))
				stri = ".";
			else if (v.equals(bt00))
				stri = "00";
			else if (v.equals(bt000))
				stri = "000";
			else if (v.equals(btMoins))
				stri = "-";
			else if (v.equals(btPlus))
				stri = "+";
			else if (v.equals(btMul))
				stri = "*";
			else if (v.equals(btPuis))
				stri = "^";
			else if (v.equals(btDiv))
				stri = "/";
			else if (v.equals(btParD))
				stri = "(";
			else if (v.equals(btParF))
				stri = ")";	
			else if(v.equals(btDel))
			{
				// Delete acts only on non-empty text and removes the character just before the
				// cursor.
				if(etName.getText().toString().length() != 0)
				{
					int start = etName.getSelectionStart();
					String sModif = new String();
					sModif= etName.getText().toString();
					// A cursor at position 0 has nothing before it, so the text is left unchanged.
					if(start != 0)
					{
						// Example: text "12+3" with cursor 2 becomes "1"+"+3" = "1+3". With the
						// cursor at the end (start 4 = length), the else branch keeps the first
						// three characters, "12+".
						if(start<sModif.length() && start!=0)
							sModif = sModif.subSequence(0, start-1).toString() + sModif.subSequence(start, sModif.length()).toString();
						else 
							sModif = sModif.subSequence(0, start-1).toString();

						etName.setText(sModif);
						// The cursor steps back one, onto the position of the removed character.
						etName.setSelection(start-1);
					}
				}		
			}
				
			// After delete or clear, stri is still empty and the insertion is skipped; matches("")
			// is true only for the empty string.
			int start = etName.getSelectionStart();
			if(!stri.matches(""))
				etName.getText().insert(start, stri);
		}
	}
	
		/**
		 * Its click handler is empty; its nested ReadyListener shows the given name in a long
		 * toast.
		 */
		public class BTListener implements View.OnClickListener
		{
			@Override
			public void onClick(View v) 
			{
			}
			
			public class OnReadyListener implements ReadyListener
			{
				@Override
				public void ready(String name) 
				{
					 Toast.makeText(ct, name ,Toast.LENGTH_LONG).show();
				}
			}
	}

		/**
		 * Callback that receives a single string.
		 */
		public interface ReadyListener
		{
			public abstract void ready(String name);
		}
		
		//le listener
		public class BTListener2 implements View.OnClickListener
		{
			@Override
			public void onClick(View v) 
			{
				// ct is the activity stored in onCreateView, so the dialog can only be built after
				// the view exists.
				MyCustomFnts myDialog = new MyCustomFnts(ct, "",new OnReadyListener());
				myDialog.show();

			}
			
			public class OnReadyListener implements ReadyListener
			{
				@Override
				public void ready(String name) 
				{
					 // Shows the received name as a long toast.
					 Toast.makeText(ct, name ,Toast.LENGTH_LONG).show();
					
				}
				
		
					}

			}
		
		
	    //la boîte des functions	
		private class MyCustomFnts extends Dialog 
		{
			/**
			 * Function keys; FunctionsListener maps each field to the text it inserts, whatever
			 * the layout id is called.
			 */
			Button btAbs, btAcos, btAsin, btAtan, btCos, btCosh, btDeg, btE, btFact, btInvLn, btInvLog, btLn,
			btLog, btPi, btRac3, btRad, btRand, btRound, btSign, btSin, btSinh, btSqrt, btTan, btTanh;
			
			public MyCustomFnts(Context context,String name, ReadyListener readyListener)
			{
				super(context);
			}
			
			@Override
		    public void onCreate(Bundle savedInstanceState) 
			{
				super.onCreate(savedInstanceState);
				// requestWindowFeature has to run before setContentView, or Android throws.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				// Clears the dialog window's default background so only the layout's own views are
				// drawn.
				getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				setContentView(R.layout.activity_functions);
				//les buttons
				 btAbs = (Button) findViewById(R.id.idabs);
				 btAcos = (Button) findViewById(R.id.iddam);
				 btAsin = (Button) findViewById(R.id.idm);
				 btAtan = (Button) findViewById(R.id.idhm);
				 btCos = (Button) findViewById(R.id.idm2);
				 btSin = (Button) findViewById(R.id.iddm3);
				 btTan = (Button) findViewById(R.id.idTan);
				 btSinh = (Button) findViewById(R.id.idsquareinch);
				 btCosh = (Button) findViewById(R.id.idsquarefoot);
				 btTanh = (Button) findViewById(R.id.idsquareyard);
				 btLn = (Button) findViewById(R.id.idmm3);
				 btInvLn = (Button) findViewById(R.id.idkm2);
				 // Html.fromHtml turns the sup tags into a superscript label; the inserted text is
				 // set separately in FunctionsListener.
				 btInvLn.setText(Html.fromHtml("e<sup>x</sup>"));
				 btLog = (Button) findViewById(R.id.idcm3);
				 btInvLog = (Button) findViewById(R.id.iddm);
				 btInvLog.setText(Html.fromHtml("10<sup>x</sup>"));
				 btRad = (Button) findViewById(R.id.iddam2);
				 btDeg = (Button) findViewById(R.id.idpc);
				 btRand = (Button) findViewById(R.id.idsquaremilet);
				 btFact = (Button) findViewById(R.id.idinch);
				 btPi = (Button) findViewById(R.id.idhm2);
				 btE = (Button) findViewById(R.id.idkm);
				 btRac3 = (Button) findViewById(R.id.idua);
				 btRac3.setText(Html.fromHtml("<sup>3</sup>&radic;"));
				 btSqrt = (Button) findViewById(R.id.idsquaremilen);
				 btRound = (Button) findViewById(R.id.idRound);
				 btSign = (Button) findViewById(R.id.idacre);
				 //listenners
				 btAbs.setOnClickListener(new FunctionsListener());
				 btAsin.setOnClickListener(new FunctionsListener());
				 btAtan.setOnClickListener(new FunctionsListener());
				 btCos.setOnClickListener(new FunctionsListener());
				 btCosh.setOnClickListener(new FunctionsListener());
				 btDeg.setOnClickListener(new FunctionsListener());
				 btRand.setOnClickListener(new FunctionsListener());
				 btFact.setOnClickListener(new FunctionsListener());
				 btInvLn.setOnClickListener(new FunctionsListener());
				 btInvLog.setOnClickListener(new FunctionsListener());
				 btAcos.setOnClickListener(new FunctionsListener());
				 btLn.setOnClickListener(new FunctionsListener());
				 btLog.setOnClickListener(new FunctionsListener());
				 btPi.setOnClickListener(new FunctionsListener());
				 btRac3.setOnClickListener(new FunctionsListener());
				 btRound.setOnClickListener(new FunctionsListener());
				 btSign.setOnClickListener(new FunctionsListener());
				 btSin.setOnClickListener(new FunctionsListener());
				 btSinh.setOnClickListener(new FunctionsListener());
				 btSqrt.setOnClickListener(new FunctionsListener());
				 btTan.setOnClickListener(new FunctionsListener());
				 btTanh.setOnClickListener(new FunctionsListener());
				 btE.setOnClickListener(new FunctionsListener());
				 btRad.setOnClickListener(new FunctionsListener());
			}
			
			
			private class FunctionsListener implements View.OnClickListener
			{

				@Override
				public void onClick(View v) 
				{
					String sFunction  = new String();

					// Most keys insert a name plus "(", and the user types the argument and
					// closing parenthesis. rand() is complete, while pi and e are bare names that
					// solve binds as variables.
					if(v.equals(btAsin))
					{
						sFunction = "asin(";
					}
					else if (v.equals(btCos))
					{
						sFunction = "cos(";
					}
					else if (v.equals(btCosh))
					{
						sFunction = "cosh(";
					}
					else if (v.equals(btDeg))
					{
						// "deg(" and "rad(" are not functions for the parser; solve rewrites them
						// into multiplications before parsing.
						sFunction = "deg(";
					}
					else if(v.equals(btRand))
					{
						sFunction = "rand()";
					}
					else if(v.equals(btFact))
					{
						sFunction = "fact(";
					}
					else if(v.equals(btInvLn))
					{
						sFunction = "exp(";
					}
					else if(v.equals(btInvLog))
					{
						// 10^x is built from the power operator, so "10^(2)" evaluates as ten
						// squared.
						sFunction = "10^(";
					}
					else if(v.equals(btAcos))
					{
						sFunction = "acos(";
					}
					else if(v.equals(btLn))
					{
						sFunction = "ln(";
					}
					else if (v.equals(btPi))
					{
						sFunction = "pi";
					}
					else if (v.equals(btLog))
					{
						sFunction = "log(";
					}
					else if (v.equals(btRac3))
					{
						sFunction = "cbrt(";
					}
					else if(v.equals(btRad))
					{
						sFunction = "rad(";
					}
					else if (v.equals(btRound))
					{
						sFunction = "round(";
					}
					else if (v.equals(btSign))
					{
						sFunction = "sign(";
					}
					else if (v.equals(btSin))
					{
						sFunction = "sin(";
					}
					else if (v.equals(btSinh))
					{
						sFunction = "sinh(";
					}
					else if (v.equals(btSqrt))
					{
						sFunction = "sqrt(";
					}
					else if(v.equals(btTan))
					{
						sFunction = "tan(";
					}
					else if(v.equals(btAtan))
					{
						sFunction = "atan(";
					}
					else if(v.equals(btTanh))
					{
						sFunction = "tanh(";
					}
					else if(v.equals(btE))
					{
						sFunction = "e";
					}
					else if(v.equals(btAbs))
					{
						sFunction = "abs(";
					}
					 
					
					// Because the dialog is an inner class, this writes into the fragment's field
					// at its cursor.
					int start = etName.getSelectionStart();
					if(!sFunction.matches(""))
						etName.getText().insert(start, sFunction);
					
					// The dialog closes after every click, so the user reopens it for each
					// function.
					MyCustomFnts.this.dismiss();
				}
				
			}
			
			/**
			 * Click handler with an empty body; the keypad's done key uses the fragment-level
			 * DoneListener.
			 */
			private class DoneListener implements View.OnClickListener
			{
				@Override
				public void onClick(View v) 
				{
				}
			}
			
		}
		
		  private class DoneListener implements View.OnClickListener
	        {
	            @Override
	            public void onClick(View v) 
	            {
	            	// Evaluation runs on each tap of the done key.
	            	solve();
	            }
	            
	  

	            public void solve()
	            {
	            	String sResult = new String();
	            	// rad becomes "(pi/180)*" and deg becomes "(180/pi)*". For example, "deg(pi)"
	            	// turns into "(180/pi)*(pi)" and yields 180.0. replaceAll acts on every
	            	// occurrence of the letters, wherever they appear in the text.
	            	try 
	                {
	                    //parse the stringified expression.
	                    Expression expres = ExpressionTree.parse(etName.getText().toString().replaceAll("rad","(pi/180)*").replaceAll("deg","(180/pi)*"));
	                    //create the variable map to be used to store any variable values.
	                    VarMap vm = new VarMap(false); //ignore case in key/var names
	                    // Binds the constants inserted by the e and pi keys.
	                    vm.setValue("e", Math.E);
	                    vm.setValue("pi", Math.PI);
	                    //create the function map to be used to store function names and pointers
	                    FuncMap fm = new FuncMap();
	                    // fm.loadDefaultFunctions() loads the library's built-in function set, and
	                    // the line below adds cbrt.
	                    fm.loadDefaultFunctions();
	                    // The cube-root key inserts "cbrt(", which the default functions lack.
	                    fm.setFunction("cbrt", new CbrtFunction());
	                    // Parse errors and evaluation errors both surface as exceptions caught
	                    // below.
	                    double y=expres.eval(vm, fm);
	                    // Example: "2+3" becomes "2+3=5.0", using Java's double formatting. The
	                    // appended text stays in the field and is part of the next parse.
	                    etName.append("="+y);
	                    // Moves the cursor to the end, so the next key press appends after the
	                    // result.
	                    etName.setSelection(etName.getText().length());
	                }
	                catch (Exception e)
	                {
	                    // Any exception just shows a short toast. The append comes after eval, so
	                    // a failed evaluation leaves the field untouched.
	                    Toast.makeText(getActivity(), "Syntax error!", Toast.LENGTH_SHORT).show();
	                }



	            }
	        }
}
