/*
 * Enumerates five UI sources, Default through CampaignCarouselItem with ordinals 0 to 4, and
 * exposes them through a Kotlin EnumEntries list built once.
 */
package com.eldalix.app.sdui.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SourceUiType {
    Default,
    TabSection,

    CampaignButton,
    CampaignBanner,
    CampaignCarouselItem;

    private static final EnumEntries<SourceUiType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SourceUiType> getEntries() {
        return entries;
    }
}
