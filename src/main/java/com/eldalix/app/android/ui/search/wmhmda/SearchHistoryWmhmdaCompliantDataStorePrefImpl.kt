/*
 * Serves the compliance flow with two stores: the local database's search history table, which it
 * empties, and a data store preference that records whether that has happened.
 */
package com.eldalix.app.android.ui.search.wmhmda

import com.eldalix.app.android.data.source.local.CostcoDb
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchHistoryWmhmdaCompliantDataStorePrefImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val costcoDb: CostcoDb
) : SearchHistoryWmhmdaCompliantDataStorePref {
    companion object {
        const val KEY_SEARCH_HISTORY_DELETED = "SearchHistoryDeleted"
    }

    override suspend fun deleteSearchHistory() {
        costcoDb.searchHistoryDao().deleteAll()
    }

    override suspend fun getSearchHistoryWmhmdaCompliantThenInvoke(): Boolean = dataStorePrefManager.getSearchHistoryDeleted()

    /**
     * This type only ever writes true, so once the flag is set, it is never reset here.
     */
    override suspend fun setSearchHistoryWmhmdaCompliant() = dataStorePrefManager.setSearchHistoryDeleted(true)

}
