/*
 * Holds the one web action type, DISMISS, which Gson maps to and from the JSON string "dismiss";
 * getEntries returns the entries list built once from values().
 */
package com.eldalix.app.android.data.shoppingcontext.model;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ShoppingContextWebActionTypeDto {
    @SerializedName("dismiss")
    DISMISS;

    private static final EnumEntries<ShoppingContextWebActionTypeDto> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ShoppingContextWebActionTypeDto> getEntries() {
        return $ENTRIES;
    }
}
