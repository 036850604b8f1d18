/*
 * Serializable holder for a container's nullable text and background colour strings.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import kotlinx.serialization.Serializable

@Serializable
data class ContainerComponentModel(
    val textColor: String?,
    val bgColor: String?,
)
