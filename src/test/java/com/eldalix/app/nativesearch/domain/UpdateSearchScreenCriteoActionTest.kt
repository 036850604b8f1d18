package com.eldalix.app.nativesearch.domain

import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.util.Locale
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The search screen's Criteo update: the filter, group ids and list size reach their request slots on
 * the first page, and a failed answer is logged while the screen is still republished with its config.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateSearchScreenCriteoActionTest {

    @Test
    fun criteoUpdateAsksTheFirstPageAndRepublishesOnError() = runBlocking {
        val bffUseCase = mockk<BffUseCase>(relaxed = true)
        coEvery { bffUseCase.getBffResponse(any(), any(), any(), any(), any(), any(), any(), any()) } returns
            flowOf(Response.Error<BffResponseDto>(500, "down"))
        val logger = mockk<Logger>(relaxed = true)
        val impl = NativeSearchUseCaseImpl(
            bffUseCase, mockk(relaxed = true), logger, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk<Store<GlobalAppState>> { every { state } returns GlobalAppState() },
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk<LocaleUtil> { every { userLocale } returns Locale.US },
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        impl.pageNumber = 3
        val config = SearchConfig(ingridPlacementPosition = 4)

        UpdateSearchScreenCriteoAction(impl, "tv", "brand:x", "g1|g2", 24, ScreenModel(), config, false)()

        coVerify { bffUseCase.getBffResponse(BffResponseType.CRITEO, null, impl.mutex, "tv", 1, "brand:x", "g1|g2", 24) }
        verify { logger.error("NativeSearchUseCaseImpl", "BFF Layer API Error", any()) }
        assertSame(config, impl.criteoSearchConfig.value)
    }
}
