package com.raizlabs.android.coreutils.graphics;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Replacement for the Raizlabs CoreUtils image factory (no registry serves the library): the member the app calls. */
public class ImageFactory {
    /** A drawable of the bitmap at its own pixel size (no density scaling). */
    public static Drawable getDrawableUnscaled(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(null, bitmap);
        drawable.setTargetDensity(bitmap.getDensity());
        return drawable;
    }
}
