package com.eldalix.app.sdui.util

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Custom serializer that handles the case where the root element is an empty object "{}"
 * but expects a String
 */
object EmptyObjectToEmptyStringSerializer : JsonTransformingSerializer<String>(
    String.serializer()
) {
    /**
     * Only an empty object becomes the empty string. A non-empty object or any other element is
     * passed unchanged to the String serializer.
     */
    override fun transformDeserialize(element: JsonElement):  JsonElement{
        return when {
            element is JsonObject && element.isEmpty() -> {
                JsonPrimitive("")
            }
            else -> element
        }
    }
}
