/*
 * Declares remote config for the home screen. It covers the view name and cookie settings, content
 * references, BFF host, path and default zip, Criteo and ad settings, color configs and a
 * personalization list. Some flags are boxed Booleans that may be null, while the rest are
 * primitives with no null case. onDestroy is the only method that returns nothing.
 */
package com.eldalix.app.ui.remoteconfig;

import com.eldalix.app.ui.remoteconfig.model.AnnouncementBannerColors;
import com.eldalix.app.ui.remoteconfig.model.CriteoRequestData;
import com.eldalix.app.ui.remoteconfig.model.PillColors;
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors;
import com.eldalix.app.ui.remoteconfig.model.ProductImageConfiguration;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface representing a remote configuration provider for the home screen in the Costco application.
 */
public interface HomeRemoteConfigProvider {
    @Nullable
    HashMap<String, String> getCriteoMapping();

    @NotNull
    String getHomeViewName();

    boolean isEnabledCookieUrl();

    /**
     * Boxed and nullable, unlike isEnabledCookieUrl and isFallBackCartCookieUrlEnabled, so null
     * must be handled before unboxing.
     */
    @Nullable
    Boolean isStateCodeEnabled();

    boolean isFallBackCartCookieUrlEnabled();

    @NotNull
    String getCookieUrl();

    @NotNull
    String getContentStackIncludeAllReference();

    @NotNull
    String getSavingsContentStackIncludeAllReference();

    boolean isAnalyticsTagging();

    @Nullable
    String getProductDetailPageUrlFormat();

    @Nullable
    ProductImageConfiguration getProductImageConfiguration();

    /**
     * Non-null, unlike the announcement banner and pill badge colors, which may return null.
     */
    @NotNull
    ProductCarouselColors getProductCarouselColors();

    @NotNull
    List<String> getPersonalizationConfiguration();

    @Nullable
    String getBffApiDefaultZipCode();

    @Nullable
    String getBffApiPath();

    @Nullable
    String getBffApiHost();

    @Nullable
    String getHeaderScaffoldPageId();

    @Nullable
    String getPageScaffoldingAbTestingMbox();

    boolean shouldSendSecondaryParamToBff();

    @Nullable
    CriteoRequestData getCriteoRequestData();

    /**
     * Boxed Boolean; null is a third state distinct from false.
     */
    @Nullable
    Boolean getAdButlerRequestUseBff();

    @Nullable
    String getAnnouncementAdEntryId();

    @Nullable
    AnnouncementBannerColors getAnnouncementBannerColorConfig();

    @Nullable
    PillColors getPillBadgeColors();

    /**
     * Boxed like getAdButlerRequestUseBff, so a null check is needed before using it as a
     * condition.
     */
    @Nullable
    Boolean getBffCacheEnabled();

    @Nullable
    List<String> getBrandFolderConfig();

    void onDestroy();
}
