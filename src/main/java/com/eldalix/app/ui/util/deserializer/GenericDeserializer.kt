package com.eldalix.app.ui.util.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

/**
 * The default [Deserializer]: hands the element to Gson's context, which builds the target class
 * (and its nested objects) with the adapters registered on the Gson instance.
 */
class GenericDeserializer<T> : Deserializer<T> {

    override fun deserialize(json: JsonElement, typeOfT: Class<T>, context: JsonDeserializationContext): T =
        context.deserialize(json, typeOfT)
}
