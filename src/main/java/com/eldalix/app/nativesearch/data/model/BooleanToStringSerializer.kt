/*
 * Decodes a JSON field as a String even when the payload sends boolean true instead of text.
 * Encoding is left unchanged because only the deserialize side is overridden.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.booleanOrNull

object BooleanToStringSerializer : JsonTransformingSerializer<String>(String.serializer()) {

    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Example: true becomes JsonPrimitive("true"), a string primitive that String.serializer
        // can then read.
        return if (element is JsonPrimitive && element.isString) {
            element // Already a string, keep as is
        } else if (element is JsonPrimitive && element.booleanOrNull == true) {
            // Boolean true is turned into its string form
            JsonPrimitive(element.toString())
        } else{

            // Any other element, including false and numbers, reaches the String decoder
            // unchanged.
            element
        }
    }



}
