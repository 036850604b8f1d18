package com.eldalix.app.nativecategorylanding.presentation.ui

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresearch.domain.usecase.NavigationLucidworksUseCase
import com.eldalix.app.nativecategorylanding.domain.usecase.NativeCategoryLandingUseCaseImpl
import com.eldalix.app.nativecategorylanding.presentation.ui.NativeCategoryLandingViewModel.CategoryLandingUiState
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache
import com.eldalix.app.sdui.contentstack.cache.AppHeaderScaffoldCache
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.domain.usecase.BffUseCase
import com.eldalix.app.sdui.domain.usecase.ContentStackUseCase
import com.eldalix.app.sdui.domain.usecase.SdUiUseCaseImpl
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A category page as NativeCategoryLandingHelperImpl opens it (updateCategoryPageIdAndSearchKey): the view model over the
 * real NativeCategoryLandingUseCaseImpl and SdUiUseCaseImpl, with only the content service (ContentStackUseCase, BffUseCase)
 * and the search service (NavigationLucidworksUseCase) faked.
 */
@RunWith(RobolectricTestRunner::class)
class NativeCategoryLandingViewModelTest {

    private val categoryUrl = "https://www.shop-us.example/nuts.html"
    private val io = StandardTestDispatcher()
    private val store = mockk<Store<GlobalAppState>> { every { state } returns mockk(relaxed = true) }
    private val homeRemoteConfig = mockk<HomeRemoteConfigProvider>(relaxed = true) {
        every { getBrandFolderConfig() } returns emptyList()
    }
    private val contentStack = mockk<ContentStackUseCase> {
        every { fetchClpContentStackPageRepoModel("nuts") } returns
            flowOf(ApiResponse.Success(CategoryLandingPageRepoModel(title = "Grocery>Snacks>Nuts", isSearchEnabled = true)))
    }
    private val bff = mockk<BffUseCase> {
        every {
            fetchBffResponse(any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), any<ClientInfo>(), any(), any(), any(), any())
        } returns emptyFlow()
    }
    private val search = mockk<NavigationLucidworksUseCase>()

    private fun viewModel(): NativeCategoryLandingViewModel {
        val sdUiUseCase = SdUiUseCaseImpl(
            contentStackUseCase = contentStack,
            bffUseCase = bff,
            homeRemoteConfigProvider = homeRemoteConfig,
            pdpRemoteConfigProvider = mockk(relaxed = true),
            criteoRemoteConfigProvider = mockk(relaxed = true),
            brandFolderCdnRemoteConfigProvider = mockk<BrandFolderCdnRemoteConfigProvider> { every { updatedCdnInfo } returns null },
            vastParser = mockk(relaxed = true),
            dataStorePrefManager = mockk(relaxed = true),
            searchRemoteConfigProvider = mockk(relaxed = true),
            grsRemoteConfigProvider = mockk(relaxed = true),
            store = store,
            searchRulesCache = mockk(relaxed = true),
            announcementBannerCache = mockk(relaxed = true),
            moduleSettingsPageCache = mockk(relaxed = true),
            logger = mockk(relaxed = true),
            appHeaderScaffoldCache = mockk<AppHeaderScaffoldCache> { coEvery { getCache() } returns null },
            redirectConfigProvider = mockk(relaxed = true),
            zeroSearchPageCache = mockk(relaxed = true),
            criteoConfigProvider = mockk(relaxed = true),
        )
        val localeUtil = mockk<LocaleUtil> { every { getUserLocale() } returns Locale.US }
        val useCase = NativeCategoryLandingUseCaseImpl(
            categoryLandingSortItemProvider = mockk(relaxed = true),
            store = store,
            localeUtil = localeUtil,
            sdUiUseCase = sdUiUseCase,
            stringResourceProvider = mockk(relaxed = true),
            remoteStrings = mockk(relaxed = true),
            homeRemoteConfigProvider = homeRemoteConfig,
            announcementBannerCache = mockk<AnnouncementBannerCache> { coEvery { getCache() } returns null },
            navigationLucidworksUseCase = search,
            logger = mockk(relaxed = true),
            dataStorePrefManager = mockk(relaxed = true),
            searchRemoteConfigProvider = mockk(relaxed = true),
            ioDispatcher = io,
            maxHeightRowUtil = mockk(relaxed = true),
        )
        return NativeCategoryLandingViewModel(
            localeUtil = localeUtil,
            logger = mockk(relaxed = true),
            featureFlag = mockk(relaxed = true),
            analyticsEventProvider = mockk(relaxed = true),
            nativeCategoryLandingUseCase = useCase,
            nativeCategoryLandingAnalytics = mockk(relaxed = true),
            crossLinkHelper = mockk(relaxed = true),
            dataStorePrefManager = mockk(relaxed = true),
            ioDispatcher = io,
            analyticsHelper = mockk(relaxed = true),
            nativeCategoryLandingHelperUtilImpl = mockk(relaxed = true),
            homeConfigProvider = homeRemoteConfig,
            baseUrlNativeCategoryLandingInterface = mockk(relaxed = true),
            blankUtil = mockk(relaxed = true),
            analyticsDataHelper = mockk(relaxed = true),
        )
    }

    /** Opens the category with the screen collecting its state, as CategoryLandingPageComposable does. */
    private fun openCategory(): CategoryLandingUiState {
        val viewModel = viewModel()
        val screen = viewModel.viewModelScope.launch { viewModel.categoryLandingUiState.collect {} }
        viewModel.updateCategoryPageIdAndSearchKey(categoryUrl, isThirdPartyTrackingDisabled = false)
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.categoryLandingUiState.value
        screen.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        return state
    }

    @Test
    fun categoryPageIsReadyWithItsTitleAndNumberedSearchResults() {
        val almonds = SearchItemComponentModel(groupId = "100012345", productName = "Almonds")
        coEvery { search.fetchNavigationResults(categoryUrl, null, null, false, true) } returns flowOf(
            ApiResponse.Success(
                SearchItemsContainerComponent(
                    searchItems = listOf(almonds),
                    filterComponentModel = mockk(relaxed = true),
                    sortComponentModel = mockk(relaxed = true),
                    resultComponentModel = mockk(relaxed = true),
                    fusionModel = mockk(relaxed = true),
                ),
            ),
        )

        val page = (openCategory() as CategoryLandingUiState.Ready).categoryLandingScaffoldContentModel

        // The last part of the content page's title, and the search results numbered from 1.
        assertEquals("Nuts", page.title)
        val item = page.searchItemsContainerComponent?.searchItems?.single() as SearchItemComponentModel
        assertEquals("Almonds", item.productName)
        assertEquals(1, item.index)
    }

    @Test
    fun failedSearchShowsTheErrorState() {
        val failure = IOException("search unavailable")
        coEvery { search.fetchNavigationResults(any(), any(), any(), any(), any()) } returns
            flowOf(ApiResponse.Failure<SearchItemsContainerComponent>(failure))

        val state = openCategory()

        assertSame(failure, (state as CategoryLandingUiState.Error).error)
    }
}
