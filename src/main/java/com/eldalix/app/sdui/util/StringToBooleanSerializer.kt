package com.eldalix.app.sdui.util

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

object StringToBooleanSerializer : JsonTransformingSerializer<Boolean>(Boolean.serializer()) {
    /**
     * Only the string "yes", in any case, becomes true, so the string "true" becomes false.
     * Non-string elements, including JSON null, pass through unchanged.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // If the incoming data is a string...
        if (element is JsonPrimitive && element.isString) {
            // ...convert it to a Boolean.
            return JsonPrimitive(element.content.lowercase() == "yes")
        }
        // Otherwise, return the original element (e.g., it's already a boolean).
        return element
    }
}
