package com.eldalix.app.android.nativesearch

import com.eldalix.app.android.ui.main.PerformanceViewModel
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import org.junit.Test

/** The search page's load traces, as NativeSearchHelper passes the view model's performance events on. */
class NativeSearchPerformanceEventTest {

    @Test
    fun eachEventStartsOrStopsItsTraceAndAnUnknownOneNothing() = runBlocking {
        val traces = mockk<PerformanceViewModel>(relaxed = true)
        val helper = mockk<NativeSearchHelper>(relaxed = true)
        every { helper.canAccessPerformanceViewModel(any()) } answers { firstArg<(PerformanceViewModel) -> Unit>()(traces) }
        val handler = PerformanceEventHandler(helper)

        handler("START_NATIVE_UI_SEARCH_PAGE_FULL_LOAD")
        handler("STOP_NATIVE_UI_SEARCH_PAGE_SPONSORED_PRODUCT_LOAD")
        handler("start_native_ui_search_page_full_load")

        verify(exactly = 1) { traces.startNativeSearchFullPageLoadTrace() }
        verify(exactly = 1) { traces.stopNativeSearchSponsoredProductLoad() }
    }
}
