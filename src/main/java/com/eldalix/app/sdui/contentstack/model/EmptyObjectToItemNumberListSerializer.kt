/*
 * Wraps a list serializer for ItemNumber so that an empty JSON object decodes to an empty list.
 * Arrays and every other element pass through to the list serializer unchanged, and encoding keeps
 * the default behaviour.
 */
package com.eldalix.app.sdui.contentstack.model

import com.eldalix.app.sdui.contentstack.model.coupon.ItemNumber
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Converts an empty object `{}` to an empty `List<ItemNumber>` during deserialization.
 */
object EmptyObjectToItemNumberListSerializer : JsonTransformingSerializer<List<ItemNumber>>(
    ListSerializer(ItemNumber.serializer())
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // The empty object is swapped for [] before decoding, so callers get emptyList() rather
        // than a decoding failure. A non-empty object is left for the list serializer to handle.
        return if (element is JsonObject && element.isEmpty()) JsonArray(emptyList()) else element
    }
}
