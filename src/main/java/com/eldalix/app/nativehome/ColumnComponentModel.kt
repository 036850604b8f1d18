/*
 * Serializable data class holding an optional ratio string and two optional Compose
 * SnapshotStateLists of components, all defaulting to null.
 */
package com.eldalix.app.nativehome

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ColumnComponentModel(
    val selectLayoutRatio: String? = null,
    @Contextual val leftComposer: SnapshotStateList<SdUiComponentType>? = null,
    @Contextual val rightComposer: SnapshotStateList<SdUiComponentType>? = null,
) : ColumnScaffoldComponentType()
