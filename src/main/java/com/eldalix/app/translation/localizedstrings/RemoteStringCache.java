/*
 * Defines a cache of translated strings: put stores a string map under a key, getStringMap returns
 * the map for a language key or null.
 */
package com.eldalix.app.translation.localizedstrings;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RemoteStringCache {
    @Nullable
    String getString(@Nullable ContentstackRemoteText remoteText);

    void clear();

    void put(@NotNull String key, @NotNull Map<String, String> languageMap);

    @Nullable
    Map<String, String> getStringMap(@NotNull String languageKey);
}
