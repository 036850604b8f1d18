/*
 * Models a scaffold row as an optional list of component types that Compose can observe.
 */
package com.eldalix.app.sdui.contentstack.model.common.scaffold

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RowComponentModel(
  @Contextual
  val rowComponents: SnapshotStateList<SdUiComponentType>? = null
) : RowScaffoldComponentType()
