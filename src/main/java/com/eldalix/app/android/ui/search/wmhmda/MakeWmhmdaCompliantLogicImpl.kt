/*
 * Clears local search history at most once, and only when the user's region is US or Puerto Rico
 * and the feature flag is on; once done, it records this in the stored flag so later calls return
 * early.
 */
package com.eldalix.app.android.ui.search.wmhmda

import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MakeWmhmdaCompliantLogicImpl @Inject constructor(
    private val localeManager: LocaleManager,
    private val featureFlag: FeatureFlag,
    private val searchHistoryWmhmdaCompliantDataStorePref: SearchHistoryWmhmdaCompliantDataStorePref
): MakeWmhmdaCompliantLogic {


    override suspend fun wmhmdaCompliantSearchHistoryDeletion(searchHistoryDeleted: Boolean) {
        val isUSOrPR = localeManager.userRegionIsUS() || localeManager.userRegionIsPR()
        val isWmhmdaFlagOn = featureFlag.isWmhmdaFlagOn()
        if(isUSOrPR && isWmhmdaFlagOn) {
            if(searchHistoryDeleted) return
            searchHistoryWmhmdaCompliantDataStorePref.deleteSearchHistory()
            // The flag is written after the deletion, so if the deletion throws, the flag stays
            // unset and the next call tries again.
            searchHistoryWmhmdaCompliantDataStorePref.setSearchHistoryWmhmdaCompliant()
        }
    }
}
