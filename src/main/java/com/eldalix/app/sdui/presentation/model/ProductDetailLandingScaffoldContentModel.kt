/*
 * Holds the content of a product detail landing scaffold as an SdUiScaffoldContentModel. It pairs
 * per-section component models with product metadata such as title, SKU and category. Every
 * property is optional and defaults to null, except addToListButton, which defaults to false.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel

data class ProductDetailLandingScaffoldContentModel(
    val productDetailLandingScaffoldComponentModelList: List<ProductDetailLandingScaffoldComponentModel>? = null,
    var productCardUi: List<SdUiComponentType>? = null,
    var rowComponents: List<SdUiComponentType>? = null,
    var accordionUi: Map<String, SdUiComponentType?>? = null,
    val title: String? = null,
    val attribute: String? = null,
    val imageName: String? = null,
    val addToListButton: Boolean? = false,
    val recommendedProducts: List<String>? = null,
    val productType: String? = null,
    val categoryName: String? = null,
    val skuId: String? = null,
) : SdUiScaffoldContentModel()
