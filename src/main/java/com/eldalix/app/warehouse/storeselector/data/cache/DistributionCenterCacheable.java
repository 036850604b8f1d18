/*
 * Enum with a single constant that supplies cache settings through the Cacheable contract. The
 * constant is enabled, has a string key, lives 3600 seconds and can expire.
 */
package com.eldalix.app.warehouse.storeselector.data.cache;

import com.eldalix.app.sdui.cache.Cacheable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DistributionCenterCacheable implements Cacheable {
    /**
     * Arguments follow the constructor order (enable, key, ttlInSec, neverExpire), which differs
     * from the order the fields are declared in.
     */
    DISTRIBUTION_CENTER(true, "DISTRIBUTION_CENTER", 3600, false);

    @NotNull
    private final String key;
    /**
     * Not final: setEnable and setTtlInSec change the single enum constant, so each change reaches
     * every reader in the process.
     */
    private boolean enable;
    private int ttlInSec;
    private final boolean neverExpire;

    /**
     * Built once when the class loads, from values(), so getEntries returns the same list each
     * time without copying the array again.
     */
    private static final EnumEntries<DistributionCenterCacheable> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DistributionCenterCacheable> getEntries() {
        return $ENTRIES;
    }

    private DistributionCenterCacheable(boolean enable, String key, int ttlInSec, boolean neverExpire) {
        this.enable = enable;
        this.key = key;
        this.ttlInSec = ttlInSec;
        this.neverExpire = neverExpire;
    }

    @Override
    public boolean getEnable() {
        return this.enable;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    @NotNull
    public String getKey() {
        return this.key;
    }

    @Override
    @NotNull
    public String getLastUpdatedTimeKey() {
        return Cacheable.super.getLastUpdatedTimeKey();
    }

    @Override
    public int getTtlInSec() {
        return this.ttlInSec;
    }

    @Override
    public void setTtlInSec(int ttlInSec) {
        this.ttlInSec = ttlInSec;
    }

    @Override
    public boolean getNeverExpire() {
        return this.neverExpire;
    }
}
