/*
 * Enumerates twelve text styles: four mixed-case ones, seven V2 styles and None, served in
 * declaration order by getEntries().
 */
package com.eldalix.app.sdui.presentation.model.textsection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SelectTextType {
    Title,
    SubTitle,
    Body,
    Disclaimer,
    TITLE_XL_V2,
    TITLE_V2,
    HEADING_V2,
    SUBHEADING_V2,
    /**
     * valueOf("BODY_V2") works, but the string constant BODY_V2 holds "body_copy_v2", and valueOf
     * rejects that string.
     */
    BODY_V2,
    CAPTION_V2,
    BODY_COPY_SM_V2,
    None;

    @NotNull
    public static EnumEntries<SelectTextType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
