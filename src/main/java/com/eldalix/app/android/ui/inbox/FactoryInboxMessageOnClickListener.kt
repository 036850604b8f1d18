/*
 * Creates the click listener for one inbox message, pairing the optional adapter callback with
 * that message's data.
 */
package com.eldalix.app.android.ui.inbox

import android.app.NotificationManager
import com.eldalix.app.android.data.inbox.model.InboxMessageData

class FactoryInboxMessageOnClickListener {
    /**
     * A new listener is built on each call, and a null callback is passed through unchanged.
     */
    fun createInboxMessageOnClickListener(
        onMessageClickListener: InboxMessageListAdapter.OnMessageClickListener?,
        inboxMessageData: InboxMessageData,
        notificationManager: NotificationManager
    ) = InboxMessageOnClickListener(onMessageClickListener, inboxMessageData)
}
