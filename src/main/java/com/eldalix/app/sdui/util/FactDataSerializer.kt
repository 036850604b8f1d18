/*
 * Lets a field holding a list of FactData accept a single object, an array, or any other JSON
 * value.
 */
package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.FactData
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

object FactDataSerializer : JsonTransformingSerializer<List<FactData>>(ListSerializer(FactData.serializer())) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // A lone object becomes a one-element array, and a primitive such as a string or number
        // becomes an empty array.
        return when (element) {
            is JsonObject -> JsonArray(listOf(element))
            is JsonArray -> element
            else -> JsonArray(emptyList())
        }
    }
}
