/*
 * A text view that loads its typeface from the app's assets by the font_name attribute, reading
 * android:textStyle to choose. Normal and bold load fonts/<font_name>, and any other style gets
 * Typeface.DEFAULT. Both constructors run the same lookup after super.
 */
package com.app.spingreedy.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.app.spingreedy.R;

public class CTextView extends AppCompatTextView {

	/**
	 * The namespace used to read textStyle straight from the XML attributes.
	 */
	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

	public CTextView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    applyCustomFont(context, attrs);
	}

	public CTextView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    applyCustomFont(context, attrs);
	}

	private void applyCustomFont(Context context, AttributeSet attrs) {
		// The raw XML value, NORMAL when absent; italic (2) and bold|italic (3) fall to the
		// default branch below.
		int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
	    TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CFont);
	    String fontName = arr.getString(R.styleable.CFont_font_name);
	    // The TypedArray is recycled once the one value has been read.
	    arr.recycle();
	    // Without a font_name the view keeps the typeface its text style gave it
	    if (fontName == null) return;

	    setTypeface(selectTypeface(context, textStyle, fontName));
	}

	private Typeface selectTypeface(Context context, int textStyle, String font) {
	    switch (textStyle) {
	    case Typeface.NORMAL:
	    case Typeface.BOLD:
	    	// Bold gets the same asset file as normal. setTypeface with one argument adds no
	    	// style, so the weight shown comes from the font file.
	    	return Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
	    default:
	      return Typeface.DEFAULT;
	    }
	}
}
