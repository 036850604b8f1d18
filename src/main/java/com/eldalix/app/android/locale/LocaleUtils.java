/*
 * Turns "language-country" codes into a Locale, for example "en-US" into en_US, with "en" giving
 * null, and tests a locale against the app configuration's locale list.
 */
package com.eldalix.app.android.locale;

import com.eldalix.app.android.config.ConfigManager;

import java.util.Locale;

public class LocaleUtils {

  public static Locale parseLocale(String localeCode) {

    String[] codes = localeCode.split("-");

    if (codes.length == 2) {
      return new Locale(codes[0], codes[1]);
    } else {
      return null;
    }
  }

  public static boolean isValidLocale(Locale locale) {

    for (Locale l : ConfigManager.getInstance().getCurrentAppConfig().getAllLocales()) {
      if (locale.equals(l)) {
        return true;
      }
    }

    return false;
  }
}
