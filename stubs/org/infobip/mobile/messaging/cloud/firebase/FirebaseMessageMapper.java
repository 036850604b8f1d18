// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry): maps an FCM message to an
// Infobip message. A message is Infobip's when its data holds "messageId"; "customPayload" is a JSON string.
package org.infobip.mobile.messaging.cloud.firebase;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.infobip.mobile.messaging.Message;

import java.util.Map;

public class FirebaseMessageMapper {

    public FirebaseMessageMapper() {
    }

    /** The Infobip message in the FCM data, or null when the data holds none. */
    public Message createMessage(RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return null;
        }
        Map<String, String> data = remoteMessage.getData();
        if (data == null || data.get(Message.KEY_MESSAGE_ID) == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }
        bundle.remove(Message.KEY_SENT_TIMESTAMP);
        bundle.putLong(Message.KEY_SENT_TIMESTAMP, remoteMessage.getSentTime());
        bundle.putLong(Message.KEY_RECEIVED_TIMESTAMP, System.currentTimeMillis());
        return Message.createFrom(bundle);
    }
}
