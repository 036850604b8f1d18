/*
 * Adapts a generic Deserializer into a SwitchCase that builds one model class for one JSON type
 * value. isResponsible delegates to the injected check. process repeats that check, then hands the
 * element, the target class and the Gson context to the deserializer.
 */
package com.eldalix.app.nativehome.presentation.deserializer.layout

import com.eldalix.app.common.util.processor.switchprocessor.IsResponsible
import com.eldalix.app.common.util.processor.switchprocessor.IsResponsibleWasNotCalledException
import com.eldalix.app.common.util.processor.switchprocessor.SwitchCase
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.ui.util.deserializer.Deserializer
import com.eldalix.app.ui.util.deserializer.GenericDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

class ComponentDeserializer<T : SdUiComponentType>(
    private val type: String,
    private val context: JsonDeserializationContext,
    private val isResponsible: IsResponsible<JsonElement> = JsonTypeIsResponsible(type),
    private val jsonDeserializer: Deserializer<T> = GenericDeserializer(),
    private val modelToCreate: Class<T>
) :
    SwitchCase<JsonElement, SdUiComponentType> {
    override fun isResponsible(input: JsonElement): Boolean {
        return this.isResponsible.isResponsible(input)
    }

    /**
     * Returns T, a subtype of SdUiComponentType, so a direct caller keeps the concrete model while
     * the switch sees only the common supertype.
     */
    override fun process(input: JsonElement): T {
        if (!isResponsible(input)) {
            throw IsResponsibleWasNotCalledException()
        }
        return jsonDeserializer.deserialize(input, this.modelToCreate, context)
    }
}
