/*
 * Holds a screen's optional title and four nullable, mutable lists of scaffold components, all
 * null by default.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ScreenModel(
    var title: String? = null,
    @Contextual var components: SnapshotStateList<ScaffoldComponentType>? = null,
    @Contextual var topComponents: SnapshotStateList<ScaffoldComponentType>? = null,
    @Contextual var bottomComponents: SnapshotStateList<ScaffoldComponentType>? = null,
    @Contextual var ingridComponents: SnapshotStateList<ScaffoldComponentType>? = null,
)
