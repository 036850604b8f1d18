package com.eldalix.app.warehouse.warehousemain.data.cache;

import com.eldalix.app.sdui.cache.Cacheable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum class defining cacheable items with their keys and TTL (Time to Live) specifications.
 * This enum provides a centralized way to manage cache configurations for different types.
 */
public enum WarehouseCacheable implements Cacheable {
    /**
     * Each key equals its constant name. Details and search results live 60 * 60 = 3600 seconds
     * (one hour), and gas data lives 10 * 60 = 600 seconds (ten minutes). All three start enabled
     * and can expire.
     */
    WAREHOUSE_DETAILS(true, "WAREHOUSE_DETAILS", 60 * 60, false),
    WAREHOUSE_GAS(true, "WAREHOUSE_GAS", 10 * 60, false),
    WAREHOUSE_SEARCH_RESULT(true, "WAREHOUSE_SEARCH_RESULT", 60 * 60, false)
    ;

    /**
     * Constructor for the WarehouseCacheable enum.
     *
     * @param enable Whether the cache is enabled
     * @param key The unique key identifying the cache entry
     * @param ttlInSec Time-to-live in seconds for the cache entry
     * @param neverExpire Whether the cache entry never expires
     */
    WarehouseCacheable(boolean enable, String key, int ttlInSec, boolean neverExpire) {
        this.enable = enable;
        this.key = key;
        this.ttlInSec = ttlInSec;
        this.neverExpire = neverExpire;
    }

    /**
     * enable and ttlInSec can be changed through the setters. Each constant is one shared
     * instance, so a change applies to every user of that constant for the rest of the process.
     */
    private boolean enable;
    @NotNull
    private final String key;
    private int ttlInSec;
    private final boolean neverExpire;
    /**
     * Built once from values(), so every caller gets the same list instead of a fresh array copy
     * per call.
     */
    private final static EnumEntries<WarehouseCacheable> ENTRIES = EnumEntriesKt.enumEntries(WarehouseCacheable.values());

    /**
     * Returns all entries of the WarehouseCacheable enum.
     *
     * @return All enum entries
     */
    @NotNull
    public static EnumEntries<WarehouseCacheable> getEntries() {
        return ENTRIES;
    }
    /**
     * Returns whether the cache is enabled.
     *
     * @return true if enabled, false otherwise
     */
    @Override
    public boolean getEnable() { return enable; }

    /**
     * Returns the unique key identifying the cache entry.
     *
     * @return The cache entry key
     */
    @Override
    @NotNull
    public String getKey() { return key;  }

    /**
     * Returns the time-to-live in seconds for the cache entry.
     *
     * @return The TTL in seconds
     */
    @Override
    public int getTtlInSec() { return ttlInSec; }

    /**
     * Returns whether the cache entry never expires.
     *
     * @return true if the cache entry never expires, false otherwise
     */
    @Override
    public boolean getNeverExpire() { return neverExpire; }

    /**
     * Returns the key for accessing the last updated time of the cache entry.
     *
     * @return The last updated time key
     */
    @Override
    @NotNull
    public String getLastUpdatedTimeKey() {
        // Uses the Cacheable default unchanged, so this enum adds no key scheme of its own.
        return Cacheable.super.getLastUpdatedTimeKey();
    }

    /**
     * Sets whether the cache is enabled.
     *
     * @param value The value to set
     */
    @Override
    public void setEnable(boolean value) { this.enable = value; }

    /**
     * Sets the time-to-live in seconds for the cache entry.
     *
     * @param value The value to set
     */
    @Override
    public void setTtlInSec(int value) { this.ttlInSec = value; }
}
