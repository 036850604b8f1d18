/*
 * Four gradient kinds for a text section, ending in NONE, which is written in upper case unlike
 * the other enums here.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TextSectionGradientTypeModel {
    LINEAR,
    RADIAL,
    SOLID,
    NONE;

    /**
     * Built once from values() so that getEntries hands out the same list each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TextSectionGradientTypeModel> getEntries() {
        return $ENTRIES;
    }
}
