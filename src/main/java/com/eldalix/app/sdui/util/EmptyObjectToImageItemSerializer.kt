package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.common.ImageItem
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Custom serializer that handles the case where the root element is an ImageItem Object
 * but expects a list of Object objects
 */
object EmptyObjectToImageItemSerializer : JsonTransformingSerializer<List<ImageItem>>(
    ListSerializer(ImageItem.serializer())
) {
    /**
     * A lone ImageItem object is wrapped into a one-item list and arrays pass through. Nulls and
     * primitives decode as an empty list.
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
