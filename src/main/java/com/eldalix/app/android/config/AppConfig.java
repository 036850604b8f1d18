package com.eldalix.app.android.config;

import androidx.annotation.NonNull;

import com.eldalix.app.android.ui.saving.offers.config.OfferConfig;
import com.eldalix.app.android.util.locale.LocaleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds the parsed app configuration. Package-private setters limit writes to this package.
 */
public class AppConfig {

    private PayloadInfo mCompanyReference;
    private LocalizedAppNotifications mAppNotifications;
    private LocalizedAppFeatureControls mAppFeatureControls;
    private LocalizedAppUpdateControls mAppUpdateControls;
    private CostcoWebServiceInfo mWarehouseLocatorService;

    private String appVersion;
    /**
     * Stored as text and never null; it falls back to "1" when no value is set.
     */
    @NonNull
    private String defaultSplashDuration = "1";

    private OfferConfig mOfferConfig;

    public String getAppVersion() {
        return appVersion;
    }

    public PayloadInfo getCompanyReferencePayloadInfo() {
        return mCompanyReference;
    }

    @NonNull
    public String getDefaultSplashDuration() {
        return defaultSplashDuration;
    }

    public OfferConfig getOfferConfig() {
        return mOfferConfig;
    }

    /**
     * The notifications of the config locale (LocaleManager's), or null when the config has none.
     */
    public AppNotifications getUserAppNotifications() {
        return mAppNotifications != null ? mAppNotifications.getAppNotifications(LocaleManager.get().getLocaleForConfig()) : null;
    }

    /**
     * The feature controls of the config locale (LocaleManager's), or null when the config has none.
     */
    public AppFeatureControl getUserAppFeatureControl() {
        return mAppFeatureControls != null ? mAppFeatureControls.getAppFeatureControl(LocaleManager.get().getLocaleForConfig()) : null;
    }

    /**
     * The update controls (minimum and latest app versions) of the config locale (LocaleManager's), or
     * null when the config has none; the older top-level MainActivity's version check reads them.
     */
    public AppUpdateControl getAppUpdateControl() {
        return mAppUpdateControls != null ? mAppUpdateControls.getAppUpdateControl(LocaleManager.get().getLocaleForConfig()) : null;
    }

    /**
     * The locales the config has feature controls for; empty when it has none.
     */
    public List<Locale> getAllLocales() {
        return mAppFeatureControls != null ? mAppFeatureControls.getLocalesInAppConfig() : new ArrayList<>();
    }

    /**
     * The warehouse locator web service, or null when the config names none.
     */
    public CostcoWebServiceInfo getWarehouseLocatorService() {
        return mWarehouseLocatorService;
    }

    void setAppNotifications(LocalizedAppNotifications appNotifications) {
        this.mAppNotifications = appNotifications;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    void setCompanyReferencePayloadInfo(PayloadInfo companyReference) { mCompanyReference = companyReference; }

    public void setDefaultSplashDuration(@NonNull String defaultSplashDuration) {
        this.defaultSplashDuration = defaultSplashDuration;
    }

    void setOfferConfig(OfferConfig offerConfig) {
        this.mOfferConfig = offerConfig;
    }
}
