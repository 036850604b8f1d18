package com.eldalix.app.nativehome.domain

import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import com.eldalix.app.model.util.Response
import com.eldalix.app.nativehome.presentation.cache.HomeScreenCache
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.mockk
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The cached home refreshed through the BFF updates (adButlerBffUpdate, curateProductBffUpdate, ...) as fetchHomeScreen runs them. */
@RunWith(RobolectricTestRunner::class)
class NativeHomeUseCaseImplBffUpdatesTest {

    private val bffUseCase = mockk<BffUseCase>(relaxed = true)
    private val homeScreenCache = mockk<HomeScreenCache>(relaxed = true)
    private val home = ScreenModel(
        title = "Home",
        components = mutableStateListOf<ScaffoldComponentType>(
            RowComponentModel(mutableStateListOf<SdUiComponentType>(HeadingComponentModel("Deals"))),
        ),
    )

    private fun useCase(dispatcher: CoroutineDispatcher) = NativeHomeUseCaseImpl(
        bffUseCase, mockk(relaxed = true), homeScreenCache, mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), dispatcher,
    )

    @Test
    fun cachedHomeIsPublishedAndCachedOnceTheAdButlerUpdateEnds() = runTest {
        coEvery { homeScreenCache.getCache() } returns home
        // No AdButler request: the flow ends without a response, the curated products come back.
        coEvery { bffUseCase.getBffResponse(BffResponseType.ADBUTLER, any(), any(), any()) } returns emptyFlow()
        coEvery { bffUseCase.getBffResponse(BffResponseType.CURATE_PRODUCT, any(), any(), any()) } returns
            flowOf(Response.Success(home))
        val useCase = useCase(UnconfinedTestDispatcher(testScheduler))

        useCase.fetchHomeScreen(isPersonalizedAdvertisingOn = false)

        assertNotNull(useCase.homeScreenComponentModelFlow.value)
        assertEquals("Home", useCase.homeScreenComponentModelFlow.value?.title)
        coVerify { homeScreenCache.setCache(home, any()) }
        // Criteo and Adobe are not asked for without personalized advertising.
        coVerify(exactly = 0) { bffUseCase.getBffResponse(BffResponseType.CRITEO, any(), any(), any()) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bffErrorClearsTheCachesAndFlagsTheNetworkError() = runTest {
        coEvery { homeScreenCache.getCache() } returns home
        coEvery { bffUseCase.getBffResponse(any(), any(), any(), any()) } returns emptyFlow()
        coEvery { bffUseCase.getBffResponse(BffResponseType.CRITEO, any(), any(), any()) } returns
            flowOf(Response.Error(500, "Server error"))
        val useCase = useCase(UnconfinedTestDispatcher(testScheduler))

        useCase.fetchHomeScreen(isPersonalizedAdvertisingOn = true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, useCase.bffNetworkError.value)
        coVerify { homeScreenCache.invalidate() }
        coVerify { bffUseCase.clearCache() }
    }
}
