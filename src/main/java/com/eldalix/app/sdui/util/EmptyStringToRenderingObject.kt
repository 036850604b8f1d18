/*
 * Lets a Rendering field accept an empty JSON string by mapping it to null; any other element is
 * decoded as a nullable Rendering.
 */
package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.bff.model.Rendering
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * checks for Rendering is an empty string("") if so converts into JSONNull
 */
object EmptyStringToRenderingObject : JsonTransformingSerializer<Rendering?>(
    Rendering.serializer().nullable
) {
    override fun transformDeserialize(element: JsonElement):  JsonElement{
        // The string check is the one that matches "", because toString() on a string primitive
        // includes its quotes.
        return if(element.toString().isEmpty() ||
            (element is JsonPrimitive && element.isString && element.content.isEmpty())) JsonNull
        else element
    }
}
