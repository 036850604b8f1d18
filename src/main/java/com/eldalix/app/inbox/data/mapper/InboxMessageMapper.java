package com.eldalix.app.inbox.data.mapper;

import com.adobe.marketing.mobile.MessagingPushPayload;
import com.eldalix.app.storage.database.entity.CoreInboxMessage;
import com.google.firebase.messaging.RemoteMessage;

import org.infobip.mobile.messaging.Message;

import org.jetbrains.annotations.NotNull;

/**
 * The overloads map a Firebase message, an Adobe messaging payload or an Infobip message into the
 * same stored entity.
 */
public interface InboxMessageMapper {

    @NotNull
    CoreInboxMessage convert(@NotNull RemoteMessage pushPayload);

    @NotNull
    CoreInboxMessage convert(@NotNull MessagingPushPayload payload);

    @NotNull
    CoreInboxMessage convert(@NotNull Message infobipMessage);
}
