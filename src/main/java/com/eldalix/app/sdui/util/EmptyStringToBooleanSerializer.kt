package com.eldalix.app.sdui.util

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Custom serializer that handles the case where the root element is an empty string
 * but expects a Boolean
 */
object EmptyStringToBooleanSerializer : JsonTransformingSerializer<Boolean>(
    Boolean.serializer()
) {
    /**
     * Only an empty JSON string becomes false. Real booleans and non-empty strings pass through to
     * the Boolean serializer unchanged.
     */
    override fun transformDeserialize(element: JsonElement):  JsonElement{
        return when {
            element is JsonPrimitive && element.isString && element.content.isEmpty() -> {
                JsonPrimitive(false)
            }
            else -> element
        }
    }
}
