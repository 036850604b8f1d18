package com.eldalix.app.auth.passkey.dorrotro.data.oidc;

import kotlinx.coroutines.flow.Flow;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Interface representing OIDC Flow
 */
public interface OidcFlow {
    /**
     * Initiates the OIDC flow.
     *
     * @param paramMap OidcFlowParam containing parameters required for the OIDC flow.
     * @return Flow emitting Response objects.
     */
    @NotNull
    Flow<Response> start(@NotNull OidcFlowParam paramMap);
}
