package com.eldalix.app.blankutil;

import android.webkit.WebView;

import com.eldalix.app.model.auth.AuthTokenState;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BlankUtil {
    void initBlankUtil(@NotNull WebView webView, @NotNull String authUrl);
    /**
     * Suspending call: the Boolean result arrives through the continuation. The Object return may
     * be the coroutine suspension marker rather than a result.
     */
    @Nullable
    Object setWCSSession(@NotNull String token, @NotNull String secondaryToken, @NotNull String baseDomain, boolean isTermsAccepted, @NotNull Continuation<? super Boolean> $completion);
    @Nullable
    Object requestToken(@NotNull WebView webView, @NotNull String apiUrlString, @NotNull Continuation<? super Boolean> $completion);
    /**
     * Suspends until an AuthTokenState is available. The result comes through the continuation.
     */
    @Nullable
    Object getToken(@NotNull Continuation<? super AuthTokenState> $completion);
    @Nullable
    Object getTokenInteractively(@NotNull Continuation<? super AuthTokenState> $completion);
    void clear();
    void loadUrl(@NotNull String url);
}
