/*
 * Ties seven banner color constants to lowercase string keys that getKey returns, while getEntries
 * returns a Kotlin EnumEntries list cached once from values().
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AnnouncementBannerColorKey {
    COLOR_GREEN("green"),
    COLOR_ORANGE("orange"),
    COLOR_BLUE("blue"),
    COLOR_DARK_GREY("dark-grey"),
    COLOR_RED("red"),
    COLOR_YELLOW("yellow"),
    COLOR_PURPLE("purple");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String key;

    AnnouncementBannerColorKey(String key) {
        this.key = key;
    }

    @NotNull
    public static EnumEntries<AnnouncementBannerColorKey> getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the key fixed in the constant's declaration, for example "dark-grey" for
     * COLOR_DARK_GREY, hyphenated rather than underscored.
     */
    @NotNull
    public final String getKey() {
        return this.key;
    }

}
