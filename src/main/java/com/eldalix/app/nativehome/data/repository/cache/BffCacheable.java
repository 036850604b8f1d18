/*
 * Cache settings for three request kinds. Each constant has a key equal to its own name, starts
 * enabled, has a time-to-live of 86400 seconds (24 hours) and has neverExpire set. enable and
 * ttlInSec are mutable fields on enum constants, so a setter call changes that value for every
 * holder of the constant in the process. key and neverExpire stay fixed.
 */
package com.eldalix.app.nativehome.data.repository.cache;

import com.eldalix.app.sdui.cache.Cacheable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BffCacheable implements Cacheable {
    BFF_REQUEST(true, "BFF_REQUEST", 86400, true),
    ADOBE_REQUEST(true, "ADOBE_REQUEST", 86400, true),
    HOME_SCREEN_COMPONENT(true, "HOME_SCREEN_COMPONENT", 86400, true);

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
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
        return enable;
    }

    @NotNull
    @Override
    public String getKey() {
        return key;
    }

    @NotNull
    @Override
    public String getLastUpdatedTimeKey() {
        // Uses the Cacheable default, so the key is derived by that interface's rule and nothing
        // is stored here.
        return Cacheable.super.getLastUpdatedTimeKey();
    }

    @Override
    public int getTtlInSec() {
        return ttlInSec;
    }

    @Override
    public boolean getNeverExpire() {
        return neverExpire;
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
