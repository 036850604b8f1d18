package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.common.Product
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Custom serializer that handles the case where the root element is an empty object "{}"
 * but expects a list of Object objects
 */
object EmptyObjectToListSerializer : JsonTransformingSerializer<List<Product>>(
    ListSerializer(Product.serializer())
) {
    /**
     * An empty object "{}" decodes as an empty Product list. Any other element, including a
     * non-empty object, goes to the list serializer unchanged.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return when {
            element is JsonObject && element.isEmpty() -> {
                // Convert empty object to empty array
                JsonArray(emptyList())
            }

            else -> element
        }
    }
}
