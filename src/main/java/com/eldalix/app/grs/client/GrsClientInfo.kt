package com.eldalix.app.grs.client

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
    // All arguments default to null, so callers set only the fields they need.
    return object : GrsClientInfo {
        /**
         * Each read of this getter builds a new GrsRequestInfo. Values stay the same, but instance
         * identity differs between reads.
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
                override val personalizationEnabled: Boolean?
                    get() = personalizationEnabledArg
                override val filter: String?
                    get() = filterArg
            }
    }
}
