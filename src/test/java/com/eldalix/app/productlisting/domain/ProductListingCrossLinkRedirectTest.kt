package com.eldalix.app.productlisting.domain

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featurehelper.data.SortItemProvider
import com.eldalix.app.featuresearch.domain.usecase.SearchUseCase
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.data.model.SortItem
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.searchResultComponent.SearchResultComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import androidx.compose.runtime.mutableStateMapOf
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The search results screen: a keyword search whose GRS result redirects to a GRS PLP cross-link
 * searches again with the redirect's keyword (fetchSearchScreen through fetchSearchScreenResponseHandler).
 */
@RunWith(RobolectricTestRunner::class)
class ProductListingCrossLinkRedirectTest {

    @Test
    fun grsPlpRedirectSearchesAgainWithItsKeyword() = runBlocking {
        val sortModel = SortComponentModel(sortName = "Best Match", sortList = listOf(SortItem("Best Match", true)))
        val redirected = SearchItemsContainerComponent(
            searchItems = emptyList(),
            filterComponentModel = FilterComponentModel(),
            sortComponentModel = sortModel,
            resultComponentModel = SearchResultComponentModel(),
            fusionModel = FusionModel(redirect = "/tv-redirect"),
        )
        val searchUseCase = mockk<SearchUseCase>(relaxed = true)
        coEvery {
            searchUseCase.fetchGrsSearchResults("tv", any(), any(), any(), any(), any(), any())
        } returns flowOf(ApiResponse.Success(redirected))
        coEvery {
            searchUseCase.fetchGrsSearchResults("televisions", any(), any(), any(), any(), any(), any())
        } returns emptyFlow()
        val crossLinkHelper = mockk<CrossLinkHelper>(relaxed = true).also {
            every { it.shouldRedirectNativeState("/tv-redirect") } returns
                CrossLinkRedirectState.RedirectStateToGrsPLP(emptyMap(), "televisions")
        }
        val useCase = ProductListingUseCaseImpl(
            sortItemProvider = mockk<SortItemProvider>().also { every { it.getSortComponentModel() } returns sortModel },
            bffUseCase = mockk(relaxed = true),
            repository = mockk(relaxed = true),
            logger = mockk(relaxed = true),
            homeRemoteConfigProvider = mockk(relaxed = true),
            brandFolderCdnRemoteConfigProvider = mockk(relaxed = true),
            announcementBannerCache = mockk(relaxed = true),
            searchPageCache = mockk(relaxed = true),
            searchRulesCache = mockk<SearchRulesCache>().also { coEvery { it.getCache() } returns null },
            store = mockk<Store<GlobalAppState>>().also { every { it.getState() } returns GlobalAppState() },
            cookieUtil = mockk(relaxed = true),
            maxHeightRowUtil = mockk(relaxed = true),
            contentstackRepository = mockk(relaxed = true),
            searchUseCase = searchUseCase,
            sdUiUseCase = mockk(relaxed = true),
            localeUtil = mockk(relaxed = true),
            ioDispatcher = Dispatchers.Unconfined,
            nativeCategoryLandingHelperUtil = mockk(relaxed = true),
            crossLinkHelper = crossLinkHelper,
            dataStorePrefManager = mockk(relaxed = true),
            stringResourceProvider = mockk(relaxed = true),
            featureFlagImpl = mockk(relaxed = true),
        )

        useCase.fetchSearchScreen(
            searchKey = "tv",
            previousSelectedFilter = null,
            filterQuery = null,
            refreshData = false,
            sortQuery = null,
            categoryUrl = null,
            criteoCategoryFilter = "",
            criteoOtherFiltersQuery = null,
            sortComponentModel = sortModel,
            isLoadMore = false,
            shouldAddToSearchHistory = true,
            isCrossLinkSearch = false,
            stringsMap = mutableStateMapOf(),
            fetchLocalizedStrings = {},
            isNewSearch = true,
            categoryHierarchy = null,
        )

        coVerify { searchUseCase.fetchGrsSearchResults("televisions", any(), any(), any(), any(), any(), any()) }
    }
}
