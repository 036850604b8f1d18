/*
 * Colour helpers for the offer screens: one darkens a packed colour channel by channel, the other
 * accepts a colour string only when Android's parser and a strict #-prefixed hex pattern both
 * accept it.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.graphics.Color;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaletteUtils {
	/**
	 * Returns a 75% shade of the given coupon color, used for the toolbar.
	 */
	public static int getToolbarShade(int couponColor) {
		// Each channel is scaled and truncated, and Color.rgb sets full opacity, so any alpha is
		// dropped; for example (255, 128, 64) becomes (191, 96, 48).
		return Color.rgb((int) (Color.red(couponColor) * 0.75f),
				(int) (Color.green(couponColor) * 0.75f),
				(int) (Color.blue(couponColor) * 0.75f));
	}

	public static boolean isValidColor(@Nullable String s) {
		if (s == null || s.isEmpty()) {
			return false;
		}
		try {
			Color.parseColor(s);
		}
		catch (IllegalArgumentException e) {
			return false;
		}
		// Colour names that parseColor accepts, such as "red", still fail here because the pattern
		// requires '#' followed by exactly 3, 6 or 8 hex digits.
		Pattern p = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3}|[A-Fa-f0-9]{8})$");
		Matcher m = p.matcher(s);
		return m.matches();
	}
}
