/*
 * Serializable pair of a nullable navigation URL and a nullable external-site flag, both
 * defaulting to null.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import kotlinx.serialization.Serializable

@Serializable
data class NavigationModel(
    var navUrl: String? = null,

    var isExternalSite: Boolean? = null
)
