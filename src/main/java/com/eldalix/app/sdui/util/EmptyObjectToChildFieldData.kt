package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.bff.model.ChildFieldData
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Custom serializer that handles the case where the root element is an empty object "{}"
 * but expects a ChildFieldData object
 */
object EmptyObjectToChildFieldData : JsonTransformingSerializer<ChildFieldData?>(
    ChildFieldData.serializer().nullable
) {
    /**
     * Only an empty object is turned into JSON null, so the target property has to accept null. A
     * non-empty object is decoded normally.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return when {
            element is JsonObject && element.isEmpty() -> {
                // Convert empty object to null
                JsonNull
            }

            else -> element
        }
    }
}
