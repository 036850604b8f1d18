/*
 * Text view that applies a regular font from the app's assets when it is inflated from layout XML.
 * The XML constructors read the customFont attribute, but that value only reaches the log line
 * while the loaded file stays fixed. The one-argument constructor sets no font, so code-built
 * views keep the default typeface.
 */
package com.mivitec.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.mivitec.app.R;

public class MyFontTextView extends AppCompatTextView {
    private static final String TAG = "TextView";
    private Typeface typeface;

    public MyFontTextView(Context context) {
        super(context);
    }

    public MyFontTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setCustomFont(context, attributeSet);
    }

    public MyFontTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setCustomFont(context, attributeSet);
    }

    private void setCustomFont(Context context, AttributeSet attributeSet) {
        // Reading the attribute into a string first lets the TypedArray be recycled straight
        // after.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.app);
        setCustomFont(context, obtainStyledAttributes.getString(R.styleable.app_customFont));
        obtainStyledAttributes.recycle();
    }

    private boolean setCustomFont(Context context, String str) {
        try {
            // The typeface is cached on this view alone, so every new view loads the asset again.
            if (this.typeface == null) {
                Log.i(TAG, "asset:: fonts/" + str);
                this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/helveticaneue.ttf");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
            // A failed load leaves the current typeface unchanged and returns false.
            return false;
        }
        setTypeface(this.typeface);
        return true;
    }
}
