/*
 * Records one search query as a Room row in IOH_Search_History that can also be serialized with
 * kotlinx.serialization.
 */
package com.eldalix.app.storage.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * An id of 0 lets Room assign the key on insert, NOCASE makes SQL comparisons on searchQuery
 * ignore ASCII case, and timestamp defaults to construction time.
 */
@Serializable
@Entity(tableName = "IOH_Search_History")
data class IOHSearchHistory(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    var searchQuery: String,
    @ColumnInfo
    var timestamp: Long = System.currentTimeMillis()
)
