/*
 * Routes generic HTTP calls to one of two Retrofit API services, choosing by the reified response
 * type. Gson's JsonElement selects the service obtained with ConverterType.GSON.
 * kotlinx.serialization's JsonElement selects the one returned by getApiService() with no
 * argument. Any other type throws IllegalArgumentException before a request is made. Every verb
 * has the same shape, and each call asks the supplied RetrofitService for its API service again
 * rather than keeping one here.
 */
package com.eldalix.app.common.network

import com.eldalix.app.common.network.clientprovider.RetrofitService
import com.eldalix.app.core.model.network.BaseRequest
import com.eldalix.app.core.model.network.DefaultRequest
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.google.gson.JsonElement
import retrofit2.Response

object ApiHelper {
    /**
     * Must be inline with a reified T so T::class can be read at runtime. The match is on the
     * exact class, so get<com.google.gson.JsonObject> does not equal JsonElement::class and falls
     * through to the exception.
     */
    suspend inline fun <reified T> get(
        endpoint: String,
        queryParams: Map<String, String>?,
        headers: Map<String, String>?,
        service: RetrofitService
    ): Response<T> {
        // Example: get<com.google.gson.JsonElement>("users", null, null, service) takes the first
        // branch and calls getGson("users", emptyMap(), emptyMap()).
        return when (T::class) {
            JsonElement::class -> {
                val gsonService = service.getApiService(NetworkRequest.ConverterType.GSON)
                // The cast is unchecked because generics are erased; it holds because this branch
                // is reached only when T is the Gson JsonElement.
                @Suppress("UNCHECKED_CAST")
                gsonService.getGson(
                    endpoint,
                    queryParams ?: emptyMap(),
                    headers ?: emptyMap()
                ) as Response<T>
            }

            // Fully qualified to tell kotlinx.serialization's JsonElement apart from the imported
            // Gson one.
            kotlinx.serialization.json.JsonElement::class -> {
                val kotlinService = service.getApiService()
                @Suppress("UNCHECKED_CAST")
                kotlinService.getKotlinJson(
                    endpoint,
                    queryParams ?: emptyMap(),
                    headers ?: emptyMap()
                ) as Response<T>
            }

            else -> throw IllegalArgumentException("Unsupported return type: ${T::class}")
        }
    }


    /**
     * Unlike the other verbs, message and headers are forwarded as given, so a null reaches
     * postGson or postKotlinJson unchanged.
     */
    suspend inline fun <reified T> post(
        endpoint: String,
        message: BaseRequest?,
        headers: Map<String, String>?,
        service: RetrofitService
    ): Response<T> {
        return when (T::class) {
            JsonElement::class -> {
                val gsonService = service.getApiService(NetworkRequest.ConverterType.GSON)
                @Suppress("UNCHECKED_CAST")
                gsonService.postGson(endpoint, message, headers) as Response<T>
            }

            kotlinx.serialization.json.JsonElement::class -> {
                val kotlinService = service.getApiService()
                @Suppress("UNCHECKED_CAST")
                kotlinService.postKotlinJson(endpoint, message, headers) as Response<T>
            }

            else -> throw IllegalArgumentException("Unsupported return type: ${T::class}")
        }
    }

    /**
     * A null message becomes DefaultRequest and null headers become an empty map, so the service
     * method always receives non-null arguments.
     */
    suspend inline fun <reified T> patch(
        endpoint: String,
        message: BaseRequest?,
        headers: Map<String, String>?,
        service: RetrofitService
    ): Response<T> {
        return when (T::class) {
            JsonElement::class -> {
                val gsonService = service.getApiService(NetworkRequest.ConverterType.GSON)
                @Suppress("UNCHECKED_CAST")
                gsonService.patchGson(
                    endpoint,
                    message ?: DefaultRequest,
                    headers ?: emptyMap()
                ) as Response<T>
            }

            kotlinx.serialization.json.JsonElement::class -> {
                val kotlinService = service.getApiService()
                @Suppress("UNCHECKED_CAST")
                kotlinService.patchKotlinJson(
                    endpoint,
                    message ?: DefaultRequest,
                    headers ?: emptyMap()
                ) as Response<T>
            }

            else -> throw IllegalArgumentException("Unsupported return type: ${T::class}")
        }
    }

    /**
     * Sends a body just as patch does, with the same DefaultRequest and empty-map fallbacks.
     */
    suspend inline fun <reified T> delete(
        endpoint: String,
        message: BaseRequest?,
        headers: Map<String, String>?,
        service: RetrofitService
    ): Response<T> {
        return when (T::class) {
            JsonElement::class -> {
                val gsonService = service.getApiService(NetworkRequest.ConverterType.GSON)
                @Suppress("UNCHECKED_CAST")
                gsonService.deleteGson(
                    endpoint,
                    message ?: DefaultRequest,
                    headers ?: emptyMap()
                ) as Response<T>
            }

            kotlinx.serialization.json.JsonElement::class -> {
                val kotlinService = service.getApiService()
                @Suppress("UNCHECKED_CAST")
                kotlinService.deleteKotlinJson(
                    endpoint,
                    message ?: DefaultRequest,
                    headers ?: emptyMap()
                ) as Response<T>
            }

            else -> throw IllegalArgumentException("Unsupported return type: ${T::class}")
        }
    }

    /**
     * Same dispatch and fallbacks as patch; only the service method called differs.
     */
    suspend inline fun <reified T> put(
        endpoint: String,
        message: BaseRequest?,
        headers: Map<String, String>?,
        service: RetrofitService
    ): Response<T> {
        return when (T::class) {
            JsonElement::class -> {
                val gsonService = service.getApiService(NetworkRequest.ConverterType.GSON)
                @Suppress("UNCHECKED_CAST")
                gsonService.putGson(
                    endpoint,
                    message ?: DefaultRequest,
                    headers ?: emptyMap()
                ) as Response<T>
            }

            kotlinx.serialization.json.JsonElement::class -> {
                val kotlinService = service.getApiService()
                @Suppress("UNCHECKED_CAST")
                kotlinService.putKotlinJson(
                    endpoint,
                    message ?: DefaultRequest,
                    headers ?: emptyMap()
                ) as Response<T>
            }

            else -> throw IllegalArgumentException("Unsupported return type: ${T::class}")
        }
    }
}
