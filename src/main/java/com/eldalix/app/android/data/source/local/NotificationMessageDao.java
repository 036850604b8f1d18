package com.eldalix.app.android.data.source.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.eldalix.app.android.ui.inbox.model.NotificationMessage;

import java.util.List;

/**
 * Room DAO of the older inbox's notificationMessage table, written from its callers (InboxUtils,
 * MessagesListFragment). Every method blocks the caller.
 */
@Dao
public interface NotificationMessageDao {
    /** A message with an id already stored replaces it (the welcome message keeps id "1"). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NotificationMessage message);

    /** Oldest first; the list screen reverses it. */
    @Query("SELECT * FROM notificationMessage ORDER BY messageTime ASC")
    List<NotificationMessage> getAllNotification();

    @Query("SELECT COUNT(*) FROM notificationMessage WHERE isRead = 0")
    int getUnreadCount();

    @Query("UPDATE notificationMessage SET isRead = 1 WHERE id = :messageId")
    void markRead(String messageId);

    @Query("UPDATE notificationMessage SET isRead = 1")
    void markAllRead();

    @Delete
    void delete(NotificationMessage message);

    @Query("DELETE FROM notificationMessage")
    void deleteAll();
}
