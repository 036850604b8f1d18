package com.eldalix.app.auth.passkey.oauth;

import com.eldalix.app.model.auth.AuthTokenState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Auth Token Provider to get Access token from Azure B2C
 */
public interface OAuthAzureADB2CTokenProvider {
    /**
     * Determine user session & retrieve their token credential (Access and Refresh Token) from B2C
     *
     * @return AuthTokenState
     */
    @Nullable
    Object getToken(@NotNull Continuation<? super AuthTokenState> continuation);

    /**
     * Resets the token provider state.
     */
    @Nullable
    Object reset(@NotNull Continuation<? super Unit> continuation);

    /**
     * Disable the Refresh token flow
     */
    @Nullable
    Object disableRefreshTokenFlow(@NotNull Continuation<? super Boolean> continuation);
}
