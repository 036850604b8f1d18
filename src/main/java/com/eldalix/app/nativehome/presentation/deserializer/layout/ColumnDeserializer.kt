/*
 * Turns a JSON column object into a ColumnComponentModel that holds a layout ratio and two child
 * lists. As a SwitchCase it first reports, through the injected IsResponsible, whether it handles
 * an element. By default that check is a match on the "type" field. process repeats the check,
 * runs each side's array through the shared components processor, and wraps each result in its own
 * SnapshotStateList.
 */
package com.eldalix.app.nativehome.presentation.deserializer.layout

import androidx.annotation.VisibleForTesting

import com.eldalix.app.common.util.processor.ProcessAll
import com.eldalix.app.common.util.processor.switchprocessor.IsResponsible
import com.eldalix.app.common.util.processor.switchprocessor.IsResponsibleWasNotCalledException
import com.eldalix.app.common.util.processor.switchprocessor.SwitchCase
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnComponentModel
import com.google.gson.JsonElement

class ColumnDeserializer(
    private val type: String,
    private val componentsDeserializer: ProcessAll<JsonElement, SdUiComponentType>,
    private val returns: Class<ColumnComponentModel>,
    private val isResponsible: IsResponsible<JsonElement> = JsonTypeIsResponsible(type),
    private val snapshotStateListFactory: SnapshotStateListFactory<SdUiComponentType> = SnapshotStateListFactory()
) :
    SwitchCase<JsonElement, ColumnComponentModel> {
    override fun isResponsible(input: JsonElement): Boolean {
        return this.isResponsible.isResponsible(input)
    }

    override fun process(input: JsonElement): ColumnComponentModel {
        // Repeating the check here makes process fail at once with
        // IsResponsibleWasNotCalledException when the element is of another type, rather than
        // reading the wrong fields.
        if (!isResponsible(input)) {
            throw IsResponsibleWasNotCalledException()
        }
        val jsonObject = input.asJsonObject
        // A missing key yields null at each safe call, so an absent ratio gives a null ratio and
        // an absent side passes null to processAll. A value of the wrong JSON kind for a side
        // makes Gson's asJsonArray throw.
        val dynamicRatio = jsonObject?.get(SELECT_LAYOUT_RATIO)?.asString
        val jsonStartArray = jsonObject?.get(LEFT_COMPOSER)?.asJsonArray
        val jsonEndArray = jsonObject?.get(RIGHT_COMPOSER)?.asJsonArray
        val startList = componentsDeserializer.processAll(jsonStartArray)
        val endList = componentsDeserializer.processAll(jsonEndArray)
        // Each side gets its own list: 2 left and 3 right give a left composer of 2 items and a
        // right composer of 3.
        return ColumnComponentModel(
            dynamicRatio,
            snapshotStateListFactory.create(startList),
            snapshotStateListFactory.create(endList)
        )
    }

    companion object {
        @VisibleForTesting
        internal val SELECT_LAYOUT_RATIO = "selectLayoutRatio"

        @VisibleForTesting
        internal val LEFT_COMPOSER = "leftComposer"

        @VisibleForTesting
        internal val RIGHT_COMPOSER = "rightComposer"
    }
}
