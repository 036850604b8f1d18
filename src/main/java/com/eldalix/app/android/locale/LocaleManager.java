/*
 * Tracks the user's shopping region (CA, US, PR or GB), saved in SharedPreferences, along with the
 * device locale. From these two values it derives the website suffix, the configuration locale, a
 * display name and a retailer code. The constructor records the device locale before it loads the
 * region, because a missing or invalid stored region falls back to the device country. A change of
 * region through setUserRegion, or a later change of device locale, raises regionChangedEvent with
 * the current region. Static helpers write Canadian session cookies through the WebView
 * CookieManager and warn the user, once until reset, when the region differs from the home
 * warehouse or device country.
 */
package com.eldalix.app.android.locale;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.webkit.CookieManager;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectActivity;
import com.eldalix.app.android.utils.GeneralPreferences;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.Locale;
import java.util.Objects;

public class LocaleManager {
  /**
   * Name of the preferences file and the key under which the chosen region is stored.
   */
  private static final String PREF_NAME = "LocalePrefs";
  private static final String REGION_NAME = "LocaleCountry";

  // These are the "standard" codes we use throughout the application.
  public static final String USER_REGION_CA = "CA";
  public static final String USER_REGION_US = "US";
  public static final String USER_REGION_PR = "PR";
  public static final String USER_REGION_UK = "GB";
  private static final String BFS_RETAILER_CODE_US = "COSUS";
  private static final String BFS_RETAILER_CODE_CA = "COSCA";
  /**
   * Created lazily by get; its constructor reads CostcoApplication.getInstance(), so get must not
   * run before that instance exists.
   */
  private static LocaleManager manager;
  private static final String TAG = "LocaleManager";

  public static final String BFS_REGION_KEY = "Region";

  private Event<String> regionChangedEvent = new Event<>();
  private Event<Void> userSignedOutEvent = new Event<>();

  public static LocaleManager get() {
    if (manager == null) manager = new LocaleManager();
    return manager;
  }

  @Nullable
  public static String getProvinceLongDescription(@NonNull Context context, @NonNull String provinceCode) {
    String[] provinces = context.getResources().getStringArray(R.array.CanadaProvinces);
    for (String province : provinces) {
      if (province.substring(0, 2).toUpperCase().equals(provinceCode)) {
        return province;
      }
    }

    return null;
  }

  static final String CA_MAIN_DOMAIN = ".mainstore.example";
  static final String CA_TRAVEL_DOMAIN = ".tripsite.example";
  static final String CA_COOKIE_PROVINCE = "C_LOC";
  static final String CA_COOKIE_LANGUAGE = "selectedLanguage";
  static final String CA_TRAVEL_COOKIE = "SELECTED_PROVINCE_CODE";
  /**
   * Cookie values sent for French and for every other language.
   */
  static final String CA_LANGUAGE_FR = "-25";
  static final String CA_LANGUAGE_OTHER = "-24";

  /**
   * Writes up to three cookies. The province cookie is skipped when the stored value is null or
   * empty, the language cookie is always written, and the travel cookie is skipped only when the
   * province is null.
   */
  public static void setCanadaSessionCookies() {
    Logger.d(TAG, "set cookie for Canada");

    String provinceCode = GeneralPreferences.getInstance().getProvinceCookie();
    if (!StringExt.isNullOrEmpty(provinceCode)) {
      Logger.d(TAG, "Setting main domain cookie to " + provinceCode);
      String cookieString = assembleCookieString(CA_COOKIE_PROVINCE, provinceCode);
      CookieManager.getInstance().setCookie(CA_MAIN_DOMAIN, cookieString);
    }

    // if language is French, set selectedLanguage to French
    String language = Locale.getDefault().getLanguage();
    // Any language other than "fr", including an empty one, maps to CA_LANGUAGE_OTHER.
    if (language != null) {
      switch (language) {
        case "fr":
          language = CA_LANGUAGE_FR;
          break;
        default:
          language = CA_LANGUAGE_OTHER;
          break;
      }
    }

    String cookieString = assembleCookieString(CA_COOKIE_LANGUAGE, language);
    CookieManager.getInstance().setCookie(CA_MAIN_DOMAIN, cookieString);

    provinceCode = GeneralPreferences.getInstance().getProvince();
    if (provinceCode != null) {
      Logger.d(TAG, "Setting travel cookie to " + provinceCode);

      cookieString = assembleCookieString(CA_TRAVEL_COOKIE, provinceCode);
      CookieManager.getInstance().setCookie(CA_TRAVEL_DOMAIN, cookieString);
    }
  }

