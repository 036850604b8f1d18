/*
 * Turns a JSON row object into a RowComponentModel whose single child list comes from its
 * rowComponents array. After the responsibility check, each array element goes through the
 * injected components processor. The results are then copied into a new SnapshotStateList.
 */
package com.eldalix.app.nativehome.presentation.deserializer.layout

import androidx.annotation.VisibleForTesting

import com.eldalix.app.common.util.processor.ProcessAll
import com.eldalix.app.common.util.processor.switchprocessor.IsResponsible
import com.eldalix.app.common.util.processor.switchprocessor.IsResponsibleWasNotCalledException
import com.eldalix.app.common.util.processor.switchprocessor.SwitchCase
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.google.gson.JsonElement

class RowDeserializer(
    private val type: String,
    private val componentsDeserializer: ProcessAll<JsonElement, SdUiComponentType>,
    private val returns: Class<RowComponentModel>,
    private val isResponsible: IsResponsible<JsonElement> = JsonTypeIsResponsible(type),
    private val snapshotStateListFactory: SnapshotStateListFactory<SdUiComponentType> = SnapshotStateListFactory()
) : SwitchCase<JsonElement, RowComponentModel> {
    override fun isResponsible(input: JsonElement): Boolean {
        return this.isResponsible.isResponsible(input)
    }

    override fun process(input: JsonElement): RowComponentModel {
        // Throwing IsResponsibleWasNotCalledException on a type mismatch means a caller that skips
        // isResponsible still cannot get a row built from another component's fields.
        if (!isResponsible(input)) {
            throw IsResponsibleWasNotCalledException()
        }
        // An absent rowComponents key passes null to processAll, and a value that is not an array
        // makes asJsonArray throw.
        val jsonComponentArray = input.asJsonObject?.get(ROW_COMPONENTS)?.asJsonArray
        val componentList = componentsDeserializer.processAll(jsonComponentArray)
        return RowComponentModel(
            snapshotStateListFactory.create(componentList)
        )
    }

    companion object {
        @VisibleForTesting
        const val ROW_COMPONENTS = "rowComponents"
    }
}
