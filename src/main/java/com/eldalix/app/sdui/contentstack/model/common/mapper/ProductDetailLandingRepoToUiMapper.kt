package com.eldalix.app.sdui.contentstack.model.common.mapper

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList

import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionFactsModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AddToCartButtonRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ColumnScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.DrugFactRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FsaEligibleRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageGalleryRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ManualGuideRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarketingContentPlaceholderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.NutritionalFactsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.PricePromoCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductAccordionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductDetailLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductDetailsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductFeaturesCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductFulfilmentRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductInformationCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScaffoldRepoContent
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ShippingReturnsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SpecificationRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.SupplementFactsRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.VariantSwatchesCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.WarrantyServicesRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.WhyBuyButtonRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionShippingAndReturnsModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductDetailsAccordionModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductDrugFactsModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductFSAEligibleModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductManualGuideModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.SpecificationsModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.WarrantyDeliveryServiceModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageGalleryComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.MarketingContentPlaceholderModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductFulfilmentComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.VariantSwatchesCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WhyBuyButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productfeaturescard.ProductFeaturesCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productinformationcard.ProductInformationCardModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

import kotlinx.coroutines.sync.Mutex

/**
 * The product page's layout as drawable parts: per layout entry, its ad rows, its product card and
 * its accordions, each as one screen model. The product card and accordion parts start with their
 * layout identifiers and configuration only; the product response fills them later.
 */
suspend fun ProductDetailLandingPageRepoModel.mapToScreenSdUiComponentModel(
    mutex: Mutex,
    brandFolderCdn: BrandFolderCdn? = null
): List<ProductDetailLandingScaffoldComponentModel> =
    components.orEmpty().map { component ->
        ProductDetailLandingScaffoldComponentModel(
            rowComponents = component.rowComponents.mapToPdpScreenComponentModel(mutex, brandFolderCdn),
            productDataCards = component.productDataCards.mapToPdpScreenComponentModel(mutex, brandFolderCdn),
            productAccordions = component.productAccordions.mapToPdpScreenComponentModel(mutex, brandFolderCdn)
        )
    }

private suspend fun List<ScaffoldRepoType>?.mapToPdpScreenComponentModel(
    mutex: Mutex,
    brandFolderCdn: BrandFolderCdn?
): ScreenSdUiComponentModel {
    val scaffolds = mutableStateListOf<ScaffoldComponentType>()
    this?.forEachIndexed { position, scaffold ->
        when (scaffold) {
            is RowScaffoldRepoModel -> scaffolds.add(
                RowComponentModel(
                    scaffold.rowComponents?.preparePdpComponents(position, brandFolderCdn)?.toMutableStateList()
                )
            )

            is ColumnScaffoldRepoModel -> scaffolds.add(
                ColumnComponentModel(
                    selectLayoutRatio = scaffold.selectLayoutRatio,
                    leftComposer = scaffold.leftComposer?.preparePdpComponents(position, brandFolderCdn)
                        ?.toMutableStateList(),
                    rightComposer = scaffold.rightComposer?.preparePdpComponents(position, brandFolderCdn)
                        ?.toMutableStateList()
                )
            )

            else -> Unit
        }
    }
    return ScreenModel(components = scaffolds).mapToScreenComponentModel(mutex)
}

/**
 * The product page's own cards and accordions become their models; every other content (ads, ad
 * sets, rich text) goes through the shared prepareSdUiComponents, in the same order.
 */
private fun List<ScaffoldRepoContent>.preparePdpComponents(
    position: Int,
    brandFolderCdn: BrandFolderCdn?
): List<SdUiComponentType> {
    val components = mutableListOf<SdUiComponentType>()
    // Runs of other contents are mapped together, so ad pairs side by side are still marked.
    val others = mutableListOf<ScaffoldRepoContent>()
    fun flushOthers() {
        if (others.isNotEmpty()) {
            components.addAll(others.prepareSdUiComponents(position, brandFolderCdn))
            others.clear()
        }
    }
    forEach { content ->
        val pdpComponent: SdUiComponentType? = when (content) {
            is ImageGalleryRepoModel -> ImageGalleryComponentModel(position, content.identifier, content.configuration)
            is ProductInformationCardRepoModel ->
                ProductInformationCardModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            is PricePromoCardRepoModel ->
                ProductPricingCardModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            is ProductFulfilmentRepoModel -> ProductFulfilmentComponentModel(rowIndex = position, identifier = content.identifier)
            is AddToCartButtonRepoModel ->
                AddToCartButtonModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            is ProductFeaturesCardRepoModel ->
                ProductFeaturesCardModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            is VariantSwatchesCardRepoModel ->
                VariantSwatchesCardModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            is WhyBuyButtonRepoModel ->
                WhyBuyButtonModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            is MarketingContentPlaceholderRepoModel ->
                MarketingContentPlaceholderModel(position, content.adPlacementIdentifier, content.isCard)
            is ProductAccordionRepoModel -> ProductAccordionModel(rowIndex = position, productAccordions = content.configuration)
            is ProductDetailsRepoModel ->
                ProductDetailsAccordionModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            is SpecificationRepoModel ->
                SpecificationsModel(
                    rowIndex = position,
                    identifier = content.identifier,
                    configuration = content.configuration?.filterNotNull()
                )
            is ManualGuideRepoModel ->
                ProductManualGuideModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            is DrugFactRepoModel ->
                ProductDrugFactsModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            is NutritionalFactsRepoModel ->
                ProductAccordionFactsModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            is SupplementFactsRepoModel ->
                ProductAccordionFactsModel(
                    rowIndex = position,
                    identifier = content.identifier,
                    configuration = content.configuration?.filterNotNull()
                )
            is WarrantyServicesRepoModel ->
                WarrantyDeliveryServiceModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            is ShippingReturnsRepoModel ->
                ProductAccordionShippingAndReturnsModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            is FsaEligibleRepoModel ->
                ProductFSAEligibleModel(rowIndex = position, identifier = content.identifier, configuration = content.configuration)
            else -> null
        }
        if (pdpComponent != null) {
            flushOthers()
            components.add(pdpComponent)
        } else {
            others.add(content)
        }
    }
    flushOthers()
    return components
}

/**
 * One ad set as drawn on the product page's marketing content (category strip, carousel or ad
 * set), through the shared row mapping; a product set, drawn later from the product services,
 * gives null.
 */
fun AdSetRepoModel.mapToAdSetComponentModel(
    position: Int,
    brandFolderCdn: BrandFolderCdn?
): SdUiComponentType? = listOf(this).prepareSdUiComponents(position, brandFolderCdn).firstOrNull()
