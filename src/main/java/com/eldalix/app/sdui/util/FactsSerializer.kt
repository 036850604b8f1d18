/*
 * Normalises JSON for a list of Facts so that one object, an array, or another value all decode to
 * a list.
 */
package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Facts
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

object FactsSerializer : JsonTransformingSerializer<List<Facts>>(ListSerializer(Facts.serializer())) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // For example, {…} decodes as a list of one, [a, b] as a list of two, and "x" as an empty
        // list.
        return when (element) {
            is JsonObject -> JsonArray(listOf(element))
            is JsonArray -> element
            else -> JsonArray(emptyList())
        }
    }
}
