package com.eldalix.app.inbox.data.mapper;

import com.adobe.marketing.mobile.MessagingPushPayload;
import com.eldalix.app.storage.database.entity.CoreInboxMessage;
import com.google.firebase.messaging.RemoteMessage;

import org.jetbrains.annotations.NotNull;

/**
 * Two overloads map a Firebase message or an Adobe messaging payload into the same stored entity.
 */
public interface InboxMessageMapper {

    @NotNull
    CoreInboxMessage convert(@NotNull RemoteMessage pushPayload);

    @NotNull
    CoreInboxMessage convert(@NotNull MessagingPushPayload payload);
}
