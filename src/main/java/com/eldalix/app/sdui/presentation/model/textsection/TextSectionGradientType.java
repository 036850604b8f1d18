/*
 * Enumerates LINEAR, RADIAL, SOLID and NONE in declaration order for getEntries().
 */
package com.eldalix.app.sdui.presentation.model.textsection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TextSectionGradientType {
    LINEAR,
    RADIAL,
    SOLID,
    /**
     * GradientType has these same names but is a separate type, so converting takes
     * GradientType.valueOf(x.name()).
     */
    NONE;

    @NotNull
    public static EnumEntries<TextSectionGradientType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
