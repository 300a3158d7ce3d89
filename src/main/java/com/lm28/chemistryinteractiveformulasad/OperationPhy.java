/*
 * Builds a vertical operator column: an empty top cell, a non-clickable styled button showing the
 * symbol, and an empty bottom cell, on a light gray background. Cell sizes scale with screen
 * density. The formula fragments create these columns and place them between their value columns,
 * setting the symbol through setName.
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
public class OperationPhy extends LinearLayout {
	
	
	private LinearLayout.LayoutParams layoutParams;
	private int top=0;
	private int left=0;
	
	TextView view1;
	TextView unite;
	Button nameButton;
	
	public OperationPhy(Context context){
		super(context);
		view1=new TextView(context);
		unite=new TextView(context);
		
		
		layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        
        LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        // Inflated without a parent and then added to mainWindowT below.
        nameButton=(Button)inflater.inflate(R.layout.operation_button_style,null);
        
        nameButton.setTextAppearance(context, R.style.ButtonFontStyle);
        // Not clickable, so the operator cannot react to taps.
        nameButton.setClickable(false);
        nameButton.setPadding(0, 0, 0, 0);
        nameButton.setGravity(Gravity.CENTER);
        // Overridden by the exact setHeight call that follows.
        view1.setMinHeight(100);
        view1.setMaxHeight(100);
        
        unite.setMaxHeight(50);
        unite.setMinHeight(50);
        
        // Pixel size from density. For densityDpi 160: 0.53 * 160 / 2.5 = 33.92, truncated to 33,
        // giving a top cell 33 wide and 66 tall. For 480 the size is 101, giving 202 in height.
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
	 * Large and xlarge size classes count as tablets.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	
	
	/**
	 * Accepts any CharSequence, so styled text can be shown on the button.
	 */
	public void setName(CharSequence s){
		nameButton.setText(s);
	}
	
}
