/*
 * Receives Firebase tokens and messages. A new token goes through
 * PushNotificationManager.updateToken. Each incoming message is first offered to the Infobip
 * Firebase service; if that service handles it, only a "received" analytics action is tracked.
 * Otherwise a data message is shown as a notification, opening the pharmacy activity when its
 * "pharmacy" value is non-empty and MainActivity otherwise. A message with only a notification
 * part falls back to that part's title and body.
 */
package com.eldalix.app.android.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.NotificationCompat;
import android.widget.Toast;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.StringExt;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sellerel.mscriptslibrary.ui.SellerelActivity;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.Map;

import org.infobip.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService;

public class PushNotificationMessagingService extends FirebaseMessagingService {
    private static final String TAG = PushNotificationMessagingService.class.getSimpleName();

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.d(TAG, "onNewToken");
        PushNotificationManager.updateToken(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        final Map<String, String> data = remoteMessage.getData();
        final RemoteMessage.Notification notification = remoteMessage.getNotification();

        // Data is checked before the notification part, so when both are present the data title
        // and body are used.
        if (MobileMessagingFirebaseService.onMessageReceived(this, remoteMessage)) {
            Logger.d(TAG, "Infobip handled this already");
            AnalyticsManager.getInstance().trackCustomAction("pushnotificationreceived");
        } else if (data != null && !data.isEmpty()) {
            if (!StringExt.isNullOrEmpty(data.get("pharmacy"))) {
                // Title and body come from data keys and are null when those keys are absent.
                createNotification(data.get("title"), data.get("body"), getIntentToPharmacy());
            } else {
                createNotification(data.get("title"), data.get("body"), getIntentToMain());
            }
        } else if (notification != null) {
            createNotification(notification.getTitle(), notification.getBody(), getIntentToMain());
        }
    }

    private void createNotification(String title, String messageBody, PendingIntent contentIntent) {
        Logger.d(TAG, "Message title: " + title + ", body: " + messageBody);

        //Set up a notification sound
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.push_notification_channel_id))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setWhen(0)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                        .setContentText(messageBody)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(contentIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // The current time in milliseconds, cut to an int, serves as the notification id. Each
            // message therefore gets its own entry instead of replacing the last one.
            notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        }
    }

    private PendingIntent getIntentToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Opens MainActivity with request code 0 and an immutable PendingIntent.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Reads the token that updateToken stored. With no token, a toast is posted to the main looper
     * and null is returned, so the notification is still shown but has no tap action.
     */
    private PendingIntent getIntentToPharmacy() {
        final String token =  GeneralPreferences.getInstance().getPharmacyFcmToken();
        if (token == null) {
            Logger.e(TAG, "Failed to get push token");
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "Failed to launch Pharmacy", Toast.LENGTH_LONG).show());
            return null;
        } else {
            Intent intent = new Intent(this, SellerelActivity.class);
            intent.putExtra("push_token", token);
            // FLAG_ONE_SHOT makes this PendingIntent usable only once; the token travels as the
            // "push_token" extra.
            return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

}
