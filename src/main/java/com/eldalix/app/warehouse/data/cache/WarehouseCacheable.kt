/*
 * Supplies settings for the two warehouse caches through the Cacheable interface: an on/off flag,
 * a storage key, a lifetime in seconds and a never-expire flag.
 */
package com.eldalix.app.warehouse.data.cache

import com.eldalix.app.sdui.cache.Cacheable

enum class WarehouseCacheable(
    private var enable: Boolean,
    private val key: String,
    private var ttlInSec: Int,
    private val neverExpire: Boolean
) : Cacheable {
    WAREHOUSE_DETAILS(true, "WAREHOUSE_DETAILS", 3600, false),
    WAREHOUSE_SEARCH_RESULT(true, "WAREHOUSE_SEARCH_RESULT", 3600, false);

    // Cacheable is a Java interface: its accessors are overridden as functions
    override fun getEnable(): Boolean = enable
    /**
     * Enum constants are single shared instances, so this change reaches every user of the
     * constant.
     */
    override fun setEnable(enable: Boolean) { this.enable = enable }
    override fun getKey(): String = key
    override fun getTtlInSec(): Int = ttlInSec
    override fun setTtlInSec(ttlInSec: Int) { this.ttlInSec = ttlInSec }
    override fun getNeverExpire(): Boolean = neverExpire
}
