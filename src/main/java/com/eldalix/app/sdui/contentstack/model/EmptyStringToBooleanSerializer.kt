/*
 * Wraps the Boolean serializer so that an empty JSON string decodes to false. All other elements
 * reach the Boolean serializer unchanged, and encoding is not affected.
 */
package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Converts an empty string `""` to `false` during deserialization.
 */
object EmptyStringToBooleanSerializer : JsonTransformingSerializer<Boolean>(
    Boolean.serializer()
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // isString keeps the rewrite to quoted values. JSON null is a primitive but not a string,
        // so it is passed on rather than turned into false.
        return if (element is JsonPrimitive && element.isString && element.content.isEmpty())
            JsonPrimitive(false) else element
    }
}
