package com.eldalix.app.android.data.inbox.model

import com.google.firebase.messaging.RemoteMessage
import org.infobip.mobile.messaging.Message

/**
 *  Transforms from remote message to the inbox message
 * */
interface InboxMessageMapper {
    /**
     * There is one overload per push source, and both produce the same InboxMessage shape.
     */
    fun convert(infobipMessage: Message): InboxMessage
    fun convert(firebaseMessage: RemoteMessage): InboxMessage
}
