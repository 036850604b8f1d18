/*
 * Models a decoded product detail page entry; every field defaults to null when its key is
 * missing.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the composer list reads a renamed key, product_page_composer.
 */
@Serializable
data class PdpEntry(
    var uid: String? = null,
    var locale: String? = null,
    @SerialName("product_page_composer")
    val productPageComposer: List<ProductPageComposerItems?>? = null,
    var url: String? = null,
    var title: String? = null
)
