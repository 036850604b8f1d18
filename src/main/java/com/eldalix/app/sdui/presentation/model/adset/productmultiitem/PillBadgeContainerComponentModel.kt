/*
 * Wraps the optional list of pill badges shown on one product card.
 */
package com.eldalix.app.sdui.presentation.model.adset.productmultiitem

import kotlinx.serialization.Serializable

@Serializable
data class PillBadgeContainerComponentModel(
    val pillBadgeComponents: List<PillBadgeComponentModel>? = null,
)
