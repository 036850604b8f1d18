/*
 * Button that applies a regular-weight font from the app's assets when it is inflated from layout
 * XML. Both XML constructors read the customFont attribute, yet the asset path is fixed and the
 * attribute text appears only in the log. A button created with the one-argument constructor keeps
 * its default typeface.
 */
package com.mivitec.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;

import com.mivitec.app.R;

public class MyFontButton extends AppCompatButton {
    private static final String TAG = "TextView";
    private Typeface typeface;

    public MyFontButton(Context context) {
        super(context);
    }

    public MyFontButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setCustomFont(context, attributeSet);
    }

    public MyFontButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setCustomFont(context, attributeSet);
    }

    private void setCustomFont(Context context, AttributeSet attributeSet) {
        // The value is copied out before the TypedArray is recycled, since a recycled array must
        // not be read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.app);
        setCustomFont(context, obtainStyledAttributes.getString(R.styleable.app_customFont));
        obtainStyledAttributes.recycle();
    }

    private boolean setCustomFont(Context context, String str) {
        try {
            // The loaded typeface is cached on this button only; other buttons each read the asset
            // themselves.
            if (this.typeface == null) {
                Log.i(TAG, "asset:: fonts/" + str);
                this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica-Regular.ttf");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
            // If the asset cannot be read, the button's existing typeface is left in place.
            return false;
        }
        setTypeface(this.typeface);
        return true;
    }
}
