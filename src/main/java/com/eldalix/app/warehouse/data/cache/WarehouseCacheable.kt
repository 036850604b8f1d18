package com.eldalix.app.warehouse.data.cache

import com.eldalix.app.sdui.cache.Cacheable

enum class WarehouseCacheable(
    override var enable: Boolean,
    override val key: String,
    override var ttlInSec: Int,
    override val neverExpire: Boolean
) : Cacheable {
    /**
     * Enum constants are single shared instances, so changing enable or ttlInSec at runtime
     * affects every cache using them. 3600 s is one hour.
     */
    WAREHOUSE_DETAILS(true, "WAREHOUSE_DETAILS", 3600, false),
    WAREHOUSE_SEARCH_RESULT(true, "WAREHOUSE_SEARCH_RESULT", 3600, false);
}
