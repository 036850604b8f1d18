package com.eldalix.app.genericscaffold.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel.GenericScaffoldPageUiState
import com.eldalix.app.genericscaffold.util.GenericPageMaxHeightRowUtil
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.model.genericscaffold.GenericPageSduiComponentModel
import com.eldalix.app.sdui.presentation.model.genericscaffold.GenericScaffoldContentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The generic feature page's use case as GenericPageViewModel drives it: the page's type decides
 * whether its scaffold content is loaded, and the content decides between the native page and the web.
 */
@RunWith(RobolectricTestRunner::class)
class GenericFeaturePageUseCaseImplTest {

    private val sdUiUseCase = mockk<SdUiUseCase>()
    private val rowUtil = mockk<GenericPageMaxHeightRowUtil>(relaxed = true)
    private val useCase = GenericFeaturePageUseCaseImpl(sdUiUseCase, mockk<BrandFolderCdnRemoteConfigProvider>(relaxed = true), rowUtil)

    private fun page(type: String?): PageRepoModel = mockk(relaxed = true) { every { pageType } returns type }

    @Test
    fun featurePageWithComponentsIsReadyForTheNativeScreen() = runTest {
        val page = page("Feature")
        every { sdUiUseCase.fetchGenericPageRepoModel("warehouse-deals") } returns flowOf(ApiResponse.Success(page))
        every { sdUiUseCase.fetchSdUiGenericScaffoldContentModel(page, "warehouse-deals") } returns
            flowOf(GenericScaffoldContentModel(GenericPageSduiComponentModel(mutableListOf(mockk(relaxed = true)))))

        useCase.fetchGenericFeaturePageScreen("warehouse-deals")

        assertEquals("Feature", useCase.getPageTypeFlow().value)
        assertTrue(useCase.getGenericScaffoldPageUiState().value is GenericScaffoldPageUiState.Ready)
        coVerify { rowUtil.clearMaxRowHeight() }
    }

    @Test
    fun featurePageWithoutComponentsRedirectsToTheWeb() = runTest {
        val page = page("feature")
        every { sdUiUseCase.fetchGenericPageRepoModel("p") } returns flowOf(ApiResponse.Success(page))
        every { sdUiUseCase.fetchSdUiGenericScaffoldContentModel(page, "p") } returns flowOf(GenericScaffoldContentModel())

        useCase.fetchGenericFeaturePageScreen("p")

        assertTrue(useCase.getGenericScaffoldPageUiState().value is GenericScaffoldPageUiState.RedirectToWeb)
    }

    @Test
    fun failedPageRequestIsAnErrorPageAndLoadsNoContent() = runTest {
        every { sdUiUseCase.fetchGenericPageRepoModel("p") } returns flowOf(ApiResponse.Failure(IllegalStateException("502")))

        useCase.fetchGenericFeaturePageScreen("p")

        assertEquals("errorPage", useCase.getPageTypeFlow().value)
        verify(exactly = 0) { sdUiUseCase.fetchSdUiGenericScaffoldContentModel(any(), any()) }
    }

    @Test
    fun pageWithoutATypeIsAnUnknownFeatureAndLoadsNoContent() = runTest {
        every { sdUiUseCase.fetchGenericPageRepoModel("p") } returns flowOf(ApiResponse.Success(page(null)))

        useCase.fetchGenericFeaturePageScreen("p")

        assertEquals("unknown_feature", useCase.getPageTypeFlow().value)
        assertEquals(GenericScaffoldPageUiState.Loading, useCase.getGenericScaffoldPageUiState().value)
        verify(exactly = 0) { sdUiUseCase.fetchSdUiGenericScaffoldContentModel(any(), any()) }
    }
}
