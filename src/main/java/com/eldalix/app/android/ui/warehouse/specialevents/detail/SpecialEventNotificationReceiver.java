/*
 * Broadcast receiver that either sets event alarms up again after a reboot or turns an alarm
 * broadcast into a notification the user can tap. getEventNotificationIntent puts a roadshow into
 * the broadcast as the string from toGsonString; onReceive reads it back, with title and message
 * extras, and posts a notification that opens the matching event page over its parent back stack.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import android.content.BroadcastReceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

@AndroidEntryPoint(BroadcastReceiver.class)
public class SpecialEventNotificationReceiver extends Hilt_SpecialEventNotificationReceiver {
    /**
     * getEventNotificationIntent sets only the roadshow key, so a caller that wants a title or
     * message must add those extras itself.
     */
    public static final String EXTRA_KEY_ROADSHOW = "stringRoadShow";
    public static final String EVENT_NOTIFICATION_RECEIVER_MESSAGE_KEY = "EVENT_NOTIFICATION_RECEIVER_MESSAGE_KEY";
    public static final String EVENT_NOTIFICATION_RECEIVER_TITLE_KEY = "EVENT_NOTIFICATION_RECEIVER_TITLE_KEY";

    /**
     * Package-private so the members injector in this package can assign it.
     */
    @Inject
    SpecialEventNotificationManager specialEventNotificationManager;
    @Inject
    GeneralPreferences generalPreferences;
    @Inject
    FeatureFlag featureFlag;

    public static Intent getEventNotificationIntent(Context context, Roadshow roadshow) {
        Intent intent = new Intent(context, SpecialEventNotificationReceiver.class);
        // A null roadshow leaves the extra out, and onReceive then posts nothing for this intent.
        if (roadshow != null) {
            intent.putExtra(EXTRA_KEY_ROADSHOW, roadshow.toGsonString());
        }
        return intent;
    }

    private int getNotificationId() {
        // Each cast keeps the low 32 bits of one UUID half, and the int sum can wrap: 0x7FFFFFFF
        // plus 1 gives Integer.MIN_VALUE, and negative values still work as notification ids and
        // request codes.
        UUID uuid = UUID.randomUUID();
        // Comes up with a more unique integer id based on 2 long numbers
        return (int) uuid.getMostSignificantBits() + (int) uuid.getLeastSignificantBits();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must stay first, because the Hilt base assigns the injected fields here before the
        // branches below read them.
        super.onReceive(context, intent);
        // After a reboot, alarms are set up again from the event list kept in preferences; any
        // other action, including none, is treated as an alarm firing.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            ArrayList<String> arrayEvents = generalPreferences.getArrayListNotificationEvents();
            specialEventNotificationManager.setUpEventAlarm(context, arrayEvents);
        } else {
            String channelId = context.getString(R.string.push_notification_channel_id);
            //generate a notification
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //get RoadShow
            String strRoadshow = intent.getStringExtra(EXTRA_KEY_ROADSHOW);
            // An absent or empty roadshow extra means there is no page to open, so no notification
            // is shown.
            if (!StringExt.isNullOrEmpty(strRoadshow)) {
                // Generate Intent for Notification Content View
                Intent eventPageIntent = featureFlag.isWarehouseFeatureFlagOn()?
                        ContextExt.getIntentForSpecialEvent(context, intent.getStringExtra(EXTRA_KEY_ROADSHOW)):
                        ContextExt.getIntentFromString(context, intent.getStringExtra(EXTRA_KEY_ROADSHOW));

                // create random notification id
                int notificationId = getNotificationId();
                // Create a TaskStackBuilder to create pending intent to respect default back navigation
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addNextIntentWithParentStack(eventPageIntent); // Adds the intent that starts the Activity to the top of the stack
                // Passing the random id as request code keeps this pending intent apart from those
                // of other notifications, so FLAG_UPDATE_CURRENT does not overwrite their extras;
                // FLAG_IMMUTABLE keeps whoever receives it from altering the intent.
                PendingIntent contentIntent = stackBuilder.getPendingIntent(notificationId,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                ); // Get the PendingIntent containing the entire back stack

                // Missing title or message extras leave those texts null; the same message fills
                // both the collapsed text and the expanded big-text style.
                String message = intent.getStringExtra(EVENT_NOTIFICATION_RECEIVER_MESSAGE_KEY);
                Notification notification = new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(intent.getStringExtra(EVENT_NOTIFICATION_RECEIVER_TITLE_KEY))
                        .setContentText(message).setContentIntent(contentIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setColor(context.getResources().getColor(R.color.Costco_Red, null))
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .build();
                // Generate notification
                notificationManager.notify(notificationId, notification);
            }
        }
    }
}
