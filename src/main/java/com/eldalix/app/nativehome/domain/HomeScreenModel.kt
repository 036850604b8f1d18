/*
 * Serializable home screen model wrapping a nullable snapshot list of scaffold components,
 * serialized through a contextual serializer.
 */
package com.eldalix.app.nativehome.domain

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.nativehome.ScaffoldComponentType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class HomeScreenModel(
    @Contextual
    var components: SnapshotStateList<ScaffoldComponentType>? = null
)
