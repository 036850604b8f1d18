package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/** Same-day delivery flag and its optional target URL. */
@Serializable
data class SameDayDeliveryDto(
    val isEnabled: Boolean? = false,
    val targetUrl: String? = null,
)
