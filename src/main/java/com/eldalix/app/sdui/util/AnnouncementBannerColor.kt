/*
 * Serializable banner colors; background and text become null when the payload leaves them out.
 */
package com.eldalix.app.sdui.util

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementBannerColor(
    val background: String? = null,
    val text: String? = null
)
