/*
 * Declares performHealthCheck, which takes a non-null region and returns a Flow of OkHttp
 * Responses.
 */
package com.eldalix.app.auth.passkey.dorrotro;

import kotlinx.coroutines.flow.Flow;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public interface  DorroTroHealthCheck {
    @NotNull
    Flow<Response> performHealthCheck(@NotNull String region);
}
