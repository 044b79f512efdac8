/*
 * TextView that picks a bundled font by index from a styleable attribute and can force all text to
 * upper case. The constructor reads the android textAllCaps attribute itself, and the overridden
 * setText upper-cases every later text while that flag is set. In the layout editor's edit mode
 * the constructor skips both and keeps the default font.
 */
package com.dradatro.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dradatro.android.common.StyleableAttributes;

public class RobotoTextView extends TextView {

	private static final String[] fontFiles = { 
		"Roboto-Light.ttf", 
		"Roboto-Thin.ttf", 
		"RobotoCondensed-Regular.ttf", 
		"AndroidClockMono-Light.ttf", 
		"AndroidClockMono-Thin.ttf" 
	};
	
	private boolean allCaps = false;
	
	public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		if(!isInEditMode()){
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.robotoTextView);
			
			if(attrs != null)
				allCaps = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "textAllCaps", allCaps);
			// The superclass constructor has already set the XML text before allCaps was known, so
			// it is set again to apply the flag.
			if(allCaps && this.getText() != null)
				this.setText(this.getText().toString().toUpperCase());
			
			int fontStyle;
			try{
				// Index 0 of the robotoTextView styleable; -1 means no font chosen. Example: 2
				// loads fonts/RobotoCondensed-Regular.ttf, while 5 or more, like -1, keeps the
				// default typeface.
				fontStyle = a.getInteger(0, -1);
			}finally{
				a.recycle();
			}
			
			if (fontStyle != -1 && fontStyle < fontFiles.length) {
				Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[fontStyle]);
		        setTypeface(tf);
		    }
		}
	}
	
	public RobotoTextView(Context context) {
		this(context,null);
	}
	
	public RobotoTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		// Every setText call passes through here; a null text goes through as it is.
		if(text == null)
			super.setText(text, type);
		else if(allCaps)
			super.setText(text.toString().toUpperCase(), type);
		else
			super.setText(text.toString(), type);
	}
}
