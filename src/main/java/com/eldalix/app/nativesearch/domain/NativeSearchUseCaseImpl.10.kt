package com.eldalix.app.nativesearch.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel.UiState
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.data.mapper.mapToFilterComponentModel
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.CriteoContentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@StabilityInferred(parameters = 0)
class NativeSearchUseCaseImpl constructor(
    private val logger: Logger,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val ioDispatcher: CoroutineDispatcher,
) : NativeSearchUseCase {

    /**
     * Stays Loading until a Ready state is published. Most updates below apply only once it is
     * Ready.
     */
    override val searchScreenComponentModelFlow = MutableStateFlow<UiState>(UiState.Loading)
    private val mutex = Mutex()

    private val announcementBanner = MutableStateFlow<AnnouncementAdComponentModel?>(null)
    private val appHeaderState = MutableStateFlow(ScreenSdUiComponentModel(id = ""))

    private val criteoContentStackSearchResultsFlow = MutableStateFlow(ScreenSdUiComponentModel(id = ""))
    private val criteoContentResultsMap: MutableMap<String, CriteoContentModel> = mutableMapOf()
    private val criteoSearchConfig = MutableStateFlow<SearchConfig?>(null)
    private val searchRuleSdUiComponents = MutableStateFlow(ScreenSdUiComponentModel(id = ""))


    private fun mapToUpdatedFilters(
        response: Response.Success<SearchResponseRootDto>,
        selectedFilters: List<FilterGroupComponentModel>,
        numOfResultsFound: Long,
    ): FilterComponentModel {
        val newFilters = mapToFilterComponentModel(
            facetMaps = response.data.facetMap,
            homeRemoteConfigProvider = homeRemoteConfigProvider,
            mergeWith = selectedFilters,
            numOfResultsFound = numOfResultsFound,
            false,
        )
        // Carries the user's selections over to the freshly mapped filters by matching on facetKey
        // and then filterItemKey. A selection whose group or item is absent from the new response
        // is dropped, and any group that still holds a match is expanded.
        selectedFilters.forEach { oldGroup ->
            oldGroup.filterItemComponentModel
                ?.filter { item -> item.isSelected }
                ?.forEach { selectedItem ->
                    val key = oldGroup.facetKey
                    val itemKey = selectedItem.filterItemKey
                    // Items without either key cannot be matched, so they are skipped.
                    if (key != null && itemKey != null) {
                        val newGroup = newFilters.filterGroupComponentModel
                            ?.firstOrNull { group -> group.facetKey == key }
                        val newItem = newGroup
                            ?.filterItemComponentModel
                            ?.firstOrNull { find -> find.filterItemKey == itemKey }
                        newGroup?.expanded = true
                        newItem?.isSelected = selectedItem.isSelected
                    }
                }
        }
        return newFilters
    }

    private fun updateFilters(
        searchScreenComponentModel: SearchScreenComponentModel,
        filters: FilterComponentModel,
    ): SearchScreenComponentModel {
        // If the screen has no filter model, it stays null and the new filters are discarded.
        return searchScreenComponentModel.copy(
            filterComponentModel = searchScreenComponentModel.filterComponentModel?.copy(
                numOfResultsFound = filters.numOfResultsFound,
                filterGroupComponentModel = filters.filterGroupComponentModel,
                currentFilterGroupUiState = false,
            ),
        )
    }

    private suspend fun updateFilterResults(
        responseFlow: Flow<Response<SearchResponseRootDto>>,
        selectedFilters: List<FilterGroupComponentModel>,
    ) {
        // collectLatest cancels handling of an earlier emission when a newer one arrives. The
        // load-more flag is cleared for every emission, Loading included.
        responseFlow.collectLatest { rootResponse ->
            isLoadMoreProcessingState.value = false
            when (rootResponse) {
                is Response.Loading -> {
                    filterComponentModelFlow.value = FilterUiState.Loading
                }

                is Response.Success<SearchResponseRootDto> -> {
                    val numOfResultsFound = rootResponse.data.searchResponseDto.numFound
                    val updatedFilters = mapToUpdatedFilters(
                        response = rootResponse,
                        selectedFilters = selectedFilters,
                        numOfResultsFound = numOfResultsFound,
                    )

                    var previousUiState: UiState
                    searchScreenComponentModelFlow.apply {
                        // Retries until compareAndSet succeeds, rebuilding from the latest value
                        // each time, so a concurrent write to the flow is not overwritten. States
                        // other than Ready are written back unchanged.
                        do {
                            previousUiState = value
                            val newUiState: UiState = if (previousUiState is UiState.Ready) {
                                UiState.Ready(
                                    updateFilters(
                                        (previousUiState as UiState.Ready).searchScreenComponentModel,
                                        updatedFilters,
                                    )
                                )
                            } else {
                                previousUiState
                            }
                        } while (!compareAndSet(previousUiState, newUiState))
                    }

                    filterComponentModelFlow.value = FilterUiState.Ready(updatedFilters)
                }

                is Response.Error -> {
                    // Errors are only logged. filterComponentModelFlow keeps whatever it last
                    // held, possibly Loading.
                    logger.error(
                        TAG,
                        "API ERROR",
                        buildAPICallException(rootResponse.code, rootResponse.message),
                    )
                }

                is Response.Exception -> {
                    logger.error(
                        TAG,
                        "API ERROR",
                        buildAPICallException(null, rootResponse.e.message),
                    )
                }
            }
        }
    }

    /**
     * Keeps the existing groups but clears the result count and flags the default filter-group
     * state.
     */
    private fun resetToDefaultFilters(
        searchScreenComponentModel: SearchScreenComponentModel,
    ): SearchScreenComponentModel {
        return with(searchScreenComponentModel) {
            copy(
                filterComponentModel = filterComponentModel?.copy(
                    numOfResultsFound = null,
                    currentFilterGroupUiState = true
                ),
            )
        }
    }

    private fun shouldFetchSearchPage(
        filterModified: Boolean,
        query: String?,
        pageType: String?,
        indexOffset: Boolean,
    ): Boolean {
        // A filter change always fetches. Otherwise a query or page type is needed, and paging
        // (indexOffset) suppresses the fetch. For example, query "tv" with indexOffset true and no
        // filter change gives false.
        return filterModified || (((query != null) || (pageType != null)) && !indexOffset)
    }

    private fun shouldNavigateToPdpDirectly(
        externalId: String?,
        searchResponse: SearchResponseRootDto,
    ): Boolean {
        // Direct navigation only happens for exactly one result. That item must match externalId
        // by item number, by group id, or inside modelAttr.
        return if (searchResponse.searchResponseDto.numFound.toInt() == 1) {
            val searchItem = searchResponse.searchResponseDto.searchItemDtos.first()
            (
                (
                    (searchItem.itemNumber == externalId) ||
                        (searchItem.groupId == externalId)
                    ) ||
                    (searchItem.modelAttr?.contains(externalId) == true)
                )
        } else {
            false
        }
    }

    suspend fun updateScreenSdUiComponentModel(
        screenSdUiComponentModel: ScreenSdUiComponentModel,
        criteoSearchConfig: SearchConfig,
        searchRuleBased: Boolean = false,
    ) {
        // Rule-based components are only stored here. The visible UI state is left untouched.
        if (searchRuleBased) {
            this@NativeSearchUseCaseImpl.searchRuleSdUiComponents.value = screenSdUiComponentModel
        } else {
            this@NativeSearchUseCaseImpl.criteoContentStackSearchResultsFlow.value =
                screenSdUiComponentModel
            this@NativeSearchUseCaseImpl.criteoSearchConfig.value = criteoSearchConfig
            val currentUiState = searchScreenComponentModelFlow.value
            // The Criteo values above are stored even when the screen is not Ready. Only the UI
            // merge and the replay of cached results are skipped.
            if (currentUiState !is UiState.Ready) return

            searchScreenComponentModelFlow.update { uiState ->
                uiState as UiState.Ready
                UiState.Ready(
                    uiState.searchScreenComponentModel.copy(
                        announcementBanner = announcementBanner.value,
                        appHeaderComponentModel = appHeaderState.value,
                        criteoSearchConfig = this@NativeSearchUseCaseImpl.criteoSearchConfig.value,
                        searchRuleBasedSDUiComponent = screenSdUiComponentModel,
                    )
                )
            }

            // The mutex guards criteoContentResultsMap. toList iterates over a snapshot, so
            // updates made during replay do not disturb the loop.
            mutex.withLock {
                criteoContentResultsMap.toList().forEach { (key, criteoContent) ->
                    updateSearchScreenComponentModelFlow(
                        criteoContent,
                        key,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Companion state is shared by every instance of this use case.
         */
        val isLoadMoreProcessingState: MutableState<Boolean> = mutableStateOf(false)

        /**
         * States that are not a LoginState are ignored.
         */
        private fun handleLoginState(useCase: NativeSearchUseCaseImpl, state: State) {
            (state as? LoginState)?.let { loginState ->
                CoroutineScope(useCase.ioDispatcher).launch {
                    useCase.observeLoginStateResult(loginState)
                }
                // Set right away, without waiting for the launched observer to finish.
                useCase.loggedInFlow.value = loginState.isLoggedIn
            }
        }

        private const val TAG = "NativeSearchUseCaseImpl"
    }
}
