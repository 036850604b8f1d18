/*
 * Holds a serializable two-column layout component with a ratio string and optional left and right
 * lists of child components kept as observable Compose state.
 */
package com.eldalix.app.sdui.contentstack.model.common.scaffold

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Both lists are marked Contextual, so encoding or decoding needs a SnapshotStateList serializer
 * registered in the serializers module.
 */
@Serializable
data class ColumnComponentModel(
    val selectLayoutRatio: String? = null,
    @Contextual
    val leftComposer: SnapshotStateList<SdUiComponentType>? = null,

    @Contextual
    val rightComposer: SnapshotStateList<SdUiComponentType>? = null,

) : ColumnScaffoldComponentType()
