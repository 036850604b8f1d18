/*
 * Accepts a JSON element only when its "type" field is a string equal to the configured type.
 */
package com.eldalix.app.nativehome.presentation.deserializer.layout

import com.eldalix.app.common.util.processor.switchprocessor.IsResponsible
import com.google.gson.JsonElement

class JsonTypeIsResponsible(
    private val type: String
) :
    IsResponsible<JsonElement> {
    override fun isResponsible(input: JsonElement): Boolean {
        // Each guard must pass before the next cast, because asJsonObject, asJsonPrimitive or
        // asString on the wrong kind would throw. For example, {"type":"row"} matches "row", while
        // {"type":5} returns false.
        if (!input.isJsonObject) {
            return false
        }

        if (input.asJsonObject.get("type") == null) {
            return false
        }

        if (input.asJsonObject.get("type").isJsonPrimitive.not()) {
            return false
        }

        if (input.asJsonObject.get("type").asJsonPrimitive.isString.not()) {
            return false
        }

        return input.asJsonObject.get("type").asJsonPrimitive.asString == type
    }
}
