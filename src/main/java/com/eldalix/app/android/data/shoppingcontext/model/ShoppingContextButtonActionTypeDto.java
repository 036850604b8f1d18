/*
 * Lists the action types a shopping-context button can carry, read and written by Gson as "url",
 * "javascript" and "share"; getEntries returns the entries list built once from values().
 */
package com.eldalix.app.android.data.shoppingcontext.model;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ShoppingContextButtonActionTypeDto {
    @SerializedName("url")
    URL,
    @SerializedName("javascript")
    JAVASCRIPT,
    @SerializedName("share")
    SHARE;

    private static final EnumEntries<ShoppingContextButtonActionTypeDto> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ShoppingContextButtonActionTypeDto> getEntries() {
        return $ENTRIES;
    }
}
