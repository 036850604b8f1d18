package com.eldalix.app.android.util.locale;

import android.content.res.Configuration;

import com.raizlabs.android.coreutils.events.Event;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A central location to store and interact with the Region/Locale/Language settings of the user.
 */
public interface LocaleManager {
    /**
     * The older screens' static form: the one instance Hilt creates (set in LocaleManagerImpl's constructor).
     */
    static LocaleManager get() {
        return LocaleManagerImpl.instance;
    }

    /**
     * The older screens' static form; "GB" is their UK region code, which this app's region settings do not offer.
     */
    static boolean currentRegionIsUK() {
        return get().userRegionIsUK();
    }

    /**
     * Region codes for the United States (US), Canada (CA), and Puerto Rico (PR).
     * For our purposes, "Country Codes" and "Region codes" are synonymous.
     * They will always concern themselves with what "Region" an object is in.
     */
    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;
    /**
     * These must stay identical to the Companion copies below, because callers may read either
     * set.
     */
    String USER_REGION_US = "US";
    String USER_REGION_CA = "CA";
    String USER_REGION_PR = "PR";

    /**
     * For use when a method should be agnostic to the user's locale/region settings.
     */
    String UNIVERSAL_REGION = "universal region";

    /**
     * A subclass to contain static fields and methods for outside classes to access.
     */
    final class Companion {
        @NotNull
        public static final String USER_REGION_US = "US";
        @NotNull
        public static final String USER_REGION_CA = "CA";
        @NotNull
        public static final String USER_REGION_PR = "PR";
        /**
         * Contains a space, so it can never equal a two-letter region code and never counts as a
         * valid user region.
         */
        @NotNull
        public static final String UNIVERSAL_REGION = "universal region";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {}


    }

    /**
     * Returns the Event which is fired for region changes
     */
    @NotNull
    Event<String> getRegionChangedEvent();

    /**
     * Returns the Event which is fired when the user signs out (raiseUserSignedOutEvent)
     */
    @NotNull
    Event<Void> getUserSignedOutEvent();

    /**
     * Returns null when no province entry matches the code.
     */
    @Nullable
    String getProvinceLongDescription(@NotNull String provinceCode);

    /**
     * Returns a copy of the device Configuration set to the English Locale
     */
    @NotNull
    Configuration getConfigurationForEnglishLocale();

    /**
     * Returns the Canadian provinces in English
     */
    @NotNull
    String[] getProvinceArrayForEnglishLocale();

    /**
     * Checks only the language, so any French device locale counts, not just fr_CA.
     */
    boolean deviceLanguageIsCanadaFrench();

    boolean deviceLanguageIsEnglish();

    /**
     * Returns the website suffix for the user's region
     */
    @Nullable
    String getUserWebsiteSuffix();

    /**
     * Returns the name of the country for the user display
     */
    @Nullable
    String getUserDisplayRegion();

    void setUserRegion(@NotNull String region);

    /**
     * The region is still stored and dispatched when suppressChangeEvent is true; only the change
     * event is skipped.
     */
    void setUserRegion(@NotNull String region, boolean suppressChangeEvent);

    void setDeviceLocale();

    @NotNull
    Locale getDeviceLocale();

    @NotNull
    Locale getAppLocale();

    @NotNull
    Locale getCurrentLocale();

    /**
     * Puerto Rico is grouped with the US here.
     */
    boolean currentRegionIsUSorPR();

    @NotNull
    Locale getLocaleForConfig();

    /**
     * When allowPR is false, a PR user gets the US locale.
     */
    @NotNull
    Locale getLocaleForConfig(boolean allowPR);

    /**
     * Returns the region matching the URL's top-level domain. If the domain is not a known one, returns
     * {@value #UNIVERSAL_REGION}
     *
     * @return The region
     */
    @NotNull
    String getUrlRegion(@NotNull String url);


    /**
     *
     * @return the region
     */
    @NotNull
    String getUserCountry();

    @NotNull
    String getRegion();

    @NotNull
    String getUserRegion();


    boolean userRegionIsUS();


    boolean userRegionIsCA();

    boolean userRegionIsPR();

    /**
     * "GB", the older screens' UK region code, which this app's region settings do not offer.
     */
    boolean userRegionIsUK();

    void raiseRegionChangedEvent();

    void raiseUserSignedOutEvent();

    void setCanadaSessionCookies();

    void updateLocaleAppState(@NotNull String language, @NotNull String country);
}
