/*
 * Builds product search requests from the user's locale, warehouse, postal and personalization
 * context, runs them through the repository and keeps the last request so later calls can reuse
 * it. fetchGrsSearchResults must run first: it stores a fresh request info, which
 * fetchGrsFiltersSearchResults and fetchMoreGrsSearchResults rewrite with new filters or the next
 * page before fetching again. Until then those two emit nothing and complete. The getters read the
 * same stored state, and clearSavedGrsRequestInfo drops it. The top-level extensions turn a stored
 * request info into the network request, computing the offset and stripping category-id filters.
 */
package com.eldalix.app.grs.usecase

import android.util.Log
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.grs.client.GrsClientInfo
import com.eldalix.app.grs.client.GrsClientInfoHelper
import com.eldalix.app.grs.client.GrsRequestInfo
import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.grs.repo.GrsRepository
import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.featureflag.FeatureFlagImpl
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.RequestQueryUtil
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import com.eldalix.app.core.model.network.GrsSearchRequest

class GrsSearchUseCaseImpl @Inject constructor(
    private val grsRepository: GrsRepository,
    localeUtil: LocaleUtil,
    private val requestQueryUtil: RequestQueryUtil,
    private val featureFlagImpl: FeatureFlagImpl,
    private val cookieUtil: CookieUtil,
    private val analytics: Analytics
) : GrsSearchUseCase {

    /**
     * Last request built or updated. It is null before the first search and after
     * clearSavedGrsRequestInfo, which makes the paging and filter fetches return empty flows and
     * the getters fall back to defaults.
     */
    private var grsRequestInfo: GrsRequestInfo? = null

    //    delivery location
    override val deliveryLocation: String =
        if (localeUtil.userLocale == Locale.US) US_DELIVERY_LOCATION else CA_DELIVERY_LOCATION

    // Distribution centers for the current warehouse, followed by the locale's delivery location
    private suspend fun deliveryLocations(): List<String> {
        val warehouseId = requestQueryUtil.getWarehouseNumber()
        // The returned list is copied into a mutable list so the delivery location can be appended
        // without touching the source. For example, centers [a, b] in the US give [a, b, 847].
        val warehouseList = requestQueryUtil.getDistributionCentersListWithWarehouseNumber(warehouseId).toMutableList()
        warehouseList.add(deliveryLocation)
        return warehouseList
    }

    private suspend fun getGrsSearchResultsClientInfo(
        searchKey: String?,
        sortQuery: String?,
        pageNumber: Int = 1,
        filterList: List<String>?,
        pageCategories: List<String>?,
        categoryHierarchy: String?,
        isPersonalizationEnabled: Boolean? = false,
    ): GrsClientInfo {
        // Page size is fixed at SEARCH_PAGE_SIZE and search mode at SEARCH_MODE. The postal code
        // falls back to the cookie's delivery zip when the stored zip is null or blank.
        return GrsClientInfoHelper.getGrsSearchResultsClientInfo(
            visitorIdValue = getVisitorId(),
            searchKey = searchKey,
            pageSizeValue = SEARCH_PAGE_SIZE,
            offsetValue = pageNumber,
            sortByValue = sortQuery,
            searchModeValue = SEARCH_MODE,
            pageNumber = pageNumber,
            shipToPostalValue = requestQueryUtil.getZipcode().orEmpty().ifBlank { cookieUtil.deliveryZipCode },
            shipToStateValue = userState(),
            warehouseIdValue = warehouseId(),
            isPersonalizationEnabledValue = isPersonalizationEnabled,
            filterValue = filterList.orEmpty(),
            deliveryLocationsValue = deliveryLocations(),
            mdoLocationIdValue = mdoLocation(),
            pageCategoriesValue = pageCategories,
            categoryHierarchyValue = categoryHierarchy,
            userHashIdValue = cookieUtil.getCostcoHashId()
        )
    }

    /**
     * The same visitor id also goes with every repository fetch below.
     */
    private fun getVisitorId(): String = analytics.getAdobeMCMIDValue()

    //        fetch mdo location
    private suspend fun mdoLocation() =
        requestQueryUtil.getDistributionCentersPickup().let { mdoLocation ->
            if (featureFlagImpl.isMDOEnabled() && !mdoLocation.isNullOrEmpty()) mdoLocation else null
        }

    //        fetch user state
    private suspend fun userState(): String? = requestQueryUtil.getUserStateLocation().ifEmpty { null }

    //        fetch warehouse id
    private suspend fun warehouseId() = requestQueryUtil.getWarehouseNumber()?.ifEmpty { null }

    override fun clearSavedGrsRequestInfo() {
        grsRequestInfo = null
    }

    override suspend fun fetchGrsFiltersSearchResults(appliedFilters: List<String>): Flow<Response<GrsResponseDto>> {
        return channelFlow {
            // The stored request is handed to the helper with the new filters, minus any entry
            // starting with the category-id prefix. The request info it returns replaces the
            // stored one.
            grsRequestInfo = grsRequestInfo?.let {
                with(GrsClientInfoHelper) {
                    it.updateFilterQuery(appliedFilters.removeCategoryIdFromList())
                }
            }?.grsRequestInfo
            // Without a prior search the flow completes without emitting anything.
            val requestInfo = grsRequestInfo ?: return@channelFlow
            // Every response is forwarded, success or not. collectLatest lets a newer emission
            // cancel handling of an older one that is still being sent.
            grsRepository.fetchGrsSearchResults(requestInfo, getVisitorId()).collectLatest {
                send(it)
            }
        }
    }

    override suspend fun fetchGrsSearchResults(
        searchKey: String?,
        sortQuery: String?,
        filterList: List<String>?,
        pageCategories: List<String>?,
        categoryHierarchy: String?,
        isPersonalizationEnabled: Boolean?
    ): Flow<Response<GrsResponseDto>> {
        return channelFlow {
            // Rebuilds the request from scratch at the default page 1, replacing any filtered or
            // paged state kept from earlier calls.
            grsRequestInfo = getGrsSearchResultsClientInfo(
                searchKey = searchKey,
                sortQuery = sortQuery,
                filterList = filterList?.removeCategoryIdFromList(),
                pageCategories = pageCategories,
                categoryHierarchy = categoryHierarchy,
                isPersonalizationEnabled = isPersonalizationEnabled
            ).grsRequestInfo
            grsRepository.fetchGrsSearchResults(grsRequestInfo, getVisitorId())
                .catch {
                    Log.e("GrsSearchUseCaseImpl", "Exception while fetching GRS search results", it)
                }.collectLatest {
                    // Only successes reach the collector; other Response values are logged and
                    // dropped. This differs from the filter and paging fetches, which forward
                    // everything.
                    if (it is Response.Success) send(it)
                    else Log.e("GrsSearchUseCaseImpl", "Exception while fetching GRS search results")
                }
        }
    }

    override suspend fun fetchMoreGrsSearchResults(): Flow<Response<GrsResponseDto>> {
        return channelFlow {
            grsRequestInfo = grsRequestInfo?.let {
                // Advances one page from the stored number, with null counted as 0. So a null page
                // becomes page 1 and page 2 becomes 3, and the offset then follows from
                // getCalculatedOffset.
                with(GrsClientInfoHelper) { it.updatePageNumber((it.currentPageNumber ?: 0) + 1) }
            }?.grsRequestInfo
            val requestInfo = grsRequestInfo ?: return@channelFlow
            grsRepository.fetchGrsSearchResults(requestInfo, getVisitorId()).collectLatest { send(it) }
        }
    }

    /**
     * Null when no request is stored.
     */
    override fun getAppliedFilters(): List<String>? {
        return grsRequestInfo?.let {
            it.filter
        }
    }

    /**
     * Returns 0 without a stored request, matching the first page.
     */
    override fun getCalculatedOffset(): Int {
        return grsRequestInfo?.let {
            it.getCalculatedOffset()
        } ?: 0
    }

    /**
     * Defaults to 1 without a stored request.
     */
    override fun getCurrentPageNumber(): Int {
        return grsRequestInfo?.let {
            it.currentPageNumber
        } ?: 1
    }

    companion object {
        /**
         * Used both as the request page size and as the fallback in getCalculatedOffset when
         * pageSize is null.
         */
        const val SEARCH_PAGE_SIZE = 24
        const val SEARCH_MODE = "page"
        const val SEARCH_MODE_TYPE_AHEAD = "typeahead"
        const val US_DELIVERY_LOCATION = "847"
        const val CA_DELIVERY_LOCATION = "894"
        /**
         * Same text as the prefix that removeCategoryIdFromList strips from filter lists.
         */
        const val FACET_KEY_CATEGORY_IDS = "attributes.category_ids"
        const val IS_FROM_TYPE_AHEAD_REQUEST = "fallbackVisitorId"
    }
}

