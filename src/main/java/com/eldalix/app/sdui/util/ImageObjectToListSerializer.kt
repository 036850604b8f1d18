/*
 * Lets a list of ImageItem decode when the JSON sends an empty object {} in place of an empty
 * array.
 */
package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.common.ImageItem
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

object ImageObjectToListSerializer : JsonTransformingSerializer<List<ImageItem>>(
    ListSerializer(ImageItem.serializer())
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Convert empty {} object to empty array
        if (element is JsonObject && element.isEmpty()) {
            return JsonArray(emptyList())
        }
        // Any other element, a non-empty object included, goes to the list serializer unchanged,
        // and that serializer expects an array.
        return element
    }
}
