package com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem

import kotlinx.serialization.Serializable

/**
 * UI model for the member only badge itemData.
 * Contains Data used to represent the member only badge UI
 */
@Serializable
data class MemberOnlyBadgeItemComponentModel(
    val icon: String? = null,
    val text: String = "Member Only"
)
