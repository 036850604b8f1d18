/*
 * Bridges Gson-parsed Retrofit responses to kotlinx.serialization. The Gson tree is rebuilt
 * recursively as a kotlinx JsonElement inside a new Response, which can then be packed into a
 * RetrofitResponse with its status code, headers and error text.
 */
package com.eldalix.app.common.network

import com.eldalix.app.core.network.result.RetrofitResponse
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.JsonPrimitive
import retrofit2.Response

/**
 * The !! throws NullPointerException when body() is null, as it is on error responses.
 */
fun Response<JsonElement>.mapToRetrofitResponse(): RetrofitResponse {
    return RetrofitResponse(
        code(),
        headers().toMultimap(),
        body()!!,
        errorBody().toString()
    )
}

fun Response<com.google.gson.JsonElement>.toKotlinJsonResponse(): Response<JsonElement> {
    // Converted before the success check; on error responses body() is null, so element stays
    // null.
    val element = this.body()?.toKotlinJsonElement()
    return if (this.isSuccessful) {
        Response.success(element)
    } else {
        // Keeps the original status code and throws if errorBody() is null.
        Response.error(code(), errorBody()!!)
    }
}

/**
 * Converts GSON's JsonElement to Kotlinx Serialization JsonElement
 */
fun com.google.gson.JsonElement.toKotlinJsonElement(): JsonElement {
    return when {
        // A null String passed to JsonPrimitive yields kotlinx JsonNull.
        isJsonNull -> JsonPrimitive(null as String?)
        isJsonObject -> buildJsonObject {
            asJsonObject.entrySet().forEach { (key, value) ->
                put(key, value.toKotlinJsonElement())
            }
        }
        // Keeps item order, converting each item recursively.
        isJsonArray -> JsonArray(asJsonArray.map { it.toKotlinJsonElement() })
        isJsonPrimitive -> asJsonPrimitive.let { primitive ->
            when {
                primitive.isBoolean -> JsonPrimitive(primitive.asBoolean)
                // The number stays a numeric primitive holding its text, e.g. 10 stays 10.
                primitive.isNumber -> JsonPrimitive(primitive.asNumber)
                primitive.isString -> JsonPrimitive(primitive.asString)
                else -> throw IllegalStateException("Unknown JsonPrimitive: $primitive")
            }
        }
        else -> throw IllegalStateException("Unknown JsonElement type: $this")
    }
}
