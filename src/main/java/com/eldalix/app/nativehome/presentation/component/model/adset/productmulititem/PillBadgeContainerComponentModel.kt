/*
 * Serializable holder for an optional list of pill badge models, which is null when absent.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem

import kotlinx.serialization.Serializable

@Serializable
data class PillBadgeContainerComponentModel(
    val pillBadgeComponents: List<PillBadgeComponentModel>? = null
)
