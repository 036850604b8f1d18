/*
 * Turns the downloaded app config JSON into an AppConfig. parseAppConfig reads the optional
 * version, splash duration and app notifications, then the required fileDownloadControl block.
 * That block yields the company reference payload info and the offer config. Notifications are
 * nested by locale: parseLocalizedAppNotifications maps each locale key to the result of
 * parseAppNotifications. Parsing also writes the shopping list geofence radius to
 * GeneralPreferences.
 */
package com.eldalix.app.android.config;

import android.content.Context;

import androidx.annotation.Nullable;

import com.eldalix.app.android.ui.saving.offers.config.OfferConfigParser;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.locale.LocaleUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.raizlabs.android.coreutils.json.JSONHelper;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Singleton
public class ConfigParser {
    static final String KEY_VERSION = "version";

    static final String KEY_SPLASH_DURATION = "splash_duration";
    static final String KEY_APP_NOTIFICATIONS = "appNotifications";

    private static final String TAG = ConfigParser.class.getSimpleName();

    private final Context context;
    private final OfferConfigParser offerConfigParser;
    private final GeneralPreferences generalPreferences;
    private final LocaleManager localeManager;
    private final LocaleUtil localeUtil;
    private final BaseUrlRepository baseUrlRepository;
    @Inject
    public ConfigParser(@ApplicationContext Context context,
                        OfferConfigParser offerConfigParser,
                        GeneralPreferences generalPreferences,
                        LocaleManager localeManager,
                        LocaleUtil localeUtil,
                        BaseUrlRepository baseUrlRepository) {
        this.context = context;
        this.offerConfigParser = offerConfigParser;
        this.generalPreferences = generalPreferences;
        this.localeManager = localeManager;
        this.localeUtil = localeUtil;
        this.baseUrlRepository = baseUrlRepository;
    }


    private void parseDownloadControl(JSONObject configObj, AppConfig appConfig) throws JSONException {
        if(configObj == null) throw new JSONException("Empty Download Control JSON");

        // getJSONObject throws when fileDownloadControl or its companyReference entry is missing.
        // The exception propagates to parseAppConfig, which then returns null for the whole
        // config.
        JSONObject downloadControl = configObj.getJSONObject("fileDownloadControl");

        JSONObject companyReference = downloadControl.getJSONObject("companyReference");
        appConfig.setCompanyReferencePayloadInfo(parsePayloadInfo(companyReference));

        // optJSONObject yields null for a missing warehouseCoupons entry, so OfferConfigParser
        // receives null instead of the whole parse failing.
        JSONObject offersObj = downloadControl.optJSONObject("warehouseCoupons");
        appConfig.setOfferConfig(offerConfigParser.parseOfferConfig(offersObj));
    }

    @Nullable
    private PayloadInfo parsePayloadInfo(JSONObject payload) {
        if(payload == null) return null;

        PayloadInfo pi = new PayloadInfo();
        try {
            String replaceUrl = payload.getString("url");
            // The relative url from the payload is turned into a full URL by BaseUrlRepository
            // before it is stored.
            pi.setUrl(baseUrlRepository.getCompleteURL(replaceUrl));
            pi.setTimestamp(payload.getLong("lastUpdateTimestamp"));
        } catch (JSONException e)
        {
            Timber.tag(TAG).e(e, "Error parsing app config");
            // A missing url or lastUpdateTimestamp is logged and reported as null payload info
            // without failing the surrounding config. loadAppConfig then skips the company
            // reference download.
            return null;
        }

        return pi;
    }

    @Nullable
    public AppConfig parseAppConfig(JSONObject configObj, final String configUrl)
    {
        // No config is created for null input, matching the null result on parse errors.
        if (configObj == null)
        {
            return null;
        }

        final AppConfig config = new AppConfig();

        try
        {
            // Each top-level key is optional; absent keys leave the AppConfig field unset.
            if (configObj.has(KEY_VERSION))
            {
                config.setAppVersion(configObj.getString(KEY_VERSION));
            }

            if (configObj.has(KEY_SPLASH_DURATION))
            {
                config.setDefaultSplashDuration(configObj.getString(KEY_SPLASH_DURATION));
            }

            if (configObj.has(KEY_APP_NOTIFICATIONS))
            {
                config.setAppNotifications(parseLocalizedAppNotifications(configObj.getJSONObject(KEY_APP_NOTIFICATIONS), context));
            }
            // Runs last, so earlier fields are filled before a missing download block discards the
            // whole config.
            parseDownloadControl(configObj, config);

        }
        catch (JSONException e)
        {
            // Any JSONException in this block makes the whole result null, never a partly filled
            // config.
            Timber.tag(TAG).e(e, "Error parsing app config");
            return null;
        }

        return config;
    }

    @Nullable
    AppNotifications parseAppNotifications(@Nullable JSONObject appNotificationsObj, final Locale locale,
                                                   final Context context)
    {
        if (appNotificationsObj == null)
        {
            return null;
        }

        final AppNotifications appNotifications = new AppNotifications();

        // Each key names a notification type and maps to an object holding its texts and offsets.
        JSONHelper.runOverKeys(appNotificationsObj, (jsonObject, key) ->
        {
            JSONObject itemObj = jsonObject.optJSONObject(key);
            if (itemObj == null)
            {
                return;
            }

            // Keys that do not map to a known notification type are skipped, as are values that
            // are not objects.
            AppNotification.AppNotificationType type = AppNotification.AppNotificationType.getType(key);
            if (type == null)
            {
                return;
            }

            AppNotification appNotification = new AppNotification();
            appNotification.setTitle(itemObj.optString("title"));
            appNotification.setMessage(itemObj.optString("message"));
            // optDouble returns NaN for a missing offset, and NaN survives the cast to float.
            appNotification.setHoursFromStart((float) itemObj.optDouble("offsetHoursFromCouponBookStartDate"));
            appNotification.setHoursFromEnd((float) itemObj.optDouble("offsetHoursFromCouponBookEndDate"));

            if (type == AppNotification.AppNotificationType.SHOPPING_LIST_REMINDER)
            {
                // A missing radius becomes 0 through optInt. The value is written to preferences
                // for this locale as a side effect of parsing.
                int radius = itemObj.optInt("radius");
                generalPreferences.setShoppingListGeofenceRadius(radius, locale);
            }

            appNotifications.setAppNotification(AppNotification.AppNotificationType.getValue(type),
                    appNotification);
        });

        return appNotifications;
    }

    public LocalizedAppNotifications parseLocalizedAppNotifications(JSONObject notificationsObj, final Context context) throws JSONException {
        // Throwing here is caught by parseAppConfig, which returns null.
        if(notificationsObj == null) throw new JSONException("Empty AppNotifications JSON");
        final LocalizedAppNotifications localizedAppNotifications = new LocalizedAppNotifications();

        JSONHelper.runOverKeys(notificationsObj, (jsonObject, key) -> {
            // Keys that LocaleUtil cannot parse into a Locale are skipped. Locales whose value
            // gives no notifications are also left out of the map.
            Locale locale = localeUtil.parseLocale(key);

            if (locale != null) {
                AppNotifications appNotifications = parseAppNotifications(jsonObject.optJSONObject(key), locale, context);
                if (appNotifications != null) {
                    localizedAppNotifications.putAppNotifications(locale, appNotifications);
                }
            }
        });
        return localizedAppNotifications;
    }
}
