/*
 * Declares one operation that turns OIDC flow parameters into a coroutine Flow that emits OkHttp
 * responses.
 */
package com.eldalix.app.auth.passkey.oauth.data;

import com.eldalix.app.auth.passkey.dorrotro.data.oidc.OidcFlowParam;

import kotlinx.coroutines.flow.Flow;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public interface OAuthTokenFlow {
    @NotNull
    Flow<Response> start(@NotNull OidcFlowParam oidcFlowParam);
}
