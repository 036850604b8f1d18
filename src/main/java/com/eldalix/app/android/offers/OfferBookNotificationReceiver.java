/*
 * Builds and posts a high-priority notification for one offer book when a broadcast asks for it.
 * Tapping the notification opens WarehouseAllOffersActivity for that book with its parent back
 * stack. The title and message come from intent extras, and the message is also shown as
 * expandable big text. getNotificationIntent creates an intent aimed at this receiver that carries
 * the book id, and the sender adds the other extras.
 */
package com.eldalix.app.android.offers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.eldalix.app.android.R;
import com.eldalix.app.android.shoppinglist.model.OfferBook;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class OfferBookNotificationReceiver extends BroadcastReceiver {
    /**
     * Extra keys shared by the sender of the broadcast and onReceive.
     */
    public static final String INTENT_OFFER_BOOK_ID = "OfferBookId";
    public static final String OFFER_BOOK_NOTIFICATION_RECEIVER_MESSAGE_KEY =
            "OFFER_BOOK_NOTIFICATION_RECEIVER_MESSAGE_KEY";
    public static final String OFFER_BOOK_NOTIFICATION_RECEIVER_TITLE_KEY =
            "OFFER_BOOK_NOTIFICATION_RECEIVER_TITLE_KEY";
    public static final String OFFER_BOOK_NOTIFICATION_RECEIVER_IMAGE_KEY =
            "OFFER_BOOK_NOTIFICATION_RECEIVER_IMAGE_KEY";
    public static final String OFFER_BOOK_NOTIFICATION_RECEIVER_START =
            "OFFER_BOOK_NOTIFICATION_RECEIVER_START";

    public OfferBookNotificationReceiver() {}

    /**
     * A null book gives an intent with no id extra. The notification then opens the activity with
     * a null book id.
     */
    public static Intent getNotificationIntent(Context context,
                                               OfferBook book) {
        Intent i =  new Intent(context, OfferBookNotificationReceiver.class);
        if (book != null) {
            i.putExtra(INTENT_OFFER_BOOK_ID, book.getId());
        }
        return i;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is posted unless the start extra is true, and it defaults to false.
        // getNotificationIntent does not set it, so the caller must add it.
        boolean shouldStart = intent.getBooleanExtra(OFFER_BOOK_NOTIFICATION_RECEIVER_START, false);

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent launchIntent = WarehouseAllOffersActivity.getSpecificBookLaunchIntent(context,
                intent.getStringExtra(INTENT_OFFER_BOOK_ID));

        // The launch intent is placed on a back stack built from its declared parents. For the
        // request code, a missing book id becomes the text "null" through String.valueOf, so every
        // id-less notification shares one PendingIntent.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(launchIntent);


        // The request code follows the book id, so each book gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT then makes an earlier PendingIntent for the same book take this
        // one's extras rather than a second one being created.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(String.valueOf(intent.getStringExtra(INTENT_OFFER_BOOK_ID)).hashCode(),
                        PendingIntent.FLAG_UPDATE_CURRENT);

        // The same channel id is passed to the builder and, on Android O and later, set again
        // before posting.
        String CHANNEL_ID = context.getString(R.string.push_notification_channel_id);

        String urlString = intent.getStringExtra(OFFER_BOOK_NOTIFICATION_RECEIVER_IMAGE_KEY);
        OfferBook.appendUrlIfNecessary(urlString);


        // Auto-cancel removes the notification once it is tapped. PRIORITY_HIGH applies to devices
        // before Android O, where channels do not set the importance.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(intent.getStringExtra(OFFER_BOOK_NOTIFICATION_RECEIVER_TITLE_KEY))
                        .setContentText(intent.getStringExtra(OFFER_BOOK_NOTIFICATION_RECEIVER_MESSAGE_KEY))
                        .setContentIntent(resultPendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(intent.getStringExtra(OFFER_BOOK_NOTIFICATION_RECEIVER_MESSAGE_KEY)))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setColor(context.getResources().getColor(R.color.Costco_Red, null))
                        .setAutoCancel(true);

        if (shouldStart) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setChannelId(CHANNEL_ID);
            }

            // The id comes from the current time: it is cast to int and then divided by 100, so
            // each post uses a time-based id rather than a fixed one.
            mNotificationManager.notify((int) System.currentTimeMillis() / 100, mBuilder.build());
        }
    }

    private static class loadLargeImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {

        String imageUrl;

        /**
         * Holds the URL that doInBackground opens and decodes into a bitmap.
         */
        loadLargeImageAsyncTask(String url) {
            imageUrl = url;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = null;
            try {

                URL url = new URL(imageUrl);
                InputStream inputStream = url.openStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

    }
}
