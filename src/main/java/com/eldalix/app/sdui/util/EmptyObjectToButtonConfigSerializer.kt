package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.common.ButtonConfig
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Custom serializer that handles the case where the root element is an Object
 * but expects a list of Object objects
 */
object EmptyObjectToButtonConfigSerializer : JsonTransformingSerializer<List<ButtonConfig>>(
    ListSerializer(ButtonConfig.serializer())
) {
    /**
     * Any object, even "{}", is wrapped as a one-item list, so "{}" yields one ButtonConfig and
     * not none. Arrays pass through, and anything else becomes JSON null.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return when{
            element is JsonObject -> {
                JsonArray(listOf(element))
            }

            element is JsonArray -> {
                element
            }

            else -> JsonNull
        }
    }
}
