package com.eldalix.app.android.util.locale;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Utility class for operations that are interested in the ambient locale. This does not include
 * localization/translation strategies.
 */
public class LocaleUtil {
    @Inject
    LocaleManager localeManager;

    @Inject
    public LocaleUtil() {}

    /**
     * @return The ambient device {@link Locale} as a String.
     */
    public String getDeviceLocale() {
        // Locale.toString joins parts with underscores, e.g. "en_US", a form parseLocale does not
        // accept.
        return localeManager.getDeviceLocale().toString();
    }

    /**
     * Checks whether the given locale is contained in the list of locales.
     */
    public boolean isValidLocale(Locale userLocale, List<Locale> lstLocales) {
        // Uses exact Locale equality, so "en" does not match "en_US". An empty list yields false.
        boolean isValid = false;
        for (Locale supportedLocale : lstLocales) {
            if (userLocale.equals(supportedLocale)) {
                isValid = true;
                break;
            }
        }
        return isValid;
    }

    /**
     * Given a string of "en-US", returns the equivalent {@link Locale}. Returns null if the given
     * String does not consist of exactly two "-"-separated parts.
     */
    public Locale parseLocale(String strLocale) {
        // "en-US" gives Locale("en", "US"). "en" or "zh-Hant-TW" give null, and a null string
        // throws.
        String[] strLocaleFacets = strLocale.split("-");
        if (strLocaleFacets.length == 2) {
            return new Locale(strLocaleFacets[0], strLocaleFacets[1]);
        } else {
            return null;
        }
    }
}
