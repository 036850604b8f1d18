package com.eldalix.app.grs.usecase

import com.eldalix.app.core.model.network.GrsSearchRequest
import com.eldalix.app.grs.client.GrsRequestInfo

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
internal fun GrsRequestInfo.getCalculatedOffset(): Int = ((currentPageNumber ?: 1) - 1) * (pageSize ?: 24)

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
    // Matching ignores case, so "TypeAhead" also counts. This flag decides the visitor id, region
    // and zip sent below.
    val isTypeAhead = searchMode.equals("typeahead", true)

    // Filter out "847" from delivery locations only if the list is provided
    val delivery = this.deliveryLocations?.filter { it != "847" }

    // Prepare filter parameters
    val filterValues = this.filter

    // Logic for visitor information
    val visitor = if (isTypeAhead) "fallbackVisitorId" else this.visitorId
    val queryStr = this.query
    val size = this.pageSize
    // For example, page 3 with size 24 gives offset 48, and a null page gives 0. If pageSize is
    // null, the offset still assumes 24 while size is sent as null.
    val offset = this.getCalculatedOffset()
    val sortByStr = this.sortBy
    val searchModeStr = this.searchMode
    val warehouseNo = this.warehouseId
    // In typeahead mode both region and zip are sent as null. Otherwise both are passed through
    // unchanged.
    val shipToState = if (isTypeAhead) null else this.shipToState
    val shipToPostal = if (!isTypeAhead) this.shipToPostal else null
    val isPersonalizationEnabled = this.isPersonalizationEnabled
    val mdoLocationId = this.mdoLocationId

    val pageUrl = this.categoryHierarchy
    val loyaltyTier = this.userInfo

    return GrsSearchRequest(
        visitorId = visitor,
        query = queryStr,
        pageSize = size,
        offset = offset,
        sortBy = sortByStr,
        searchMode = searchModeStr,
        isPersonalizationEnabled = isPersonalizationEnabled,
        warehouseNo = warehouseNo,
        zip = shipToPostal,
        region = shipToState,
        filterValues = filterValues,
        deliveryLocations = delivery,
        mdoLocationId = mdoLocationId,
        pageUrl = pageUrl,
        loyaltyTier = loyaltyTier,
    )
}

/**
 * Returns a new list and never null; a null receiver gives an empty list. The receiver is not
 * modified. The prefix match is case-sensitive.
 */
internal fun List<String>?.removeCategoryIdFromList(): List<String> {
    // Remove items starting with "attributes.category_ids"
    return this?.toMutableList()?.apply { removeIf { it.startsWith("attributes.category_ids") } }.orEmpty()
}
