package com.eldalix.app.productlisting.domain

import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featurehelper.data.SortItemProvider
import com.eldalix.app.featuresearch.domain.usecase.SearchUseCase
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.data.model.SortItem
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import android.os.Looper
import androidx.compose.runtime.mutableStateMapOf
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search results screen's Load More: a second Load More that arrives while the first one is
 * still loading is ignored, and does not start a fresh search of the first page.
 */
@RunWith(RobolectricTestRunner::class)
class ProductListingLoadMoreTest {

    @Test
    fun loadMoreWhileAnotherIsProcessingStartsNoSearch() = runBlocking {
        val searchUseCase = mockk<SearchUseCase>(relaxed = true)
        coEvery {
            searchUseCase.fetchGrsSearchResults(any(), any(), any(), any(), any(), any(), any())
        } returns emptyFlow()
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

        // The first Load More is still loading its page.
        ProductListingUseCaseImpl.isLoadMoreProcessingState.value = true
        try {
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
                isLoadMore = true,
                shouldAddToSearchHistory = true,
                isCrossLinkSearch = false,
                stringsMap = mutableStateMapOf(),
                fetchLocalizedStrings = {},
                isNewSearch = false,
                categoryHierarchy = null,
            )
        } finally {
            ProductListingUseCaseImpl.isLoadMoreProcessingState.value = false
            // these are Compose states: their queued snapshot message runs before the test ends
            shadowOf(Looper.getMainLooper()).idle()
        }

        coVerify(exactly = 0) {
            searchUseCase.fetchGrsSearchResults(any(), any(), any(), any(), any(), any(), any())
        }
    }
}
