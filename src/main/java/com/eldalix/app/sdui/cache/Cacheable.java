package com.eldalix.app.sdui.cache;

import org.jetbrains.annotations.NotNull;

public interface Cacheable {

    /** Cache key */
    @NotNull
    public String getKey();

    /** Key under which the last update time of this entry is stored */
    @NotNull
    default String getLastUpdatedTimeKey() {
        // The update time lives beside the entry under a derived key, e.g. key "homepage" stores
        // its time under "homepage_lastUpdated".
        return getKey() + "_lastUpdated";
    }

    /** Enable or disable caching for this key */
    public boolean getEnable();

    /** Enable or disable caching for this key */
    public void setEnable(boolean enable);

    /** Time to live (TTL) in seconds */
    public int getTtlInSec();

    /** Time to live (TTL) in seconds */
    public void setTtlInSec(int ttlInSec);

    /** Never expire */
    public boolean getNeverExpire();

    public static final class DefaultImpls {
    }
}
