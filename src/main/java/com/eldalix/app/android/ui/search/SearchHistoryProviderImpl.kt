/*
 * Records a submitted search as a history entry in one of two injected databases, one method per
 * database. Each method builds an entry from a normalized key, the current time, the raw text and
 * the URL. It inserts the entry unless it echoes the last clicked pill bar item, which it reads
 * from the shared PillBarHistoryHandler.
 */
package com.eldalix.app.android.ui.search

import android.webkit.URLUtil
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.android.data.source.local.CostcoDb
import com.eldalix.app.android.ui.search.model.SearchHistory
import com.eldalix.app.nativesearch.presentation.PillBarHistoryHandler
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb
import com.eldalix.app.ui.search.SearchHistoryProvider
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@StabilityInferred(parameters = 0)
class SearchHistoryProviderImpl @Inject constructor(private val costcoDb: CostcoDb,
                                                    private val searchHistoryDb: SearchHistoryDb)
    : SearchHistoryProvider {
    override fun addToHistory(newText: String, url: String?) {
        // The key trims characters up to space from both ends and uppercases with the default
        // locale, so " tv stand " and "TV Stand" both give "TV STAND".
        val searchHistory = SearchHistory(newText.trim { it <= ' ' }.uppercase(Locale.getDefault()), System.currentTimeMillis(), newText, url)
        val lastClickedWord = PillBarHistoryHandler.getLastClickedURLPillBarItem()
        /* skip searches that repeat the last clicked pill bar item */
        if (lastClickedWord != newText && (!URLUtil.isValidUrl(lastClickedWord) || lastClickedWord != url)) {
            costcoDb.searchHistoryDao().insert(searchHistory)
        }
    }

    override fun addToHistoryUsingSearchHistoryDb(newText: String, url: String?) {
        val searchHistory = com.eldalix.app.topbar.presentation.source.model.SearchHistory(
            historyKey = newText.trim { it <= ' ' }.uppercase(Locale.getDefault()),
            timeStamp = System.currentTimeMillis(),
            text = newText,
            baseURL = url)
        val lastClickedWord = PillBarHistoryHandler.getLastClickedURLPillBarItem()
        /* skip searches that repeat the last clicked pill bar item */
        if (lastClickedWord != newText && (!URLUtil.isValidUrl(lastClickedWord) || lastClickedWord != url)) {
            searchHistoryDb.searchHistoryDao().insert(searchHistory)
        }
    }
}
