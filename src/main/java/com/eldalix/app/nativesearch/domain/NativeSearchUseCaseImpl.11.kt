package com.eldalix.app.nativesearch.domain

import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.domain.usecase.getCriteoButterflyConfig
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.CriteoContentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateCommerceIngridProducts
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateIngridButterflyComponents
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateIngridProducts
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.supervisorScope

class NativeSearchUseCaseImpl(
    private val bffUseCase: BffUseCase,
    private val searchPageCache: SearchPageCache,
    private val cookieUtil: CookieUtil,
    private val contentstackRepository: ContentstackRepository,
    private val criteoConfigProvider: CriteoRemoteConfigProvider,
    private val ioDispatcher: CoroutineDispatcher,
) : NativeSearchUseCase {

    private var searchConfig: SearchConfig? = null

    private val searchScreenComponentModelFlow =
        MutableStateFlow<NativeSearchViewModel.UiState>(NativeSearchViewModel.UiState.Loading)

    private val announcementBanner = MutableStateFlow<AnnouncementAdComponentModel?>(null)

    private val appHeaderState = MutableStateFlow<ScreenSdUiComponentModel?>(null)

    private val criteoContentStackSearchResultsFlow = MutableStateFlow<ScreenSdUiComponentModel?>(null)

    /**
     * Holds Criteo content that arrived before the screen was Ready, keyed by Criteo page UID.
     */
    private val criteoContentResultsMap: MutableMap<String, CriteoContentModel> = mutableMapOf()

    /**
     * Controls the sponsored-product and in-grid banner placements; the butterfly placement comes
     * from the model's own searchConfig instead.
     */
    private val criteoSearchConfig = MutableStateFlow<SearchConfig?>(null)

    private fun updateSearchScreenComponentModelFlow(
        criteoContentModel: CriteoContentModel,
        criteoPageUid: String,
    ) {
        // Criteo content is merged only once the screen is Ready; in any other state it is parked
        // in the map by page UID.
        when (val currentState = getSearchScreenComponentModelFlow().value) {
            is NativeSearchViewModel.UiState.Ready -> {
                // Start with the current state, which may already contain BFF data
                var searchScreenComponentModel = currentState.searchScreenComponentModel
                searchScreenComponentModel.searchResultComponentModel =
                    currentState.searchScreenComponentModel.searchResultComponentModel

                // Add Criteo data to the model
                searchScreenComponentModel.criteoContentModel = criteoContentModel
                searchScreenComponentModel.criteoPageUid = criteoPageUid

                // Seeds the list from searchItemComponent so the commerce banner and butterfly
                // steps below have items to insert into.
                if (searchScreenComponentModel.searchItemComponentList.isNullOrEmpty()) {
                    searchScreenComponentModel.searchItemComponentList =
                        searchScreenComponentModel.searchItemComponent
                }

                // Check if sponsored products configuration exists and is enabled
                val searchConfig = criteoSearchConfig.value
                // Comparing with true treats a missing config or a null flag as disabled, and it
                // lets searchConfig be used as non-null inside the branch.
                val isSponsoredEnabled = (searchConfig?.isCriteoSponsoredProductsEnabled == true)

                if (isSponsoredEnabled) {
                    searchConfig.criteoIngridSponsoredProductPlacement?.let { sponsoredPlacement ->
                        val criteoPlacementPosition = sponsoredPlacement.toInt()

                        // The three injections run in this order (sponsored products, commerce
                        // display banner, butterfly), and each one starts from the model the
                        // previous step returned.
                        val updatedModel =
                            searchScreenComponentModel.updateIngridProducts(
                                searchResultItemComponent =
                                    searchScreenComponentModel.searchItemComponent,
                                criteoContentItems =
                                    searchScreenComponentModel.criteoContentModel?.criteoInGridItems,
                                criteoSponsoredProductPlacementNth = criteoPlacementPosition,
                                sponsoredTextLabel = searchConfig.sponsoredProductPlacement,
                                criteoInjectionMultipleOffset =
                                    criteoConfigProvider.criteoInjectionMultipleOffset,
                                enableCriteoInjectionMultipleOffset =
                                    criteoConfigProvider.enableCriteoInjectionMultipleOffset(),
                            )

                        // A null result keeps the previous model, so a failed sponsored injection
                        // leaves the results as they were.
                        searchScreenComponentModel = updatedModel ?: searchScreenComponentModel
                    }
                }

                // Check if the ingrid placement position is configured
                criteoSearchConfig.value?.ingridPlacementPosition?.let { ingridPlacementPosition ->
                    val placementPosition = ingridPlacementPosition.toInt()

                    // Get the template type from the Criteo content stack configuration
                    val cdhTemplateType =
                        criteoContentStackSearchResultsFlow.value
                            ?.ingridComponents
                            ?.firstOrNull()
                            ?.sdUiComponentTypes

                    // The template type comes from the first in-grid Criteo component; when there
                    // are none, it is passed as null.
                    val updatedModel =
                        searchScreenComponentModel.updateCommerceIngridProducts(
                            searchItemComponentList =
                                searchScreenComponentModel.searchItemComponentList,
                            sduiSearchComponent =
                                searchScreenComponentModel.criteoContentModel?.commerceDisplayBanner,
                            templateType = cdhTemplateType,
                            placementPosition = placementPosition,
                        )

                    // A null result keeps the model from the sponsored step.
                    searchScreenComponentModel = updatedModel ?: searchScreenComponentModel
                }

                // Check if Criteo butterfly configuration exists and update butterfly components
                searchScreenComponentModel.searchConfig
                    ?.getCriteoButterflyConfig()
                    ?.placementPositionNth?.let { butterflyPosition ->
                        val updatedModel =
                            searchScreenComponentModel.updateIngridButterflyComponents(
                                searchItemComponentList =
                                    searchScreenComponentModel.searchItemComponentList,
                                sduiSearchComponent =
                                    searchScreenComponentModel.criteoContentModel?.sduiSearchComponent,
                                placementPosition = butterflyPosition,
                            )

                        // A null result keeps the model from the earlier steps.
                        searchScreenComponentModel = updatedModel ?: searchScreenComponentModel
                    }

                // Drop Criteo results cached while the UI state wasn't ready
                criteoContentResultsMap.clear()

                // Update the UI state with final component model
                getSearchScreenComponentModelFlow().update {
                    // Reattaches the latest announcement banner and app header, so a Criteo merge
                    // never drops them.
                    NativeSearchViewModel.UiState.Ready(
                        searchScreenComponentModel.copy(
                            announcementAd = announcementBanner.value,
                            appHeader = appHeaderState.value,
                        )
                    )
                }
            }

            else -> {
                // If the UI state isn't ready, cache the Criteo content for later use
                if (!criteoContentResultsMap.containsKey(criteoPageUid)) {
                    // Only the first content per page UID is kept; later arrivals for the same UID
                    // are ignored until the map is cleared.
                    criteoContentResultsMap[criteoPageUid] = criteoContentModel
                }
            }
        }
    }

    private suspend fun updateSearchScreenWithBffResponse(
        screenModel: ScreenModel?,
        searchKey: String?,
        filterQuery: String?,
        searchConfig: SearchConfig?,
        isSearchRuleContent: Boolean = false,
        isFsaCdhItem: Boolean = false,
        groupIds: String?,
        listSize: Int,
    ) {
        // With no screen model, no Criteo or ad content is loaded.
        if (screenModel != null) {
            // supervisorScope keeps one failing loader from cancelling its siblings, and this
            // function returns only after every launched loader has finished.
            supervisorScope {
                launch(ioDispatcher) {
                    loadCriteoContent(
                        searchKey,
                        filterQuery,
                        screenModel,
                        searchConfig,
                        isSearchRuleContent
                    )
                }

                // Load personalized ad content if personalized advertising is enabled
                if (cookieUtil.isPersonalizedAdvertisingOn()) {
                    // Skipped for FSA CDH items
                    if (!isFsaCdhItem) {
                        // Only for a search key that isn't blocked
                        if (searchKey != null && !isBlockedKeyword(searchKey)) {
                            // Personalized ads also need a non-blocked, non-null search key and
                            // must not be for an FSA CDH item.
                            launch(ioDispatcher) {
                                loadPersonalizedAdContent(
                                    searchKey,
                                    filterQuery,
                                    groupIds,
                                    listSize,
                                    screenModel,
                                    searchConfig,
                                    isSearchRuleContent
                                )
                            }
                        }
                    }
                }

                // Sponsored products and recommendations depend only on the
                // personalized-advertising flag, so they still run for FSA CDH items, blocked
                // keywords and a null search key.
                if (cookieUtil.isPersonalizedAdvertisingOn()) {
                    launch(ioDispatcher) {
                        loadCriteoSponsored(
                            searchKey,
                            filterQuery,
                            screenModel,
                            searchConfig,
                            isSearchRuleContent
                        )
                    }

                    launch(ioDispatcher) {
                        loadCriteoRecommendations(
                            searchKey,
                            filterQuery,
                            screenModel,
                            searchConfig,
                            isSearchRuleContent
                        )
                    }
                }
            }
        }
    }

    // Update search screen with Top Deals data
    private fun updateTopDeals(title: ProductMultiItemCarouselComponentModel) {
        // If the state is not Ready yet, this switches it to Ready with a model holding only the
        // Top Deals carousel; the other sections start out at their defaults.
        getSearchScreenComponentModelFlow().update { prev ->
            NativeSearchViewModel.UiState.Ready(
                (prev as? NativeSearchViewModel.UiState.Ready)?.searchScreenComponentModel?.copy(
                    topDealsItem = title,
                    isLoading = false,
                ) ?: SearchScreenComponentModel(
                    topDealsItem = title,
                    isLoading = false,
                )
            )
        }
    }

    /**
     * Invalidates the page cache, Contentstack data and BFF data one after another; suspends until
     * all three have finished.
     */
    override suspend fun clearCache() {
        // Clear all caches
        searchPageCache.invalidate()
        contentstackRepository.clearCache()
        bffUseCase.clearCache()
    }
}
