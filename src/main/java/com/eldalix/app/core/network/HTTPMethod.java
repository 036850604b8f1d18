/*
 * Enum of five HTTP verbs plus NONE; getEntries returns a Kotlin EnumEntries list built once from
 * values(), in declaration order.
 */
package com.eldalix.app.core.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HTTPMethod {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH,
    NONE;

    private static final EnumEntries<HTTPMethod> ENTRIES = (EnumEntries) EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<HTTPMethod> getEntries() {
        return ENTRIES;
    }
}
