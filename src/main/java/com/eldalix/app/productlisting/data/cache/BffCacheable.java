/*
 * Describes cache settings behind the Cacheable interface: one BFF_REQUEST entry that is enabled,
 * is stored under the key "BFF_REQUEST", lives 24 * 60 * 60 = 86400 seconds (one day) and does
 * expire.
 */
package com.eldalix.app.productlisting.data.cache;

import com.eldalix.app.sdui.cache.Cacheable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BffCacheable implements Cacheable {

    BFF_REQUEST(true, "BFF_REQUEST", 24 * 60 * 60 ,false);

    private static final EnumEntries<BffCacheable> entries = EnumEntriesKt.enumEntries(values());

    /**
     * enable and ttlInSec can change, while key and neverExpire are fixed. An enum constant exists
     * once per process, so a setter call changes the setting for every caller that reads
     * BFF_REQUEST.
     */
    private boolean enable;
    @NotNull
    private final  String key;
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
        return entries;
    }

    public boolean getEnable(){
        return enable;
    }
    @NotNull
    public String getKey() {
        return key;
    }
    public int getTtlInSec(){
        return ttlInSec;
    }
    public boolean getNeverExpire(){
        return neverExpire;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTtlInSec(int ttlInSec) {
        this.ttlInSec = ttlInSec;
    }
}
