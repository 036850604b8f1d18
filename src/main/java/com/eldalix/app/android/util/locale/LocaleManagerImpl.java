/*
 * Keeps the user's chosen region (US, CA or PR) and the device locale in one injected instance,
 * persists the region in GeneralPreferences, and mirrors both values into the global app-state
 * store through LocaleAction dispatches. Region changes, and any device-locale change after the
 * first, raise the region-changed event for listeners. The constructor sets the locale, then loads
 * or infers the region, then publishes itself to the static field that LocaleManager.get()
 * returns. Configuration locales, display names, URL regions and Canadian web cookies are all
 * derived from these two values.
 */
package com.eldalix.app.android.util.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.common.util.locale.LocaleProvider;
import com.eldalix.app.common.util.locale.LocaleRegionProvider;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.savings.di.ILocaleManager;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.locale.LocaleAction;
import com.eldalix.app.ui.util.RegionUtil;
import com.raizlabs.android.coreutils.events.Event;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Concrete implementation of the {@link LocaleManager}
 */
@Singleton
public class LocaleManagerImpl implements LocaleManager, com.eldalix.app.common.util.LocaleUtil, ILocaleManager, RegionUtil, LocaleRegionProvider, LocaleProvider {

    private static final String TAG = LocaleManager.class.getSimpleName();
    /**
     * Assigned as the last step of the constructor; it is null until the injected instance is
     * built and is overwritten if another instance is constructed.
     */
    static LocaleManagerImpl instance;
    private static final String CA_MAIN_DOMAIN = ".costco.ca";
    private static final String CA_COOKIE_PROVINCE = "C_LOC";
    private static final String CA_COOKIE_LANGUAGE = "selectedLanguage";
    /**
     * Language cookie values: the FR value is used when the default language is French, and the
     * other value for every other language.
     */
    private static final String CA_LANGUAGE_FR = "-25";
    private static final String CA_LANGUAGE_OTHER = "-24";
    private static final String CA_TRAVEL_COOKIE = "SELECTED_PROVINCE_CODE";
    private static final String CA_TRAVEL_DOMAIN = ".costcotravel.ca";
    /**
     * The events are created up front, so their getters never return null and listeners can
     * subscribe before any change happens.
     */
    private final Event<String> regionChangedEvent = new Event<>();
    private final Event<Void> userSignedOutEvent = new Event<>();
    private final GeneralPreferences generalPreferences;
    private final Context context;
    private final Store<GlobalAppState> store;
    /**
     * Null only until the constructor calls setDeviceLocale; that method uses the null to
     * recognise its first run.
     */
    private Locale deviceLocale;
    /**
     * Set during construction by initPreferredRegion and later changed only by setUserRegion,
     * which logs an unknown value but still stores it, so this can hold a string other than US, CA
     * or PR.
     */
    private String preferredRegion;

    /**
     * May be null; every cookie write in setCanadaSessionCookies checks it, so without a cookie
     * manager those writes are silently skipped.
     */
    @Nullable
    private final CookieManager cookieManager;

    /**
     * Injects the {@link GeneralPreferences} to obtain access to persistent storage
     */
    @Inject
    public LocaleManagerImpl(@ApplicationContext final Context context,
                             final GeneralPreferences generalPreferences,
                             final Store<GlobalAppState> store,
                             @Nullable CookieManager cookieManager) {
        this.context = context;
        this.generalPreferences = generalPreferences;
        this.store = store;
        this.cookieManager = cookieManager;
        // The order matters: inferring the region reads deviceLocale, so the locale has to be set
        // first, and instance is assigned last so LocaleManager.get() only ever returns a
        // constructed object.
        setDeviceLocale();
        initPreferredRegion();
        instance = this;
    }

    @Override
    public Locale getLocaleForConfig() {
        // The flag defaults to false, so a PR user gets Locale.US from this overload.
        return getLocaleForConfig(false);
    }

    @NonNull
    @Override
    public String getUserRegion() {
        return preferredRegion;
    }

    @Override
    public void setUserRegion(@NonNull final String region, final boolean suppress) {
        // The comparison ignores case, so setting "ca" while the region is "CA" changes nothing
        // and raises no event; a real change is stored exactly as passed, including its case.
        if (!preferredRegion.equalsIgnoreCase(region)) {

            // If the region is not a "valid" region, something has gone wrong elsewhere
            if (!regionIsValid(region)) {
                // Execution continues after logging, so an unknown region is still stored,
                // dispatched and broadcast.
                Log.d("Attempting to set user region to an unknown setting: ", region);
            }
            preferredRegion = region;
            // The region is persisted and dispatched before the event is raised, so the preference
            // already holds the new value when listeners run.
            storePreferredRegion(region);
            if (!suppress) {
                raiseRegionChangedEvent();
            }
        }
    }

