/*
 * Lets a list-of-images field accept either a single JSON object or an array by reshaping the raw
 * element into an array before the list serializer decodes it.
 */
package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.bff.model.ImageResponse
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

object EmptyObjectToImageResponseSerializer : JsonTransformingSerializer<List<ImageResponse>>(ListSerializer(
    ImageResponse.serializer()
)
) {
    /**
     * A lone object becomes a one-item array. Any other element, such as null or a primitive,
     * becomes an empty list instead of failing decoding.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement = when (element) {
        is JsonObject -> JsonArray(listOf(element))
        is JsonArray -> element
        else -> JsonArray(listOf())
    }
}
