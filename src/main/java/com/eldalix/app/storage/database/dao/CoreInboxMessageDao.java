package com.eldalix.app.storage.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.eldalix.app.storage.database.entity.CoreInboxMessage;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface CoreInboxMessageDao {
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * onConflict 1 is Room's REPLACE strategy: a row that clashes on a unique key is deleted and
     * the new one inserted. The Long result is the new row id.
     */
    @Insert(
            onConflict = 1
    )
    @Nullable
    Object insert(@NotNull CoreInboxMessage $this$insert, @NotNull Continuation<? super Long> $completion);

    /**
     * currentDate is compared to expiry_time as text, so both must share a format that sorts in
     * time order. Rows with a NULL expiry_time are never returned. Results come highest id first.
     */
    @Query(Companion.GET_ALL_MESSAGE)
    @NotNull
    Flow<List<CoreInboxMessage>> getAllCoreInboxMessages(@NotNull String currentDate);

    /**
     * Resolves a messageId to the row's integer id.
     */
    @Query(Companion.GET_INBOX_MESSAGE_ID)
    @Nullable
    Object getCoreInboxMessageId(@NotNull String messageId, @NotNull Continuation<? super Integer> $completion);

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query(Companion.IS_INBOX_MESSAGE_ID)
    @Nullable
    Object isCoreInboxMessageExist(@NotNull String messageId, @NotNull Continuation<? super Boolean> $completion);

    /**
     * Emits null when no row has this id.
     */
    @Query(Companion.GET_INBOX_MESSAGE_DETAIL)
    @NotNull
    Flow<CoreInboxMessage> getCoreInboxMessageDetail(int id);

    @Query(Companion.GET_NEW_INBOX_MESSAGE_COUNT)
    @NotNull
    Flow<Integer> getNewCoreInboxMessageCount(@NotNull String currentDate);

    /**
     * Marks every row carrying this messageId as read, not just one.
     */
    @Query(Companion.SET_MESSAGE_INBOX_AS_READ)
    @Nullable
    Object setCoreInboxMessageAsRead(@NotNull String messageId, @NotNull Continuation<? super Unit> $completion);

    @Query(Companion.SET_ALL_MESSAGE_AS_READ)
    @Nullable
    Object setAllCoreInboxMessagesAsRead(@NotNull Continuation<? super Unit> $completion);

    /**
     * Both id and title must match. A mismatch in either deletes nothing.
     */
    @Query(Companion.DELETE_INBOX_MESSAGE)
    @Nullable
    Object deleteCoreInboxMessage(int id, @NotNull String title, @NotNull Continuation<? super Unit> $completion);

    @Query(Companion.DELETE_ALL_INBOX_MESSAGE)
    @Nullable
    Object deleteAllCoreInboxMessages(@NotNull Continuation<? super Unit> $completion);

    @Query(Companion.DEFAULT_EXPIRED_MESSAGE)
    @Nullable
    Object deleteExpiredCoreInboxMessages(@NotNull String currentDate, @NotNull Continuation<? super Unit> $completion);

    final class Companion {
        static final Companion INSTANCE = new Companion();
        /**
         * The literal 'None' stands for a message that never expires, matching
         * DEFAULT_EXPIRE_VALUE.
         */
        @NotNull
        private static final String GET_ALL_MESSAGE = "SELECT * FROM coreInboxMessage WHERE (expiry_time == 'None' or :currentDate <= expiry_time ) ORDER BY id DESC";
        @NotNull
        private static final String GET_INBOX_MESSAGE_ID = "SELECT id FROM coreInboxMessage WHERE messageId=:messageId";
        @NotNull
        private static final String GET_INBOX_MESSAGE_DETAIL = "SELECT * FROM coreInboxMessage WHERE id=:id";
        @NotNull
        private static final String DELETE_INBOX_MESSAGE = "DELETE FROM coreInboxMessage WHERE id=:id AND title=:title";
        @NotNull
        private static final String DELETE_ALL_INBOX_MESSAGE = "DELETE FROM coreInboxMessage";
        @NotNull
        private static final String DEFAULT_EXPIRE_VALUE = "None";
        @NotNull
        private static final String DEFAULT_EXPIRED_MESSAGE = "DELETE FROM coreInboxMessage WHERE (expiry_time != 'None' AND :currentDate > expiry_time) " +
                                     "OR expiry_time IS NULL OR expiry_time = 'None' OR expiry_time =''";
        @NotNull
        private static final String SET_MESSAGE_INBOX_AS_READ = "UPDATE coreInboxMessage SET read_status=1 WHERE messageId=:messageId";
        @NotNull
        private static final String SET_ALL_MESSAGE_AS_READ = "UPDATE coreInboxMessage SET read_status=1";
        /**
         * Uses the same visibility rule as GET_ALL_MESSAGE, limited to unread rows (read_status
         * 0). The badge count therefore matches the visible list.
         */
        @NotNull
        private static final String GET_NEW_INBOX_MESSAGE_COUNT = "SELECT count(*) FROM coreInboxMessage " +
                                         "WHERE (expiry_time == 'None' or :currentDate <= expiry_time ) AND read_status == 0";
        @NotNull
        private static final String IS_INBOX_MESSAGE_ID = "SELECT EXISTS(SELECT * FROM " +
                                 "coreInboxMessage WHERE messageId=:messageId)";

        private Companion() {
        }
    }
}
