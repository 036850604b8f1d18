package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.common.HeaderBadge
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Custom serializer that handles the case where the root element is an empty object "{}"
 * but expects a list of HeaderBadge objects
 */
object EmptyObjectToHeaderBadgeSerializer : JsonTransformingSerializer<List<HeaderBadge>>(
    ListSerializer(HeaderBadge.serializer())
) {
    /**
     * An empty object "{}" is read as an empty HeaderBadge list. Anything else, including a
     * non-empty object, reaches the list serializer unchanged.
     */
    public override fun transformDeserialize(element: JsonElement): JsonElement {
        return when {
            element is JsonObject && element.isEmpty() -> {
                // Convert empty object to empty array
                JsonArray(emptyList())
            }

            else -> element
        }
    }
}
