/*
 * Text view that swaps in a bold font loaded from the app's assets whenever it is inflated from
 * layout XML. The two XML constructors read the customFont attribute, but that value only reaches
 * the log line, because the loaded file path is fixed. The one-argument constructor applies no
 * font, so views built in code keep the default typeface.
 */
package com.mivitec.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.mivitec.app.R;

public class MyFontBoldTextView extends AppCompatTextView {
    private static final String TAG = "TextView";
    private Typeface typeface;

    public MyFontBoldTextView(Context context) {
        super(context);
    }

    public MyFontBoldTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setCustomFont(context, attributeSet);
    }

    public MyFontBoldTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setCustomFont(context, attributeSet);
    }

    private void setCustomFont(Context context, AttributeSet attributeSet) {
        // The attribute is read into a string first because the TypedArray must be recycled once
        // it has been read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.app);
        setCustomFont(context, obtainStyledAttributes.getString(R.styleable.app_customFont));
        obtainStyledAttributes.recycle();
    }

    private boolean setCustomFont(Context context, String str) {
        try {
            // The typeface is kept per view, so one view loads the asset at most once, but each
            // new view loads it again.
            if (this.typeface == null) {
                Log.i(TAG, "asset:: fonts/" + str);
                this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica_neu_bold.ttf");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
            // On failure the view keeps the typeface it already had, and false is returned.
            return false;
        }
        setTypeface(this.typeface);
        return true;
    }
}
