package com.eldalix.app.android.ui.common

import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.ui.main.EcomRequestTagging
import com.eldalix.app.android.util.UriUtil
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HideHeaderFooterViewModelTest {

    private fun viewModel(): HideHeaderFooterViewModel {
        val config = mockk<BaseRemoteConfigProvider<EcomRequestTagging>> {
            every { getConfigDto() } returns EcomRequestTagging(
                queryStrings = listOf("hideHeader=true", "hideFooter=true"),
                domains = listOf("www.shop.test"),
                subDirectories = listOf("/c/")
            )
            every { configUpdatedFlow } returns emptyFlow()
        }
        return HideHeaderFooterViewModel(config, UriUtil(), mockk(relaxed = true))
    }

    @Test
    fun pagesOfAConfiguredHostGetTheHeaderFooterQueryOnce() {
        val model = viewModel()

        val home = model.modifyURLForHeaderFooter("https://www.shop.test/")
        assertEquals("https://www.shop.test/?hideHeader=true&hideFooter=true", home)
        assertTrue(model.isUrlHomePage(home))
        assertEquals(
            "https://www.shop.test/c/tools?x=1&hideHeader=true&hideFooter=true",
            model.modifyURLForHeaderFooter("https://www.shop.test/c/tools?x=1")
        )
        // already tagged, another host, and a path outside the configured ones stay as they are
        assertEquals(home, model.modifyURLForHeaderFooter(home))
        assertEquals("https://other.test/", model.modifyURLForHeaderFooter("https://other.test/"))
        assertEquals("https://www.shop.test/account", model.modifyURLForHeaderFooter("https://www.shop.test/account"))
    }
}
