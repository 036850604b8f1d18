/*
 * Read-only access to home screen settings: the bff host, path and default warehouse and zip code,
 * cache and retry limits, feature switches, ad and Criteo request data, ContentStack
 * include-reference strings and colour themes. It also offers a Boolean Flow for configuration
 * updates and an onDestroy hook. Getters marked Nullable may return null, so callers must supply
 * their own defaults.
 */
package com.eldalix.app.nativehome.data.repository;

import com.eldalix.app.sdui.contentstack.model.AdButlerRequestData;
import com.eldalix.app.sdui.contentstack.model.BffCacheConfig;
import com.eldalix.app.ui.remoteconfig.model.AnnouncementBannerColors;
import com.eldalix.app.ui.remoteconfig.model.CriteoRequestData;
import com.eldalix.app.ui.remoteconfig.model.PillColors;
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors;

import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeConfigProvider {

    /**
     * bff api host
     */
    @Nullable
    public String getBffApiHost();

    /**
     * bff api path
     */
    @Nullable
    public String getBffApiPath();

    /**
     * Both defaults are nullable, so a request built from them must cope with a missing warehouse
     * id or zip code.
     */
    @Nullable
    public String getBffApiDefaultWarehouseId();

    @Nullable
    public String getBffApiDefaultZipCode();

    /**
     * bff cache configuration
     */
    @Nullable
    public BffCacheConfig getBffCacheConfig();

    @Nullable
    public List<String> getBrandFolderConfig();

    /**
     * maximum number of retries before falling back from the native homepage
     **/
    @Nullable
    public Integer getMaxRetryCountOfFallbackFromNative();

    /**
     * These plain boolean getters always yield a value. getBffAdobeproductApicallBatchEnabled and
     * getAdButlerRequestUseBff instead return a nullable Boolean, so their callers must decide
     * what null means.
     */
    public boolean isProductApiEnabled();

    public boolean isSwipeToRefreshEnabled();

    /**
     * minimum interval between api fetches, in seconds
     */
    @Nullable
    public Integer getMinimumApiFetchIntervalInSecond();

    public boolean isFallBackCartCookieUrlEnabled();

    /**
     * whether query parameters of the target url are included in the Bff request
     */
    public boolean getBffTargetUrlIncludeParameters();

    @Nullable
    public Boolean getBffAdobeproductApicallBatchEnabled();

    @Nullable
    public String getHomeViewName();

    @Nullable
    public CriteoRequestData getCriteoRequestData();

    @Nullable
    public Boolean getAdButlerRequestUseBff();

    @Nullable
    public AdButlerRequestData getAdbutlerRequestData();

    /**
     * Both include-reference strings are NotNull, so callers can use them without a null check.
     */
    @NotNull
    public String getSavingsContentStackIncludeAllReference();

    @NotNull
    public String getContentStackIncludeAllReference();

    @Nullable
    public HashMap<String, String> getCriteoMapping();

    @Nullable
    public List<String> getCriteoFlagshipMapping();

    /**
     * entry id of the announcement ad
     */
    @Nullable
    public String getAnnouncementAdEntryId();

    @Nullable
    public PillColors getPillColors();

    /**
     * Unlike getPillColors and getAnnouncementBannerColorConfig, this colour set is NotNull and
     * must always be available.
     */
    @NotNull
    public ProductCarouselColors getProductCarouselColors();

    @Nullable
    public String getProductDetailPageUrlFormat();

    /**
     * A stream callers can collect to hear about configuration updates; the getters above are
     * plain synchronous reads and do not notify on their own.
     */
    @NotNull
    public Flow<Boolean> getConfigUpdatedFlow();

    public void onDestroy();

    @Nullable
    public AnnouncementBannerColors getAnnouncementBannerColorConfig();
}
