/*
 * Serializable announcement link holding a title, URL and external-site flag; each field is null
 * when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementCostcoUrl(
    val external_site: Boolean? = null,
    val title: String? = null,
    val url: String? = null
)
