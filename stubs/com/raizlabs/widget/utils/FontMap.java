package com.raizlabs.widget.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the Raizlabs widget library's FontMap (no registry serves it): typefaces loaded
 * once from the app's assets by path and kept by that path.
 */
public class FontMap {
    private static Context appContext;
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The typeface at an asset path, or null when none was set up or the file can't be read. */
    public static synchronized Typeface getTypeface(String assetPath) {
        if (assetPath == null || appContext == null) {
            return null;
        }
        Typeface typeface = TYPEFACES.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(appContext.getAssets(), assetPath);
                TYPEFACES.put(assetPath, typeface);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return typeface;
    }
}
