package com.eldalix.app.core.configuration;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

/**
 * This class will provide configuration read from a local config file.
 */
public interface LocalConfiguration {
    /**
     * This method will read the local config file and return its values.
     * @param continuation The continuation callback.
     * @return the local configuration as a map.
     */
    @Nullable
    Object getLocalConfig(@NotNull Continuation<? super Map<String, ?>> continuation) throws JSONException;
}
