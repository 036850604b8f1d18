package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.common.LegendTile
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Custom serializer that handles the case where the root element is an Object
 * but expects a list of Object objects
 */
object EmptyObjectToLegendTileSerializer : JsonTransformingSerializer<List<LegendTile>>(
    ListSerializer(LegendTile.serializer())
) {
    /**
     * A single LegendTile object becomes a one-item list and arrays are kept. Null or any
     * primitive becomes an empty list.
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
