package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.common.ImageDetails
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Custom serializer that handles the case where the root element is an Object
 * but expects a list of Object objects
 */
object EmptyObjectToImageDetailsSerializer : JsonTransformingSerializer<List<ImageDetails>>(
    ListSerializer(ImageDetails.serializer())
) {
    /**
     * A single object becomes a one-item list and an array passes through. Any other element, such
     * as null or a primitive, decodes as an empty list.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return when{
            element is JsonObject -> {
                JsonArray(listOf(element))
            }
            element is JsonArray -> {
                element
            }
            else -> JsonArray(emptyList())
        }
    }
}
