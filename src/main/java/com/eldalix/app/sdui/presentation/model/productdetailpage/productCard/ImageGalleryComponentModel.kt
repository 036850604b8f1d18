/*
 * Carries a product image gallery row's state: color variants with assets, the current selection
 * and swatch data, each field mutable with a default.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductHeroComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration

data class ImageGalleryComponentModel(
    var rowIndex: Int = -1,
    var identifier: String? = null,
    var configuration: List<Configuration>? = null,
    var selectedOptions: String? = null,
    var selectedItemNumber: String? = null,
    var imageVariantList: List<ImageVariantModel>? = null,
    var title: String? = null,
    var variantSwatchesCardModel: VariantSwatchesCardModel? = null
) : ProductHeroComponentType() {

    /**
     * Always yields an empty string, so this component adds nothing to analytics output whatever
     * the builder holds.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }

}
