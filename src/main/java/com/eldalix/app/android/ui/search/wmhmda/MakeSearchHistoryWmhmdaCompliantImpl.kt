/*
 * Reads the stored flag saying whether search history was already cleared, then passes it to the
 * compliance logic, which decides whether to clear history now.
 */
package com.eldalix.app.android.ui.search.wmhmda

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MakeSearchHistoryWmhmdaCompliantImpl @Inject constructor(
    private val searchHistoryWmhmdaCompliantDataStorePref: SearchHistoryWmhmdaCompliantDataStorePref,
    private val makeWmhmdaCompliantLogic: MakeWmhmdaCompliantLogic
    ): MakeSearchHistoryWmhmdaCompliant {
    override suspend fun invoke() {
        val deletedSearchHistory = searchHistoryWmhmdaCompliantDataStorePref.getSearchHistoryWmhmdaCompliantThenInvoke()
        // Only a true flag counts as already cleared; any other value lets the logic clear
        // history.
        makeWmhmdaCompliantLogic.wmhmdaCompliantSearchHistoryDeletion(deletedSearchHistory == true)
    }
}
