/*
 * Lets a field holding a list of ImageOptions take either one object or an array of them.
 */
package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ImageOptions
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

object ImageOptionDataSerializer : JsonTransformingSerializer<List<ImageOptions>>(ListSerializer(ImageOptions.serializer())) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // An object is wrapped as [object], an array is kept, and anything else becomes [], so a
        // primitive yields an empty list.
        return when (element) {
            is JsonObject -> JsonArray(listOf(element))
            is JsonArray -> element
            else -> JsonArray(emptyList())
        }
    }
}
