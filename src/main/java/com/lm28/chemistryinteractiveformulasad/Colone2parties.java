/*
 * Builds a compact widget that shows one numeric value above a named button, and lets the user set
 * that value from an on-screen keypad dialog or from the clipboard. Tapping the value opens a
 * Copy/Paste prompt. Tapping the button opens the keypad, whose Done key parses the typed
 * mantissa-and-exponent text and passes the result to setVariable. The value lives in dVariable,
 * where Double.POSITIVE_INFINITY marks "no value" and goes with a blank display. Marking the
 * widget constant disables the keypad button and makes initVariable leave the value alone.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Holds a single vertical child layout that stacks the value display over the name button; every
 * input path ends in setVariable.
 */
public class Colone2parties extends LinearLayout {
    private int top = 0;
    private int left = 0;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Shows the current value; empty text goes with the infinite "unset" value.
     */
    TextViewFontFit view1;
    /**
     * Inflated from colone_button_style; its text is the label given to setName, and a click opens
     * the keypad dialog.
     */
    Button btVar;
    private Context ct;
    /**
     * Current value; it starts at 0, but setVariable and initVariable use POSITIVE_INFINITY to
     * mean unset.
     */
    double dVariable = 0.;
    int freq = 1;
    TextViewFontFit viewVariables;
    String strFreq;
    /**
     * When true, the keypad button is not clickable and initVariable keeps the value.
     */
    boolean bConstant = false;

    public Colone2parties(Context context) {
        super(context);
        ct = context;
        view1 = new TextViewFontFit(context);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the layout with your custom button
        btVar = (Button) inflater.inflate(R.layout.colone_button_style, null);
        btVar.setPadding(0, 0, 0, 0);
        btVar.setOnClickListener(new BTListener());

        // Tapping the value asks whether to copy its text to the clipboard or paste a number from
        // it; cancelling just closes the prompt.
        view1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder alert = new AlertDialog.Builder(ct, AlertDialog.THEME_HOLO_DARK);
                alert.setMessage("Copy to/paste from clipboard?")
                        .setPositiveButton("Copy", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                ClipboardManager clipboard =
                                        (ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the displayed text, so an unset value copies an empty
                                // string.
                                ClipData clip =
                                        ClipData.newPlainText("cheForm1", view1.getText());
                                clipboard.setPrimaryClip(clip);
                            }
                        })
                        .setNegativeButton("Paste", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                ClipboardManager clipboard =
                                        (ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);

                                String pasteData = "";

                                // Only plain text from the clipboard is accepted
                                if (clipboard.hasPrimaryClip()
                                        && clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                                    // Gets the clipboard as text.
                                    pasteData = clipboard.getPrimaryClip()
                                            .getItemAt(0).getText()
                                            .toString();
                                }
                                // Empty or non-numeric clipboard text is ignored and the value
                                // stays as it was; numeric text goes through setVariable, so " 2.5
                                // " becomes 2.5 and "NaN" clears the value.
                                if (!pasteData.isEmpty())
                                    if (isNumeric(pasteData))
                                        setVariable(Double.parseDouble(pasteData));
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        view1.setHeight(120);
        view1.setTypeface(null, Typeface.BOLD);
        view1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LinearLayout mainWindowT = new LinearLayout(context);
        mainWindowT.setOrientation(LinearLayout.VERTICAL);
        mainWindowT.addView(view1);
        mainWindowT.addView(btVar);
        int miHauteurEnPix;
        // Scales the widget with screen density: at 480 dpi, (0.53*480)/2.5 = 101.76 truncates to
        // 101, so the display becomes 202 by 303 pixels and the button at least 303 wide.
        miHauteurEnPix = (int) ((0.53*getResources().getDisplayMetrics().densityDpi)/2.5);
        view1.setHeight(miHauteurEnPix*2);
        view1.setWidth((int)(miHauteurEnPix*3.));
        btVar.setMinimumWidth((int)(miHauteurEnPix*3.));
        addView(mainWindowT);
    }



    /**
     * True for both the large and extra-large screen size classes, because the masked size value
     * is compared with "at least LARGE".
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Accepts anything Double.parseDouble accepts, including surrounding whitespace, exponents
     * such as "1e3", and the words "NaN" and "Infinity"; only a NumberFormatException gives false.
     */
    public static boolean isNumeric(String string) {
        boolean isNumeric = false;

        try {
            double num = Double.parseDouble(string);
            isNumeric = true;
        } catch(NumberFormatException e) {}

        return isNumeric;
    }

