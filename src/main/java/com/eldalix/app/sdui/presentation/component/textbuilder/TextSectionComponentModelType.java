/*
 * Four variants of the text section model in a fixed order; getEntries returns one list, built
 * once from values() and shared by all callers.
 */
package com.eldalix.app.sdui.presentation.component.textbuilder;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TextSectionComponentModelType {
    Deprecated,
    V2,
    Deprecated_With_V2,
    None;

    @NotNull
    private static final EnumEntries<TextSectionComponentModelType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TextSectionComponentModelType> getEntries() {
        return $ENTRIES;
    }
}
