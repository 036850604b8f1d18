/*
 * Fixed set of text style choices ending in None; getEntries exposes them as one shared list in
 * declaration order.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SelectTextTypeModel {
    Title,
    SubTitle,
    Body,
    Disclaimer,
    TITLE_XL_V2,
    TITLE_V2,
    HEADING_V2,
    SUBHEADING_V2,
    BODY_V2,
    BODY_COPY_SM_V2,
    CAPTION_V2,
    None;

    /**
     * Built once from values(), so getEntries does not copy the enum array on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SelectTextTypeModel> getEntries() {
        return $ENTRIES;
    }
}