  /**
   * For example, assembleCookieString("C_LOC", "ON") gives "C_LOC=ON; path=/".
   */
  static String assembleCookieString(String key, String value) {
    return key + '=' + value + "; path=/";
  }

  private Locale deviceLocale;


  public void setDeviceLocale(Application app) {
    Locale locale = null;
    // On API 24 and above the first entry of the locale list is used; older versions read the
    // single configuration locale.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      locale = app.getResources().getConfiguration().getLocales().get(0);
    }
    else{
      locale = app.getResources().getConfiguration().locale;
    }

    // Locales are compared by value. The first call only records the locale, and later changes
    // reset the warning flag and raise the region event.
    if (!Objects.equals(deviceLocale, locale)) {
      // True only when a locale was already recorded, so the first call from the constructor
      // raises no event.
      boolean replacing = deviceLocale != null;
      deviceLocale = locale;
      // user could have changed the device's locale,
      // wait until the app's current locale is switched on startup before deciding
      if (replacing) {
        // when user changes the app's locale, we want to prompt them again about
        // locale mismatch on warehouse map list
        GeneralPreferences.getInstance().setHasSeenWarehouseInDifferentRegionDialog(
            false);
        raiseRegionChangedEvent();
      }
    }
  }
  public Locale getCurrentLocale() {
    return deviceLocale;
  }

  private String preferredRegion;

  private SharedPreferences sp;

  /**
   * sp and deviceLocale must both be set before initPreferredRegion, which reads the first and may
   * fall back to the second.
   */
  public LocaleManager() {
    sp = CostcoApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    setDeviceLocale(CostcoApplication.getInstance());
    initPreferredRegion();
  }

  /**
   * A stored value is kept only if it names one of the four regions, in any case, so "ca" is kept
   * as written. Otherwise the region is inferred and stored; for example, a device locale of fr_FR
   * gives country FR, which is invalid, so US is saved.
   */
  private void initPreferredRegion() {
    preferredRegion = sp.getString(REGION_NAME, null);

    if (!regionIsValid(preferredRegion)) {
      preferredRegion = inferRegionFromDevice();
      storePreferredRegion(preferredRegion);
    }
  }

  private void storePreferredRegion(String country) {
    // apply writes the value asynchronously; the in-memory field is already updated by the caller.
    sp.edit().putString(REGION_NAME, country).apply();
  }

  private String inferRegionFromDevice() {
    String country = deviceLocale.getCountry();

    if (regionIsValid(country)) {
      return country;
    } else {
      return USER_REGION_US;
    }
  }

  /**
   * A null region gives false, because equalsIgnoreCase(null) is false.
   */
  private boolean regionIsValid(String region) {
    return (USER_REGION_CA.equalsIgnoreCase(region) || USER_REGION_US.equalsIgnoreCase(region) || USER_REGION_UK.equalsIgnoreCase(region) || USER_REGION_PR.equalsIgnoreCase(region));
  }

  public String getUserWebsiteSuffix() {
    // The region is matched ignoring case. PR and any other value get "com".
    switch (preferredRegion.toUpperCase(Locale.ROOT)) {
      case USER_REGION_CA:
        return "ca";
      case USER_REGION_UK:
        return "co.uk";
      case USER_REGION_US:
      default:
        return "com";
    }
  }

  /**
   * Returns without an event when the region matches the current one ignoring case. A valid region
   * is stored exactly as passed. Null or any unknown value throws a RuntimeException.
   */
  public void setUserRegion(String region, boolean supressChangeEvent) {
    if (preferredRegion.equalsIgnoreCase(region)) {
      return;
    }

    if (regionIsValid(region)) {
      preferredRegion = region;
      storePreferredRegion(preferredRegion);

      if (!supressChangeEvent) {
        raiseRegionChangedEvent();
      }
    } else {
      throw new RuntimeException("Attempting to set user region to an unknown setting!");
    }
  }

  /**
   * Always raises regionChangedEvent when the region actually changes.
   */
  public void setUserRegion(@LocaleManagerRegion String region) {
    setUserRegion(region, false);
  }

  public String getUserRegion() {
    return preferredRegion;
  }

  /**
   * @deprecated Puerto Rico and US are now 2 different locales; therefore, it makes sense to use {@link #getUserRegion()} instead.
   */
  @Deprecated
  public String getUserCountry() {
    // PR is reported as US here; every other region is returned unchanged.
    if (preferredRegion.equalsIgnoreCase(USER_REGION_PR)) {
      return USER_REGION_US;
    } else {
      return preferredRegion;
    }
  }

  public String getUserDisplayRegion(@NonNull Context context) {
    String highLevelCountryName = null;

    // Returns null for any value that does not match one of the cases, ignoring case. PR uses an
    // app string instead of a Locale name.
    switch (preferredRegion.toUpperCase(Locale.ROOT)) {
      case USER_REGION_US:
        highLevelCountryName = Locale.US.getDisplayCountry();
        break;
      case USER_REGION_CA:
        highLevelCountryName = Locale.CANADA.getDisplayCountry();
        break;
      case USER_REGION_UK:
        highLevelCountryName = Locale.UK.getDisplayCountry();
        break;
      case USER_REGION_PR:
        highLevelCountryName = context.getString(R.string.Settings_Region_PR);
      default:
        break;
    }

    return highLevelCountryName;
  }

  public Locale getLocaleForConfig() {
    return getLocaleForConfig(false);
  }

  /**
   * CA yields fr_CA only when the device locale equals fr_CA exactly, so a device on fr_FR gets
   * en_CA. PR yields a Puerto Rico locale only when allowBilingual is true, otherwise US. Locale
   * lowercases the language, so new Locale("ES", "PR") equals a device locale of es_PR.
   */
  public Locale getLocaleForConfig(boolean allowBilingual) {
    if (preferredRegion.equalsIgnoreCase(USER_REGION_CA)) {
      if (deviceLocale.equals(Locale.CANADA_FRENCH)) {
        return Locale.CANADA_FRENCH;
      }
      return Locale.CANADA;
    }

    if (preferredRegion.equalsIgnoreCase(USER_REGION_UK)) {
      return Locale.UK;
    }

    if (preferredRegion.equalsIgnoreCase(USER_REGION_PR) && allowBilingual) {
      Locale es = new Locale("ES", "PR");
      Locale en = new Locale("EN", "PR");

      if (deviceLocale.equals(es)) {
        return es;
      }

      return en;
    }

    return Locale.US;
  }

  public Locale getDeviceLocale() {
    return deviceLocale;
  }

  /**
   * Only the language is compared, so en_GB and en_CA also count as English.
   */
  public boolean deviceLanguageIsEnglish() {
    String lang = deviceLocale.getLanguage();
    return (lang.equalsIgnoreCase(Locale.US.getLanguage()));
  }

  public boolean deviceLanguageIsCanadaFrench() {
    String lang = deviceLocale.getLanguage();
    return (lang.equalsIgnoreCase(Locale.CANADA_FRENCH.getLanguage()));
  }

  public Event<String> getRegionChangedEvent() {
    return regionChangedEvent;
  }

  public Event<Void> getUserSignedOutEvent() {
    return userSignedOutEvent;
  }

  public boolean userRegionIsUS() {
    return preferredRegion.equalsIgnoreCase(USER_REGION_US);
  }

  public boolean userRegionIsCA() {
    return preferredRegion.equalsIgnoreCase(USER_REGION_CA);
  }

  public boolean userRegionIsUK() {
    return preferredRegion.equalsIgnoreCase(USER_REGION_UK);
  }

  public boolean userRegionIsPR () {
    return preferredRegion.equalsIgnoreCase(USER_REGION_PR);
  }

  public void raiseRegionChangedEvent() {
    // Listeners receive the current preferredRegion value.
    regionChangedEvent.raiseEvent(preferredRegion);
  }

  public void raiseUserSignedOutEvent() {
    userSignedOutEvent.raiseEvent(null);
  }

  /**
   * Only CA gets the Canadian retailer code; US, PR and GB all get the US code.
   */
  public String getBFSRegionCode () {
    String regionCode;
    if (USER_REGION_CA.equalsIgnoreCase(preferredRegion)) {
      regionCode = BFS_RETAILER_CODE_CA;
    } else {
      regionCode = BFS_RETAILER_CODE_US;
    }
    return regionCode;
  }
  /**
   * Runs only until the dialog has been shown. It compares the user region, ignoring case, with
   * the home warehouse's region, or with the device country when there is no home warehouse. Any
   * NullPointerException inside ends the check without a dialog.
   */
  public static void verifyRegionSetting (Context context) {
    if (!GeneralPreferences.getInstance().hasSeenWarehouseInDifferentRegionDialog()) {
      try {
        Warehouse home = WarehouseManager.getSharedInstance().getHomeWarehouse();
        String userRegion = LocaleManager.get().getUserRegion();

        if (home != null) {
          if (!userRegion.equalsIgnoreCase(home.getAppRegion())) {
            showRegionWarning(context, userRegion);
          }
        } else {
          if (!userRegion.equalsIgnoreCase(LocaleManager.get().getDeviceLocale().getCountry())) {
            showRegionWarning(context, userRegion);
          }
        }
      } catch (NullPointerException e) {
      }
    }
  }

  /**
   * Has a side effect: the user region is set to the home warehouse's region, which raises
   * regionChangedEvent when it differs and throws when that region is not one of the four.
   */
  public static String getRegion(){
    String region;
    Warehouse home = WarehouseManager.getSharedInstance().getHomeWarehouse();

    if (home != null) {
      region = home.getAppRegion();
    } else {
      region = LocaleManager.get().getUserRegion();
    }
    LocaleManager.get().setUserRegion(region);
    return region;
  }

  private static void showRegionWarning (final Context context, String userRegion) {
    new AlertDialog.Builder(context)
        .setTitle(R.string.WarehouseMapList_Region_Title)
        .setMessage(context.getString(R.string.WarehouseMapList_Region_Message, userRegion))
        .setPositiveButton(R.string.WarehouseMapList_Region_Positive, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            context.startActivity(new Intent(context, RegionSelectActivity.class));
            dialog.dismiss();
          }
        })
        .setNegativeButton(R.string.WarehouseMapList_Region_Negative, null)
        .show();

    // Marked as seen as soon as the dialog is shown, whichever button is pressed.
    GeneralPreferences.getInstance().setHasSeenWarehouseInDifferentRegionDialog(true);
  }

  public static boolean currentRegionIsUSorPR() {
    // getRegion runs a second time only when the first result is not US, and each call may update
    // the stored region.
    return getRegion().equalsIgnoreCase(USER_REGION_US) || getRegion().equalsIgnoreCase(USER_REGION_PR);
  }

  public static boolean currentRegionIsUK() {
    return getRegion().equalsIgnoreCase(USER_REGION_UK);
  }
}
