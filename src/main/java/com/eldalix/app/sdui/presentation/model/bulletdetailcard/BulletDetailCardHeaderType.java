/*
 * Lists the eight header kinds a bullet detail card may show. Button placement is split into
 * BUTTON, BUTTON_LEFT and BUTTON_RIGHT.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BulletDetailCardHeaderType {
    ICON,
    MARKDOWN,
    TILE,
    BUTTON,
    BUTTON_LEFT,
    BUTTON_RIGHT,
    IMAGE,
    DISCLAIMER,
    ;

    /**
     * Cached once at class load, so getEntries avoids copying the array that values() makes.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BulletDetailCardHeaderType> getEntries() {
        return $ENTRIES;
    }
}
