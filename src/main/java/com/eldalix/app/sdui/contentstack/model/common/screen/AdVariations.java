/*
 * Image and product-linking variations of an ad, with DEFAULT as the fourth entry. getEntries
 * returns the shared read-only list in declaration order.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdVariations {
    MOBILE_IMAGE_VARIATION,
    DESKTOP_IMAGE_VARIATION,
    PRODUCT_LINKED_VARIATION,
    DEFAULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AdVariations> getEntries() {
        return $ENTRIES;
    }
}
