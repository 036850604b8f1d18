/*
 * Pairs two landing page constants with type strings, which the constructor stores and getType()
 * returns unchanged.
 */
package com.eldalix.app.sdui.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContentTypeUid {
    CATEGORY_LANDING_PAGE("category_landing_page"),
    /**
     * The string's wording differs from the constant name: GENERIC_LANDING_PAGE holds
     * "generic_content_page", so matching must go through getType().
     */
    GENERIC_LANDING_PAGE("generic_content_page");


    @NotNull
    private final String type;

    @NotNull
    public final String getType() {
        return this.type;
    }

    @NotNull
    public static EnumEntries<ContentTypeUid> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ContentTypeUid(String type) {
        this.type = type;
    }
}
