/*
 * Holds the list decoded from the foreground_banner_reference key, or null when that key is
 * absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForegroundBannerGroup(
    @SerialName("foreground_banner_reference")
    val backgroundBannerRef: List<AdBuilderDto>? = null,
)
