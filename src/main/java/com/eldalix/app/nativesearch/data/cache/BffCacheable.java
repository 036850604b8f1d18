/*
 * Describes the cached BFF request entry for the Cacheable cache layer: one constant carrying an
 * on/off flag, a storage key, a time to live and a never-expire flag. The enable flag and the TTL
 * can change at runtime through the setters, while the key and neverExpire stay fixed;
 * getLastUpdatedTimeKey keeps the interface default.
 */
package com.eldalix.app.nativesearch.data.cache;

import com.eldalix.app.sdui.cache.Cacheable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BffCacheable implements Cacheable {
    /**
     * Enabled, keyed BFF_REQUEST, with a TTL of 86400 seconds (24 × 3600, one day), and allowed to
     * expire.
     */
    BFF_REQUEST(true, "BFF_REQUEST", 86400, false);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Mutable state on an enum constant, so a change made through setEnable or setTtlInSec is seen
     * process-wide by every user of BFF_REQUEST.
     */
    private boolean enable;

    @NotNull
    private final String key;

    private int ttlInSec;

    private final boolean neverExpire;

    BffCacheable(boolean enable, String key, int ttlInSec, boolean neverExpire) {
        this.enable = enable;
        this.key = key;
        this.ttlInSec = ttlInSec;
        this.neverExpire = neverExpire;
    }

    @NotNull
    public static EnumEntries<BffCacheable> getEntries() {
        return $ENTRIES;
    }

    @Override
    public boolean getEnable() {
        return this.enable;
    }

    @Override
    @NotNull
    public String getKey() {
        return this.key;
    }

    @Override
    @NotNull
    public String getLastUpdatedTimeKey() {
        // Delegates to the Cacheable default, which derives the timestamp key there.
        return Cacheable.super.getLastUpdatedTimeKey();
    }

    @Override
    public boolean getNeverExpire() {
        return this.neverExpire;
    }

    @Override
    public int getTtlInSec() {
        return this.ttlInSec;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void setTtlInSec(int value) {
        this.ttlInSec = value;
    }
}
