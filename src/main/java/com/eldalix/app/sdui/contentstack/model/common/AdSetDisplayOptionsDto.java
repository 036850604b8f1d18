/*
 * Lists three display option constants, with getEntries returning a Kotlin EnumEntries list built
 * once from values() in declaration order.
 */
package com.eldalix.app.sdui.contentstack.model.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdSetDisplayOptionsDto {
    LeftDto,
    RightDto,
    CenterDto;

    @NotNull
    public static EnumEntries<AdSetDisplayOptionsDto> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
