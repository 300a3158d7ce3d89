/*
 * Builds a vertical column widget made of a value cell, a name button and a unit label in a scroll
 * view. Sizes come from the display density rather than fixed pixels. dVariable holds the number,
 * and setVariable keeps view1's text in step with it. Tapping the name button shows a keypad
 * dialog that builds a number string in etName, such as "-1.5E-3". Done hands that string to
 * validateString, which writes the parsed value back into the column and closes the dialog. A
 * column marked constant keeps its value through initVariable, and its button no longer responds.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

public class ColonePhy extends LinearLayout {

    /**
     * Needed by the listeners to create the dialog and to show the toast.
     */
    private Context ct;
    private LayoutParams layoutParams;
    Button bt1 ;
    ScrollView unite;
    TextViewFontFit tUnite;


    private int top=0,left=0;
    /**
     * Starts at 0. It becomes positive infinity after initVariable clears it, and NaN when keypad
     * text cannot be parsed.
     */
    double dVariable=0;
    String strUnite;
    TextViewFontFit view1;
    TextViewFontFit viewVariables;
    /**
     * When set, initVariable skips this column, and setConstant has already switched off the
     * button's clicks.
     */
    boolean bConstant=false;

    public ColonePhy(Context context) {
        super(context);
        ct=context;
        view1= new TextViewFontFit(context);
        unite= new ScrollView(context);
        tUnite= new TextViewFontFit(context);
        unite.addView(tUnite);
        tUnite.setGravity(Gravity.CENTER);
        tUnite.setMaxHeight(70);
        layoutParams = new LayoutParams	(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the inflated button gets its layout parameters from mainWindowT, its
        // parent once added.
        bt1= (Button) inflater.inflate(R.layout.colone_button_style, null);
        bt1.setOnClickListener(new BTListener());
        view1.setHeight(100);
        view1.setTypeface(null, Typeface.BOLD);
        view1.setWidth(50);
        view1.setGravity(Gravity.CENTER);
        unite.setMinimumHeight(50);
        unite.setMinimumWidth(50);
        unite.setForegroundGravity(Gravity.CENTER);
        unite.setBackgroundColor(Color.BLUE);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int iAffichage = metrics.densityDpi;
        double miHauteurEnPouce=0.53;
        // Base unit in pixels: densityDpi*0.53/2.5, truncated. At 160 dpi this is 84.8/2.5 =
        // 33.92, so 33; the unit label becomes 46 high and 99 wide, and the value cell 66 high and
        // 99 wide.
        int miHauteurEnPix=(int) ((iAffichage*miHauteurEnPouce)/2.5);
        // Set after the fixed sizes above, these calls decide the final sizes for tUnite, view1
        // and unite.
        tUnite.setMaxHeight((int) (miHauteurEnPix*1.4));
        tUnite.setMinHeight((int) (miHauteurEnPix*1.4));
        tUnite.setMinWidth((int) (miHauteurEnPix*3.0));
        tUnite.setTypeface(null, Typeface.BOLD);
        view1.setHeight(miHauteurEnPix*2);
        view1.setWidth((int) (miHauteurEnPix*3.0));
        unite.setMinimumHeight(miHauteurEnPix);
        unite.setMinimumWidth((int) (miHauteurEnPix*3.0));
        bt1.setMinimumWidth((int) (miHauteurEnPix*3.0));
        // Holds the three pieces in order: value first, then the button, then the unit.
        LinearLayout mainWindowT = new LinearLayout(context);
        mainWindowT.setOrientation(LinearLayout.VERTICAL);
        mainWindowT.addView(view1);
        mainWindowT.addView(bt1);
        mainWindowT.addView(unite);
        this.addView(mainWindowT);

    }

    public static boolean isTablet(Context context) {
        // The 0xf mask isolates the screen size bits of screenLayout. Any size class at or above
        // large returns true.
        return (context.getResources().getConfiguration().screenLayout & 0xf) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }



    /**
     * A false flag does not make the button clickable again. The value is written first, then the
     * unit label.
     */
    public void setConstant(boolean b,double d,String strUnite)
    {
        bConstant=b;
        if(b) bt1.setClickable(false);
        setVariable(d);
        setUnite(strUnite);

    }
    /**
     * Same as the three-argument form but leaves the unit label untouched.
     */
    public void setConstant(boolean b,double d)
    {
        bConstant=b;
        if(b) bt1.setClickable(false);
        setVariable(d);

    }
    public boolean isConstant()
    {
        return bConstant;
    }

    public void setVariable(double d)
    {
        dVariable=d;
        // String concatenation prints the double form, for example 3.0 for 3 and 1.0E-4 for
        // 0.0001.
        view1.setText(""+d);
    }

    public double getVariable()
    {
        return dVariable;
    }

    /**
     * Accepts any CharSequence, so plain or styled text can label the button.
     */
    public void setName(CharSequence strVariable)
    {
        bt1.setText(strVariable);
    }
    public void setName2(Spanned strVariable)
    {
        bt1.setText(strVariable);
    }

    public void setUnite(String len) {
        tUnite.setText(len);
    }

    public String getUnite()
    {
        // Reads the label's current text, which is whatever setUnite or setConstant last wrote.
        return tUnite.getText().toString();
    }

    public void initVariable()
    {
        // Only non-constant columns are cleared: the value becomes positive infinity and the cell
        // shows nothing.
        if(!bConstant)
        {
            dVariable = Double.POSITIVE_INFINITY;
            view1.setText("");
        }
    }

    public void setColoneBackgroundColor(int color){
        view1.setBackgroundColor  (color);
        unite.setBackgroundColor  (color);
    }

    public class BTListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Every tap creates and shows a fresh dialog.
            MyCustomDialog myDialog = new MyCustomDialog(ct,"" ,new OnReadyListener());

            myDialog.show();
        }

        public class OnReadyListener implements ReadyListener {

            @Override
            public void ready(String name) {
                // The toast uses the column's context and shows the string for the long duration.
                Toast.makeText(ct, name, Toast.LENGTH_LONG).show();
            }

        }
    }

    public class MyCustomDialog extends Dialog {

        EditText etName;
        EditText etD;


        Button bt0,bt1,bt2,bt3,bt4,bt5,bt6,bt7,bt8,bt9,	btDel,btPoint,btMoins,btExp,btDone;



        public MyCustomDialog(Context context, String d, ReadyListener readyListener) {
            super(context);

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The title bar can only be removed before setContentView, which in turn must come
            // before any findViewById call.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Colour 0 is transparent black, leaving the dialog window itself invisible behind the
            // layout.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            setContentView(R.layout.activity_keyboard);
            bt0=(Button)findViewById(R.id.num0);
            bt1=(Button)findViewById(R.id.num1);
            bt2=(Button)findViewById(R.id.num2);
            bt3=(Button)findViewById(R.id.num3);
            bt4=(Button)findViewById(R.id.num4);
            bt5=(Button)findViewById(R.id.num5);
            bt6=(Button)findViewById(R.id.num6);
            bt7=(Button)findViewById(R.id.num7);
            bt8=(Button)findViewById(R.id.num8);
            bt9=(Button)findViewById(R.id.num9);
            btDel=(Button)findViewById(R.id.idDel);
            btPoint=(Button)findViewById(R.id.idPoint);
            btMoins=(Button)findViewById(R.id.idMoins);
            btExp=(Button)findViewById(R.id.idExp);
            btDone=(Button)findViewById(R.id.idDone);




            // The fourteen editing keys share the NumberListener logic, and Done alone goes to
            // DoneListener.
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




            // etName is the field every key appends to or trims; Done reads it.
            etName = (EditText) findViewById(R.id.textDialogNumber);
            etName.setBackgroundColor(Color.parseColor("#87CEFA"));//87CEFA

        }


        /**
         * Splits the text at E: one part is parsed as is, and two parts give mantissa times 10 to
         * the exponent. Three or more parts, a zero mantissa in the two-part case, or any parse
         * exception give NaN.
         */
        public void validateString(String strNum){

            if(strNum.isEmpty())
            {
                // Only the text is cleared; dVariable keeps whatever it held before.
                view1.setText("");
            }
            else
            {
                double dNewVal=0;
                String strVal="";


                if(strNum.charAt(0)=='E')
                {
                    // A leading E gets a mantissa of 1, so "E-2" becomes "1E-2" and then 0.01.
                    strNum="1"+strNum;
                }
                // Trailing empty pieces are dropped by split, so "7E" is read as 7.0 with no
                // exponent.
                String[] strTab=strNum.split("E");

                try{
                    if(!(strTab.length==2))
                    {
                        if(!(strTab.length==1))
                        {
                            dNewVal=Double.NaN;  //faux nombre
                        }
                        else
                        {
                            dNewVal=Double.parseDouble(strTab[0]);
                            strVal=dNewVal+"";

                        }
                    }
                    else
                    {
                        double expMathise=Double.parseDouble(strTab[0]);
                        // A zero mantissa with an exponent, such as "0E5", gives NaN; plain "0"
                        // takes the one-part path and gives 0.0.
                        if(expMathise==0)
                            dNewVal=Double.NaN;  //faux nombre
                        else
                        {
                            // "-1.5E2" gives -1.5*100 = -150.0, stored as "-150.0".
                            dNewVal=expMathise*Math.pow(10,Double.parseDouble(strTab[1]));

                            strVal=dNewVal+"";
                        }

                    }
                }catch (Exception e) {
                    // A NumberFormatException from either parseDouble call, for example on "-" or
                    // ".", ends up here.
                    dNewVal=Double.NaN;  //faux nombre



                }

                // setVariable writes view1 from dNewVal, then the text is replaced by strVal, so a
                // NaN result leaves the column blank.
                setVariable(dNewVal);
                view1.setText(strVal);
            }
        }


        private class NumberListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                // Here bt1 is the dialog's own 1 key, not the column's name button; the inner
                // field shadows the outer one.
                if(view.equals(bt1))
                {
                    etName.setText(etName.getText() + "1");
                }
                else if(view.equals(bt2))
                {
                    etName.setText(etName.getText() + "2");
                }
                else if(view.equals(bt3))
                {
                    etName.setText(etName.getText() + "3");										//mise a jour text ecran resultat
                }
                else if(view.equals(bt4))
                {
                    etName.setText(etName.getText() + "4");
                }
                else if(view.equals(bt5))
                {
                    etName.setText(etName.getText() + "5");
                }
                else if(view.equals(bt6))
                {
                    etName.setText(etName.getText() + "6");
                }
                else if(view.equals(bt7))
                {
                    etName.setText(etName.getText() + "7");
                }
                else if(view.equals(bt8))
                {
                    etName.setText(etName.getText() + "8");
                }
                else if(view.equals(bt9))
                {
                    etName.setText(etName.getText() + "9");
                }
                else if(view.equals(bt0))
                {
                    etName.setText(etName.getText() + "0");
                }
                else if(view.equals(btPoint))
                {
                    // Without an E a point is added only if the text has none yet, so "3.1"
                    // ignores another point.
                    if(!etName.getText().toString().contains("E"))
                    {
                        if(!etName.getText().toString().contains("."))
                        {
                            etName.setText(etName.getText() + ".");
                        }
                    }
                    else
                    {
                        // The substring runs from the E to the end, so a point already in the
                        // mantissa does not block one in the exponent.
                        String strNum=etName.getText().toString().substring(etName.getText().toString().indexOf("E"),etName.getText().toString().length());
                        if(!strNum.contains("."))
                        {
                            etName.setText(etName.getText() + ".");
                        }
                    }
                }
                else if(view.equals(btExp))
                {
                    // Only one E is ever added, which keeps validateString to at most two parts
                    // from keypad input.
                    if(!etName.getText().toString().contains("E"))
                    {
                        etName.setText(etName.getText() + "E");
                    }
                }
                else if(view.equals(btMoins))
                {
                    // Without an E the key toggles a leading "-", so "42" becomes "-42" and back.
                    // With an E it adds "-" only right after it, so "2E5" cannot take a sign.
                    if(!etName.getText().toString().contains("E"))
                    {
                        if(etName.getText().toString().startsWith("-"))
                        {
                            etName.setText(etName.getText().toString().substring(1, etName.getText().toString().length()));
                        }
                        else
                        {
                            etName.setText("-" + etName.getText().toString());
                        }
                    }
                    else
                    {
                        if(etName.getText().toString().endsWith("E"))
                        {
                            etName.setText(etName.getText().toString() + "-");
                        }
                    }
                }
                else if(view.equals(btDel))
                {
                    // Removes one trailing character and does nothing on empty text.
                    if(etName.getText().toString().length()!=0)
                    {
                        etName.setText(etName.getText().toString().subSequence(0, etName.getText().toString().length()-1));
                    }
                }
            }

        }

        private class DoneListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // The Editable is turned into a String by concatenation, parsed into the column,
                // and only then is the dialog dismissed.
                validateString(etName.getText()+"");
                dismiss();
            }

        }
    }



    /**
     * A single-method callback. BTListener's OnReadyListener implements it with a toast.
     */
    public interface ReadyListener {
        void ready(String name);
    }
}
