/*
 * Lets a List<ImageItem> field accept an empty JSON object where an array is expected. {} is
 * replaced with [] before the ImageItem list serializer decodes it, and every other element passes
 * through unchanged.
 */
package com.eldalix.app.sdui.contentstack.model

import com.eldalix.app.sdui.contentstack.model.common.ImageItem
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Converts an empty object `{}` to an empty `List<ImageItem>` during deserialization.
 */
object ImageObjectToListSerializer : JsonTransformingSerializer<List<ImageItem>>(
    ListSerializer(ImageItem.serializer())
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // {} becomes an empty JsonArray, which decodes to an empty list. Any non-empty object or
        // array is handed to the list serializer as received.
        return if (element is JsonObject && element.isEmpty()) JsonArray(emptyList()) else element
    }
}