    @NonNull
    @Override
    public Locale getLocaleForConfig(boolean isPRSpanish) {
        // With region CA, this returns CANADA_FRENCH only when the device locale equals fr_CA, and
        // en_CA otherwise. With region PR and the flag set, it returns es_PR when the device
        // locale equals es_PR, and en_PR otherwise. Every other case returns Locale.US; for
        // example, region PR with a device locale of es_PR and the flag false gives en_US.
        if (preferredRegion.equalsIgnoreCase(USER_REGION_CA))
            if (deviceLocale.equals(Locale.CANADA_FRENCH))
                return Locale.CANADA_FRENCH;
            else
                return Locale.CANADA;
        else if (preferredRegion.equalsIgnoreCase(USER_REGION_PR) && isPRSpanish) {
            // The Locale constructor lower-cases the language, so "EN" and "ES" compare equal to
            // device locales en_PR and es_PR.
            Locale prEnglishLocale = new Locale("EN", "PR");
            Locale prSpanishLocale = new Locale("ES", "PR");
            if (deviceLocale.equals(prSpanishLocale)) {
                return prSpanishLocale;
            }
            return prEnglishLocale;
        } else
            return Locale.US;
    }

    @Override
    public void setUserRegion(@NonNull final String region) {
        setUserRegion(region, false);
    }

    /**
     * builds the cookie string from name and value
     */
    private String assembleCookieString(String name, String value) {
        // For example, assembleCookieString("a", "b") returns "a=b; path=/"; the value is inserted
        // without escaping.
        return name + "=" + value + "; path=/";
    }

    /**
     * Logic for inferring the user's location when not available in preferences.
     */
    private String inferRegionFromDevice() {
        // Falls back to US unless the device country is US, CA or PR; for example, a device locale
        // of fr_FR gives US and en_CA gives CA.
        String region = USER_REGION_US; // default

        String inferred = deviceLocale.getCountry();
        if (regionIsValid(inferred)) {
            region = inferred;
        }
        return region;
    }

    private void initPreferredRegion() {
        // set region from preferences, if possible
        preferredRegion = generalPreferences.getSelectedRegion();

        // if not obtainable or valid, infer the user's region some other way.
        if (!regionIsValid(preferredRegion)) {
            // store it in prefs so we don't do this again
            preferredRegion = inferRegionFromDevice();
            // This also dispatches RegionChange to the store, but it raises no region-changed
            // event during construction.
            storePreferredRegion(preferredRegion);
        }
    }

    private boolean regionIsValid(final String region) {
        // The check ignores case and accepts only the three codes.
        return USER_REGION_CA.equalsIgnoreCase(region) ||
                USER_REGION_US.equalsIgnoreCase(region) ||
                USER_REGION_PR.equalsIgnoreCase(region);
    }

    private void storePreferredRegion(final String region) {
        generalPreferences.setSelectedRegion(region);
        // Every persisted region is also mirrored into the global store as a RegionChange action.
        store.dispatch(new LocaleAction.RegionChange(region));
    }

    @Override
    public boolean currentRegionIsUSorPR() {
        // Ignores case, like the userRegionIs methods.
        return getRegion().equalsIgnoreCase(USER_REGION_US) || getRegion().equalsIgnoreCase(USER_REGION_PR);
    }

    @Override
    public boolean deviceLanguageIsCanadaFrench() {
        // Only the language is compared, so fr_FR counts as well as fr_CA.
        return deviceLocale.getLanguage().equalsIgnoreCase(Locale.CANADA_FRENCH.getLanguage());
    }

    @Override
    public boolean deviceLanguageIsEnglish() {
        // Only the language is compared, so en_GB and en_CA count as English.
        return deviceLocale.getLanguage().equalsIgnoreCase(Locale.US.getLanguage());
    }

    @Override
    public boolean isRegionUS() {
        return userRegionIsUS();
    }

    @NonNull
    @Override
    public Locale getAppLocale() {
        // Keeps the device language, script and variant but replaces the country with the
        // preferred region; for example, a device locale of fr_FR with region CA gives fr_CA.
        // Locale.Builder.setRegion throws IllformedLocaleException if the stored region is not a
        // well-formed region code.
        return new Locale.Builder().setLocale(deviceLocale).setRegion(preferredRegion).build();
    }

