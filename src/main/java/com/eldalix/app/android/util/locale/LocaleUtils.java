package com.eldalix.app.android.util.locale;

import com.eldalix.app.android.config.ConfigManager;

import java.util.Locale;

public class LocaleUtils {

	/**
	 * Accepts only "language-country" with exactly one hyphen, e.g. "en-US" gives Locale("en",
	 * "US"). Inputs like "en", "en-US-x" or "" give null, and a null input throws.
	 */
	public static Locale parseLocale(String localeString) {
		String[] localeParts = localeString.split("-");
		if (localeParts.length == 2) {
			return new Locale(localeParts[0], localeParts[1]);
		}
		else {
			return null;
		}
	}

	/**
	 * Returns true if the locale is defined in the current app config, false otherwise
	 */
	public static boolean isValidLocale(Locale locale) {
		boolean isValid = false;

		// Locale.equals needs language and country to match. The locale must be non-null.
		for (Locale aLocale : ConfigManager.getInstance().getCurrentAppConfig().getAllLocales()) {
			if (locale.equals(aLocale)) {
				isValid = true;
				break;
			}
		}

		return isValid;
	}
}
