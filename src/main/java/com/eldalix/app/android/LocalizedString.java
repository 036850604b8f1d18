package com.eldalix.app.android;

import com.alibaba.fastjson.JSONObject;
import com.eldalix.app.android.locale.LocaleUtils;
import com.eldalix.app.android.util.parser.FastJsonUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * A localized string is a string that is localized to different locales.
 */
public class LocalizedString {
    /**
     * The default locale to use if a specific locale can't be found. For now, implicitly using en US.
     */
    private static final Locale LOCALE_DEFAULT = Locale.US;

    /**
     * A map of locale -> string.
     */
    private HashMap<Locale, String> localMap = new HashMap<>();

    /**
     * Uses the en US entry when the locale has no entry, and returns null when neither exists.
     * Matching needs an equal Locale, so a locale with a country does not match a language-only
     * key.
     */
    public String getStringForLocale(Locale locale) {
        String result = localMap.get(locale);
        if (result == null) {
            // Check for a default.
            result = localMap.get(LOCALE_DEFAULT);
        }

        return result;
    }

    public void putStringForLocale(String str, Locale locale) {
        localMap.put(locale, str);
    }

    /**
     * Simple static class that parses localized strings.
     */
    public static class LocalizedStringParser {

        /**
         * Parses LocalizedStrings from a JSON object keyed by locale.
         */
        public static LocalizedString parseLocalizedString(JSONObject localizedStrings) {
            // A null input gives null, not an empty LocalizedString.
            if (localizedStrings == null) return null;
            final LocalizedString result = new LocalizedString();

            FastJsonUtils.runOverKeys(localizedStrings, new FastJsonUtils.FastJSONKeyDelegate() {
                @Override
                public void execute(JSONObject json, String key) {
                    Locale ourLocale = LocaleUtils.parseLocale(key);
                    if (ourLocale != null) {
                        // Keys that LocaleUtils cannot parse are dropped. Two keys that parse to
                        // the same Locale leave only the later one.
                        result.localMap.put(ourLocale, json.getString(key));
                    }
                }
            });

            return result;
        }
    }
}
