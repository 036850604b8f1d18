/*
 * Declares GET and POST requests to a URL, the POST carrying a string body, each returning a Flow
 * of OkHttp Responses.
 */
package com.eldalix.app.auth.passkey.dorrotro.data;

import kotlinx.coroutines.flow.Flow;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public interface NativeNetworkClient {
    @NotNull
    Flow<Response> makeGetRequest(@NotNull String url);
    @NotNull
    Flow<Response> makePostRequest(@NotNull String url, @NotNull String data);
}
