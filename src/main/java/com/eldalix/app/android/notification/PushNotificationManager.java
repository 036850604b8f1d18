/*
 * A single shared instance sets up push messaging. init stores the Application, creates the
 * notification channel on Android O and later, configures the MobileMessaging builder to open
 * MainActivity, subscribes to region and home-warehouse changes, and requests the FCM token. Each
 * region or warehouse event runs updateConfiguration. That method resends the enabled state, a
 * user record and installation custom attributes (home warehouse number and territory, language,
 * country) through MobileMessaging. Methods that use context depend on init having run first;
 * among them only setAppNotificationEnabled checks whether context is set.
 */
package com.eldalix.app.android.notification;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.infobip.mobile.messaging.CustomAttributeValue;
import org.infobip.mobile.messaging.Installation;
import org.infobip.mobile.messaging.Message;
import org.infobip.mobile.messaging.MobileMessaging;
import org.infobip.mobile.messaging.NotificationSettings;
import org.infobip.mobile.messaging.User;
import org.infobip.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService;
import org.infobip.mobile.messaging.logging.MobileMessagingLogger;
import org.infobip.mobile.messaging.mobileapi.MobileMessagingError;
import org.infobip.mobile.messaging.mobileapi.Result;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationManager {

    /**
     * The payload key that getUrl reads the link from.
     */
    static final String PAYLOAD_KEY_URL = "url";

    /**
     * Custom attribute names written into the installation by updateConfiguration.
     */
    private static final String PUSH_NOTIFICATION_KEY_REGION = "Region";

    private static final String PUSH_NOTIFICATION_KEY_HOME_WH_NUMBER = "HmWhsNbr";

    private static final String PUSH_NOTIFICATION_KEY_HOME_WH_TERRITORY = "HmWhsTerr";

    private static final String PUSH_NOTIFICATION_KEY_LANGUAGE = "Language";

    private static String TAG = PushNotificationManager.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept for the life of the process. context stays
     * null until init runs.
     */
    private static PushNotificationManager instance;

    private Application context;

    private MobileMessaging.Builder infobipNotificationBuilder;

    public static PushNotificationManager getInstance() {
        if (instance == null) {

            instance = new PushNotificationManager();
        }
        return instance;
    }

    /**
     * context is assigned first because createNotificationChannelIfNeeded and
     * setNotificationBuilder read it. The builder must exist before setNotificationBuilder runs,
     * or that call returns without doing anything.
     */
    public void init(final Application ctx) {
        this.context = ctx;
        Logger.d(TAG, "initializing push notification manager");
        createNotificationChannelIfNeeded();
        MobileMessagingLogger.enforce();
        infobipNotificationBuilder = new MobileMessaging.Builder(ctx);
        setNotificationBuilder(MainActivity.class);
        // Both listeners call updateConfiguration, so server-side attributes follow each region or
        // home-warehouse change.
        LocaleManager.get().getRegionChangedEvent().addListener(region -> {
            Logger.d(TAG, "region changed " + region);
            updateConfiguration();
        });

        WarehouseManager.getSharedInstance().addHomeWarehouseEventListener(warehouse -> {
            Logger.d(TAG, "got warehouse event " + warehouse);
            updateConfiguration();
        });

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // On success the token is passed to updateToken. A failed task or a missing result is only
        // logged, and no token is stored.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (task.isSuccessful()) {
                    InstanceIdResult result = task.getResult();
                    if (result != null) {
                        Logger.d(TAG, "Initialization got FCM token");
                        updateToken(ctx, result.getToken());
                    } else {
                        // not likely to happen
                        Logger.e(TAG, "Task successful but no result available");
                    }
                } else {
                    Logger.e(TAG, "Failed to get FCM token", task.getException());
                }
            }
        });
    }

    void updateConfiguration() {
        // The enabled flag comes from local preferences. setAppNotificationEnabled saves it again
        // and, when it is false, cancels notifications already shown.
        setAppNotificationEnabled(GeneralPreferences.getInstance().anyNotificationIsOn());

        User user = new User();
        // The user record sends the device model as first name and the fixed text "release" as
        // last name.
        user.setFirstName(Build.MODEL);
        user.setLastName("release");
        MobileMessaging.getInstance(context).saveUser(user, new MobileMessaging.ResultListener<User>() {
            @Override
            public void onResult(Result<User, MobileMessagingError> result) {
                if (result.isSuccess()) {
                    Logger.d(TAG, "done saving user data");

                } else {
                    Logger.e(TAG, "error saving user data"
                            + result.getError().getMessage());
                }
            }
        });
        Installation installation = new Installation();

        Map<String, CustomAttributeValue> values = new HashMap<>();
        // Language and country come from the config locale; for example, en_US sends Language "en"
        // and Region "US". Warehouse attributes are added only when a home warehouse exists, with
        // its number turned into text (123 becomes "123").
        final Locale locale = LocaleManager.get().getLocaleForConfig(true);
        Logger.d(TAG, " update user segment " + locale);
        final Warehouse warehouse = WarehouseManager.getSharedInstance().getHomeWarehouse();
        if (warehouse != null) {
            Logger.d(TAG, "update warehouse " + warehouse);
            values.put(PUSH_NOTIFICATION_KEY_HOME_WH_NUMBER, new CustomAttributeValue(String.valueOf(warehouse.getNumber())));
            values.put(PUSH_NOTIFICATION_KEY_HOME_WH_TERRITORY, new CustomAttributeValue(warehouse.getTerritory()));
        }
        values.put(PUSH_NOTIFICATION_KEY_LANGUAGE, new CustomAttributeValue(locale.getLanguage()));
        values.put(PUSH_NOTIFICATION_KEY_REGION, new CustomAttributeValue(locale.getCountry()));
        installation.setCustomAttributes(values);

        // This save is separate from the push-status save in setAppNotificationEnabled. Both run
        // asynchronously, and each sends a different set of installation fields.
        MobileMessaging.getInstance(context).saveInstallation(installation, new MobileMessaging.ResultListener<Installation>() {
            @Override
            public void onResult(Result<Installation, MobileMessagingError> result) {
                if (result.isSuccess()) {
                    Logger.d(TAG, "done saving installation data");

                } else {
                    Logger.e(TAG, "error saving installation data"
                            + result.getError().getMessage());
                }
            }
        });
    }

    /**
     * Runs only on Android O and later, where channels exist. The channel id from resources is the
     * same one PushNotificationMessagingService posts its own notifications to.
     */
    private void createNotificationChannelIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel(context.getString(R.string.push_notification_channel_id),
                    context.getString(R.string.PrettyPlease_Header_Offers),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns early when called before init creates the builder. Otherwise it sets the sender id
     * and the display settings (callback activity, multiple notifications, default icon), then
     * calls build.
     */
    void setNotificationBuilder(final Class<?> callbackActivity) {
        if (infobipNotificationBuilder == null) {
            return;
        }
        infobipNotificationBuilder
                .withSenderId(context.getString(R.string.infobip_google_app_id))
                .withDisplayNotification(new NotificationSettings.Builder(context)
                        .withCallbackActivity(callbackActivity)
                        .withMultipleNotifications()
                        .withDefaultIcon(R.drawable.ic_notification).build())
                .build();
    }

    @SuppressLint("StaticFieldLeak")
    public void setAppNotificationEnabled(boolean toEnable) {
        // The preference is saved before the context check, so the local setting changes even when
        // init has not run.
        GeneralPreferences.getInstance().setLocalNotificationEnabled(toEnable);
        Logger.d(TAG, "set notification enabled ? " + toEnable);
        if (context == null) {
            Logger.e(TAG, "application context not set");
            return;
        }

        Installation installation = new Installation();
        installation.setPushRegistrationEnabled(toEnable);
        MobileMessaging.getInstance(context).saveInstallation(installation, new MobileMessaging.ResultListener<Installation>() {
            @Override
            public void onResult(Result<Installation, MobileMessagingError> result) {
                if (result.isSuccess()) {
                    Logger.d(TAG, "done saving push status");
                } else {
                    Logger.e(TAG, "Failed to save push status " + result.getError().getMessage());
                }
            }
        });

        // When notifications are turned off, cancelAll removes this app's notifications that are
        // already shown.
        if (!toEnable) {
            // disabled, cancelling all notifications
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
    }

    /**
     * On O and later, returns true only when app notifications are enabled and three channels
     * exist with importance above NONE: the app channel and the library's two default channels. A
     * missing channel counts as off. Before O, only the app-level switch is checked.
     */
    public boolean isSystemNotificationOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notificationManager.getNotificationChannel(context.getString(R.string.push_notification_channel_id));
            NotificationChannel infobipDefaultHigh = notificationManager.getNotificationChannel("mm_default_channel_high_priority");
            NotificationChannel infobipDefaultChannel = notificationManager.getNotificationChannel("mm_default_channel");

            return NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                    isChannelEnabled(channel) && isChannelEnabled(infobipDefaultHigh) && isChannelEnabled(infobipDefaultChannel);
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isChannelEnabled(NotificationChannel channel) {
        // A channel that has not been created yet is treated as disabled.
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
    public boolean areBothSystemAndLocalNotificationOn() {
        // Requires both the system settings and the in-app preference to allow notifications.
        return isSystemNotificationOn() && GeneralPreferences.getInstance().anyNotificationIsOn();
    }

    /**
     * Reads the message bundle attached to the intent opened by a notification tap. Returns null
     * when there is no bundle, the message cannot be rebuilt, there is no payload, or the payload
     * lacks "url". The click is tracked once the message is rebuilt, before the payload is
     * checked, so a tap with no url still counts.
     */
    public static String getUrl(final Intent intent, boolean trackClick) {
        // handle case when user clicks on notification
        final Bundle bundle = intent.getBundleExtra("org.infobip.mobile.messaging.message");
        if (bundle == null) {
            return null;
        }
        final Message msg = Message.createFrom(bundle);
        if (msg == null) {
            Logger.e(TAG, "failed to create message out from bundle");
            return null;
        }
        if (trackClick) {
            AnalyticsManager.getInstance().trackCustomAction("pushnotificationclicked");
        }
        JSONObject obj = msg.getCustomPayload();
        if (obj == null) {
            Logger.e(TAG, "failed to get custom payload");
            return null;
        }
        try {
            String url = obj.getString(PAYLOAD_KEY_URL);
            Logger.d(TAG, "got push notification url " + url);
            return url;
        } catch (JSONException e) {
            Logger.e(TAG, "failed to parse url", e);
        }
        return null;
    }

    static void updateToken(final Context ctx, final String token) {
        // Passes the token to the messaging library and stores it; getIntentToPharmacy later reads
        // it back.
        MobileMessagingFirebaseService.onNewToken(ctx, token);
        GeneralPreferences.getInstance().setPharmacyFcmToken(token);
    }
}
