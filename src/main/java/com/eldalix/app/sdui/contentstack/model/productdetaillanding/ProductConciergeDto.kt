package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for a product concierge section from Contentstack.
 */
@Serializable
data class ProductConciergeDto(
    @SerialName("_version")
    val version: Int? = null,
    val locale: String? = null,
    val uid: String? = null,
    @SerialName("_in_progress")
    val inProgress: Boolean? = null,
    @SerialName("concierge_body_background_color")
    val conciergeBodyBackgroundColor: String? = null,
    @SerialName("concierge_body_display_options")
    val conciergeBodyDisplayOptions: String? = null,
    @SerialName("concierge_feature_view")
    val conciergeFeatureView: ConciergeFeatureView? = null,
    @SerialName("concierge_markdown")
    val conciergeMarkdown: ConciergeMarkdown? = null,
    @SerialName("concierge_small_text")
    val conciergeSmallText: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("created_by")
    val createdBy: String? = null,
    @SerialName("cta_label")
    val ctaLabel: Link? = null,
    @SerialName("enable_cta_link")
    val enableCtaLink: Boolean? = null,
    val header: Header? = null,
    @SerialName("select_cta_type")
    val selectCtaType: String? = null,
    @SerialName("select_theme")
    val selectTheme: String? = null,
    val tags: List<String>? = null,
    val title: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("updated_by")
    val updatedBy: String? = null,
    val url: String? = null,
)
