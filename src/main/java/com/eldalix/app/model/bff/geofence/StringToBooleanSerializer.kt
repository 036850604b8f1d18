package com.eldalix.app.model.bff.geofence

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/*
* Accepts a boolean that arrives as a string, like this
*
* "false"
*
* and turns it into a real boolean before decoding.
* */
internal object StringToBooleanSerializer : JsonTransformingSerializer<Boolean>(Boolean.serializer()) {
    // String primitives holding "true"/"false" (case-insensitive, trimmed) become boolean primitives
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // JSON null and numbers are not strings, so they skip conversion.
        if (element is JsonPrimitive && element.isString) {
            when (element.content.trim().lowercase()) {
                "true"  -> return JsonPrimitive(true)
                "false" -> return JsonPrimitive(false)
            }
        }
        // Real booleans and other strings such as "yes" pass through unchanged, so
        // Boolean.serializer either decodes them or fails.
        return element
    }
}
