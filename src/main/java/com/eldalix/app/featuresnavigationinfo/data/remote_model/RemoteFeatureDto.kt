/*
 * Serializable shape of one remote feature entry. Every property has a default, so entries with
 * absent keys still decode.
 */
package com.eldalix.app.featuresnavigationinfo.data.remote_model

import com.eldalix.app.translation.data.model.RemoteTextDto
import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteFeatureDto(
    val title: RemoteTextDto? = null,
    val targetUrl: String? = null,
    val targetTab: String? = null,
    val active: Boolean = true,
    val useNative: Boolean = true,
    val authRequire: Boolean = false
)
