/*
 * Removes product cards that have nothing to show and returns a copy of the scaffold model holding
 * the pruned list. Each card type has its own emptiness test, chosen by type check, and types with
 * no test are always kept.
 */
package com.eldalix.app.productdetaillanding.domain

import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductFulfilmentComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.VariantSwatchesCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.isEmpty
import com.eldalix.app.sdui.presentation.model.productdetailpage.productfeaturescard.ProductFeaturesCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productinformationcard.ProductInformationCardModel
import javax.inject.Inject

class FilterNullAndEmptyComponentsHelperImpl @Inject constructor() : FilterNullAndEmptyComponentsHelper {

    override fun filterNullAndEmptyComponents(
        productDetailLandingScaffoldContentModel: ProductDetailLandingScaffoldContentModel,
        pricingFlag: Boolean?,
        fulfilmentFlag: Boolean,
        unavailableText: String?,
    ): ProductDetailLandingScaffoldContentModel {
        // A null card list stays null because of the safe call, and every other field of the model
        // is carried into the copy unchanged.
        val productListUI = productDetailLandingScaffoldContentModel.productCardUi?.filter {
            // Pricing cards use the warehouse-aware emptiness check only when pricingFlag is
            // exactly true, so null acts as false. Add-to-cart buttons are dropped for the
            // AppleCare product type.
            val shouldFilterOut = when (it) {
                is ProductPricingCardModel -> it.isEmpty(isWarehouseOptionEnabled = pricingFlag == true)
                is VariantSwatchesCardModel -> it.key.isNullOrEmpty()
                is ProductFeaturesCardModel -> it.features.isNullOrEmpty()
                is ProductAccordionModel -> it.productAccordions.isNullOrEmpty()
                is ProductInformationCardModel -> it.title.isNullOrEmpty()
                is ProductFulfilmentComponentModel -> when {
                    // While fulfilmentFlag is off, a Warehouse Only card is dropped if the
                    // unavailable text contains Unavailable, ignoring case, and kept otherwise,
                    // even with no options. With the flag on it reaches the last branch, so null
                    // text and an empty options list mean removal.
                    it.productType == "Warehouse Only" && unavailableText?.contains("Unavailable", true) ?: false && !fulfilmentFlag -> {
                        true
                    }

                    it.productType == "Warehouse Only" && (unavailableText?.contains("Unavailable", true) ?: false).not() && !fulfilmentFlag -> {
                        false
                    }

                    else -> it.fulfillmentOptionsList.isNullOrEmpty()
                }

                is AddToCartButtonModel -> it.productType == "AppleCare"

                else -> false
            }
            !shouldFilterOut
        }
        return productDetailLandingScaffoldContentModel.copy(productCardUi = productListUI)
    }
}
