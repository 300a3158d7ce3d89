/*
 * Builds one vertical column made of a bold value display, a name button and a blue scrollable
 * unit label, and stores the column's number in dVariable beside the text shown in view1. Tapping
 * the button opens a keypad dialog: NumberListener edits the typed text in etName, DoneListener
 * passes it to validateString, which parses the text into a double and writes it back through
 * setVariable. setConstant marks a column as fixed and stops its button from responding to taps.
 * initVariable then clears only the non-fixed columns to an infinite value with blank text.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class ColoneConv extends LinearLayout {
    private LayoutParams layoutParams;
    Button bt1 ;
    private int top = 0;
    private int left = 0;
    TextView view1; //valeur
    ScrollView unite; //unité
    TextView tUnite;
    private Context ct;

    boolean bConstant = false;
    double  dVariable = 0;

    //Stockage de l'unité
    String strUnite;
    TextView viewVariables;
    /**
     * Masks the size bits out of screenLayout and compares the size class, so both large and
     * extra-large screens return true.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public ColoneConv(Context context) {
        super(context);
        ct = context;

        view1 = new TextView(context);
        unite = new ScrollView(context);
        tUnite = new TextView(context);

        // The unit text sits inside a ScrollView so that text taller than tUnite's maximum height
        // can scroll within the column.
        unite.addView(tUnite);

        tUnite.setGravity(Gravity.CENTER);
        tUnite.setMaxHeight(70);
        tUnite.setTextSize(20);


        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);

        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The button's look comes from the inflated layout resource; it is inflated with no parent
        // and then added to the column below.
        bt1 =  (Button)li.inflate(R.layout.colone_button_style,null);
        bt1.setOnClickListener(new BTListener());
        bt1.setMinimumWidth(150);



        view1.setHeight(100);
        view1.setTypeface(null, Typeface.BOLD);


        view1.setWidth(200);
        view1.setGravity(Gravity.CENTER);

        view1.setTypeface(null, Typeface.BOLD);


        unite.setMinimumHeight(100);
        unite.setMinimumWidth(200);
        tUnite.setMinimumHeight(100);
        tUnite.setMinimumWidth(200);



        unite.setForegroundGravity(Gravity.CENTER);
        unite.setBackgroundColor(0xFF0000FF);


        LinearLayout mainWindowT = new LinearLayout(context); //for one Colone

        //Ajustement aux appareils
        int miHauteurEnPix= (int)((this.getResources().getDisplayMetrics().densityDpi*0.53)/2.5);

        // These density-based sizes replace the fixed sizes set earlier, e.g. with a base of 33
        // the unit text becomes 46 px high and 99 px wide, and view1 becomes 66 by 99.
        tUnite.setMaxHeight((int)(miHauteurEnPix*1.4));
        tUnite.setMinHeight((int)(miHauteurEnPix*1.4));
        tUnite.setMinWidth((int)(miHauteurEnPix*3));
        tUnite.setTypeface(null, Typeface.BOLD);

        view1.setHeight(miHauteurEnPix*2);
        view1.setWidth((int)(miHauteurEnPix*3));

        unite.setMinimumHeight(miHauteurEnPix);
        unite.setMinimumWidth((int)(miHauteurEnPix*3));
        bt1.setMinimumWidth((int)(miHauteurEnPix*3));


        //Organisation des composants dans la Ligne
        mainWindowT.setOrientation(LinearLayout.VERTICAL);
        mainWindowT.addView(view1);
        mainWindowT.addView(bt1);
        mainWindowT.addView(unite);

        this.addView(mainWindowT);



    }


    /**
     * Passing true makes the button unclickable so the value cannot be edited through the keypad;
     * passing false only clears the flag and leaves the button's clickable state as it was.
     */
    public void setConstant(boolean val,double val2,String valUnite)
    {
        bConstant = val ;
        if(val)
        {
            bt1.setClickable(false);
        }

        setVariable(val2);
        setUnite(valUnite);
    }
    /**
     * Same as the three-argument form but keeps the current unit text.
     */
    public void setConstant(boolean val,double val2)
    {
        bConstant = val ;
        if(val)
        {
            bt1.setClickable(false);
        }

        setVariable(val2);

    }
    public boolean isConstant()
    {

        return bConstant;
    }

    /**
     * The text comes from string concatenation with a double, so 5 shows as "5.0" and NaN as
     * "NaN".
     */
    public void setVariable(double val)
    {
        dVariable = val;

        view1.setText(val+"");

    }
    public  double getVariable()
    {
        return dVariable;
    }

    public void setName(String name)
    {

        bt1.setText(name);
    }
    public void setName2(Spanned name)
    {

        bt1.setText(name);

    }

    public void setUnite(String text)
    {
        tUnite.setText(text);
    }
    public String getUnite()
    {
        return tUnite.getText().toString();
    }

    /**
     * Positive infinity serves as the empty value with a blank display; constant columns keep
     * their value and text.
     */
    public void initVariable()
    {
        if (bConstant==false)
        {
            dVariable = Double.POSITIVE_INFINITY;
            view1.setText("");
        }

    }

    /**
     * Colours only the value and unit areas; the button keeps its own style.
     */
    public void setColoneBackgroundColor(int color)
    {
        view1.setBackgroundColor(color);
        unite.setBackgroundColor(color);


    }

    public interface ReadyListener {
        public void ready(final String name);
    }

    /**
     * Non-static inner class, so it can call the enclosing column's setVariable and view1. Its bt1
     * field hides the column's bt1: inside this class bt1 means the keypad's 1 key.
     */
    public class MyCustomDialog extends Dialog {

        EditText etName;
        EditText etD;

        Button bt0;
        Button bt1;
        Button bt2;
        Button bt3;
        Button bt4;
        Button bt5;
        Button bt6;
        Button bt7;
        Button bt8;
        Button bt9;
        Button btDel;
        Button btPoint;
        Button btDone;
        Button btExp;
        Button btMoins;



        public MyCustomDialog(Context context, String name, final ReadyListener readyListener) {
            super(context);


        }
        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // Android requires window features to be requested before setContentView, so this call
            // must stay ahead of the layout.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setContentView(R.layout.activity_keyboard);
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Each cast assumes the keypad layout defines these ids as Buttons; a missing id would
            // leave the field null and the listener setup below would throw.
            bt0 =(Button)findViewById(R.id.num0);
            bt1 =(Button)findViewById(R.id.num1);
            bt2 =(Button)findViewById(R.id.num2);
            bt3 =(Button)findViewById(R.id.num3);
            bt4 =(Button)findViewById(R.id.num4);
            bt5 =(Button)findViewById(R.id.num5);
            bt6 =(Button)findViewById(R.id.num6);
            bt7 =(Button)findViewById(R.id.num7);
            bt8 =(Button)findViewById(R.id.num8);
            bt9 =(Button)findViewById(R.id.num9);
            btDel =(Button)findViewById(R.id.idDel);
            btPoint =(Button)findViewById(R.id.idPoint);
            btMoins =(Button)findViewById(R.id.idMoins);
            btExp =(Button)findViewById(R.id.idExp);
            btDone =(Button)findViewById(R.id.idDone);


            // Every key gets its own NumberListener instance; the listener tells the keys apart by
            // comparing the clicked view with these fields.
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
            btPoint.setOnClickListener((new NumberListener()));
            btMoins.setOnClickListener((new NumberListener()));
            btExp.setOnClickListener((new NumberListener()));
            btDone.setOnClickListener(new DoneListener());

            etName = (EditText) findViewById(R.id.textDialogNumber);

            etName.setBackgroundColor( Color.parseColor("#87CEFA") );

        }
        /**
         * Turns the keypad text into a number. It splits at E into a mantissa and an exponent and
         * computes mantissa * 10^exponent, e.g. "6.54E-2" gives 6.54 * 0.01 = 0.0654.
         */
        public void validateString(final String variable)
        {
            //on doit vérifier que la chaine que l'on reçoit n'est pas vide
            if (!variable.isEmpty()) {

                String sNum;
                // A leading E gets an implied mantissa of 1, so "E-2" becomes "1E-2" and yields
                // 0.01.
                if (variable.charAt(0) == 'E') {
                    sNum = "1" + variable;
                } else {
                    sNum = variable;
                }

                //si on a une exposant on devra transformer en réel
                //ainsi si on a 2.4E-3, on stocke 2.4 et donc
                //Vrai valeur = 2.4 * 10^(-3)
                //Nous allons avoir besoin de traiter deux cas :
                //1-L'utilisateur rentre 6.54E-2
                //2-L'utilisateur rentre E-2

                //On commence par créer un tableau contenant la mantisse et l'exposant
                String[] arrayNumber = sNum.split("E");

                double dNum;
                String sNumber;

                try {

                    // String.split drops trailing empty parts, so "5E" splits to ["5"] and is read
                    // as 5.0 by the single-part branch.
                    if (arrayNumber.length == 2) {
                        final double dMant = Double.parseDouble(arrayNumber[0]);
                        if (dMant == 0) {

                            //le principe est décomposition de la forme 6.54E-2 comme cela : 6.54 * 10^(-2)
                            //Cependant si la mantisse vaut 0, on a 0 * 10^(avec expoant) = 0
                            //Ce qui ne fait pas sens, donc Not a Number


                            dNum = Double.NaN;
                            sNumber="";


                        } else {
                            // The exponent is parsed only when the mantissa is non-zero, so "0E-"
                            // gives NaN without trying to parse "-".
                            final double dExp = Double.parseDouble(arrayNumber[1]);
                            dNum = dMant * Math.pow(10, dExp);
                            sNumber=dNum+"";

                        }

                    } else if (arrayNumber.length == 1) {
                        dNum = Double.parseDouble(arrayNumber[0]);
                        sNumber=dNum+"";
                    } else {
                        dNum=Double.NaN;
                        sNumber="";
                    }


                } catch (Exception e) {
                    dNum = Double.NaN;
                    sNumber="";

                }


                // setVariable writes view1 from dNum, then the text is replaced by sNumber.
                setVariable(dNum);
                // For rejected input, dVariable therefore holds NaN while the field looks empty.
                view1.setText(sNumber);

            }else{
                // Empty input only blanks the display; dVariable keeps its previous value.
                view1.setText("");

            }
        }
        /**
         * Done always closes the dialog after parsing, whether or not the text was a valid number.
         */
        private class DoneListener implements View.OnClickListener{


            @Override
            public void onClick(View v) {

               validateString(String.valueOf(etName.getText()));

                dismiss();

            }
        }


        /**
         * Each digit key appends its digit to the current text; the other keys enforce the number
         * format below.
         */
        private class NumberListener implements View.OnClickListener{

            @Override
            public void onClick(View v) {
                if(v.equals(bt1))
                {
                    etName.setText(etName.getText()+"1");
                } else if (v.equals(bt2))
                {
                    etName.setText(etName.getText()+"2");
                } else if (v.equals(bt3))
                {
                    etName.setText(etName.getText()+"3");
                } else if (v.equals(bt4))
                {
                    etName.setText(etName.getText()+"4");
                } else if (v.equals(bt5))
                {
                    etName.setText(etName.getText()+"5");
                } else if (v.equals(bt6))
                {
                    etName.setText(etName.getText()+"6");
                } else if (v.equals(bt7))
                {
                    etName.setText(etName.getText()+"7");
                } else if (v.equals(bt8))
                {
                    etName.setText(etName.getText()+"8");
                } else if (v.equals(bt9))
                {
                    etName.setText(etName.getText()+"9");
                }else if (v.equals(bt0))
                {
                    etName.setText(etName.getText()+"0");
                } else if(v.equals(btPoint)) //.
                {
                    // Without an E, a point is added only if the text has none yet.
                    if(!etName.getText().toString().contains("E"))
                    {
                        if(!etName.getText().toString().contains("."))
                        {
                            etName.setText(etName.getText()+".");

                        }

                    }else{
                        //Si notre chaine contient le type exposant alors il va nous falloir vérifier si le "." est pas dans la partie exposante
                        if(!etName.getText().toString().substring(etName.getText().toString().indexOf("E"), etName.getText().toString().length()).contains("."))
                        {
                            etName.setText(etName.getText()+".");
                        }
                    }

                }else if(v.equals(btExp)){
                    //on ajoute E seulement s'il n'y est pas déjà
                    if (!etName.getText().toString().contains("E"))
                    {
                        etName.setText(etName.getText()+"E");
                    }

                }else if(v.equals(btMoins)){
                    // Before any E, minus toggles a leading sign: "12" becomes "-12" and pressing
                    // again gives "12".
                    if(!etName.getText().toString().contains("E"))
                    {
                        if(etName.getText().toString().startsWith("-"))
                        {
                            etName.setText(etName.getText().toString().substring(1,etName.getText().toString().length()));
                        }else {
                            etName.setText("-"+etName.getText().toString());
                        }

                    }else{
                        //on sait que E est inclut donc on ajoute si c'est à la fin que -
                        if(etName.getText().toString().endsWith("E"))
                        {
                            etName.setText(etName.getText().toString()+"-");
                        }


                    }

                }else if(v.equals(btDel)){
                    // Delete on empty text does nothing; otherwise it removes the last character.
                    if(etName.getText().toString().length()==0)
                    {
                    }
                    else
                    {
                        etName.setText(etName.getText().toString().subSequence(0,etName.getText().toString().length()-1));
                    }

                }



            }
        }
    }




    /**
     * Each tap on the column's button builds and shows a new keypad dialog using the context saved
     * in the constructor.
     */
    public class BTListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MyCustomDialog myDialog = new MyCustomDialog(ct ,"",new OnReadyListener());
            myDialog.show();

        }



        /**
         * Shows the received text as a long toast.
         */
        public class OnReadyListener implements ReadyListener {
            @Override
            public void ready(String name) {
                Toast.makeText(ct, name, Toast.LENGTH_LONG).show();
            }
        }
    }

}
