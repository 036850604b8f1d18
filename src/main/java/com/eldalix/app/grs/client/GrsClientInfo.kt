/*
 * Defines how the SDK obtains request parameters, and builds one from plain values: the private
 * factory captures its nullable arguments in an anonymous GrsClientInfo whose grsRequestInfo
 * returns an anonymous GrsRequestInfo forwarding each argument. Search and paging fields come
 * straight from the arguments, the optional filter becomes a list, and user, shipping, location
 * and category fields are always null.
 */
package com.eldalix.app.grs.client

import com.eldalix.app.core.model.network.UserInfo

/**
 * The SDK uses GrsClientInfo to get client info we need for API calls. It could include userInfo, personalization flag, etc
 */
interface GrsClientInfo {
    /**
     * Getter method for GrsRequestInfo
     */
    val grsRequestInfo: GrsRequestInfo
}

/**
 * Generates a grs client info with the given params
 */
private fun getGrsClientInfo(
    visitorIdArg: String? = null,
    queryArg: String? = null,
    pageSizeArg: Int? = null,
    offsetArg: Int? = null,
    sortByArg: String? = null,
    searchModeArg: String? = null,
    pageNumberArg: Int? = null,
    warehouseIdArg: String? = null,
    personalizationEnabledArg: Boolean? = null,
    filterArg: String? = null
): GrsClientInfo {
    return object : GrsClientInfo {
        /**
         * A custom getter, so each read creates a new GrsRequestInfo; every one reports the same
         * captured values, since the arguments cannot change after the call.
         */
        override val grsRequestInfo: GrsRequestInfo
            get() = object : GrsRequestInfo {
                override val visitorId: String?
                    get() = visitorIdArg
                override val query: String?
                    get() = queryArg
                override val pageSize: Int?
                    get() = pageSizeArg
                override val offset: Int?
                    get() = offsetArg
                override val sortBy: String?
                    get() = sortByArg
                override val searchMode: String?
                    get() = searchModeArg
                override val currentPageNumber: Int?
                    get() = pageNumberArg
                override val warehouseId: String?
                    get() = warehouseIdArg
                override val isPersonalizationEnabled: Boolean?
                    get() = personalizationEnabledArg
                // listOfNotNull makes a single filter into a one-item list, so "brand" gives
                // ["brand"] and a null filter gives an empty list rather than null.
                override val filter: List<String>
                    get() = listOfNotNull(filterArg)
                override val userInfo: UserInfo? get() = null
                override val shipToPostal: String? get() = null
                override val shipToState: String? get() = null
                override val mdoLocationId: String? get() = null
                override val deliveryLocations: List<String>? get() = null
                override val pageCategories: List<String>? get() = null
                override val categoryHierarchy: List<String>? get() = null
            }
    }
}
