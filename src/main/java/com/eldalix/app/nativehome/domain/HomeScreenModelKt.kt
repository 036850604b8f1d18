/*
 * Converts a HomeScreenModel into a HomeScreenComponentModel while holding a caller-supplied
 * mutex, turning each row or column scaffold component into one item. Rows keep their components
 * in order. Columns join the left and right composer lists and carry their layout ratio.
 * Components with no children, and components of any other type, produce no item.
 */
@file:JvmName("HomeScreenModelKt")

package com.eldalix.app.nativehome.domain

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.nativehome.ColumnComponentModel
import com.eldalix.app.nativehome.ColumnScaffoldComponentType
import com.eldalix.app.nativehome.RowComponentModel
import com.eldalix.app.nativehome.RowScaffoldComponentType
import com.eldalix.app.nativehome.ScaffoldComponentType
import com.eldalix.app.nativehome.presentation.component.HomeScreenComponentItemModel
import com.eldalix.app.nativehome.presentation.component.HomeScreenComponentModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun HomeScreenModel.mapToHomeScreenComponentModel(mutex: Mutex): HomeScreenComponentModel {
    // Iterating components inside the lock keeps other holders of the same mutex from changing the
    // list mid-read; withLock releases it on return.
    mutex.withLock {
        return HomeScreenComponentModel(mapToSdUiComponentTypeList(components).toMutableList())
    }
}

/**
 * A null components list yields an empty result.
 */
private fun mapToSdUiComponentTypeList(components: SnapshotStateList<ScaffoldComponentType>?): List<HomeScreenComponentItemModel> {
    val componentList = mutableListOf<HomeScreenComponentItemModel>()
    components?.forEach { item ->
        when (item) {
            is RowScaffoldComponentType -> {
                // Treats every RowScaffoldComponentType here as a RowComponentModel.
                // The pairing split (splitComponents) is written for the sdui row model; this
                // generation's row keeps its components in order.
                val rowComponents = (item as RowComponentModel).rowComponents.orEmpty()
                // Null or empty row contents add nothing, so no blank row item is emitted.
                if (rowComponents.isNotEmpty()) {
                    componentList.add(
                        HomeScreenComponentItemModel(
                            isRowComponentModel = true,
                            sdUiComponentTypes = rowComponents.toMutableList()
                        )
                    )
                }
            }

            is ColumnScaffoldComponentType -> {
                val model = item as ColumnComponentModel
                // Left entries come first: left [A, B] and right [C] give [A, B, C]; a null side
                // counts as empty.
                val components = model.leftComposer.orEmpty() + model.rightComposer.orEmpty()
                if (components.isNotEmpty()) {
                    componentList.add(
                        HomeScreenComponentItemModel(
                            isRowComponentModel = false,
                            selectLayoutRatio = model.selectLayoutRatio,
                            sdUiComponentTypes = components.toMutableList()
                        )
                    )
                }
            }
        }
    }
    // Items keep the input order, minus the skipped components.
    return componentList
}
