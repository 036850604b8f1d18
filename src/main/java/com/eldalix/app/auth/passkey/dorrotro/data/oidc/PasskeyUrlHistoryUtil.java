package com.eldalix.app.auth.passkey.dorrotro.data.oidc;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An interface to get, save and clear urls.
 */
public interface PasskeyUrlHistoryUtil {
    /**
     * Returns a list of urls
     */
    @Nullable
    Object getUrls(@NotNull Continuation<? super List<String>> continuation);

    /**
     * Save the urls into the data store.
     */
    @Nullable
    Object saveUrlsIntoDatStore(@NotNull Continuation<? super Unit> continuation);

    /**
     * Add a url to a list.
     */
    void saveUrl(@NotNull String url);

    /**
     * Clear the list of url.
     */
    @Nullable
    Object clear(@NotNull Continuation<? super Unit> continuation);
}