    /**
     * Passing true makes the keypad button non-clickable; d is stored through setVariable whether
     * b is true or false.
     */
    public void setConstant(boolean b, double d)
    {
        bConstant = b;
        if (b)
            btVar.setClickable(false);
        setVariable(d);
    }

    public boolean isConstant()
    {
        return bConstant;
    }

    /**
     * Turns NaN into the unset state: POSITIVE_INFINITY with a blank display. Any other value is
     * shown as Java's default double text, for example 100000.0 or 1.0E7.
     */
    public void setVariable(double d)
    {
        if (!Double.isNaN(d)) {
            dVariable = d;
            view1.setText(dVariable+"");
        }
        else {
            dVariable = Double.POSITIVE_INFINITY;
            view1.setText("");
        }
    }

    public double getVariable()
    {
        return dVariable;
    }

    /**
     * A non-static inner keypad dialog, so it can write straight into the enclosing widget's
     * display and value. The keys build up a string in etName, and Done parses it and closes the
     * dialog.
     */
    public class MyCustomDialog extends Dialog {
        EditText etD, etName;
        Button btDone, btDel, bt0, bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8, bt9, btPoint, btMoins, btExp;

        public MyCustomDialog(Context context, String name, final ReadyListener readyListener) {
            super(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before setContentView, because Android requires window features to be
            // requested before content is set.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            setContentView(R.layout.activity_keyboard);
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            bt0 = (Button)findViewById(R.id.num0);
            bt1 = (Button)findViewById(R.id.num1);
            bt2 = (Button)findViewById(R.id.num2);
            bt3 = (Button)findViewById(R.id.num3);
            bt4 = (Button)findViewById(R.id.num4);
            bt5 = (Button)findViewById(R.id.num5);
            bt6 = (Button)findViewById(R.id.num6);
            bt7 = (Button)findViewById(R.id.num7);
            bt8 = (Button)findViewById(R.id.num8);
            bt9 = (Button)findViewById(R.id.num9);
            btDel = (Button)findViewById(R.id.idDel);
            btPoint = (Button)findViewById(R.id.idPoint);
            btMoins = (Button)findViewById(R.id.idMoins);
            btExp = (Button)findViewById(R.id.idExp);
            btDone = (Button)findViewById(R.id.idDone);
            // The digit, delete, point, minus and exponent keys share one listener that tells them
            // apart by view identity; only Done has its own listener.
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
            btMoins.setOnClickListener(new NumberListener());
            btExp.setOnClickListener(new NumberListener());
            btDone.setOnClickListener(new DoneListener());
            etName = (EditText)findViewById(R.id.textDialogNumber);
            etName.setBackgroundColor(Color.parseColor("#87CEFA"));
        }

            /**
             * Parses mantissa[E exponent] text from the keypad. For example, "E5" becomes "1E5"
             * and gives 1*10^5 = 100000.0. "7E" splits to just "7" and gives 7.0. A zero mantissa
             * such as "0E4", or text that cannot be parsed such as ".", yields NaN and so clears
             * the value. Empty text only blanks the display and keeps the stored value.
             */
            public void validateString(String num)
            {
                if (!num.isEmpty())
                {
                    // A leading exponent means a mantissa of 1
                    if (num.charAt(0)=='E')
                        num = 1 + num;
                    // String.split drops trailing empty strings, so a final "E" leaves a single
                    // element.
                    String[] numArray= num.split("E");
                    String strVariable;
                    // This local shadows the widget's dVariable field; the field changes only
                    // through setVariable below.
                    double dVariable = Double.NaN;
                    if (numArray.length!=2)
                    {
                        try {
                            if (numArray.length==1)
                            {
                                dVariable = Double.parseDouble(numArray[0]);
                                strVariable=dVariable+"";
                            }
                            else
                                strVariable = "";
                        }
                        catch(Exception e)
                        {
                            strVariable = "";
                        }
                    }
                    else {
                        double	mantissa=0;
                        try
                        {
                            mantissa = Double.parseDouble(numArray[0]);
                            // A zero mantissa is treated as no value rather than as 0.
                            if (mantissa!=0)
                            {
                                double exp = Double.parseDouble(numArray[1]);
                                dVariable = mantissa*Math.pow(10.,exp);
                                strVariable = dVariable+"";
                            }
                            else
                            {
                                strVariable ="";
                                dVariable = Double.NaN;
                            }
                        } catch(NumberFormatException e) {
                            strVariable ="";
                            dVariable = Double.NaN;
                        }
                    }
                    view1.setText(strVariable);
                    // setVariable stores the result and rewrites the display, turning NaN into the
                    // unset state.
                    setVariable(dVariable);
                }
                else
                    view1.setText("");

            }

    //Perform action when Number Button is pressed
    private class NumberListener implements View.OnClickListener{
        /**
         * Digits are appended without checks. The point, exponent and minus keys are guarded so
         * the text keeps at most one E and at most one point on each side of it.
         */
        @Override
        public void onClick(View v) {
            if (v.equals(bt1)) {
                etName.setText(etName.getText()+"1");
            } else if (v.equals(bt2)) {
                etName.setText(etName.getText()+"2");
            } else if (v.equals(bt3)) {
                etName.setText(etName.getText()+"3");
            } else if (v.equals(bt4)) {
                etName.setText(etName.getText()+"4");
            } else if (v.equals(bt5)) {
                etName.setText(etName.getText()+"5");
            } else if (v.equals(bt6)) {
                etName.setText(etName.getText() + "6");
            } else if (v.equals(bt7)) {
                etName.setText(etName.getText() + "7");
            } else if (v.equals(bt8)) {
                etName.setText(etName.getText()+"8");
            } else if (v.equals(bt9)) {
                etName.setText(etName.getText() + "9");
            } else if (v.equals(bt0)) {
                etName.setText(etName.getText() + "0");
            } else if (v.equals(btPoint)) {
                // When an exponent is present, only the exponent part is checked for a point, so
                // "2.5E1" may still become "2.5E1.".
                if (etName.getText().toString().contains("E"))
                {
                    if (!etName.getText().toString().substring(etName.getText().toString().indexOf("E"),etName.getText().toString().length()).contains("."))
                        etName.setText(etName.getText() + ".");
                }
                else if (!etName.getText().toString().contains("."))
                    etName.setText(etName.getText() + ".");
            } else if (v.equals(btExp)) {
                // Only one exponent marker is allowed.
                if (!etName.getText().toString().contains("E"))
                    etName.setText(etName.getText() + "E");
            } else if (v.equals(btMoins)) {
                // Before an exponent, minus toggles a leading sign, so "2.5" becomes "-2.5" and
                // back. After an exponent, minus is only added directly behind the E, as in "3E"
                // to "3E-".
                if (!etName.getText().toString().contains("E")) {
                    if (etName.getText().toString().startsWith("-"))
                        etName.setText(etName.getText().toString().substring(1, etName.getText().toString().length()));
                    else
                        etName.setText("-" + etName.getText().toString());
                }
                else
                    if (etName.getText().toString().endsWith("E"))
                        etName.setText(etName.getText().toString() + "-");
            } else if (v.equals(btDel)) {
                // Removes the last character, and does nothing on empty text.
                if (etName.getText().toString().length() != 0) {
                    etName.setText(etName.getText().toString().subSequence(0, etName.getText().toString().length() - 1));
                }
            }
        }

    }

        //Perform action when Done Button is pressed
        private class DoneListener implements View.OnClickListener{

        public void onClick(View v) {
            // Parses the typed text into the widget before the dialog closes.
            validateString(String.valueOf(etName.getText()));
            dismiss();
        }

    }

}

    public class BTListener implements OnClickListener {

        /**
         * Each click builds a new keypad dialog.
         */
        public void onClick(View v) {
            final MyCustomDialog myDialog = new MyCustomDialog(ct, "", new OnReadyListener());
            myDialog.show();
            Window window = myDialog.getWindow();
            // The window is resized after show() so that it wraps the keypad layout.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // On ready listener.
        public class OnReadyListener implements ReadyListener{

            /**
             * Shows the given name as a long toast.
             */
            public void ready(String name) {
                Toast.makeText(ct, name, Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Callback type handed to the keypad dialog's constructor.
     */
    public interface ReadyListener {
        void ready(String name);
    }

    /**
     * Sets the label on the keypad button.
     */
    public void setName(String s)
    {
        btVar.setText(s);
    }

    public int getFreq() {
        return freq;
    }

    /**
     * Resets the value to the unset state (infinity with a blank display) unless the widget is
     * constant.
     */
    public void initVariable()
    {
        if(!bConstant)
        {
            dVariable =  Double.POSITIVE_INFINITY;
            view1.setText("");
        }
    }
    /**
     * Colours only the value display, not the button.
     */
    public void setColoneBackgroundColor(int col)
    {
        view1.setBackgroundColor(col);
    }



}
