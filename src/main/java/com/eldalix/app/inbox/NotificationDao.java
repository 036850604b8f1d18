package com.eldalix.app.inbox;

import com.eldalix.app.storage.database.entity.CoreInboxMessage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both operations are suspend functions returning Unit. The Object result may be the suspension
 * marker.
 */
public interface NotificationDao {

    @Nullable
    Object saveInboxMessage(@NotNull CoreInboxMessage coreInboxMessage, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteExpiredMessages(@NotNull Continuation<? super Unit> continuation);
}
