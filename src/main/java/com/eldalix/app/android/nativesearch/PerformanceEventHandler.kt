/*
 * Maps search page event names onto start and stop calls for performance traces on
 * PerformanceViewModel, reached through the helper's canAccessPerformanceViewModel callback.
 */
package com.eldalix.app.android.nativesearch

import com.eldalix.app.android.ui.main.PerformanceViewModel

/**
 * Implements the suspend function type `suspend (String) -> Unit`
 * so it can be passed directly as a callback lambda.
 */
internal class PerformanceEventHandler(
    private val helper: NativeSearchHelper
) : suspend (String) -> Unit {

    override suspend fun invoke(event: String) {
        // Six names are matched, each a start or stop for the sponsored products load, the full
        // page load trace or the recently viewed products load. Any other string matches no branch
        // and does nothing. Whether the block runs at all is decided by
        // canAccessPerformanceViewModel.
        helper.canAccessPerformanceViewModel { model: PerformanceViewModel ->
            when (event) {
                "STOP_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD" ->
                    model.stopNativeSearchSponsoredProductLoad()
                "START_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD" ->
                    model.startNativeSearchSponsoredProductLoad()
                "START_NATIVE_UI_SEARCH_PAGE_FULL_LOAD" ->
                    model.startNativeSearchFullPageLoadTrace()
                "STOP_NATIVE_UI_SEARCH_PAGE_FULL_LOAD" ->
                    model.stopNativeSearchFullPageLoadTrace()
                "START_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD" ->
                    model.startNativeSearchRecentlyViewedProductLoad()
                "STOP_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD" ->
                    model.stopNativeSearchRecentlyViewedProductLoad()
            }
        }
    }
}
