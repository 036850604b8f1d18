// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry): hands FCM tokens and
// messages to the SDK.
package org.infobip.mobile.messaging.cloud.firebase;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.infobip.mobile.messaging.Event;
import org.infobip.mobile.messaging.Message;
import org.infobip.mobile.messaging.MobileMessaging;

public class MobileMessagingFirebaseService {
    private static final FirebaseMessageMapper MAPPER = new FirebaseMessageMapper();

    /**
     * Takes the message when it is Infobip's: broadcasts MESSAGE_RECEIVED with the message as extras
     * (inside the app's package) and returns true; returns false for any other message.
     */
    public static boolean onMessageReceived(Context context, RemoteMessage remoteMessage) {
        Message message = MAPPER.createMessage(remoteMessage);
        if (message == null) {
            return false;
        }
        if (context != null) {
            Intent intent = new Intent(Event.MESSAGE_RECEIVED.getKey());
            intent.setPackage(context.getPackageName());
            intent.putExtras(message.toBundle());
            context.sendBroadcast(intent);
        }
        return true;
    }

    /** Stores the new FCM token on the SDK instance. */
    public static void onNewToken(Context context, String token) {
        if (context == null) {
            return;
        }
        MobileMessaging.getInstance(context).setPushToken(token);
    }
}
