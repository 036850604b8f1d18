package com.eldalix.app.common.network;

import com.eldalix.app.core.model.network.BaseRequest;
import com.google.gson.JsonElement;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface APIService {
    /**
     * Methods come in pairs. Gson variants return com.google.gson.JsonElement and KotlinJson
     * variants return the kotlinx JsonElement. The Retrofit instance serving a call needs a
     * converter for the matching type.
     */
    @GET
    @Nullable
    Object getGson(
            @Url
            @NotNull String url,
            @QueryMap
            @Nullable Map<String, String> queryMap,
            @HeaderMap
            @Nullable Map<String, String> headerMap,
            @NotNull Continuation<? super Response<JsonElement>> $completion
    );

    @GET
    @Nullable
    Object getKotlinJson(
            @Url
            @NotNull String url,
            @QueryMap
            @Nullable Map<String, String> queryMap,
            @HeaderMap
            @Nullable Map<String, String> headerMap,
            @NotNull Continuation<? super Response<kotlinx.serialization.json.JsonElement>> $completion
    );

    /**
     * The BaseRequest body is serialized by whichever converter the serving Retrofit instance has.
     */
    @POST
    @Nullable
    Object postKotlinJson(
            @Url
            @NotNull String url,
            @Body
            @Nullable BaseRequest body,
            @HeaderMap
            @Nullable Map<String, String> headerMap,
            @NotNull Continuation<? super Response<kotlinx.serialization.json.JsonElement>> $completion
    );

    @POST
    @Nullable
    Object postGson(
            @Url
            @NotNull String url,
            @Body
            @Nullable BaseRequest body,
            @HeaderMap
            @Nullable Map<String, String> headerMap,
            @NotNull Continuation<? super Response<JsonElement>> $completion
    );

    @PUT
    @Nullable
    Object putGson(
            @Url
            @NotNull String url,
            @Body
            @Nullable BaseRequest body,
            @HeaderMap
            @Nullable Map<String, String> headerMap,
            @NotNull Continuation<? super Response<JsonElement>> $completion
    );

    @PUT
    @Nullable
    Object putKotlinJson(
            @Url
            @NotNull String url,
            @Body
            @Nullable BaseRequest body,
            @HeaderMap
            @Nullable Map<String, String> headerMap,
            @NotNull Continuation<? super Response<kotlinx.serialization.json.JsonElement>> $completion
    );

    @PATCH
    @Nullable
    Object patchGson(
            @Url
            @NotNull String url,
            @Body
            @Nullable BaseRequest body,
            @HeaderMap
            @Nullable Map<String, String> headerMap,
            @NotNull Continuation<? super Response<JsonElement>> $completion
    );

    @PATCH
    @Nullable
    Object patchKotlinJson(
            @Url
            @NotNull String url,
            @Body
            @Nullable BaseRequest body,
            @HeaderMap
            @Nullable Map<String, String> headerMap,
            @NotNull Continuation<? super Response<kotlinx.serialization.json.JsonElement>> $completion
    );

    @DELETE
    @Nullable
    Object deleteGson(
            @Url
            @NotNull String url,
            @Body
            @Nullable BaseRequest body,
            @HeaderMap
            @Nullable Map<String, String> headerMap,
            @NotNull Continuation<? super Response<JsonElement>> $completion
    );

    @DELETE
    @Nullable
    Object deleteKotlinJson(
            @Url
            @NotNull String url,
            @Body
            @Nullable BaseRequest body,
            @HeaderMap
            @Nullable Map<String, String> headerMap,
            @NotNull Continuation<? super Response<kotlinx.serialization.json.JsonElement>> $completion
    );
}
