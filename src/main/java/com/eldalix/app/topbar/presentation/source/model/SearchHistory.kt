/*
 * Describes one search history entry, stored as a row of the searchHistory Room table and
 * serialized under hyphenated names such as history-key.
 */
package com.eldalix.app.topbar.presentation.source.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * historyKey is the primary key, so two entries with the same key collide; baseURL is the only
 * field that may be null.
 */
@Serializable
@Entity(tableName = "searchHistory")
data class SearchHistory (
    @PrimaryKey @SerialName("history-key") val historyKey: String,
    @ColumnInfo @SerialName("time-stamp") val timeStamp: Long,
    @ColumnInfo @SerialName("text") val text: String,
    @ColumnInfo @SerialName("base-url") val baseURL: String?
)
