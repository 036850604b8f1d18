/*
 * Models the environment catalogue and reads it from JSON whose fields sit under an
 * "ecom-environments" object.
 */
package com.eldalix.app.android.ui.setting.baseurl

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Every parameter has a default, so Kotlin provides a no-argument constructor and Gson keeps these
 * defaults for fields absent from the JSON.
 */
data class EcomEnvironment(
    val basepath: String = "",
    val regions: Map<String, String> = mapOf(),
    val environments: Map<String, String> = mapOf(),
    val cells: Map<String, String> = mapOf()
) {
    fun print(): String {
        return ("EcomEnvironment(basepath='" + this.basepath + "', regions='" + this.regions + "', environments='" + this.environments + "', cells='" + this.cells + "')")
    }

    class EnvironmentDeserializer : JsonDeserializer<EcomEnvironment> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            type: Type?,
            context: JsonDeserializationContext?
        ): EcomEnvironment? {
            val jsonObject = json.asJsonObject
            val element: JsonElement = jsonObject.get("ecom-environments")
            // A plain Gson without the adapter parses the inner object field by field instead of
            // unwrapping again; a missing key gives null.
            return Gson().fromJson<EcomEnvironment>(element, EcomEnvironment::class.java)
        }
    }
}
