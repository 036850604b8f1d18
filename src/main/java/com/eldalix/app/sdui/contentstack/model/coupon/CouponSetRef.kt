/*
 * Holds one coupon set entry decoded by kotlinx.serialization: its coupon cards, set title, colors
 * and platform settings, plus entry metadata such as uid, version, locale, publish details and
 * audit fields.
 */
package com.eldalix.app.sdui.contentstack.model.coupon

import com.eldalix.app.sdui.contentstack.model.common.PlatformConfigBlock
import com.eldalix.app.sdui.contentstack.model.common.TextBackgroundColor
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that leaves out any key still
 * decodes, and callers must null-check each field, including coupon_card.
 */
@Serializable
data class CouponSetRef(

    val ACL: ACL? = null,
    val _content_type_uid: String? = null,
    val _in_progress: Boolean? = null,
    val _version: Int? = null,
    val coupon_card: List<CouponCard>? = null,
    val coupon_set_title: String? = null,
    val created_at: String? = null,
    val created_by: String? = null,
    val locale: String? = null,
    val publish_details: PublishDetails? = null,
    val text_and_background_color: TextBackgroundColor? = null,
    val title: String? = null,
    val uid: String? = null,
    val updated_at: String? = null,
    val updated_by: String? = null,
    val url: String? = null,
    val platform_config_block: PlatformConfigBlock? = null,
)
