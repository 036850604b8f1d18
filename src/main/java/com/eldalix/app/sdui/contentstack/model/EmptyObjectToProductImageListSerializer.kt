/*
 * Wraps the ProductImage list serializer so that a field sent as an empty JSON object decodes to
 * an empty list. The rewrite happens before delegation, any other input goes to the list
 * serializer unchanged, and encoding writes a normal array.
 */
package com.eldalix.app.sdui.contentstack.model

import com.eldalix.app.sdui.contentstack.model.coupon.ProductImage
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Converts an empty object `{}` to an empty `List<ProductImage>` during deserialization.
 */
object EmptyObjectToProductImageListSerializer : JsonTransformingSerializer<List<ProductImage>>(
    ListSerializer(ProductImage.serializer())
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // The check needs both conditions to hold: the element is an object and it has no keys.
        // Otherwise the element is returned as is.
        return if (element is JsonObject && element.isEmpty()) JsonArray(emptyList()) else element
    }
}
