/*
 * Lets a String field accept a JSON boolean on decoding by turning an unquoted true into the text
 * "true".
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.booleanOrNull

object BooleanToStringSerializer : JsonTransformingSerializer<String>(String.serializer()) {

    override fun transformDeserialize(element: JsonElement): JsonElement {
        return when {
            // Only a literal true is rewritten; false, numbers, null and quoted strings reach the
            // String serializer unchanged.
            element is JsonPrimitive && !element.isString && element.booleanOrNull == true ->
                JsonPrimitive(element.toString())
            else -> element
        }
    }
}
