/*
 * Turns the repository's navigation (category browse) responses into flows of `ApiResponse` that
 * carry the screen's component models. Each fetch method wraps a repository flow in a
 * `channelFlow` and collects it with `collectLatest`. It skips `Loading`, maps `Success` through
 * the search mappers using the remote config providers, locale, warehouse config and a delivery
 * state code, and sends any other response as a `Failure` holding an `APICallException`. The page
 * number, offset, full API string and reset are passed straight to the repository, so the paging
 * state lives there and not in this class.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresearch.domain.mapper.mapToSearchItemsContainerComponent
import com.eldalix.app.featuresearch.domain.mapper.mapToUpdatedFilters
import com.eldalix.app.lucidworks.data.repo.NavigationLWRepository
import com.eldalix.app.model.util.APICallException
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.buildFilterGroupQuery
import com.eldalix.app.sdui.presentation.model.filterComponent.computeSelectedFiltersCount
import com.eldalix.app.sdui.presentation.model.filterComponent.updateFilterWithQuery
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

class NavigationLucidworksUseCaseImpl @Inject constructor(
    internal val navigationLWRepository: NavigationLWRepository,
    internal val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    internal val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    internal val localeUtil: LocaleUtil,
    internal val logger: Logger,
    internal val warehouseConfigHandler: WarehouseConfigHandler,
    private val dataStorePrefManager: DataStorePrefManager,
    private val store: Store<GlobalAppState>
) : NavigationLucidworksUseCase {

    companion object {
        const val TAG = "NavigationLucidworksUseCaseImpl"
        /**
         * A 403 gets a fixed message only in `getAPICallException`, which the load-more and filter
         * flows use; `fetchNavigationResults` builds its errors with `buildAPICallException`
         * instead, so this constant does not reach that flow.
         */
        const val UNAUTHORIZED_RESPONSE_CODE = 403
        const val UNAUTHORIZED_RESPONSE_MESSAGE =
            "Unauthorized access. Please check your authentication tokens and permissions."
        const val UNEXPECTED_RESPONSE_MESSAGE = "Unexpected response type"
    }

    /**
     * Read through on every access, so the value is whatever the repository holds at that moment
     * and nothing is cached here.
     */
    override val currentPageNumber: Int
        get() = navigationLWRepository.currentPageNumber

    override val currentOffset: Int
        get() = navigationLWRepository.currentOffset

    /**
     * Maps a non-success response to an exception. An `Error` with code 403 gets the fixed
     * unauthorized message, while one with code 500 and message "x" gives "ResponseCode: 500 ::
     * Message: x". An `Exception` keeps only the wrapped message, not the cause. Both callers
     * handle `Loading` and `Success` first, so the logged fallback is not reached from them.
     */
    private fun getAPICallException(response: Response<SearchResponseRootDto>): Exception =
        when (response) {
            is Response.Error -> {
                if (response.code == UNAUTHORIZED_RESPONSE_CODE) {
                    APICallException(UNAUTHORIZED_RESPONSE_MESSAGE)
                } else {
                    APICallException("ResponseCode: ${response.code} :: Message: ${response.message}")
                }
            }

            is Response.Exception -> {
                APICallException("Message: ${response.e.message}")
            }

            else -> {
                val exc = APICallException(message = UNEXPECTED_RESPONSE_MESSAGE)
                logger.debug(TAG, exc.message.toString())
                exc
            }
        }

    /**
     * Looks up the state code for the device province in the global store, reading DataStore on
     * the IO dispatcher. A null lookup collapses to the same default that is passed in, so callers
     * always get a non-null `String`.
     */
    private suspend fun getDeliveryStateCode(): String {
        return withContext(Dispatchers.IO) {
            val deviceProvince = store.state.provinceState.deviceProvince
            dataStorePrefManager.getStateCode(deviceProvince, "") ?: ""
        }
    }

    override suspend fun fetchNavigationResults(
        categoryUrl: String,
        filterQuery: String?,
        sortQuery: String?,
        isCrosslinkSearch: Boolean,
        isNewSearch: Boolean
    ): Flow<ApiResponse<SearchItemsContainerComponent>> {
        logger.debug(TAG, "categoryUrl: $categoryUrl")
        logger.debug(TAG, "filterQuery: $filterQuery")
        logger.debug(TAG, "sortQuery: $sortQuery")
        logger.debug(TAG, "isCrosslinkSearch: $isCrosslinkSearch")
        logger.debug(TAG, "isNewSearch: $isNewSearch")
        // `channelFlow` lets `send` be called from inside the suspending `collectLatest` block.
        // The repository call starts only when the returned flow is collected, not when this
        // function returns.
        return channelFlow<ApiResponse<SearchItemsContainerComponent>> {
            // `collectLatest` cancels the handling of an older response once a newer one arrives,
            // so a slow mapping for a stale emission never gets sent.
            navigationLWRepository.fetchNavigationResult(
                encodedUrl = categoryUrl,
                filterQuery = filterQuery,
                sortQuery = sortQuery,
                isNewSearch = isNewSearch
            ).collectLatest { response ->
                try {
                    when (response) {
                        is Response.Loading -> {
                            // Loading is not sent: the flow's data is never null (a null "loading"
                            // payload does not fit the result type).
                        }

                        is Response.Success -> {
                            // Read again for each `Success`, so every emission uses the province
                            // held in the store at that moment. `fetchMoreNavigationResults`
                            // differs: it reads the code once up front.
                            val deliveryStateCode = getDeliveryStateCode()
                            // The caller's `isCrosslinkSearch` becomes `isTextSearch` and
                            // `isNewSearch` becomes `isFilterEnabled`. The filter query is passed
                            // as the last query text.
                            val searchItemContainer = response.data.mapToSearchItemsContainerComponent(
                                homeRemoteConfigProvider = homeRemoteConfigProvider,
                                searchRemoteConfigProvider = searchRemoteConfigProvider,
                                localeUtil = localeUtil,
                                warehouseConfighandler = warehouseConfigHandler,
                                lastQuerySearchText = filterQuery,
                                isTextSearch = isCrosslinkSearch,
                                isFilterEnabled = isNewSearch,
                                deliveryStateCode = deliveryStateCode
                            )
                            // With a non-null filter query, the mapped filter model is rebuilt
                            // with that query re-applied and swapped into a copy of the container,
                            // and all other fields stay the same. With a null query the mapped
                            // container is sent as it is.
                            val updateSearchItemContainer = filterQuery?.let {
                                val filterComponentModel = searchItemContainer.filterComponentModel.updateFilterWithQuery(
                                    filterQuery = it
                                )
                                filterComponentModel.computeSelectedFiltersCount(
                                )
                                searchItemContainer.copy(filterComponentModel = filterComponentModel)
                            } ?: searchItemContainer
                            logger.debug(TAG, "searchItemContainer itemSize: ${updateSearchItemContainer.searchItems.size}")
                            logger.debug(TAG, "searchItemContainer sortComponentModel: ${updateSearchItemContainer.sortComponentModel}")
                            logger.debug(TAG, "searchItemContainer resultComponentModel: ${updateSearchItemContainer.resultComponentModel}")
                            logger.debug(TAG, "searchItemContainer filterComponentModel: ${updateSearchItemContainer.filterComponentModel}")
                            send(
                                ApiResponse.Success(updateSearchItemContainer)
                            )
                        }

                        else -> {
                            // Unlike `getAPICallException`, an `Exception` response here keeps the
                            // original throwable as the cause, and error codes go through
                            // `buildAPICallException`, so a 403 does not get the fixed
                            // unauthorized message in this flow.
                            val exception = when (response) {
                                is Response.Error -> buildAPICallException(response.code, response.message)
                                is Response.Exception -> APICallException(
                                    message = response.e.message,
                                    cause = response.e
                                )

                                else -> APICallException("Unexpected response type")
                            }

                            send(ApiResponse.Failure(exception))
                        }

                    }
                } catch (e: Exception) {
                    logger.error(
                        TAG,
                        "Unhandled exception in fetchNavigationResults: ${e.message}",
                        e
                    )
                    send(
                        ApiResponse.Failure(
                            APICallException(
                                message = "Unexpected error occurred",
                                cause = e
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads the next page for the same category URL. Which page comes next is decided by the
     * repository, which `currentPageNumber` and `currentOffset` expose.
     */
    override suspend fun fetchMoreNavigationResults(
        categoryUrl: String
    ): Flow<ApiResponse<SearchItemsContainerComponent>> {
        // Read once, when this function is called and before the flow is collected, so every page
        // delivered by this flow uses the same delivery state code.
        val deliveryStateCode = getDeliveryStateCode()
        return channelFlow<ApiResponse<SearchItemsContainerComponent>> {
            navigationLWRepository.fetchMoreNavigationResults(
                encodedUrl = categoryUrl
            ).collectLatest { response ->
                try {
                    when (response) {
                        is Response.Loading -> {
                            // Loading is not sent (see fetchNavigationResults).
                        }

                        is Response.Success -> {
                            // Load-more pages are mapped with no query text and with the
                            // text-search and filter flags both off, so no filter query is
                            // re-applied to these pages.
                            val searchItemContainer = response.data.mapToSearchItemsContainerComponent(
                                homeRemoteConfigProvider = homeRemoteConfigProvider,
                                searchRemoteConfigProvider = searchRemoteConfigProvider,
                                localeUtil = localeUtil,
                                warehouseConfighandler = warehouseConfigHandler,
                                lastQuerySearchText = null,
                                isTextSearch = false,
                                isFilterEnabled = false,
                                deliveryStateCode = deliveryStateCode
                            )
                            send(
                                ApiResponse.Success(searchItemContainer)
                            )
                        }

                        else -> {
                            // `Error` and `Exception` responses go through `getAPICallException`,
                            // so a 403 here gets the fixed unauthorized message.
                            send(
                                ApiResponse.Failure(getAPICallException(response))
                            )
                        }
                    }
                } catch (e: Exception) {
                    logger.error(
                        TAG,
                        "Unhandled exception in fetchMoreNavigationResults: ${e.message}",
                        e
                    )
                    send(
                        ApiResponse.Failure(
                            APICallException(
                                message = "Unexpected error occurred",
                                cause = e
                            )
                        )
                    )
                }
            }
        }
    }

    override suspend fun fetchNavigationFiltersResults(
        list: List<FilterGroupComponentModel>
    ): Flow<ApiResponse<FilterComponentModel>> {
        return channelFlow<ApiResponse<FilterComponentModel>> {
            //Need to create filterQuery from selected filters
            val filterQuery = list.buildFilterGroupQuery()
            logger.debug(TAG, "fetchNavigationFiltersResults filterQuery: $filterQuery")
            navigationLWRepository.fetchNavigationFilters(
                filterQuery = filterQuery
            ).collectLatest { response ->
                try {
                    when (response) {
                        is Response.Loading -> {
                            // Loading is not sent (see fetchNavigationResults).
                        }

                        is Response.Success -> {
                            // The total result count is taken from the raw DTO and passed to the
                            // mapper along with the filters the caller currently has selected.
                            val totalProducts: Long = response.data.searchResponseDto.numFound
                            // The mapper is called on the whole `Response` rather than on its
                            // data, and its result replaces the caller's filter model in the
                            // `Success`.
                            val updatedFilters = response.mapToUpdatedFilters(
                                homeRemoteConfigProvider = homeRemoteConfigProvider,
                                currentSelectedFilters = list,
                                numFound = totalProducts
                            )
                            send(
                                ApiResponse.Success(updatedFilters)
                            )
                        }

                        else -> {
                            // Uses the same error mapping as load-more, so a 403 gets the fixed
                            // unauthorized message and `Exception` responses lose their cause.
                            send(
                                ApiResponse.Failure(getAPICallException(response))
                            )
                        }
                    }
                } catch (e: Exception) {
                    logger.error(
                        TAG,
                        "Unhandled exception in fetchNavigationFiltersResults: ${e.message}",
                        e
                    )
                    send(
                        ApiResponse.Failure(
                            APICallException(
                                message = "Unexpected error occurred",
                                cause = e
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Returned straight from the repository, with no mapping or logging here.
     */
    override suspend fun getFullNavigationSearchApi(): String {
        return navigationLWRepository.getFullNavigationSearchApi()
    }

    /**
     * Delegates entirely to the repository, which holds the page number and offset read by the two
     * properties above.
     */
    override fun resetCurrentNavigationParams() {
        navigationLWRepository.resetCurrentNavigationParams()
    }
}
