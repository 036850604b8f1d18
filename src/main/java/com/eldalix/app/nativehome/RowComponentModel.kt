/*
 * Serializable row model whose child components sit in a nullable Compose snapshot list, null by
 * default.
 */
package com.eldalix.app.nativehome

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RowComponentModel(
    @Contextual val rowComponents: SnapshotStateList<SdUiComponentType>? = null,
): RowScaffoldComponentType()
