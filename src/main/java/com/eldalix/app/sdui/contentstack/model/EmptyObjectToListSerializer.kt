/*
 * Lets a List<Product> field accept an empty JSON object in place of an array. {} is replaced with
 * [] before the Product list serializer runs, and any other element, including a filled array, is
 * decoded unchanged.
 */
package com.eldalix.app.sdui.contentstack.model

import com.eldalix.app.sdui.contentstack.model.common.Product
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Converts an empty object `{}` to an empty `List<Product>` during deserialization.
 */
object EmptyObjectToListSerializer : JsonTransformingSerializer<List<Product>>(
    ListSerializer(Product.serializer())
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Only the exact case of a keyless object is rewritten. For example, {} yields an empty
        // list, while [{...}] decodes one Product per entry.
        return if (element is JsonObject && element.isEmpty()) JsonArray(emptyList()) else element
    }
}
