package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.bff.model.CdnUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model for category items containing URL and icon data
 */
@Serializable
data class CategoryItems(
    @SerialName("category_costco_url") val categoryUrl: CategoryUrl? = null,
    @SerialName("category_icon") val categoryIcon: List<CdnUrl?>? = null
)
