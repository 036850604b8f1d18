package com.raizlabs.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.eldalix.app.android.R;
import com.raizlabs.android.coreutils.graphics.ImageFactory;

/**
 * A replacement for {@link android.widget.ImageView} that allows the background image to set the boundary constraints
 */
public class AspectFitImageView extends ImageView {
    /**
     * Stays false when the one-argument constructor is used or in edit mode, so the view then
     * sizes to the height.
     */
    private boolean fitToWidth;
    /**
     * Integer.MAX_VALUE means no limit in onMeasure. The field changes only through setMaxHeight.
     */
    private int maxHeight;
    private int maxWidth;

    private void readArray(TypedArray arr) {
        if (isInEditMode()) {
            return;
        }

        // Index 0 of the AspectFitImageView styleable. 0, also the default when unset, fits to
        // width; any other value fits to height.
        int fitType = arr.getInt(0, 0);
        fitToWidth = (fitType == 0);
    }

    public AspectFitImageView(Context context, AttributeSet attributeSet, int theme) {
        super(context, attributeSet, theme);
        // The array is recycled right after readArray, so no attribute may be read from it later.
        TypedArray arr = context.obtainStyledAttributes(attributeSet, R.styleable.AspectFitImageView, theme, 0);
        readArray(arr);
        arr.recycle();
    }

    public AspectFitImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray arr = context.obtainStyledAttributes(attributeSet, R.styleable.AspectFitImageView);
        readArray(arr);
        arr.recycle();
    }

    public AspectFitImageView(Context context) {
        super(context);
    }

    @Override
    public void setBackgroundColor(int i) {
        super.setBackgroundColor(i);
        // The background drives the measured size, so any background change must remeasure.
        requestLayout();
    }

    @TargetApi(16)
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        requestLayout();
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        requestLayout();
    }

    public void setBackground(Bitmap bitmap) {
        // Wraps the bitmap unscaled, so its pixel size becomes the intrinsic size that onMeasure
        // scales from.
        setBackground(ImageFactory.getDrawableUnscaled(bitmap));
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        super.setMaxHeight(maxHeight);
        // Kept here because onMeasure reads it.
        this.maxHeight = maxHeight;
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        super.setMaxWidth(maxWidth);
        this.maxWidth = maxWidth;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size comes from the background drawable, not from the image source set on the ImageView.
        Drawable drawable = getBackground();
        if (drawable != null) {
            // Ignore padding since there's no way to account for that in the decoded bitmap
            // without actually decoding the bitmap ourselves

            // The intrinsic width is based on the density of the image against the device
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            // Determine our target dimension
            int finalWidth, finalHeight;
            // Guards the divisions by intrinsic width and height below.
            if (intrinsicWidth == 0 || intrinsicHeight == 0) {
                // With no width or height, we are done
                finalWidth = 0;
                finalHeight = 0;
            } else if (fitToWidth) {
                // Track the width as we will be limiting based on it
                int usableWidth = MeasureSpec.getSize(widthMeasureSpec);
                // Determine if we actually need to scale up the image
                if (maxWidth != Integer.MAX_VALUE) {
                    // Math.max makes maxWidth a lower bound here: a spec width of 300 with
                    // maxWidth 500 uses 500.
                    usableWidth = Math.max(usableWidth, maxWidth);
                }

                // Scale our image's height along with our resized width
                finalWidth = usableWidth;
                // Multiply before dividing to keep integer precision: 200x100 at width 400 gives
                // 100*400/200 = 200.
                finalHeight = intrinsicHeight * usableWidth / intrinsicWidth;

                // Determine if our scaling produced anything that's too large
                // If it did, we need to scale down again
                if (maxHeight != Integer.MAX_VALUE && finalHeight > maxHeight) {
                    // We are too large. Once again resize down so the target size
                    // Fits both the width and height.
                    float realMaxHeight = (float) maxHeight;
                    // Example: height 200 with maxHeight 150 gives ratio 0.75, so 400x200 becomes
                    // 300x150.
                    float ratio = realMaxHeight / (float) finalHeight;
                    // The compound assignment casts back to int, so the width is truncated.
                    finalWidth *= ratio;
                    finalHeight = (int) (finalHeight * ratio);
                }
            } else {
                // Track the height as we will be limiting based on it
                int usableHeight = MeasureSpec.getSize(heightMeasureSpec);

                // Determine if we actually need to scale up the image
                if (maxHeight != Integer.MAX_VALUE) {
                    // As with width, maxHeight acts as a lower bound on the spec height.
                    usableHeight = Math.max(usableHeight, maxHeight);
                }

                // Scale our image's width along with our resized height
                finalWidth = usableHeight * intrinsicWidth / intrinsicHeight;
                finalHeight = usableHeight;

                // Determine if our scaling produced anything that's too large
                // If it did, we need to scale down again
                if (maxWidth != Integer.MAX_VALUE && finalWidth > maxWidth) {
                    // We are too large. Once again resize down so the target size fits both the width and height
                    float realMaxWidth = (float) maxWidth;
                    float ratio = realMaxWidth / (float) finalWidth;
                    finalWidth *= ratio;
                    finalHeight = (int) (finalHeight * ratio);
                }
            }

            // Set the measured dimension and be done
            setMeasuredDimension(finalWidth, finalHeight);
        } else {
            // With no background, ordinary ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