    @NonNull
    @Override
    public Configuration getConfigurationForEnglishLocale() {
        // Works on a copy of the resources configuration, so the app's own configuration is left
        // unchanged and only the copy's locale becomes plain en.
        Configuration configuration = new Configuration(this.context.getResources().getConfiguration());
        configuration.setLocale(new Locale("en"));
        return configuration;
    }

    @NonNull
    @Override
    public Locale getCurrentLocale() {
        return deviceLocale;
    }

    @NonNull
    @Override
    public Locale getDeviceLocale() {
        return deviceLocale;
    }

    @NonNull
    @Override
    public String[] getProvinceArrayForEnglishLocale() {
            Configuration configuration = getConfigurationForEnglishLocale();
            // A configuration context reads resources in English without changing the app locale,
            // so the province names come back in English whatever the device language.
            Context context = this.context.createConfigurationContext(configuration);
        return context.getResources().getStringArray(R.array.CanadaProvinces);
    }

    @Override
        public String getProvinceLongDescription(@NonNull String provinceCode) {
        String result = null;
        String[] provinceArray;
        // Reads the app's current resources, so the entries come back in the active language,
        // unlike getProvinceArrayForEnglishLocale.
        provinceArray = this.context.getResources().getStringArray(R.array.CanadaProvinces);

        for (String provinceArrayString: provinceArray) {
            String substringResult;
            // Compares the upper-cased first two characters of each entry with the code as given,
            // so an entry starting "ab" matches "AB" but never "ab"; the whole entry is returned,
            // or null if nothing matches.
            substringResult = provinceArrayString.substring(0, 2);
            if (substringResult.toUpperCase().equals(provinceCode)) {
                result = provinceArrayString;
                break;
            }
        }

        return result;
    }

    @NonNull
    @Override
    public String getRegion() {
        return this.getUserRegion();
    }

    @NonNull
    @Override
    public Event<String> getRegionChangedEvent() {
        return this.regionChangedEvent;
    }

    @NonNull
    @Override
    public Event<Void> getUserSignedOutEvent() {
        return this.userSignedOutEvent;
    }

    @NonNull
    @Override
    public String getUrlRegion(@NonNull String url) {
        String urlRegion;
        String regionSuffix;
        Uri parsedUri = Uri.parse(url);
        String parsedHost = parsedUri.getHost();
        if (parsedHost != null) {
            String[] hostSegments = parsedHost.split("\\.");

            if (hostSegments.length > 0) {
                regionSuffix = hostSegments[hostSegments.length - 1];
            } else {
                // Reached for a host made only of dots, because split drops all the empty labels.
                regionSuffix = "";
            }

            switch (regionSuffix) {
                case "ca":
                    urlRegion = USER_REGION_CA;
                    break;
                case "com":
                    urlRegion = USER_REGION_US;
                    break;
                default:
                    urlRegion = UNIVERSAL_REGION;
                    break;
            }
        } else {
            // A URL with no parsable host, such as a relative path, is also reported as
            // UNIVERSAL_REGION.
            urlRegion = UNIVERSAL_REGION;
        }

        return urlRegion;
    }

    /**
     * Obtains the country for this user/region/locale.
     *
     * @return The user's preferred region, with {@link #USER_REGION_PR} reported as {@link #USER_REGION_US}
     */
    @Override
    @Deprecated
    @NonNull
    public String getUserCountry() {
        String region = preferredRegion;

        if (preferredRegion.equalsIgnoreCase(USER_REGION_PR)) {
            region = USER_REGION_US;
        }

        return region;
    }

    /**
     * Obtains the text that represents a country to the user. If the region is recognized, this is the appropriate title
     * in the app's current language. If the region isn't recognized, returns null.
     *
     * @return Country Name in the App's current language, or null if region not recognized.
     */
    @Override
    @Nullable
    public String getUserDisplayRegion() {
        String customRegion = preferredRegion;
        String customCountry = null;

        // The region is matched ignoring case, so a region stored as "ca" is found too.
        switch (customRegion.toUpperCase(Locale.ROOT)) {
            case USER_REGION_CA: {
                // Locale display names use the JVM's default display locale, while the PR name
                // comes from the app's string resources, so the two can differ in language.
                customCountry = Locale.CANADA.getDisplayCountry();
                break;
            }
            case USER_REGION_US: {
                customCountry = Locale.US.getDisplayCountry();
                break;
            }
            case USER_REGION_PR: {
                customCountry = context.getString(R.string.Settings_Region_PR);
                break;
            }
        }

        // Any other stored region, such as an unknown string accepted by setUserRegion, gives
        // null.
        return customCountry;
    }

