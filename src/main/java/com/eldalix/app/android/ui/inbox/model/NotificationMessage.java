package com.eldalix.app.android.ui.inbox.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A message of the older inbox (CostcoInboxActivity), stored in CostcoDb's notificationMessage
 * table. Written from its callers (InboxUtils, MessagesAdapter, MessagesListFragment): the id is
 * the push message id ("1" for the app's welcome message), messageTime the arrival time in epoch
 * milliseconds, url the page the message opens (empty for a message shown in the app).
 */
@Entity(tableName = "notificationMessage")
public class NotificationMessage implements Serializable {

    @PrimaryKey
    @NonNull
    private final String id;
    private final long messageTime;
    private final String title;
    private final String content;
    private final boolean isRead;
    private final String imageUrl;
    private final String url;

    public NotificationMessage(@NonNull String id, long messageTime, String title, String content,
                               boolean isRead, String imageUrl, String url) {
        this.id = id;
        this.messageTime = messageTime;
        this.title = title;
        this.content = content;
        this.isRead = isRead;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
