/*
 * Decodes personalization remote config JSON into an optional list of surface strings.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonalizationRemoteConfig(
    @SerialName("AJO_Surfaces")
    val ajoSurfaces: List<String>? = null
)
