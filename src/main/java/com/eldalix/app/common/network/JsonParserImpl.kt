package com.eldalix.app.common.network

import com.eldalix.app.core.network.error.NetworkError
import com.eldalix.app.core.network.interfaces.JsonParser
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * kotlinx.serialization parser for the @Serializable models: unknown keys are skipped, and a
 * failure is thrown as the matching [NetworkError]'s exception.
 */
class JsonParserImpl @Inject constructor() : JsonParser {

    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
        coerceInputValues = true
    }

    override fun decodeToJson(`object`: Any): String {
        return try {
            json.encodeToString(serializer(`object`::class.java), `object`)
        } catch (e: Exception) {
            throw NetworkError.JSON_SERIALIZATION_FAILED.asException(e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> encodeToObject(inputdata: String, outputType: KClass<T>): T {
        return try {
            json.decodeFromString(serializer(outputType.java), inputdata) as T?
                ?: throw NetworkError.JSON_DESERIALIZATION_FAILED.asException()
        } catch (e: Exception) {
            throw if (e is com.eldalix.app.core.network.error.NetworkException) e
            else NetworkError.JSON_DESERIALIZATION_FAILED.asException(e)
        }
    }
}
