/*
 * Maps a performance event name to the matching start or stop of a search page trace.
 */
package com.eldalix.app.android.productlisting

internal class PerformanceEventHandler(private val helper: ProductListingHelper) {
    suspend operator fun invoke(event: String) {
        helper.canAccessPerformanceViewModel {
            // Names must match exactly, including case. Because the when has no else branch, an
            // unknown name such as "START_NATIVE_UI_SEARCH_PAGE_OTHER" does nothing and raises no
            // error.
            when (event) {
                "START_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD" -> startNativeSearchSponsoredProductLoad()
                "STOP_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD" -> stopNativeSearchSponsoredProductLoad()
                "START_NATIVE_UI_SEARCH_PAGE_FULL_LOAD" -> startNativeSearchFullPageLoadTrace()
                "STOP_NATIVE_UI_SEARCH_PAGE_FULL_LOAD" -> stopNativeSearchFullPageLoadTrace()
                "START_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD" -> startNativeSearchRecentlyViewedProductLoad()
                "STOP_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD" -> stopNativeSearchRecentlyViewedProductLoad()
            }
        }
    }
}
