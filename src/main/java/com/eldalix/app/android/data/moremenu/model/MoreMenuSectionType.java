/*
 * Enumerates the three kinds of more-menu section and maps the JSON strings menu, espots and text
 * to constants when Gson reads them.
 */
package com.eldalix.app.android.data.moremenu.model;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MoreMenuSectionType {
    @SerializedName("menu")
    MENU,

    /**
     * The JSON value is plural here while the constant name is singular.
     */
    @SerializedName("espots")
    ESPOT,

    @SerializedName("text")
    TEXT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MoreMenuSectionType> getEntries() {
        return $ENTRIES;
    }
}
