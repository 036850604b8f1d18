/*
 * Holds one search-history entry as a Room row in coreSearchHistory, keyed by historyKey, and as
 * JSON with hyphenated keys.
 */
package com.eldalix.app.storage.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON that lacks base-url still decodes, with baseURL left null, and text keeps its property name
 * as its key.
 */
@Serializable
@Entity(tableName = "coreSearchHistory")
data class CoreSearchHistory(
    @PrimaryKey
    @SerialName("history-key")
    val historyKey: String,
    @ColumnInfo
    @SerialName("time-stamp")
    val timeStamp: Long,
    @ColumnInfo
    val text: String,
    @ColumnInfo
    @SerialName("base-url")
    val baseURL: String? = null
)
