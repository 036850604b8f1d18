/*
 * Defines one Room table row for an inbox message; the same class can also be encoded and decoded
 * with kotlinx.serialization.
 */
package com.eldalix.app.storage.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Room treats an id of 0 as unset and assigns a new key on insert. No uniqueness is declared on
 * messageId, so the same messageId can be stored in several rows. Omitted fields fall back to the
 * defaults shown.
 */
@Serializable
@Entity(tableName = "coreInboxMessage")
data class CoreInboxMessage(
  @PrimaryKey(autoGenerate = true) var id: Int,
  @ColumnInfo var messageId: String,
  @ColumnInfo var title: String,
  @ColumnInfo var body: String,
  @ColumnInfo(name = "image_url") var imageURL: String?,
  @ColumnInfo(name = "image_content_description") var imageContentDescription: String?,
  @ColumnInfo var type: String? = "marketing",
  @ColumnInfo(name = "url") var url: String? = null,
  @ColumnInfo(name = "deep_link") var deepLink: String? = null,
  @ColumnInfo(name = "button_text") var buttonText: String? = "View Page",
  @ColumnInfo(name = "read_status") var readStatus: Boolean = false,
  @ColumnInfo(name = "expiry_time")  var expiryTime: String? = "None",
  @ColumnInfo(name = "sent_date") var sentDate: String = "None",

  )
