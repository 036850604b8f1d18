/*
 * Reshapes incoming JSON before it is decoded as MediaTypeDto, so that a JSON object and a bare
 * value both decode to a MediaTypeDto. An object is decoded and re-encoded with the generated
 * serializer, while any other value is wrapped into an object.
 */
package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonPrimitive

object MediaTypeSerializer : JsonTransformingSerializer<MediaTypeDto>(MediaTypeDto.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return if (element is JsonObject) {
            // The default Json rejects any keys other than extension and mimeType.
            val dto = Json.decodeFromJsonElement(MediaTypeDto.serializer(), element)
            Json.encodeToJsonElement(MediaTypeDto.serializer(), dto)
        } else {
            // A plain value is taken as the MIME type.
            val obj = MediaTypeDto(mimeType = element.jsonPrimitive.content)
            Json.encodeToJsonElement(MediaTypeDto.serializer(), obj)
        }
    }
}
