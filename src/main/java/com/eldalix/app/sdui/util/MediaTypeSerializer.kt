/*
 * Accepts a media type given either as a full object or as a bare primitive, and turns both into
 * the object shape that the generated MediaTypeDto serializer reads.
 */
package com.eldalix.app.sdui.util

import com.eldalix.app.sdui.contentstack.model.MediaTypeDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonPrimitive

object MediaTypeSerializer : JsonTransformingSerializer<MediaTypeDto>(MediaTypeDto.serializer()) {

    override fun transformDeserialize(element: JsonElement): JsonElement {

        // The object branch decodes and then re-encodes through the default Json instance, so that
        // instance's settings apply here in place of the caller's.
        return if (element is JsonObject) {

            val dto = Json.decodeFromJsonElement(
                MediaTypeDto.serializer(),
                element
            )

            Json.encodeToJsonElement(
                MediaTypeDto.serializer(),
                dto
            )

        } else {

            // A bare value such as "video" becomes a MediaTypeDto built with null first and the
            // primitive's text second; an array here throws from jsonPrimitive.
            val dto = MediaTypeDto(
                null,
                element.jsonPrimitive.content
            )

            Json.encodeToJsonElement(
                MediaTypeDto.serializer(),
                dto
            )
        }
    }
}
