/*
 * Backs the search screen by turning search actions into analytics events, starting app-review
 * activity tracking when a search runs, and exposing locale, remote-config and feature-flag values
 * to the UI. searchType is shared state: the caller sets it before onSearch, reportSearch reads it
 * to pick the event, then resets it to Typed. While the Wmhmda flag is on, events for searches
 * that come from history or contain a configured excluded term are dropped.
 * makeSearchHistoryWmhmdaCompliant runs a history rewrite on the IO dispatcher and cancels it
 * after a fixed time budget.
 */
package com.eldalix.app.android.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.di.IoDispatcher
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEventsImpl
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.android.ui.base.UserActivityViewModel
import com.eldalix.app.android.ui.search.wmhmda.MakeSearchHistoryWmhmdaCompliantImpl
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    val analyticsManager: AnalyticsManager,
    val appConfigRepository: AppConfigRepository,
    private val appReviewController: AppReviewController,
    shoppingContextsEvents: ShoppingContextsEventsImpl,
    private val localeManager: LocaleManager,
    private val featureFlag: FeatureFlag,
    private val makeSearchHistoryWmhmdaCompliantImpl: MakeSearchHistoryWmhmdaCompliantImpl,
    private val logger: Logger,
    private val searchRepository: SearchRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : UserActivityViewModel(appReviewController) {

    /**
     * Properties
     */
    var searchType: SearchType = SearchType.Typed

    /**
     * LiveData Properties
     */
    val shoppingContextsEvents: LiveData<ShoppingContextsEvents.Event> =
        shoppingContextsEvents.events.asLiveData()

    /**
     * Private Functions
     */
    private fun reportSearch(searchTerm: String, isFromHistory: Boolean) {
        // A suppressed search returns here, before the reset at the end, so searchType keeps
        // whatever value it had for the next call.
        if (hasWmhmdaData(isFromHistory, searchTerm)) return
        when (searchType) {
            is SearchType.Typed -> {
                reportSearchTermTyped(searchTerm)
            }
            is SearchType.VoiceSearch -> {
                // A voice event is reported only if the term still equals the one the voice type
                // carried; for example, voice "milk" edited to "milk 2%" is reported as typed
                // instead.
                reportSearchAnalytics(
                    searchTerm = searchTerm,
                    searchType = searchType
                ) {
                    analyticsManager.reportSearchWithVoiceAssistant(
                        searchTerm
                    )
                }
            }
            is SearchType.MatchingProductsExploreMoreClicked -> {
                // Reports the term stored in the search type, not the searchTerm argument.
                reportSearchMatchingProductsExploreMoreClicked(
                    searchTerm = searchType.searchTerm
                )
            }
            is SearchType.MatchingProductsViewAllClicked -> {
                reportSearchMatchingProductsViewAllClicked(
                    searchTerm = searchType.searchTerm
                )
            }
        }

        // After each reported search the type falls back to Typed, so the caller must set it again
        // before every non-typed search.
        searchType = SearchType.Typed
    }

    /**
     * Public Properties
     */
    val locale: String
        get() = localeManager.getAppLocale().toLanguageTag()

    /**
     * Null or empty means no term is excluded, and isContainsExcludeTerms then returns false.
     */
    val excludeAnalyticsTerms: List<String>?
        get() = appConfigRepository.getExcludedTermsForAnalytics()

    val navigationItemUrlFromCatalogSearch: String
        get() = appConfigRepository.getNavigationItemUrlFromCatalogSearch()

    val navigationItemUrlFromCostcoHome: String
        get() = appConfigRepository.getNavigationItemUrlFromCostcoHome()

    val isMatchingProductsTitleEnabled: Boolean
        get() = featureFlag.isMatchingProductsTitleEnabled

    val isNewBottomNavigationFlagOn: Boolean
        get() = featureFlag.isNewBottomNavigationFlagOn

    /**
     * Public Functions
     */
    fun getIsActiveFromLucidWorkSearch(): Boolean =
        appConfigRepository.getIsActiveFromLucidWorkSearch()

    fun getWhiteListUrlFromLucidWorkSearch(
        suggestion: String,
        mCatalogSearchUrl: String
    ): String {
        // Every occurrence of the configured prefix is removed from the suggestion, and the rest
        // is URL-encoded and placed after "keyword=". For example, a suggestion of the prefix plus
        // "tv stand" becomes "tv+stand", so "...?keyword=&page=1" becomes
        // "...?keyword=tv+stand&page=1".
        val whiteListName =
            suggestion.replace(appConfigRepository.whiteListUrlFromLucidWorkSearch, "")
        var value = whiteListName
        // If the charset is rejected, the stack trace is printed and the unencoded name is
        // inserted.
        try {
            value = URLEncoder.encode(whiteListName, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return mCatalogSearchUrl.replace("keyword=", "keyword=$value")
    }

    /**
     * True means the search must not be reported; with the flag off nothing is suppressed,
     * whatever the term or its source.
     */
    fun hasWmhmdaData(isFromHistory: Boolean, searchTerm: String): Boolean {
        return when {
            featureFlag.isWmhmdaFlagOn -> {
                isContainsExcludeTerms(searchTerm) || isFromHistory
            }
            else -> false
        }
    }

    fun isContainsExcludeTerms(terms: String): Boolean {
        // Both sides are trimmed and lower-cased with Locale.ROOT, so the match ignores case and
        // surrounding spaces and does not vary with the device locale.
        val origin = terms.trim().lowercase(Locale.ROOT)
        excludeAnalyticsTerms?.let {
            if (it.isEmpty()) return false
            for (w in it) {
                val excludeTerm = w.trim().lowercase(Locale.ROOT)
                // This is a substring test, so the exclude term "card" also matches "gift cards";
                // the first hit ends the loop.
                if (origin.contains(excludeTerm)) return true
            }
        }
        return false
    }

    fun makeSearchHistoryWmhmdaCompliant() {
        // The outer coroutine gives the rewrite a time budget: it waits DELAY_MILLIS and then
        // cancels the inner job and joins it. If the rewrite finishes sooner, cancelAndJoin
        // returns as soon as the wait ends.
        viewModelScope.launch(ioDispatcher) {
            val maskJob = launch(ioDispatcher) {
                try {
                    // Exceptions from the rewrite are logged here and do not reach the outer
                    // coroutine.
                    makeSearchHistoryWmhmdaCompliantImpl()
                } catch (e: Exception) {
                    logger.error(TAG, "Exception Occurred: ${e.message}", e)
                }
            }
            delay(DELAY_MILLIS)
            maskJob.cancelAndJoin()
        }
    }

    fun onSearch(searchTerm: String, isFromHistory: Boolean) {
        // The repository's history flag is cleared on every search, while suppression still uses
        // the isFromHistory argument passed in.
        searchRepository.updateIsSearchFromHistory(false)
        reportSearch(searchTerm, isFromHistory)
        viewModelScope.launch {
            // onUserActivityStarted suspends, hence the launch; only a non-null task id is
            // recorded with the base class through addTaskId.
            appReviewController.onUserActivityStarted(UserActivityType.CATALOG_SEARCH)?.let {
                addTaskId(it)
            }
        }
    }

    fun onSuggestionArrowClicked(
        searchTerm: String,
        searchTermActual: String,
        isFromHistory: Boolean
    ) {
        // Applies the same suppression rule as a full search, so arrow clicks on history or
        // excluded terms are not reported.
        if (hasWmhmdaData(isFromHistory, searchTerm)) return
        analyticsManager.reportSuggestedSearchesArrowClickedAndSearchExecuted(
            searchTerm,
            searchTermActual
        )
    }

    fun reportIsServiceNotAvailable() {
        analyticsManager.reportIsServiceNotAvailable()
    }

    fun reportModalActionAnalyticEvent(promptType: String, action: String) {
        analyticsManager.reportVoiceSearchActionEvent(
            promptType,
            action
        )
    }

    fun reportRecentSearchesRemoveButtonClicked() {
        analyticsManager.reportRecentSearchesRemoveButtonClicked()
    }

    /**
     * Runs the given event only when the search term equals the term held by the type; otherwise
     * the search is reported as typed.
     */
    fun reportSearchAnalytics(
        searchTerm: String,
        searchType: SearchType,
        reportAnalyticsEvent: () -> Unit
    ) {
        when {
            searchTerm == searchType.searchTerm -> {
                reportAnalyticsEvent()
            }
            else -> {
                reportSearchTermTyped(
                    searchTerm = searchTerm
                )
            }
        }
    }

    fun reportSearchBackButtonClicked() {
        analyticsManager.reportSearchBackButtonClicked()
    }

    fun reportSearchMatchingProductsExploreMoreClicked(searchTerm: String) {
        analyticsManager.reportSearchMatchingProductsExploreMoreClicked(
            searchTerm
        )
    }

    fun reportSearchMatchingProductsTermSelected(
        searchTerm: String,
        searchTermActual: String,
        isFromHistory: Boolean
    ) {
        // Selections from history, or with excluded terms while the flag is on, send no event.
        if (hasWmhmdaData(isFromHistory, searchTerm)) return
        analyticsManager.reportSearchMatchingProductsTermSelected(
            searchTerm,
            searchTermActual
        )
    }

    fun reportSearchMatchingProductsViewAllClicked(searchTerm: String) {
        analyticsManager.reportSearchMatchingProductsViewAllClicked(
            searchTerm
        )
    }

    fun reportSearchMicrophoneClicked() {
        analyticsManager.reportSearchMicrophoneClicked()
    }

    fun reportSearchPageOpened() {
        analyticsManager.reportSearchPageOpened()
    }

    fun reportSearchTermTyped(searchTerm: String) {
        analyticsManager.reportSearchTermTyped(
            searchTerm
        )
    }

    fun reportSearchTimeoutAnalytics(message: String, extraParams: Map<String, String>) {
        analyticsManager.reportSearchTimeout(
            message,
            extraParams
        )
    }

    fun reportSearchWarehouseTermSelected(searchTerm: String, searchTermActual: String) {
        analyticsManager.reportSearchWarehouseTermSelected(
            searchTerm,
            searchTermActual
        )
    }

    fun reportVoiceSearchModalOpenedAnalyticEvent(promptType: String) {
        analyticsManager.reportVoiceSearchModalEvent(
            promptType
        )
    }

    companion object {
        private const val TAG = "SearchViewModel"
        /**
         * This is the time budget in milliseconds that makeSearchHistoryWmhmdaCompliant allows the
         * history rewrite before cancelling it.
         */
        private const val DELAY_MILLIS: Long = 2000
    }
}
