package com.eldalix.app.shop.presentation.ui

import android.os.Looper
import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.SdUiContentstack
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.every
import io.mockk.coEvery
import io.mockk.mockk
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shop tab's page settings load (started when the view model is made): each Contentstack answer goes
 * through handlePageSettingsResponse, so a failed answer is logged and the redirect map stays as it was.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ShopViewModelPageSettingsTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * The view model writes Compose state (its strings), which has Compose's main-thread dispatcher post a frame: run
     * it here, or the next test's looper reset drops it and that dispatcher, shared by the JVM, never runs again.
     */
    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        Dispatchers.resetMain()
    }

    private fun shopViewModel(contentstack: SdUiContentstack, logger: Logger) = ShopViewModel(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), contentstack, mockk(relaxed = true), mockk(relaxed = true), logger,
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk<Store<GlobalAppState>> { every { state } returns GlobalAppState() },
        mockk(relaxed = true), Json { ignoreUnknownKeys = true },
        mockk(relaxed = true), mockk(relaxed = true)
    )

    @Test
    fun failedPageSettingsAnswerIsLoggedAndKeepsTheRedirects() {
        val contentstack = mockk<SdUiContentstack>(relaxed = true)
        coEvery { contentstack.fetchPageSettingsEntries(any(), any()) } returns
            flowOf(Response.Loading<List<PageSettingsDto>>(), Response.Error(503, "unavailable"))
        val logged = CompletableDeferred<String>()
        val logger = mockk<Logger>(relaxed = true)
        every { logger.error(any(), any(), any()) } answers { logged.complete(secondArg()); Unit }

        val viewModel = shopViewModel(contentstack, logger)

        val message = runBlocking { withTimeout(10_000) { logged.await() } }
        assertTrue(message, message.contains("Code: 503, Message: unavailable"))
        assertEquals(emptyMap<String, String>(), viewModel.pageSettingsRedirectMap)
    }
}
