/*
 * Serializable pair of optional background and text color strings, null when absent.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementBannerColor(
    val background: String? = null,
    val text: String? = null,
)
