/*
 * Loads fonts by index into fontPath from the assets folder "fonts/" and applies them to
 * TextViews; every call creates a new Typeface from the asset, and nothing is cached.
 */
package com.mivitec.app.helperClass;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class CustomFontsLoader {

	private Context context;

	public final static int FONT_NAME_1 = 0;
	public final static int FONT_NAME_2 = 1;
	public final static int FONT_NAME_3 = 2;

	private static final int NUM_OF_CUSTOM_FONTS = 3;
	private static boolean fontsLoaded = false;

	private static Typeface[] fonts = new Typeface[NUM_OF_CUSTOM_FONTS];

	public static String fontPath[] = {"BrushScriptLT.ttf", "Geometric231BT-BoldC.ttf", "NexaSlab-Regular.ttf",
    "PalatinoLT-Roman.ttf", "Swiss721BT-BlackCondensed.ttf"};


	public static void toogleFont(Context context, TextView view, int fontname) {
		Typeface Font = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontPath[fontname]);
		view.setTypeface(Font);
	}


	/**
	 * Returns the index of the first fontPath entry whose freshly loaded Typeface equals the given
	 * one, or 0 when that entry is the last one or nothing matches; the position argument is not
	 * read.
	 */
	private static int getPositionOfNextTypeFace(Context context, Typeface typeface, int position) {
		for (int i = 0; i < fontPath.length; i++) {
			Typeface curtypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontPath[i]);
			if (typeface.equals(curtypeface)) {
				if (i == fontPath.length - 1) {
					return 0;
				} else {
					return i;
				}
			}
		}
		return 0;
	}
}
