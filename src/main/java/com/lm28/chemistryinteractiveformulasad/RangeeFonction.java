/*
 * Builds a horizontal row that pairs a label button with a bold text field showing a formula or
 * value. Tapping the text field offers to copy its text to the clipboard or paste plain clipboard
 * text into it. Tapping the button opens an on-screen keypad dialog that edits a copy of that
 * text; a second picker dialog opened from the keypad inserts function names at the keypad's
 * cursor, and Done writes the result back to the field. The numeric value in dVariable changes
 * only through setVariable, setConstant and initVariable, so clipboard and keypad edits change the
 * displayed text but not that number. The dialogs are inner classes, so they read and write the
 * row's view1 directly, and the picker writes into the keypad's etName.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class RangeeFonction extends LinearLayout {
    Button bt1;
    private int top = 0;
    private int left = 0;
    private Context ct;
    private LayoutParams layoutParams;
    TextView view1;
    /**
     * Numeric value of the row; initVariable sets it to positive infinity while the row is not
     * constant, and setVariable overwrites it along with the text.
     */
    double dVariable=0;
    /**
     * When true, the label button is made unclickable by setConstant and initVariable leaves the
     * value and text alone.
     */
    boolean bConstant=false;
    String strUnite;
    TextView viewVariables;
    public RangeeFonction(Context context) {
        super(context);

        ct = context;

        // Wrap-content parameters used for the inner horizontal row that holds the button and the
        // text field.
        layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both views are inflated with a null parent, so they get their layout parameters only
        // when added to mainWindowT below.
        bt1 = (Button) li.inflate(R.layout.colone_button_style_funct, null);

        view1 = (TextView) li.inflate(R.layout.colone2p_textview, null);

        // Tapping the label opens the keypad dialog through BTListener, unless setConstant has
        // made the button unclickable.
        bt1.setOnClickListener(new BTListener());

        view1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {

                // Copy is the positive button and Paste the negative one; each handler dismisses
                // the dialog before touching the clipboard.
                new AlertDialog.Builder(ct, 2)
                        .setMessage("Copy to/paste from clipboard?")
                        .setPositiveButton("Copy", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                                // Copies the field's current text, whatever it holds, as a
                                // plain-text clip under the label "cheForm1".
                                ClipboardManager clipboard = (ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Creates a new text clip to put on the clipboard
                                ClipData clip = ClipData.newPlainText("cheForm1", view1.getText());
                                // Set the clipboard's primary clip.
                                clipboard.setPrimaryClip(clip);

                            }
                        })
                        .setNegativeButton("Paste", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                                ClipboardManager clipboard = (ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Get the clipboard data as text
                                String pasteData = "";
                                // Reads the first clip item only when the primary clip is declared
                                // as plain text; for any other clip pasteData stays empty.
                                if(clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
                                {

                                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);

                                    // Gets the clipboard as text.
                                    pasteData = item.getText().toString();

                                }
                                // An empty or unusable clipboard leaves the field unchanged
                                // instead of blanking it.
                                if(!pasteData.isEmpty())
                                {

                                            // Only the displayed text changes here; dVariable
                                            // keeps its previous value.
                                            view1.setText(pasteData);

                                }
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {

                                dialog.dismiss();

                            }


                        })

                        .show();
            }
        });

        // These fixed minimum sizes are replaced below by density-scaled values, since later
        // setMinimumWidth and setMinimumHeight calls overwrite them.
        bt1.setMinimumWidth(100);
        bt1.setMinimumHeight(100);

        bt1.setText("f(x)=");
        view1.setMinimumWidth(200);
        view1.setMinimumHeight(100);
        view1.setTypeface(null, Typeface.BOLD);

        LinearLayout mainWindowT = new LinearLayout(context);
        mainWindowT.setLayoutParams(layoutParams);
        mainWindowT.setOrientation(HORIZONTAL);

        // Size unit derived from screen density; for densityDpi 480 it gives 0.53*480/2.5 =
        // 101.76, truncated to 101 pixels.
        int miHauteurEnPix=(int)(0.53*getResources().getDisplayMetrics().densityDpi/2.5);
        // The field is two units tall (202 pixels at 480 dpi), and the button's minimum size below
        // uses the same two units so both views match.
        view1.setHeight(2*miHauteurEnPix);
        view1.setMinimumWidth((int)(2.0*miHauteurEnPix));
        bt1.setMinimumWidth((int)(2.0*miHauteurEnPix));
        bt1.setMinimumHeight((int)(2.0*miHauteurEnPix));

        // Button first, then the field, so the label sits left of the value in the horizontal row.
        mainWindowT.addView(bt1);
        mainWindowT.addView(view1);

        addView(mainWindowT);

    }

     /**
      * Masks screenLayout down to its size bits and returns true for large and extra-large screens
      * only.
      */
     public static boolean isTablet(Context context) {
         return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
     }

    /**
     * Records the constant flag and shows the value; strUnit does not affect the result. Passing
     * false only stores the flag and leaves the button's clickable state as it was.
     */
    public void setConstant(boolean bConstant2,double percentageConcentration, String strUnit)
    {
        bConstant=bConstant2;
        if(bConstant2==true)
        {
            bt1.setClickable(false);

        }
        setVariable(percentageConcentration);
    }

    /**
     * Same as the three-argument form without a unit: store the flag, disable the label when
     * constant, then show the value.
     */
    public void setConstant(boolean bConstant2,double indice)
    {
        bConstant=bConstant2;
        if(bConstant2==true) {
            bt1.setClickable(false);
        }
        setVariable(indice);

    }

    public boolean isConstant()
    {
        return bConstant;
    }

    /**
     * Stores the number and shows it through string concatenation, so 0.5 displays as "0.5" and 2
     * displays as "2.0".
     */
    public void setVariable(double percentageConcentration)
    {
        dVariable=percentageConcentration;
        view1.setText(""+percentageConcentration);
    }

    public double getVariable(){
        return dVariable;
    }

    public void setName(String name) {
        bt1.setText(name);
    }

    public void setName2(Spanned name) {
        bt1.setText(name);
    }


    /**
     * For a non-constant row, clears the text and sets the value to positive infinity, which
     * getVariable then returns until setVariable is called again; a constant row keeps both.
     */
    public void initVariable()
    {
        if(bConstant==false)
        {
            dVariable=Double.POSITIVE_INFINITY;
            view1.setText("");
        }

    }

    /**
     * Colors only the value field, not the label button.
     */
    public void setColoneBackgroundColor(int col) {
        view1.setBackgroundColor(col);

    }

    /**
     * Keypad dialog that edits the row's text in etName and copies it back to view1 when Done is
     * pressed.
     */
    public class MyCustomDialog extends Dialog {
        Button b1;
        Button bt2,bt3,bt4,bt5,bt6,bt7,bt8,bt9,bt0,btPlus,btMoins,btMul,btDiv,btX,btParD,btParF,btDel,btPoint,bt00,bt000,btDone,btPuis,btFnts;
        EditText etD;
        EditText etName;

        public MyCustomDialog(Context context, String name,ReadyListener readyListener) {
            super(context);

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The system keyboard stays hidden, so the buttons in this layout are the way to type
            // into etName.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            // The content view must be set before the findViewById calls below, or they find no
            // buttons.
            setContentView(R.layout.activity_keyboard_plus_fnts);

            btX = (Button)findViewById(R.id.idX);
            bt0= (Button)findViewById(R.id.num0);
            b1= (Button)findViewById(R.id.num1);
            bt2= (Button)findViewById(R.id.num2);
            bt3= (Button)findViewById(R.id.num3);
            bt4= (Button)findViewById(R.id.num4);
            bt5= (Button)findViewById(R.id.num5);
            bt6= (Button)findViewById(R.id.num6);
            bt7= (Button)findViewById(R.id.num7);
            bt8= (Button)findViewById(R.id.num8);
            bt9= (Button)findViewById(R.id.num9);
            btDel= (Button)findViewById(R.id.idDel);
            btPoint = (Button)findViewById(R.id.idPoint);
            bt00 = (Button)findViewById(R.id.id00);
            bt000 = (Button)findViewById(R.id.id000);
            btDone = (Button)findViewById(R.id.idDone);
            btPlus = (Button)findViewById(R.id.idPlus);
            btMoins  = (Button)findViewById(R.id.idMoins);
            btMul  = (Button)findViewById(R.id.idMult);
            btDiv  = (Button)findViewById(R.id.idDiv);
            btParD  = (Button)findViewById(R.id.idParD);
            btParF  = (Button)findViewById(R.id.idParF);
            btPuis  = (Button)findViewById(R.id.idPuis);
            btFnts  = (Button)findViewById(R.id.idFnts);

            // Digits, x, operators, parentheses, point, 00, 000 and delete all go through
            // NumberListener, which tells them apart by the clicked view.
            btX.setOnClickListener(new NumberListener());
            b1.setOnClickListener(new NumberListener());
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
            // The functions key opens the second picker dialog instead of typing a character.
            btFnts.setOnClickListener(new BTListener2());

            btDone.setOnClickListener(new DoneListener());
            etName=(EditText)findViewById(R.id.textFunction);
            etName.setBackgroundColor(Color.parseColor("#87CEFA"));
            etName.setTypeface(null, Typeface.BOLD);
            // Selectable text lets the user move the cursor, and both listeners insert at that
            // cursor position.
            etName.setTextIsSelectable(true);
            // Starts from the row's current text with the cursor at the end, so keys append unless
            // the user moves the cursor.
            etName.setText(view1.getText());
            etName.setSelection(etName.getText().length());
        }

        private class DoneListener implements View.OnClickListener {
            public void onClick(View v) {

                // Copies the edited text back to the row's field; dVariable is not updated here.
                view1.setText(etName.getText());
                dismiss();
            }
        }

        public class BTListener2 implements View.OnClickListener {
            public void onClick(View v) {

                // The picker is built with the row's context and shown on top of the keypad, which
                // stays open underneath.
                MyCustomFnts myDialog = new MyCustomFnts(ct, "", new RangeeFonction.MyCustomDialog.BTListener2.OnReadyListener());
                myDialog.show();
            }

            /**
             * Shows the received string as a long toast.
             */
            public class OnReadyListener implements ReadyListener {
                @Override
                public void ready(String str) {
                    Toast.makeText(ct, str, Toast.LENGTH_LONG)
                            .show();
                }
            }
        }

        /**
         * Function picker; each button inserts one function token into the keypad's etName and
         * then closes the picker.
         */
        private class MyCustomFnts extends Dialog
        {
            Button btAbs,btAcos,btAsin,btAtan,btCos,btCosh,btDeg,btE,btFact,btInvLn,btInvLog,btLn,btLog,btPi,btRac3,btRad,btRand,btRound,btSign,btSin,btSinh,btSqrt,btTan,btTanh;

            public MyCustomFnts(Context context, String name,ReadyListener readyListener) {
                super(context);
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
                // Layout must be set before the lookups below; three buttons get HTML labels for
                // e^x, 10^x and the cube root.
                setContentView(R.layout.activity_functions);

                btAbs = (Button)findViewById(R.id.idabs);
                btAcos= (Button)findViewById(R.id.iddam);
                btAsin= (Button)findViewById(R.id.idm);
                btAtan= (Button)findViewById(R.id.idhm);
                btCos= (Button)findViewById(R.id.idm2);
                btSin= (Button)findViewById(R.id.iddm3);
                btTan= (Button)findViewById(R.id.idTan);
                btSinh= (Button)findViewById(R.id.idsquareinch);
                btCosh= (Button)findViewById(R.id.idsquarefoot);
                btTanh= (Button)findViewById(R.id.idsquareyard);

                btLn= (Button)findViewById(R.id.idmm3);
                btInvLn= (Button)findViewById(R.id.idkm2);
                btInvLn.setText(Html.fromHtml("e<sup>x</sup>"));

                btLog= (Button)findViewById(R.id.idcm3);
                btInvLog= (Button)findViewById(R.id.iddm);
                btInvLog.setText(Html.fromHtml("10<sup>x</sup>"));

                btRad = (Button)findViewById(R.id.iddam2);
                btDeg= (Button)findViewById(R.id.idpc);
                btRand= (Button)findViewById(R.id.idsquaremilet);
                btFact = (Button)findViewById(R.id.idinch);

                btPi= (Button)findViewById(R.id.idhm2);
                btE= (Button)findViewById(R.id.idkm);
                btRac3= (Button)findViewById(R.id.idua);
                btRac3.setText(Html.fromHtml("<sup>3</sup>&radic;"));
                btSqrt= (Button)findViewById(R.id.idsquaremilen);
                btRound = (Button)findViewById(R.id.idRound);
                btSign = (Button)findViewById(R.id.idacre);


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

            /**
             * Maps the clicked button to a token, inserts it into the keypad field, then closes
             * the picker.
             */
            private class FunctionsListener implements  View.OnClickListener {
                public void onClick(View v) {
                    String sFunction = new String();

                    if (v.equals(btAsin)) {
                        sFunction = "asin(";
                    } else if (v.equals(btCos)) {
                        sFunction = "cos(";
                    } else if (v.equals(btCosh)) {
                        sFunction = "cosh(";
                    } else if (v.equals(btDeg)) {
                        sFunction = "deg(";
                    } else if (v.equals(btRand)) {
                        // rand(), pi and e are inserted as complete tokens; every other function
                        // inserts its name with an opening parenthesis, which the user closes from
                        // the keypad.
                        sFunction = "rand()";
                    } else if (v.equals(btFact)) {
                        sFunction = "fact(";

                    } else if (v.equals(btInvLn)) {

                        sFunction ="exp(";

                    } else if (v.equals(btInvLog)) {

                        sFunction ="10^(" ;

                    } else if (v.equals(btAcos)) {
                        sFunction = "acos(";
                    } else if (v.equals(btLn)) {

                        sFunction ="ln(";

                    } else if (v.equals(btPi)) {
                        sFunction = "pi";
                    } else if (v.equals(btLog)) {
                        sFunction ="log(" ;
                    }else if (v.equals(btRac3)) {
                        sFunction ="cbrt(";
                    } else if (v.equals(btRad)) {
                        sFunction = "rad(";
                    } else if (v.equals(btRound)) {
                        sFunction = "round(";
                    } else if (v.equals(btSign)) {
                        sFunction ="sign(";
                    } else if (v.equals(btSin)) {
                        sFunction = "sin(";
                    } else if (v.equals(btSinh)) {
                        sFunction = "sinh(";
                    } else if (v.equals(btSqrt)) {
                        sFunction = "sqrt(";
                    } else if (v.equals(btTan)) {
                        sFunction = "tan(";
                    } else if (v.equals(btAtan)) {
                        sFunction = "atan(";
                    } else if (v.equals(btTanh)) {
                        sFunction = "tanh(";
                    } else if (v.equals(btE)) {
                        sFunction ="e" ;
                    }
                    else if (v.equals(btAbs)) {
                        sFunction ="abs(" ;
                    }

                    // Inserts at the selection start, so with a range selected the token goes
                    // before it and the selected text is kept.
                    int start = etName.getSelectionStart();

                    // matches("") is true only for the empty string, so a view with no mapping
                    // inserts nothing.
                    if(sFunction.matches("")!=true){
                        etName.getText().insert(start,sFunction);
                    }

                    // Closes only the picker; the keypad remains open, showing the updated text.
                    dismiss();

                }

            }

            private class DoneListener implements View.OnClickListener {
                public void onClick(View v) {

                }
            }
        }

        /**
         * Keypad key handler: most keys set stri to the text to insert at the cursor, while the
         * 000 and delete keys edit etName directly and leave stri empty.
         */
        private class NumberListener implements View.OnClickListener {
            public void onClick(View v) {
                String stri = new String();

                // The clicked view is compared against each stored button in turn, and the first
                // match decides the inserted text.
                if (v.equals(b1)) {
                    stri = "1";
                } else if (v.equals(bt2)) {
                    stri = "2";
                } else if (v.equals(bt3)) {
                    stri = "3";
                } else if (v.equals(bt4)) {
                    stri = "4";
                } else if (v.equals(bt5)) {
                    stri = "5";
                } else if (v.equals(bt6)) {
                    stri = "6";
                } else if (v.equals(bt7)) {
                    stri = "7";
                } else if (v.equals(bt8)) {
                    stri = "8";
                } else if (v.equals(bt9)) {
                    stri = "9";
                } else if (v.equals(bt0)) {
                    stri = "0";
                } else if (v.equals(btX)) {
                    // The x key inserts the variable name used in the function.
                    stri = "x";
                } else if (v.equals(btPlus)) {
                    stri="+";
                } else if (v.equals(btMoins)) {
                    stri="-";
                } else if (v.equals(btMul)) {
                    stri="*";
                } else if (v.equals(btDiv)) {
                    stri="/";
                } else if (v.equals(btParD)) {
                    stri="(";
                } else if (v.equals(btParF)) {
                    stri=")";
                }else if (v.equals(btPuis)) {
                    stri="^";
                } else if (v.equals(btPoint)) {
                    stri=".";
                }
                else if (v.equals(bt00)) {
                    stri="00";
                }else if (v.equals(bt000)) {
                    // This key clears the whole field rather than typing anything; stri stays
                    // empty, so nothing is inserted afterwards.
                    etName.setText("");
                }
                else if (v.equals(btMoins)) {
                    stri="-";
                }
                else if (v.equals(btPlus)) {
                    stri="+";
                }
                else if (v.equals(btMul)) {
                    stri="*";
                }
                else if (v.equals(btPuis))
                {
                    stri="^";
                }
                else if (v.equals(btDiv))
                {
                    stri="/";
                }
                else if (v.equals(btParD))
                {
                    stri="(";
                }
                else if (v.equals(btParF))
                {
                    stri=")";
                }
                else if (v.equals(btDel))
                {

                    String sModif;

                    // Delete does nothing on an empty field.
                    if(etName.getText().toString().length()!=0) {

                        // Deletes the character just before the cursor; with the cursor at 0 there
                        // is none, so nothing happens.
                        int start = etName.getSelectionStart();

                        sModif = new String();

                        sModif = etName.getText().toString();

                        if(start!=0) {
                            // Example: text "12+3" with the cursor at 2 becomes "1" + "+3" = "1+3"
                            // and the cursor moves to 1; with the cursor at the end (4), the else
                            // branch keeps "12+".
                            if (start < sModif.length() && start!=0)
                                sModif = sModif.subSequence(0, start - 1).toString() + sModif.subSequence(start, sModif.length()).toString();
                            else
                                sModif = sModif.subSequence(0, start - 1).toString();

                                // setText replaces the content and moves the cursor, so it is set
                                // back to one before the old position on the next line.
                                etName.setText(sModif);

                            etName.setSelection(start-1);
                        }
                    }
                }

                // Reads the cursor after any delete or clear above, so the insert lands at the
                // current position.
                int start = etName.getSelectionStart();

                if(stri.matches("")!=true) {
                    etName.getText().insert(start, stri);
                }
            }
        }

    }

    /**
     * Callback taking a string; the listeners shown here display it as a toast.
     */
    public interface ReadyListener {
        void ready(String string);
    }

    /**
     * Click handler for the row's label button; it opens a new keypad dialog on each tap.
     */
    public class BTListener implements View.OnClickListener {
        public void onClick(View v) {

            MyCustomDialog myDialog = new MyCustomDialog(ct, "", new OnReadyListener());
            myDialog.show();
        }

        /**
         * Shows the received string as a long toast in the row's context.
         */
        public class OnReadyListener implements ReadyListener {
            @Override
            public void ready(String str) {
                Toast.makeText(ct, str, Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}
