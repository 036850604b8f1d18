/*
 * Maintains the local notification inbox: it inserts a welcome message, marks a pushed message as
 * read, and deletes messages older than a week. Each method writes through the notification DAO
 * and then sends a local "UpdateInboxCount" broadcast so listeners can refresh the inbox count.
 */
package com.eldalix.app.android.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.source.local.CostcoDb;
import com.eldalix.app.android.ui.inbox.model.NotificationMessage;
import com.eldalix.app.android.ui.notification.PushNotificationManager;
import com.raizlabs.android.dbflow.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InboxUtils {
    public static void addWelcomeMessage(Context context){
        // The id is always "1", so repeated calls insert messages with the same id. The DAO's
        // insert decides what happens to such a duplicate.
        NotificationMessage message = new NotificationMessage("1",
                Calendar.getInstance().getTimeInMillis(),
                context.getResources().getString(R.string.Welcome),
                context.getResources().getString(R.string.WelcomeTextMessage),
                false, "", "");

        CostcoDb.getDatabase(context).notificationMessageDao().insert(message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("UpdateInboxCount"));
    }

    public static void messageMarkRead(Context context, Intent intent){
        String urlLink = PushNotificationManager.getUrl(intent);
        String messageId = PushNotificationManager.getMessageId(intent);

        // Only an intent that carries both a URL and a message id is marked read. Otherwise
        // nothing is written and no broadcast is sent.
        if (!StringUtils.isNullOrEmpty(urlLink) && !StringUtils.isNullOrEmpty(messageId)) {
            CostcoDb.getDatabase(context).notificationMessageDao().markRead(messageId);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("UpdateInboxCount"));
        }
    }

    public static void clearOldMessages(Context context){
        // The loop runs over a copy of the DAO's list, so deletes made during the loop do not
        // touch the list being iterated.
        List<NotificationMessage> list = new ArrayList<>(CostcoDb.getDatabase(context).notificationMessageDao().getAllNotification());
        for (NotificationMessage message : list) {
            long dif = Calendar.getInstance().getTimeInMillis() - message.getMessageTime();
            // toDays truncates, so a message is deleted only once it is at least eight whole days
            // old. For example, 7 days 23 hours becomes 7 and the message is kept.
            long days = TimeUnit.MILLISECONDS.toDays(dif);
            if (days > 7) {
                CostcoDb.getDatabase(context).notificationMessageDao().delete(message);
            }
        }
        // The broadcast is sent even when no message was deleted.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("UpdateInboxCount"));
    }
}
