/*
 * Lets a String field accept nested JSON by keeping it as its raw text.
 */
package com.eldalix.app.sdui.util

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

object JsonObjectToStringSerializer :
    JsonTransformingSerializer<String>(String.serializer()) {

    override fun transformDeserialize(element: JsonElement): JsonElement {
        // {"a":1} becomes the string {"a":1}, an array likewise keeps its text, and primitives
        // pass through unchanged.
        return when (element) {
            is JsonObject, is JsonArray -> JsonPrimitive(element.toString())
            else -> element
        }
    }
}
