/*
 * Serializable pair of optional text and background color strings; either may be null.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad

import kotlinx.serialization.Serializable

@Serializable
data class ContainerComponentModel(
    val textColor: String?,
    val bgColor: String?
)
