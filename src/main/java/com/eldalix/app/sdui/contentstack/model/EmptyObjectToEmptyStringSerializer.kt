/*
 * Wraps the String serializer so that a field sent as an empty JSON object decodes to "". Any
 * other element reaches the String serializer unchanged, and encoding is not altered.
 */
package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Converts an empty object `{}` to an empty string during deserialization.
 */
object EmptyObjectToEmptyStringSerializer : JsonTransformingSerializer<String>(
    String.serializer()
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Only an object with no keys is rewritten. For example, {} becomes "", but {"a":1} is
        // handed on as it is.
        return if (element is JsonObject && element.isEmpty()) JsonPrimitive("") else element
    }
}
