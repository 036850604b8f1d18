package com.eldalix.app.android.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding for the locator requests' coordinates.
 */
public class MathUtils {

	/**
	 * Rounds half up to the given number of decimal places; a negative count returns the value unchanged.
	 */
	public static double round(double value, int places) {
		return places >= 0 ? BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue() : value;
	}
}
