package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.common.MarkdownContentWrapper
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

object MarkdownWrapperSerializer :
    JsonTransformingSerializer<MarkdownContentWrapper>(
        MarkdownContentWrapper.serializer()
    ) {

    /**
     * Numbers, booleans, arrays and null all fall through to the JsonNull fallback.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {

        // Case 1: String → { asString: "..." }
        if (element is JsonPrimitive && element.isString) {
          return JsonObject(mapOf("asString" to element))
        }

        // Case 2: Object → { asObject: {...} }
        if (element is JsonObject) {
            // If object already contains asString or asObject → keep as is
            if (element.containsKey("asString") || element.containsKey("asObject")) {
                // An object already shaped as the wrapper is kept, so decoding previously encoded
                // output does not nest it again inside asObject.
                return element
            }

            // Otherwise wrap object into asObject
           return JsonObject(mapOf("asObject" to element))
        }

        // Defensive fallback (if something unexpected)
        return JsonNull
    }
}
