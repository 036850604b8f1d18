package com.eldalix.app.productlisting.domain

import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featurehelper.data.SortItemProvider
import com.eldalix.app.featuresearch.domain.usecase.SearchUseCase
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel.UiState
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.data.model.SortItem
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import androidx.compose.runtime.mutableStateMapOf
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The search results screen: a keyword search whose GRS call fails sends the user to the web
 * search for the same keyword (fetchSearchScreen's catch, through fetchSearchScreenSearchError).
 */
@RunWith(RobolectricTestRunner::class)
class ProductListingSearchErrorTest {

    @Test
    fun failedKeywordSearchRedirectsToWebSearch() = runBlocking {
        val searchUseCase = mockk<SearchUseCase>(relaxed = true)
        coEvery {
            searchUseCase.fetchGrsSearchResults(any(), any(), any(), any(), any(), any(), any())
        } returns flow { throw IOException("search down") }
        val store = mockk<Store<GlobalAppState>>().also { every { it.getState() } returns GlobalAppState() }
        val searchRulesCache = mockk<SearchRulesCache>().also { coEvery { it.getCache() } returns null }
        val sortItemProvider = mockk<SortItemProvider>().also {
            every { it.getSortComponentModel() } returns SortComponentModel(
                sortName = "Best Match",
                sortList = listOf(SortItem("Best Match", true), SortItem("Price Low to High", false)),
            )
        }
        val useCase = ProductListingUseCaseImpl(
            sortItemProvider = sortItemProvider,
            bffUseCase = mockk(relaxed = true),
            repository = mockk(relaxed = true),
            logger = mockk(relaxed = true),
            homeRemoteConfigProvider = mockk(relaxed = true),
            brandFolderCdnRemoteConfigProvider = mockk(relaxed = true),
            announcementBannerCache = mockk(relaxed = true),
            searchPageCache = mockk(relaxed = true),
            searchRulesCache = searchRulesCache,
            store = store,
            cookieUtil = mockk(relaxed = true),
            maxHeightRowUtil = mockk(relaxed = true),
            contentstackRepository = mockk(relaxed = true),
            searchUseCase = searchUseCase,
            sdUiUseCase = mockk(relaxed = true),
            localeUtil = mockk(relaxed = true),
            ioDispatcher = Dispatchers.Unconfined,
            nativeCategoryLandingHelperUtil = mockk(relaxed = true),
            crossLinkHelper = mockk(relaxed = true),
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
            sortComponentModel = useCase.sortComponentModelState.value,
            isLoadMore = false,
            shouldAddToSearchHistory = true,
            isCrossLinkSearch = false,
            stringsMap = mutableStateMapOf(),
            fetchLocalizedStrings = {},
            isNewSearch = true,
            categoryHierarchy = null,
        )

        assertEquals(UiState.RedirectToWeb("/s?keyword=tv"), useCase.searchScreenComponentModelFlow.value)
    }
}
