/*
 * Lists each Contentstack-backed cache with its storage key, enable flag, time-to-live in seconds
 * and never-expire flag, implementing the shared Cacheable contract. The enable flag and the TTL
 * can change at runtime, while the key and never-expire stay fixed for each constant.
 */
package com.eldalix.app.sdui.contentstack.cache;

import com.eldalix.app.sdui.cache.Cacheable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContentstackCacheable implements Cacheable {
    /**
     * Every constant starts enabled, with a TTL of 0 and neverExpire set to true; how these
     * combine is decided by the code that reads Cacheable.
     */
    SplashBannerCache(true, "SplashBannerCache", 0, true),
    AnnouncementBannerCache(true, "AnnouncementBannerCache", 0, true),
    AppHeaderScaffoldCache(true, "AppHeaderScaffoldCache", 0, true),
    WarehouseCarouselCache(true, "WarehouseCarouselCache", 0, true),

    HomepageCache(true, "HomepageCache", 0, true),

    SearchPageCache(true, "SearchPageCache", 0, true),
    ZeroSearchPageCache(true, "ZeroSearchPageCache", 0, true),
    FeatureServicesCache(true, "FeatureServicesCache", 0, true),
    SearchRulesCache(true, "SearchRulesCache", 0, true),
    /**
     * getKey returns this string, not the constant name, so here the key has a capital H where the
     * constant WarehouseConfigCache does not.
     */
    WarehouseConfigCache(true, "WareHouseConfigCache", 0, true),
    CouponOffersCache(true, "CouponOffersCache", 0, true),
    GenericScaffoldPageCache(true, "GenericScaffoldPageCache", 0, true),
    FilterSearchPageCache(true, "FilterSearchPageCache", 0, true),
    /**
     * valueOf needs the lowercase constant name, while getKey gives the string that starts with a
     * capital P.
     */
    productDetailLandingCache(true, "ProductDetailLandingCache", 0, true),
    NativePDPCache(true, "NativePDPCache", 0, true),
    PageSettingCache(true, "PageSettingCache", 0, true),
    InternalDomainConfigCache(true, "InternalDomainConfigCache", 0, true),
    SearchServiceConfigCache(true, "SearchServiceConfigCache", 0, true);

    private static final EnumEntries<ContentstackCacheable> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final boolean neverExpire;
    /**
     * enable and ttlInSec belong to enum constants, which are single shared objects, so a setter
     * call changes the value for every user of that constant in the process.
     */
    private boolean enable;
    @NotNull private final String key;
    private int ttlInSec;

    ContentstackCacheable(boolean enable, String key, int ttlInSec, boolean neverExpire) {
        this.enable = enable;
        this.key = key;
        this.ttlInSec = ttlInSec;
        this.neverExpire = neverExpire;
    }

    @Override
    public boolean getEnable()  {
        return enable;
    }

    @Override
    @NotNull
    public String getKey()  {
        return key;
    }

    @Override
    @NotNull
    public String getLastUpdatedTimeKey() {
        // Uses the interface's default implementation unchanged.
        return Cacheable.super.getLastUpdatedTimeKey();
    }

    @Override
    public int getTtlInSec() {
        return ttlInSec;
    }

    @Override
    public void setTtlInSec(int ttlInSec) {
        this.ttlInSec = ttlInSec;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public boolean getNeverExpire() {
        return neverExpire;
    }

    @NotNull
    public static EnumEntries<ContentstackCacheable> getEntries() {
        return $ENTRIES;
    }
}
