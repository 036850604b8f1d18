package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

// ── PRODUCT IMAGES ───────────────────────────────────────────────────────────
@Serializable
data class ImageAsset(
    val name: String? = null,
    val type: String? = null,
    val position: String? = null,
    val variantName: String? = null,
    val url: String? = null,
    val thumbnailUrl: String? = null
)