    @Override
    @NonNull
    public Locale getUserLocale() {
        // Same as getLocaleForConfig(false), so PR users get en_US here.
        return getLocaleForConfig();
    }

    @Nullable
    @Override
    public String getUserWebsiteSuffix() {
        // Starts from com, so PR and any unrecognised region keep com; only CA changes the suffix.
        String customWebsiteSuffix = "com";

        switch (preferredRegion.toUpperCase(Locale.ROOT)) {
            case USER_REGION_CA: {
                customWebsiteSuffix = "ca";
                break;
            }
            case USER_REGION_US: {
                customWebsiteSuffix = "com";
                break;
            }
        }

        return customWebsiteSuffix;
    }

    public boolean userRegionIsUS() {
        // Every region check ignores case, matching how setUserRegion compares regions.
        return preferredRegion.equalsIgnoreCase(USER_REGION_US);
    }

    public boolean userRegionIsCA() {
        return preferredRegion.equalsIgnoreCase(USER_REGION_CA);
    }


    public boolean userRegionIsPR() {
        return preferredRegion.equalsIgnoreCase(USER_REGION_PR);
    }

    public boolean userRegionIsUK() {
        return preferredRegion.equalsIgnoreCase("GB");
    }

    public void raiseRegionChangedEvent() {
        // The payload is the currently stored region, so an event raised by a device-locale change
        // carries the unchanged region.
        regionChangedEvent.raiseEvent(preferredRegion);
    }
    /**
     * Notifies listeners that the user signed out.
     */
    @Override
    public void raiseUserSignedOutEvent() {
        // The event carries Void, so listeners always receive null as the payload.
        userSignedOutEvent.raiseEvent(null);
    }

    /**
     * Sets the province and language cookies for the Canadian web domains.
     */
    @Override
    public void setCanadaSessionCookies() {
        Log.d(TAG, "set cookie for Canada");
        String val = null;
        String cookie = null;

        // The province cookie is written only when the stored value is non-empty.
        val = generalPreferences.getProvinceCookie();

        if (!StringExt.isNullOrEmpty(val)) {
            Log.d(TAG, "Setting main domain cookie to " + val);
            cookie = assembleCookieString(CA_COOKIE_PROVINCE, val);
            if (cookieManager != null)
                cookieManager.setCookie(CA_MAIN_DOMAIN, cookie);
        }

        // Reads the JVM default locale, not deviceLocale; getLanguage returns an empty string
        // rather than null, so one of the two language codes is always chosen.
        val = Locale.getDefault().getLanguage();

        if (val != null) {
            if (val.equals(Locale.CANADA_FRENCH.getLanguage())) {
                val = CA_LANGUAGE_FR;
            } else {
                val = CA_LANGUAGE_OTHER;
            }
        }

        if (cookieManager != null) {
            cookie = assembleCookieString(CA_COOKIE_LANGUAGE, val);
            cookieManager.setCookie(CA_MAIN_DOMAIN, cookie);
        }

        // The travel cookie reads getProvince, not getProvinceCookie, and is written for any
        // non-null value, including an empty one.
        val = generalPreferences.getProvince();

        if (val != null) {
            Log.d(TAG, "Setting travel cookie to " + val);
            cookie = assembleCookieString(CA_TRAVEL_COOKIE, val);
            if (cookieManager != null)
                cookieManager.setCookie(CA_TRAVEL_DOMAIN, cookie);
        }
    }

    /**
     * Obtains the current locale of the device at launch.
     */
    public void setDeviceLocale() {
        // Takes the first entry of the configuration's locale priority list.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        Locale previousLocale = deviceLocale;
        // deviceLocale is null only during the constructor's call, which is what marks the first
        // run.
        boolean firstRun = previousLocale == null;

        // Compared by value, so a new Locale object with the same value does not count as a
        // change.
        if (!Objects.equals(deviceLocale, locale)) {
            deviceLocale = locale;

            store.dispatch(new LocaleAction.LocaleChange(deviceLocale));

            // The first run skips the event because no listener can have subscribed yet; a later
            // locale change raises the region-changed event even though the region itself is
            // unchanged.
            if (!firstRun)
                raiseRegionChangedEvent();
        }
    }

    @Override
    public void updateLocaleAppState(@NonNull String language, @NonNull String region) {

        // Builds the locale straight from the arguments and only dispatches it; deviceLocale and
        // preferredRegion are untouched, so this class's getters do not reflect the change.
        Locale locale = new Locale(language, region);
        store.dispatch(new LocaleAction.LocaleChange(locale));

    }
}
