package com.eldalix.app.ui.webview;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum class which will represent the loading types of web view.
 * It could be of type POST or GET.
 */
public enum LoadType {
    GET,
    POST;

    @NotNull
    public static EnumEntries<LoadType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(). getEntries() returns this same list instead of a new array per
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