/**
 * Calculates the offset for pagination based on the current page number and page size.
 *
 * This function computes the starting index for a paginated result set. If the current
 * page number or page size is null, it defaults to 1 and 24 respectively.
 * The calculation is performed as:
 * `offset = (currentPageNumber - 1) * pageSize`
 *
 * @return The calculated offset as an integer. Returns 0 for the first page.
 */
internal fun GrsRequestInfo.getCalculatedOffset(): Int = ((currentPageNumber ?: 1) - 1) * (pageSize ?: GrsSearchUseCaseImpl.SEARCH_PAGE_SIZE)

/**
 * Converts a [GrsRequestInfo] object into a [GrsSearchRequest] object.
 *
 * This extension function handles the logic for search mode, filtering delivery locations,
 * determining visitor ID and other parameters based on the search context.
 *
 * @receiver [GrsRequestInfo] The source object containing raw search parameters.
 * @return [GrsSearchRequest] The constructed search request ready to be sent to the GRS API.
 */
internal fun GrsRequestInfo.getGrsRequest(): GrsSearchRequest {
    // Case-insensitive match against the same value as SEARCH_MODE_TYPE_AHEAD. Typeahead requests
    // replace the visitor id with a fixed fallback and omit ship-to state and postal code.
    val isTypeAhead = searchMode.equals("typeahead", true)

    // Filter out "847" from delivery locations only if the list is provided
    val delivery = this.deliveryLocations?.filter { it != "847" }

    // Prepare filter parameters
    val filterValues = this.filter

    // Logic for visitor information
    val visitor = if (isTypeAhead) "fallbackVisitorId" else this.visitorId
    val queryStr = this.query
    val size = this.pageSize
    // For example, page 3 with page size 24 gives (3 - 1) * 24 = 48, and a null page counts as 1,
    // giving 0.
    val offset = this.getCalculatedOffset()
    val sortByStr = this.sortBy
    val searchModeStr = this.searchMode
    val warehouseNo = this.warehouseId
    val shipToState = if (isTypeAhead) null else this.shipToState
    val shipToPostal = if (!isTypeAhead) this.shipToPostal else null
    val isPersonalizationEnabled = this.isPersonalizationEnabled
    val mdoLocationId = this.mdoLocationId

    val pageUrl = this.categoryHierarchy
    val loyaltyTier = this.userInfo

    // orderBy is the only field defaulted here, through orEmpty. The category hierarchy is sent as
    // pageCategories and userInfo as the loyalty tier.
    return GrsSearchRequest(
        visitorId = visitor,
        query = queryStr,
        pageSize = size,
        offset = offset,
        orderBy = sortByStr.orEmpty(),
        searchMode = searchModeStr,
        personalizationEnabled = isPersonalizationEnabled,
        warehouseId = warehouseNo,
        shipToPostal = shipToPostal,
        shipToState = shipToState,
        filterBy = filterValues,
        deliveryLocations = delivery,
        mdoLocationId = mdoLocationId,
        pageCategories = pageUrl,
        userInfo = loyaltyTier,
    )
}

/**
 * A null receiver yields an empty list. The caller's list is never changed because removal runs on
 * a copy, so ["attributes.category_ids:5", "brand:x"] becomes ["brand:x"].
 */
internal fun List<String>?.removeCategoryIdFromList(): List<String> {
    // Remove items starting with "attributes.category_ids"
    return this?.toMutableList()?.apply { removeIf { it.startsWith("attributes.category_ids") } }.orEmpty()
}
