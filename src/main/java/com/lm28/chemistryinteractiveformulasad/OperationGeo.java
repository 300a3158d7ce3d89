/*
 * Builds a fixed-shape vertical column for an operator symbol: an empty cell on top, a
 * non-clickable styled button holding the symbol, and an empty cell below, all on a light gray
 * background. The cell sizes come from the screen density, so the column scales with the device.
 * setName is the only way to change the column after construction; it sets the button text.
 */
package com.lm28.chemistryinteractiveformulasad;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/* Column showing an operator button between two empty cells,
 * sized to line up with the variable columns.
 * */
public class OperationGeo extends LinearLayout{
	
	
	private LinearLayout.LayoutParams layoutParams;
	private int top=0;
	private int left=0;
	
	TextView view1;
	TextView unite;
	Button nameButton;
	
	public OperationGeo(Context context){
		super(context);
		view1=new TextView(context);
		unite=new TextView(context);
		
		
		layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        
        LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        // Inflated with no parent; it is attached below when added to mainWindowT.
        nameButton=(Button)inflater.inflate(R.layout.operation_button_style,null);
        
        nameButton.setTextAppearance(context, R.style.ButtonFontStyle);
        // Made non-clickable so that taps on the operator do nothing.
        nameButton.setClickable(false);
        nameButton.setPadding(0, 0, 0, 0);
        nameButton.setGravity(Gravity.CENTER);
        // These 100-pixel limits are replaced by the exact setHeight call further down.
        view1.setMinHeight(100);
        view1.setMaxHeight(100);
        
        unite.setMaxHeight(50);
        unite.setMinHeight(50);
        
        // Density-based size in pixels. At densityDpi 160: 0.53 * 160 / 2.5 = 33.92, truncated to
        // 33, so the top cell is 33 wide and 66 tall. At 480 it gives 101 and 202.
        int miLongueurEnPix = (int) (0.53*this.getResources().getDisplayMetrics().densityDpi / 2.5);
        view1.setHeight(miLongueurEnPix*2);
        view1.setWidth(miLongueurEnPix);
        
        
        unite.setMinimumHeight(miLongueurEnPix);
        unite.setMinimumWidth(miLongueurEnPix);
        
        
        LinearLayout mainWindowT=new LinearLayout(context);
        
        mainWindowT.setOrientation(LinearLayout.VERTICAL);
        
        mainWindowT.addView(view1);
        mainWindowT.addView(nameButton);
        mainWindowT.addView(unite);
        mainWindowT.setBackgroundColor(Color.LTGRAY);
        
        this.addView(mainWindowT);
        
		
	}
	
	/**
	 * True for the large and xlarge size classes of screenLayout.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	
	
	public void setName(String s){
		nameButton.setText(s);
	}
	
	
	
	
	
	
	/**
	 * Colors only the two empty cells; the button and the gray column background are left as they
	 * are.
	 */
	private void setColoneBackgroundColor(int col){
		view1.setBackgroundColor(col);
		unite.setBackgroundColor(col);
	}
	
}
