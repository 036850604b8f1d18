/*
 * Enumerates the named component and analytics-event kinds as constants. It also exposes them
 * through a Kotlin EnumEntries list, built once from values() when the class loads.
 */
package com.eldalix.app.sdui.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SDUIComponentTypeEnum {
    /**
     * There are 61 constants, and ordinals follow declaration order from 0 to 60; for example Ad
     * is 0 and ProductCard is 2. Inserting or reordering entries shifts the ordinal of every
     * constant after that point.
     */
    Ad,
    ProductCardSeeAll,
    ProductCard,
    AdSetCategoryCostcoSeeAll,
    ClpAdSetCategorySeeAllAnalyticsEventType,
    AdSetCategoryCostco,
    ClpAdSetCategoryCostco,
    PillBadge,
    AnnouncementAd,
    FeatureHighlightBannerFeatureBlock,
    FrequentlyViewedCategoriesSeeAll,
    FrequentlyViewedCategories,
    AdMultiItemCarouselComponentSeeAll,
    /**
     * Constant names are case-sensitive, so valueOf must be given exactly this lowercase-initial
     * spelling, or it throws IllegalArgumentException.
     */
    programCardComponent,
    AdSetAdComponentSeeAll,
    SingleItemCarouselComponentSeeAll,
    FeatureHighlightComponentSeeAll,
    CriteoImageComponent,
    BulletDetailCard,
    ClpBulletDetailCard,
    BulletDetailCardMarkDown,
    BulletDetailCardButton,
    DefaultAnalyticsEventType,
    LoadMoreAnalyticsEventType,
    SignInAnalyticsEventType,
    ClpSignInAnalyticsEventType,
    SeeOptionsAnalyticsEventType,
    ClpSeeOptionsAnalyticsEventType,
    ProductUIAnalyticsEventType,
    ClpProductUIAnalyticsEventType,
    SwatchAnalyticsEventType,
    IngridProductEventType,
    CriteoBannerEventType,
    AnnoucementAdAnalyticsEventType,
    ButtonSliderAnalyticsEventType,
    AdSetCategoryItemAnalyticsEventType,
    ClpAdSetCategoryItemAnalyticsEventType,
    TabAdComponent,
    TabAdSetAdComponent,
    ClpAdComponentAnalyticsEventType,
    TieredOfferCardComponentType,
    ImageWithLegendComponentType,
    SearchPageComponent,
    ClpProductSponseredAndCommerceDisplay,
    TabProductSponseredAndCommerceDisplay,
    SearchAdComponentAnalyticsEventType,
    CampaignButtonAdComponentType,
    CampaignBannerAdSetComponentType,
    CampaignSliderlItemAdComponentType,

    CriteoVideoComponentType,
    CriteoVideoAnalyticsComponentType,
    ClpCriteoBannerEventType,
    FeatureHighlightV2ComponentLinkEventType,
    ButtonSetComponentTypeButtonClickType,
    SegmentBasedEntryComponentVisibleEventType,
    SaveToListEventType,
    MarkDownTextComponentType,
    SignInEventType,
    AddToCartEspotAnalyticsEventType,
    AddToCartProductDataAnalyticsEventType,
    ProductTileCTAEventType;

    /**
     * Cached once so getEntries returns the same immutable list on every call.
     */
    private static final EnumEntries<SDUIComponentTypeEnum> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SDUIComponentTypeEnum> getEntries() {
        return entries;
    }
}
