/*
 * Three alignment choices for a text section, with None as the last option.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TextSectionAlignmentModel {
    Left,
    Center,
    None;

    /**
     * Built once from values(), so repeated getEntries calls share one list and never copy the
     * array.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TextSectionAlignmentModel> getEntries() {
        return $ENTRIES;
    }
}
