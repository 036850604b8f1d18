/*
 * Declares three operations on search query parameters, each keyed by a source value: adding them,
 * removing them and fetching them. The fetch reports its outcome as a map paired with a Throwable.
 */
package com.eldalix.app.searchcnavigation.natapp;

import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NatAppRepository {

    @NotNull
    Map<String, String> addNatAppSearchParamIfNeeded(@NotNull String srcVal, @Nullable Map<String, String> searchParams);

    /**
     * Unlike the add method, this method may return null as well as receive a null map, so callers
     * must check the result.
     */
    @Nullable
    Map<String, String> removeNatAppSearchParamIfNeeded(@NotNull String srcVal, @Nullable Map<String, String> searchParams);

    @NotNull
    Pair<Map<String, String>, Throwable> getNatAppSearchQueryParam(@NotNull String srcVal);
}
