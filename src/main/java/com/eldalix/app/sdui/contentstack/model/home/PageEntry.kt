/*
 * Holds one page entry decoded with kotlinx.serialization, mapping each snake_case JSON key to a
 * property that falls back to null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only uid has no default, so decoding fails when its key is missing.
 */
@Serializable
data class PageEntry(
    @SerialName("page_type")
    var pageType: String? = null,
    @SerialName("title")
    var title: String? = null,
    @SerialName("content")
    var content: Content? = null,
    @SerialName("uid")
    var uid: String,
    @SerialName("url")
    val url: String? = null,
    @SerialName("app_view_name")
    val appViewName: String? = null,
    @SerialName("coupon_set_title_ordered_alphabetically")
    val couponSetTitleOrderedAlphabetically: Boolean? = null
)
