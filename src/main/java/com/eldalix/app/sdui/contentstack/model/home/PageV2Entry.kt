/*
 * Holds one page entry decoded by kotlinx.serialization, which maps snake_case JSON keys onto
 * Kotlin properties through SerialName.
 */
package com.eldalix.app.sdui.contentstack.model.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only uid and title have no defaults, so decoding fails when either key is missing; every other
 * property becomes null when its key is absent.
 */
@Serializable
data class PageV2Entry(
    @SerialName("page_type")
    var pageType: String? = null,
    @SerialName("page_composer")
    var pageComposer: List<PageComposerItem?>? = null,
    var uid: String,
    val url: String? = null,
    @SerialName("app_view_name")
    val appViewName: String? = null,
    val title: String,
    @SerialName("coupon_set_title_ordered_alphabetically")
    val couponSetTitleOrderedAlphabetically: Boolean? = null,
    @SerialName("breadcrumb_page_title_options")
    val breadcrumbPageTitle: BreadcrumbPageTitle? = null,
)
