package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.common.Image
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Custom serializer that handles the case where the root element is an empty object "{}"
 * but expects a list of Object objects
 */
object EmptyObjectToImageListSerializer : JsonTransformingSerializer<List<Image>>(
    ListSerializer(Image.serializer())
) {
    /**
     * Only "{}" becomes an empty list. Non-empty objects and primitives pass through unchanged, so
     * the list serializer still sees them as they were.
     */
    override fun transformDeserialize(element: JsonElement):  JsonElement{
        return when {
            element is JsonObject && element.isEmpty() -> {
                JsonArray(emptyList())
            }

            else -> element
        }
    }
}
