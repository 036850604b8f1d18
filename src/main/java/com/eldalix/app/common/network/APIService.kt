package com.eldalix.app.common.network

import com.eldalix.app.core.model.network.BaseRequest
import com.google.gson.JsonElement
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface APIService {
    /**
     * Methods come in pairs. Gson variants return com.google.gson.JsonElement and KotlinJson
     * variants return the kotlinx JsonElement. The Retrofit instance serving a call needs a
     * converter for the matching type.
     */
    @GET
    suspend fun getGson(
        @Url url: String,
        @QueryMap query: Map<String, String>?,
        @HeaderMap headers: Map<String, String>?,
    ): Response<JsonElement>

    @GET
    suspend fun getKotlinJson(
        @Url url: String,
        @QueryMap query: Map<String, String>?,
        @HeaderMap headers: Map<String, String>?,
    ): Response<kotlinx.serialization.json.JsonElement>

    /**
     * The BaseRequest body is serialized by whichever converter the serving Retrofit instance has.
     */
    @POST
    suspend fun postKotlinJson(
        @Url url: String,
        @Body body: BaseRequest?,
        @HeaderMap headers: Map<String, String>?,
    ): Response<kotlinx.serialization.json.JsonElement>

    @POST
    suspend fun postGson(
        @Url url: String,
        @Body body: BaseRequest?,
        @HeaderMap headers: Map<String, String>?,
    ): Response<JsonElement>

    @PUT
    suspend fun putKotlinJson(
        @Url url: String,
        @Body body: BaseRequest?,
        @HeaderMap headers: Map<String, String>?,
    ): Response<kotlinx.serialization.json.JsonElement>

    @PUT
    suspend fun putGson(
        @Url url: String,
        @Body body: BaseRequest?,
        @HeaderMap headers: Map<String, String>?,
    ): Response<JsonElement>

    @PATCH
    suspend fun patchKotlinJson(
        @Url url: String,
        @Body body: BaseRequest?,
        @HeaderMap headers: Map<String, String>?,
    ): Response<kotlinx.serialization.json.JsonElement>

    @PATCH
    suspend fun patchGson(
        @Url url: String,
        @Body body: BaseRequest?,
        @HeaderMap headers: Map<String, String>?,
    ): Response<JsonElement>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun deleteKotlinJson(
        @Url url: String,
        @Body body: BaseRequest?,
        @HeaderMap headers: Map<String, String>?,
    ): Response<kotlinx.serialization.json.JsonElement>

    @HTTP(method = "DELETE", hasBody = true)
    suspend fun deleteGson(
        @Url url: String,
        @Body body: BaseRequest?,
        @HeaderMap headers: Map<String, String>?,
    ): Response<JsonElement>
}
