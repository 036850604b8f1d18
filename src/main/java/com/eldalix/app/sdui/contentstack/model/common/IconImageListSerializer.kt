/*
 * Lets iconImage JSON decode as a list of IconImage whether it arrives as an array or as one
 * object, by rewriting the element before the wrapped list serializer reads it.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

object IconImageListSerializer : JsonTransformingSerializer<List<IconImage>>(
    ListSerializer(IconImage.serializer())
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // A lone object becomes a one-item array; strings, numbers, booleans and JSON null throw
        // SerializationException.
        return when (element) {
            is JsonArray -> element
            is JsonObject -> JsonArray(listOf(element))
            else -> throw SerializationException("Unexpected JSON type for iconImage")
        }
    }
}
