package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.common.AccordionIcon
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Custom serializer that handles the case where the root element is an empty object "{}"
 * but expects a list of AccordionIcon objects
 */
object EmptyObjectToAccordionListSerializer : JsonTransformingSerializer<List<AccordionIcon>>(
    ListSerializer(AccordionIcon.serializer())
) {
    /**
     * Only an empty object "{}" becomes an empty list. Any other element, including a non-empty
     * object, is passed unchanged to the list serializer.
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
