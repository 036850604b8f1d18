/*
 * Supplies OkHttp Response objects that stand for a network error and for a network exception.
 */
package com.eldalix.app.auth.util;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public interface NetworkClientUtil {
    @NotNull
    public Response getNetworkErrorResponse();

    @NotNull
    public Response getNetworkExceptionResponse();
}
