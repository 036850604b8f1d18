/*
 * Enumerates the server-driven UI component kinds, from the row and column scaffold containers
 * through ad, carousel, category, card, badge, heading and HTML or markdown content.
 */
package com.eldalix.app.sdui.contentstack.model.common.scaffold;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SduiType {
    RowScaffoldComponentType,
    ColumnScaffoldComponentType,
    AdSdUiComponentType,
    AnnouncementAdSdUiComponentType,
    CustomHtmlMarkdownComponentType,
    ProductMultiItemCarouselSdUiComponentType,
    FeatureHighlightCardComponentType,
    AdMultiItemCarouselSdUiComponentType,
    AdSetAdSdUiComponentType,
    SingleItemCarouselSdUiComponentType,
    AdSetCategorySdUiComponentType,
    AdSetCategoryItemSdUiComponentType,
    FrequentlyViewedCategoriesSdUiComponentType,
    ProductCardSdUiComponentType,
    PillBadgeSdUiComponentType,
    HeadingComponentType,
    BulletDetailCardSdUiComponentType,
    FeatureHighlightCardAdComponentType,
    FeatureHighlightCardButtonComponentType;

    /**
     * Built once from values() when the class loads, so getEntries gives every caller the same
     * read-only list in declaration order; inserting a constant shifts the ordinals of every
     * constant after it.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SduiType> getEntries() {
        return $ENTRIES;
    }
}
