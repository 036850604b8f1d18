/*
 * Shows a high-priority notification for an offer book when a broadcast arrives with its start
 * flag set to true. Tapping the notification opens the all-offers screen for the book id carried
 * in the intent, with that screen's parent stack behind it. getNotificationIntent only sets the
 * book id, so the caller must add the title, message, image and start extras before sending.
 * super.onReceive sets the injected options provider, so it must run before the provider is read.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.content.BroadcastReceiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.eldalix.app.android.R;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.util.ContextExt;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.IOException;
import java.net.URL;

import javax.inject.Inject;

@AndroidEntryPoint(BroadcastReceiver.class)
public class OfferBookNotificationReceiver extends Hilt_OfferBookNotificationReceiver {
    public static final String OFFER_BOOK_NOTIFICATION_RECEIVER_TITLE_KEY = "OFFER_BOOK_NOTIFICATION_RECEIVER_TITLE_KEY";
    public static final String OFFER_BOOK_NOTIFICATION_RECEIVER_IMAGE_KEY = "OFFER_BOOK_NOTIFICATION_RECEIVER_IMAGE_KEY";
    public static final String OFFER_BOOK_NOTIFICATION_RECEIVER_MESSAGE_KEY = "OFFER_BOOK_NOTIFICATION_RECEIVER_MESSAGE_KEY";
    public static final String OFFER_BOOK_NOTIFICATION_RECEIVER_START = "OFFER_BOOK_NOTIFICATION_RECEIVER_START";
    public static final String INTENT_OFFER_BOOK_ID = "OfferBookId";

    @Inject
    CompletedAppOptionsProvider completedAppOptionsProvider;

    /**
     * With a null book the intent carries no id, so onReceive passes a null id on and
     * String.valueOf turns it into "null", which is then hashed for the request code.
     */
    public static Intent getNotificationIntent(Context context, OfferBook offerBook) {
        Intent intent = new Intent(context, OfferBookNotificationReceiver.class);
        if (offerBook != null) {
            intent.putExtra(INTENT_OFFER_BOOK_ID, offerBook.getId());
        }
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // Unless this extra is true, the notification is built below but never posted.
        boolean isStart = intent.getBooleanExtra(OFFER_BOOK_NOTIFICATION_RECEIVER_START, false);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent resultIntent = ContextExt.getAllOffersIntent(context, intent.getStringExtra(INTENT_OFFER_BOOK_ID));

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The parent activities declared for resultIntent's target are added under it, so Back
        // leads up through them instead of closing the task.
        stackBuilder.addNextIntentWithParentStack(resultIntent);

        // The request code follows the book id, so each book's notification gets its own
        // PendingIntent and a later book's extras do not replace an earlier one's. FLAG_IMMUTABLE
        // is required on Android 12 and later.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(String.valueOf(intent.getStringExtra(INTENT_OFFER_BOOK_ID)).hashCode(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = context.getString(R.string.push_notification_channel_id);

        //add baseurl if necessary
        String imageUrl = intent.getStringExtra(OFFER_BOOK_NOTIFICATION_RECEIVER_IMAGE_KEY);
        String host = completedAppOptionsProvider.getImageBaseUrl();
        OfferBook.appendUrlIfNecessary(host, imageUrl);

        // The message is set both as the collapsed text and as BigTextStyle text, so the expanded
        // view shows it in full. Auto-cancel removes the notification when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(intent.getStringExtra(OFFER_BOOK_NOTIFICATION_RECEIVER_TITLE_KEY))
                .setContentText(intent.getStringExtra(OFFER_BOOK_NOTIFICATION_RECEIVER_MESSAGE_KEY))
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra(OFFER_BOOK_NOTIFICATION_RECEIVER_MESSAGE_KEY)))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(context.getResources().getColor(R.color.Costco_Red, null))
                .setAutoCancel(true)
                .setOngoing(false);

        if (isStart) {
            builder.setChannelId(channelId);
            // The cast binds before the division: the current millis are first truncated to an
            // int, then divided by 100. For example, an int value of 1,234,567,800 gives ID
            // 12,345,678. Broadcasts at different times usually get different IDs, so their
            // notifications stack instead of replacing each other.
            notificationManager.notify((int) System.currentTimeMillis() / 100, builder.build());
        }
    }

    /**
     * Downloads and decodes the image at imageUrl off the main thread. A malformed URL or a failed
     * read is an IOException, which is logged and yields null. A stream that cannot be decoded
     * also yields null.
     */
    private static class loadLargeImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        String imageUrl;

        loadLargeImageAsyncTask(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                URL url = new URL(imageUrl);
                return BitmapFactory.decodeStream(FirebasePerfUrlConnection.openStream(url));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
