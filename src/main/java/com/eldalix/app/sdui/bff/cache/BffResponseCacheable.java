/*
 * Lists four cache settings for response caching, each implementing Cacheable with an enable flag,
 * a key, a time to live in seconds and a never-expire flag. All four start enabled, use their own
 * constant name as key, take Cache.ONE_DAY_IN_SEC as ttl and set neverExpire to true.
 */
package com.eldalix.app.sdui.bff.cache;

import com.eldalix.app.sdui.cache.Cache;
import com.eldalix.app.sdui.cache.Cacheable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BffResponseCacheable implements Cacheable {
    ADBUTLER_CACHE(
            true,
            "ADBUTLER_CACHE",
            Cache.ONE_DAY_IN_SEC,
            true
    ),
    CURATED_PRODUCT_CACHE(
            true,
            "CURATED_PRODUCT_CACHE",
            Cache.ONE_DAY_IN_SEC,
            true
    ),
    CRITEO_CACHE(
            true,
            "CRITEO_CACHE",
            Cache.ONE_DAY_IN_SEC,
            true
    ),
    ADOBE_PRODUCT_CACHE(
            true,
            "ADOBE_PRODUCT_CACHE",
            Cache.ONE_DAY_IN_SEC,
            true
    );

    /**
     * Built once at class load from values(), so getEntries() returns the same list on every call.
     */
    private static final EnumEntries<BffResponseCacheable> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * enable and ttlInSec are mutable on an enum constant, so a setter call changes that setting
     * for every user of the constant for the rest of the process, while key and neverExpire stay
     * fixed.
     */
    private boolean enable;
    @NotNull
    private final String key;
    private int ttlInSec;
    private final boolean neverExpire;

    BffResponseCacheable(
            boolean enable,
            String key,
            int ttlInSec,
            boolean neverExpire
    ) {
        this.enable = enable;
        this.key = key;
        this.ttlInSec = ttlInSec;
        this.neverExpire = neverExpire;
    }

    @NotNull
    public static EnumEntries<BffResponseCacheable> getEntries() {
        return $ENTRIES;
    }

    @Override
    public boolean getEnable() {
        return enable;
    }

    @NotNull
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean getNeverExpire() {
        return neverExpire;
    }

    @Override
    public int getTtlInSec() {
        return ttlInSec;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void setTtlInSec(int ttlInSec) {
        this.ttlInSec = ttlInSec;
    }
}
