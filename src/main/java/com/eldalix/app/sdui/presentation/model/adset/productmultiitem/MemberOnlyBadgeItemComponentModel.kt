/*
 * Serializable holder for a badge's optional icon string, null when absent.
 */
package com.eldalix.app.sdui.presentation.model.adset.productmultiitem

import kotlinx.serialization.Serializable

@Serializable
data class MemberOnlyBadgeItemComponentModel(
    val icon: String? = null,
)
