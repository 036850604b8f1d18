/*
 * Builds a ScreenModel from the top-level "components" array. It passes that array to the scaffold
 * processor and copies the results into a SnapshotStateList.
 */
package com.eldalix.app.nativehome.presentation.deserializer.layout

import androidx.annotation.VisibleForTesting

import com.eldalix.app.common.util.processor.ProcessAll
import com.eldalix.app.common.util.processor.Process
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.google.gson.JsonElement

class ScreenDeserializer(
    private val scaffoldDeserializer: ProcessAll<JsonElement, ScaffoldComponentType>,
    private val snapshotStateListFactory: SnapshotStateListFactory<ScaffoldComponentType> = SnapshotStateListFactory()
) :
    Process<JsonElement, ScreenModel> {

    /**
     * As a plain Process this has no responsibility check, so any JSON object is read. A missing
     * components key passes null to processAll, and a non-object input makes asJsonObject throw.
     */
    override fun process(input: JsonElement): ScreenModel {
        val jsonArray = input.asJsonObject?.get(COMPONENTS)?.asJsonArray

        val componentList = scaffoldDeserializer.processAll(jsonArray)
        return ScreenModel(
            components = snapshotStateListFactory.create(componentList)
        )
    }

    companion object {
        @VisibleForTesting
        internal const val COMPONENTS = "components"
    }
}
