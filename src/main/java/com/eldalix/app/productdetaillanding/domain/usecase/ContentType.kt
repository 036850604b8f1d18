/*
 * Maps raw marketing content type strings to enum constants, with UNKNOWN as the fallback for
 * anything unrecognised.
 */
package com.eldalix.app.productdetaillanding.domain.usecase

/**
 * Content type enum for marketing content types from Contentstack
 */
enum class ContentType(val value: String) {
    AD_BUILDER("ad_builder"),
    AD_SET_3RD_PARTY("ad_set_3rd_party"),
    AD_SET_COSTCO("ad_set_costco"),
    TEXT_BUILDER("text_builder"),
    VIDEO_RENDERER("video_renderer"),
    PRODUCT_CONCIERGE("product_concierge"),
    BULLET_DETAIL_CARD("bullet_detail_card"),
    FEATURE_HIGHLIGHT_CARD_V2("feature_highlight_card_v2"),
    SEGMENT_BASED_ENTRY("segment_based_entry"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Compares exactly and case-sensitively with each value, so null, an unlisted string or
         * "Video_Renderer" all return UNKNOWN.
         */
        fun fromValue(value: String?): ContentType {
            return entries.find { it.value == value } ?: UNKNOWN
        }
    }
}
