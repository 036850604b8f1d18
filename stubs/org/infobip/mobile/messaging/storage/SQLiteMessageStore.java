// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry): the SDK's message store.
// The SDK keeps received messages here only when the app configures this store
// (MobileMessaging.Builder.withMessageStore), which this app does not; so the store holds no messages
// and findAll answers an empty list, as the SDK's store would.
package org.infobip.mobile.messaging.storage;

import android.content.Context;

import org.infobip.mobile.messaging.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SQLiteMessageStore {
    private static final List<Message> MESSAGES = new ArrayList<>();

    /** Every stored message, oldest first. */
    public List<Message> findAll(Context context) {
        synchronized (MESSAGES) {
            return new ArrayList<>(MESSAGES);
        }
    }

    /** Removes the stored message with this id; an unknown id removes nothing. */
    public void deleteById(Context context, String messageId) {
        synchronized (MESSAGES) {
            Iterator<Message> iterator = MESSAGES.iterator();
            while (iterator.hasNext()) {
                Message message = iterator.next();
                if (messageId != null && messageId.equals(message.getMessageId())) {
                    iterator.remove();
                }
            }
        }
    }
}
