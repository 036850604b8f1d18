package com.eldalix.app.nativecategorylanding.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresearch.domain.usecase.NavigationLucidworksUseCase
import com.eldalix.app.nativecategorylanding.presentation.ui.NativeCategoryLandingViewModel.CategoryLandingUiState
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.searchResultComponent.SearchResultComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Loading a further page of a category's search results, with the search and Criteo services faked.
 */
class NativeCategoryLandingUseCaseImplTest {

    private val search = mockk<NavigationLucidworksUseCase>(relaxed = true)
    private val sdUiUseCase = mockk<SdUiUseCase>()
    private val useCase = NativeCategoryLandingUseCaseImpl(
        categoryLandingSortItemProvider = mockk(relaxed = true),
        store = mockk<Store<GlobalAppState>> { every { state } returns mockk(relaxed = true) },
        localeUtil = mockk<LocaleUtil> { every { getUserLocale() } returns Locale.US },
        sdUiUseCase = sdUiUseCase,
        stringResourceProvider = mockk(relaxed = true),
        remoteStrings = mockk(relaxed = true),
        homeRemoteConfigProvider = mockk(relaxed = true),
        announcementBannerCache = mockk(relaxed = true),
        navigationLucidworksUseCase = search,
        logger = mockk(relaxed = true),
        dataStorePrefManager = mockk(relaxed = true),
        searchRemoteConfigProvider = mockk(relaxed = true),
        ioDispatcher = Dispatchers.Unconfined,
        maxHeightRowUtil = mockk(relaxed = true),
    )

    private fun results(vararg names: String, count: Int) = SearchItemsContainerComponent(
        searchItems = names.map { SearchItemComponentModel(groupId = it, productName = it) },
        filterComponentModel = mockk(relaxed = true),
        sortComponentModel = mockk(relaxed = true),
        resultComponentModel = SearchResultComponentModel(currentResultCount = count, maxResultCount = 10),
        fusionModel = mockk(relaxed = true),
    )

    @Test
    fun aFurtherPageAddsToTheShownResultCountAfterTheCriteoMerge() = runBlocking {
        useCase.categoryLandingUiState.value = CategoryLandingUiState.Ready(
            CategoryLandingScaffoldContentModel(searchItemsContainerComponent = results("almonds", "cashews", count = 2)),
        )
        coEvery { search.fetchMoreNavigationResults("next") } returns
            flowOf(ApiResponse.Success(results("pecans", "walnuts", count = 2)))
        // Criteo hands the page back with nothing more to merge.
        every { sdUiUseCase.fetchMoreCriteoResults(any(), any(), any<String>(), any<ClientInfo>()) } answers { flowOf(firstArg()) }

        useCase.fetchMoreNavigationResults("next")

        val page = (useCase.categoryLandingUiState.value as CategoryLandingUiState.Ready).categoryLandingScaffoldContentModel
        assertEquals(4, page.searchItemsContainerComponent?.searchItems?.size)
        assertEquals(4, page.searchItemsContainerComponent?.resultComponentModel?.currentResultCount)
    }
}
