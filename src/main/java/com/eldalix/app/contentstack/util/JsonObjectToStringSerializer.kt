package com.eldalix.app.contentstack.util

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Lets a String property accept a nested JSON object or array by keeping its raw JSON text instead
 * of failing to decode.
 */
object JsonObjectToStringSerializer : JsonTransformingSerializer<String>(String.serializer()) {
    // Objects and arrays are turned into their raw JSON text; other elements pass through unchanged.
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return when (element) {
            is JsonObject, is JsonArray -> JsonPrimitive(element.toString())
            else -> element
        }
    }
}
