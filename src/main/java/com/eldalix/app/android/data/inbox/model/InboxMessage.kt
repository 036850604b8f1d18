/*
 * Defines the Room row stored in table inboxMessage, one per inbox message; its type, buttonText
 * and expiryTime defaults repeat the DTO's "marketing", "View Page" and "None" literals.
 */
package com.eldalix.app.android.data.inbox.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 lets Room assign the key on insert; columns without a name keep
 * the property name, so renaming those properties changes the schema.
 */
@Entity(tableName = "inboxMessage")
data class InboxMessage(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo
    var infobipMessageId: String,
    @ColumnInfo
    var title: String,
    @ColumnInfo
    var body: String,
    @ColumnInfo(name = "image_url")
    var imageURL: String?,
    @ColumnInfo(name = "image_content_description")
    var imageContentDescription: String?,
    @ColumnInfo
    var type: String? = "marketing",
    @ColumnInfo(name = "url")
    var url: String? = null,
    @ColumnInfo(name = "deep_link")
    var deepLink: String? = null,
    @ColumnInfo(name = "button_text")
    var buttonText: String? = "View Page",
    @ColumnInfo(name = "read_status")
    var readStatus: Boolean = false,
    @ColumnInfo(name = "expiry_time")
    var expiryTime: String? = "None",
    @ColumnInfo(name = "sent_date")
    var sentDate: String = "None"
)
