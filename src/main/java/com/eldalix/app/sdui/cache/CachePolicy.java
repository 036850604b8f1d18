/*
 * Enumerates five cache policies in a fixed declaration order; getEntries returns one list, built
 * once from values() when the class initializes, so its order and the ordinals match that
 * declaration.
 */
package com.eldalix.app.sdui.cache;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CachePolicy {
    NETWORK_ONLY,
    CACHE_ONLY,
    CACHE_ELSE_NETWORK,
    NETWORK_ELSE_CACHE,
    CACHE_THEN_NETWORK;

    @NotNull
    private static final EnumEntries<CachePolicy> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CachePolicy> getEntries() {
        return entries;
    }
}
