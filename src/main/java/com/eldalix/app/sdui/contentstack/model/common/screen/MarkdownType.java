/*
 * Markdown text styles: TYPE_NONE, a first set of title, body, subtitle, disclaimer, URL and
 * button styles, and a V2 set that adds XL title, heading, subheading, small body copy and
 * caption. getEntries returns the cached list.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MarkdownType {
    TYPE_NONE, TYPE_TITLE, TYPE_BODY,
    TYPE_SUBTITLE, TYPE_DISCLAIMER,
    TYPE_URL, TYPE_BUTTON, TYPE_TITLE_XL_V2,
    TYPE_TITLE_V2, TYPE_HEADING_V2, TYPE_SUBHEADING_V2,
    TYPE_BODY_V2, TYPE_BODY_COPY_SM_V2,
    TYPE_URL_V2, TYPE_BUTTON_V2, TYPE_CAPTION_V2;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MarkdownType> getEntries() {
        return $ENTRIES;
    }
}
