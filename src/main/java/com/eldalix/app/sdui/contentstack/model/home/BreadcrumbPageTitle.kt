/*
 * Serializable model that maps snake_case JSON keys onto nullable fields; every field defaults to
 * null, so keys missing from the payload decode without error.
 */
package com.eldalix.app.sdui.contentstack.model.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BreadcrumbPageTitle(
    @SerialName("breadcrumb_title") val breadcrumbTitle: String? = null,
    @SerialName("disable_h1") val disableH1: Boolean? = null,
    @SerialName("page_title") val pageTitle: String? = null
)
