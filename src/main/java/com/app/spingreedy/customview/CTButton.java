/*
 * Button that loads its typeface from assets/fonts using a custom font_name attribute. Normal and
 * bold text styles get the asset font, other styles get the default typeface, and without
 * font_name the button keeps its inherited typeface.
 */
package com.app.spingreedy.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.app.spingreedy.R;

public class CTButton extends AppCompatButton {

	/**
	 * Namespace used to read android:textStyle straight from the XML attributes.
	 */
	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

	public CTButton(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    applyCustomFont(context, attrs);
	}
	
	public CTButton(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    applyCustomFont(context, attrs);
	}
	
	private void applyCustomFont(Context context, AttributeSet attrs) {

		// Raw style flags: 0 normal, 1 bold, 2 italic, 3 bold italic; absent means normal.
		int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
	    TypedArray arr =     context.obtainStyledAttributes(attrs, R.styleable.CFont);
	    String fontName = arr.getString(R.styleable.CFont_font_name);
	    // The typed array is recycled right after reading, as the framework requires.
	    arr.recycle();
	    // Without a font_name the button keeps the typeface its text style gave it
	    if (fontName == null) return;
	    
	    Typeface tf = selectTypeface(context, textStyle, fontName);
	    setTypeface(tf);
	}
	
	private Typeface selectTypeface(Context context, int textStyle, String font) {
	    switch (textStyle) {
	    case Typeface.NORMAL:
	
	    	// The name is used verbatim, so it needs its extension, e.g. font_name "x.ttf" loads
	    	// "fonts/x.ttf"; Typeface.createFromAsset throws if no typeface can be made from it.
	    	return Typeface.createFromAsset(context.getAssets(), "fonts/" + font);

	    case Typeface.BOLD:
	    	// Bold loads the same file as normal and adds no bold rendering.
	    	return Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
	      
	    default:
	      // Italic and bold-italic (2 and 3) fall through to the default typeface, ignoring
	      // font_name.
	      return Typeface.DEFAULT;
	   
	    }
	}
}
