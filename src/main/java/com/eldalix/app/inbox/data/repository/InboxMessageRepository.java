package com.eldalix.app.inbox.data.repository;

import com.eldalix.app.inbox.data.model.InboxMessage;
import com.eldalix.app.storage.database.entity.CoreInboxMessage;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Methods taking a Continuation are Kotlin suspend functions, so call them from a coroutine. The
 * Flow getters are not suspending and only read rows when collected.
 */
public interface InboxMessageRepository {
    @Nullable
    Object deleteAllCoreMessages(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteCoreMessage(int messageId, @NotNull String sfmcId, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteExpiredCoreInboxMessages(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<Integer> getCoreInboxMessageCount();

    @Nullable
    Object getCoreInboxMessageId(@NotNull String sfmcId, @NotNull Continuation<? super Integer> continuation);

    @NotNull
    Flow<List<InboxMessage>> getCoreInboxMessages();

    /**
     * Unlike the other Flow getters, this one may return null instead of a Flow.
     */
    @Nullable
    Flow<InboxMessage> getCoreInboxMessagesData(int messageId);

    @Nullable
    Object insert(@NotNull CoreInboxMessage coreInboxMessage, @NotNull Continuation<? super Long> continuation);

    @Nullable
    Object isCoreInboxMessageExist(@NotNull String id, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object setAllCoreInboxMessagesAsRead(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object setCoreInboxMessageAsRead(@NotNull String sfmcId, @NotNull Continuation<? super Unit> continuation);
}
