/*
 * Holds the mutable state of one variant swatch row on a product card, as a
 * VariantSwatchesComponentType. Fields carry the row position, configuration list, child options,
 * a chosen key and value, a stock flag, images and selected child details. With the defaults it is
 * an empty row whose rowIndex of -1 marks no position.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.VariantSwatchesComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ImageOption
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Options
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.SelectedChildDetails

@StabilityInferred(parameters = 0)
data class VariantSwatchesCardModel(
    var rowIndex: Int = -1,
    var identifier: String? = null,
    var configuration: List<Configuration>? = null,
    var children: List<Options> = emptyList(),
    var key: String? = null,
    var value: String? = null,
    var isOutOfStock: Boolean = false,
    var itemNumber: String? = null,
    val imageOption: ImageOption? = null,
    val swatchImages: List<String> = emptyList(),
    var selectedChildDetails : SelectedChildDetails? = null
) : VariantSwatchesComponentType() {
    /**
     * Ignores the builder and always returns an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
