/*
 * Coupon link data for kotlinx serialization; property names serve as the serialized keys,
 * snake_case included.
 */
package com.eldalix.app.sdui.contentstack.model.coupon

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so absent keys decode as null.
 */
@Serializable
data class CouponLink(
    val content_type_uid: String? = null,
    val entry_title: String? = null,
    val entry_uid: String? = null,
    val external_site: Boolean? = null,
    val page_id: String? = null,
    val reference_link: Boolean? = null,
    val title: String? = null,
    val url: String? = null
)
