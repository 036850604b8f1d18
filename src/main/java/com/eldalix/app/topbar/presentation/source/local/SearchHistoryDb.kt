package com.eldalix.app.topbar.presentation.source.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.eldalix.app.topbar.presentation.source.model.SearchHistory

/**
 * Raise this version whenever SearchHistory's columns change; Room rejects a changed schema under
 * an unchanged version.
 */
@Database(
    entities = [SearchHistory::class],
    version = 24
)
abstract class SearchHistoryDb(

) : RoomDatabase() {
    /** DAO (data access object) interface for accessing the searchHistory table */
    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {

        val DATABASE_NAME: String = "SearchHistoryDb"
    }

}
