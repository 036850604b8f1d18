package com.eldalix.app.grs.client

import com.eldalix.app.core.model.network.UserInfo

/**
 * Request parameters for GRS calls. Only getSortBy and getFilter are non-null. Every other value,
 * including the paging numbers, may be null and must be checked by callers.
 */
interface GrsRequestInfo {
    val query: String?

    val isPersonalizationEnabled: Boolean?

    val categoryHierarchy: List<String>?

    val shipToPostal: String?

    val shipToState: String?

    val visitorId: String?

    val userInfo: UserInfo?

    val warehouseId: String?

    val sortBy: String?

    val mdoLocationId: String?

    val offset: Int?

    val deliveryLocations: List<String>?

    val pageCategories: List<String>?

    val filter: List<String>

    val searchMode: String?

    val pageSize: Int?

    val currentPageNumber: Int?
}
