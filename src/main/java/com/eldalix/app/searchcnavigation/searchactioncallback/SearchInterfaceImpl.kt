/*
 * Writes search extras into an Intent, starts the search screen through SearchLaunchUtil, and
 * handles the Intent that comes back when that screen finishes with RESULT_OK. putData and
 * putIsTravel write the same keys that getUrl, getSearchText and isTravel later read back. A
 * returned result can switch tabs and then show a URL. The URL is shown inside the calling
 * activity when it implements SearchResultBrowse and the result is not travel; otherwise it opens
 * on an ancillary service page, with query parameters taken from NatAppRepository.
 */
package com.eldalix.app.searchcnavigation.searchactioncallback

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.VisibleForTesting
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.searchcallback.R
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository
import com.eldalix.app.searchcnavigation.util.SearchLaunchUtil
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject

class SearchInterfaceImpl @Inject constructor(
    private val launchUtil: SearchLaunchUtil,
    private val featureFlag: FeatureFlag,
    private val natAppRepository: NatAppRepository,
    private val logger: Logger
) : SearchInterface {

    /**
     * Stores url and searchText under KEYWORD_URL and KEYWORD_SEARCH_TEXT, the keys that getUrl
     * and getSearchText read when the result arrives.
     */
    override fun putData(intent: Intent, url: String, searchText: String) {
        intent.putExtra(KEYWORD_URL, url)
        intent.putExtra(KEYWORD_SEARCH_TEXT, searchText)
    }

    /**
     * The stored flag later decides whether the result is shown in place or on the ancillary
     * service page; when it is absent it reads as false.
     */
    override fun putIsTravel(intent: Intent, isTravel: Boolean) {
        intent.putExtra(KEYWORD_IS_TRAVEL, isTravel)
    }

    override fun onSearchClickCallback(
        activity: Activity,
        searchText: String,
        selectedTab: String,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        launchUtil.launchSearchActivity(activity, searchText, selectedTab, activityResultLauncher)
    }

    override fun onSearchActivityResult(activity: Activity, resultCode: Int, intent: Intent?) {
        // A null intent or any result code other than RESULT_OK, such as a cancel, ends handling
        // with no side effects.
        if (intent != null && resultCode == Activity.RESULT_OK) {
            val sourceType = intent.extras?.getString(SEARCH_SOURCE_TYPE)
            val isSearchResultBrowse = (activity is SearchResultBrowse)

            // The tab name and the tab index are checked separately, so an intent carrying both
            // calls selectTab twice, first by name and then by index.
            if (isSearchResultBrowse && intent.hasExtra(SELECTED_TAB)) {
                intent.getStringExtra(SELECTED_TAB)?.let {
                    (activity as SearchResultBrowse).selectTab(it)
                }
            }

            if (isSearchResultBrowse && intent.hasExtra(SELECTED_TAB_NUM)) {
                val tabIndex = intent.getIntExtra(SELECTED_TAB_NUM, 0)
                (activity as SearchResultBrowse).selectTab(null, tabIndex)
            }

            // Read up front but passed only to showSearchResult; the ancillary page path does not
            // use it.
            val isLoadUrl = intent.getBooleanExtra(LOAD_URL, false)
            // Without a URL extra nothing is shown, though any tab selection above has already
            // been applied.
            getUrl(intent)?.let {
                val isTravel = isTravel(intent)
                val title = getSearchResultTitle(isTravel, activity, intent)
                // A NatApp error is only logged, and queryParam is still used below, so the page
                // opens even when the configuration lookup failed.
                val (queryParam, error) = natAppRepository.getNatAppSearchQueryParam(it)
                if (error != null) {
                    logger.error(SearchInterfaceImpl::class.java.simpleName,
                        error.message ?: NATAPP_CONFIG_ERROR, error)
                }

                // For example, a travel result in a SearchResultBrowse activity has isTravel true
                // and goes to launchAncillaryServicePage with the travel title. A non-travel
                // result in a plain Activity also goes there.
                if (!isTravel && isSearchResultBrowse) {
                    (activity as SearchResultBrowse).showSearchResult(
                        it,
                        title,
                        isLoadUrl,
                        queryParam
                        ,sourceType = sourceType
                    )
                } else {
                    launchUtil.launchAncillaryServicePage(activity, title, it, queryParam)
                }
            }
        }
    }

    private fun getUrl(intent: Intent): String? {
        return intent.getStringExtra(KEYWORD_URL)
    }

    private fun isTravel(intent: Intent): Boolean {
        return intent.getBooleanExtra(KEYWORD_IS_TRAVEL, false)
    }

    /**
     * Travel results always get the fixed travel string as their title. Other results use the
     * search text extra, or the default search result title string when that extra is missing.
     */
    private fun getSearchResultTitle(isTravel: Boolean, activity: Activity, intent: Intent): String {
        return if (isTravel) {
            activity.getString(R.string.travel)
        } else {
            getSearchText(intent, activity)
        }
    }

    private fun getSearchText(intent: Intent, activity: Activity): String {
        return intent.getStringExtra(KEYWORD_SEARCH_TEXT) ?: activity.getString(R.string.search_result_title)
    }

    companion object {
        const val LOAD_URL = "load_url"

        @VisibleForTesting
        const val KEYWORD_URL = "url"

        @VisibleForTesting
        const val KEYWORD_SEARCH_TEXT = "search_text"

        @VisibleForTesting
        const val SEARCH_SOURCE_TYPE= "SearchSourceType"

        @VisibleForTesting
        const val KEYWORD_IS_TRAVEL = "is_travel"

        @VisibleForTesting
        const val SELECTED_TAB = "selected_tab"

        @VisibleForTesting
        const val SELECTED_TAB_NUM = "selected_tab_num"

        private const val NATAPP_CONFIG_ERROR = "NatApp config error"
    }
}
