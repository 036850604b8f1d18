/*
 * Serializable pair of optional domains, read from the current_domain and updated_domain JSON
 * keys.
 */
package com.eldalix.app.ui.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BrandFolderCdn(
    @SerialName("current_domain")
    val currentDomain: String? = null,
    @SerialName("updated_domain")
    val updatedDomain: String? = null,
)
