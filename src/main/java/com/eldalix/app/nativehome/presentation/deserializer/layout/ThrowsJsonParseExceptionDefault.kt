/*
 * Acts as a fallback switch case that never returns a value. It raises JsonParseException naming
 * the element's type, or "null" when the field is absent.
 */
package com.eldalix.app.nativehome.presentation.deserializer.layout

import com.eldalix.app.common.util.processor.switchprocessor.DefaultSwitchCase
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

internal class ThrowsJsonParseExceptionDefault<INPUT : JsonElement, OUTPUT : Any> :
    DefaultSwitchCase<INPUT, OUTPUT> {
    override fun process(input: INPUT): OUTPUT? {
        // A non-object input fails here inside asJsonObject before the message is built.
        val type: String? = input.asJsonObject?.get("type")?.asString
        throw JsonParseException("Unknown component type: $type")
    }
}
