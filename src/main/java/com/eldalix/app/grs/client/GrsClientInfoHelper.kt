/*
 * Builds GRS request descriptions from plain parameters and hands them out wrapped in
 * GrsClientInfo. Two factory methods map each argument onto a property of an anonymous
 * GrsRequestInfo, substituting defaults for some nulls. The factories differ in how they fill page
 * categories, page number and an empty category hierarchy. Two extension functions derive a new
 * GrsClientInfo from an existing request by delegation, replacing one property. Every property is
 * a getter over captured values, so nothing is validated when the object is built.
 */
package com.eldalix.app.grs.client

import com.eldalix.app.core.model.network.UserInfo

object GrsClientInfoHelper {

    /**
     * Request builder for the general case: page categories are never set, and a null pageNumber
     * becomes page 1. pageSizeValue and offsetValue are passed through unchecked.
     */
    fun getGrsClientInfo(
        visitorIdValue: String? = null,
        searchKey: String? = "",
        pageSizeValue: Int,
        offsetValue: Int,
        sortByValue: String? = null,
        searchModeValue: String? = null,
        pageNumber: Int? = 1,
        warehouseIdValue: String? = null,
        isPersonalizationEnabledValue: Boolean? = null,
        filterValue: List<String> = emptyList(),
        shipToPostalValue: String? = null,
        shipToStateValue: String? = null,
        deliveryLocationsValue: List<String> = emptyList(),
        mdoLocationIdValue: String? = null,
        categoryHierarchyValue: String? = null,
        userHashIdValue: String? = null
    ): GrsClientInfo = object : GrsClientInfo {
        // A custom getter with an object expression builds a new GrsRequestInfo on every read of
        // grsRequestInfo, so two reads never return the same instance.
        override val grsRequestInfo: GrsRequestInfo
            get() = object : GrsRequestInfo {
                // An empty hash is treated like a missing one. For example, "" yields null rather
                // than UserInfo(""), so only a non-empty hash produces user info.
                override val userInfo: UserInfo?
                    get() = if (userHashIdValue.isNullOrEmpty()) null else UserInfo(userHashIdValue)
                override val query: String?
                    get() = searchKey
                override val filter: List<String>
                    get() = filterValue
                // A null sort is sent as an empty string. Any other value, including "", passes
                // through unchanged.
                override val sortBy: String?
                    get() = sortByValue ?: ""
                override val pageSize: Int
                    get() = pageSizeValue
                override val offset: Int
                    get() = offsetValue
                override val visitorId: String?
                    get() = visitorIdValue
                override val warehouseId: String?
                    get() = warehouseIdValue
                override val shipToPostal: String?
                    get() = shipToPostalValue
                override val mdoLocationId: String?
                    get() = mdoLocationIdValue
                override val deliveryLocations: List<String>?
                    get() = deliveryLocationsValue
                // This factory always reports no page categories. Use
                // getGrsSearchResultsClientInfo when they must be sent.
                override val pageCategories: List<String>?
                    get() = null
                override val shipToState: String?
                    get() = shipToStateValue
                // pageNumber has a default of 1, but a caller can still pass null explicitly; that
                // null is also turned into 1 here.
                override val currentPageNumber: Int?
                    get() = pageNumber ?: 1
                override val searchMode: String?
                    get() = searchModeValue
                // A null personalization flag reads as false, so this property never returns null.
                override val isPersonalizationEnabled: Boolean?
                    get() = isPersonalizationEnabledValue ?: false
                // A null or empty hierarchy becomes an empty list, and any other string becomes a
                // one-element list. For example, "a/b" gives listOf("a/b"), unsplit.
                override val categoryHierarchy: List<String>
                    get() = if (categoryHierarchyValue.isNullOrEmpty()) emptyList() else listOf(
                        categoryHierarchyValue
                    )

            }

    }

    /**
     * Variant for search results: pageNumber is required and passed through as given, and page
     * categories come from the caller, including null.
     */
    fun getGrsSearchResultsClientInfo(
        visitorIdValue: String? = null,
        searchKey: String? = "",
        pageSizeValue: Int,
        offsetValue: Int,
        sortByValue: String? = null,
        searchModeValue: String? = null,
        pageNumber: Int,
        warehouseIdValue: String? = null,
        isPersonalizationEnabledValue: Boolean? = null,
        filterValue: List<String> = emptyList(),
        pageCategoriesValue: List<String>? = null,
        shipToPostalValue: String? = null,
        shipToStateValue: String? = null,
        mdoLocationIdValue: String? = null,
        deliveryLocationsValue: List<String> = emptyList(),
        categoryHierarchyValue: String? = null,
        userHashIdValue: String? = null
    ): GrsClientInfo = object : GrsClientInfo {
        override val grsRequestInfo: GrsRequestInfo
            get() = object : GrsRequestInfo {
                override val userInfo: UserInfo?
                    get() = if (userHashIdValue.isNullOrEmpty()) null else UserInfo(userHashIdValue)
                override val query: String?
                    get() = searchKey
                override val filter: List<String>
                    get() = filterValue
                override val sortBy: String?
                    get() = sortByValue ?: ""
                override val pageSize: Int
                    get() = pageSizeValue
                override val offset: Int
                    get() = offsetValue
                override val visitorId: String?
                    get() = visitorIdValue
                override val warehouseId: String?
                    get() = warehouseIdValue
                override val shipToPostal: String?
                    get() = shipToPostalValue
                override val mdoLocationId: String?
                    get() = mdoLocationIdValue
                override val deliveryLocations: List<String>?
                    get() = deliveryLocationsValue
                override val pageCategories: List<String>?
                    get() = pageCategoriesValue
                override val shipToState: String?
                    get() = shipToStateValue
                override val currentPageNumber: Int?
                    get() = pageNumber
                override val searchMode: String?
                    get() = searchModeValue
                override val isPersonalizationEnabled: Boolean?
                    get() = isPersonalizationEnabledValue ?: false
                // Unlike the general builder, a null or empty hierarchy yields null here instead
                // of an empty list. Callers must therefore handle a null categoryHierarchy.
                override val categoryHierarchy: List<String>?
                    get() = categoryHierarchyValue?.let {
                        if (it.isNotEmpty()) {
                            listOf(it)
                        } else {
                            null
                        }
                    }
            }

    }

    // Copies the request info, replacing only the filters.
    fun GrsRequestInfo.updateFilterQuery(filters: List<String>): GrsClientInfo =
        object :
            GrsClientInfo {
            // Class delegation forwards every property except the overridden one to the receiver
            // request. Forwarded values are read from the receiver at access time, not captured
            // when this function runs.
            override val grsRequestInfo: GrsRequestInfo
                get() = object :
                    GrsRequestInfo by this@updateFilterQuery {
                    // Replaces the filter list entirely; it is not merged with the receiver's
                    // filters.
                    override val filter: List<String>
                        get() = filters
                }
        }

    // Copies the request info, replacing only the current page number.
    fun GrsRequestInfo.updatePageNumber(pageNumber: Int): GrsClientInfo =
        object :
            GrsClientInfo {
            override val grsRequestInfo: GrsRequestInfo
                get() = object :
                    GrsRequestInfo by this@updatePageNumber {
                    // The page number is not checked. Any Int, including zero or a negative value,
                    // is reported as given while the other properties still come from the
                    // receiver.
                    override val currentPageNumber: Int
                        get() = pageNumber
                }
        }
}
