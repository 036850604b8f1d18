/*
 * Fills server-driven product detail page components with data from a product detail response, and
 * splices in marketing content. The two update entry points walk an accordion map and a product
 * card list. Each component is dispatched by its component-type interface to a mapper that
 * receives the response's item detail. Accordions for which getAccordionDataByIdentifier finds no
 * data are dropped. updateWithMarketingContent replaces placeholder components with marketing
 * scaffolds, matched by placement identifier and ordered by priority. The isNullOrEmpty extensions
 * and htmlCommentCheck are the emptiness tests these decisions rest on.
 */
package com.eldalix.app.productdetaillanding.domain

import android.util.Log

import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.fsamodel.mapToFsaEligibleModel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.productdetailsmodel.mapToProductDetailAccordionComponent
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.productdrugfactsmodel.mapToProductDrugFactsModel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.productmaualguidemodel.mapToProductManualGuideModel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.productsupplementfactsmodel.mapToProductFactsModel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.shippingandreturnsmodel.mapToProductAccordionShippingAndReturnsModel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.specificationsmodel.mapToSpecificationsModel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.warrantydeliveryservicemodel.mapToWarrantyDeliveryServiceModel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.addtocart.mapToAddToCartButtonModel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfeaturescard.mapToProductFeaturesCard
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfulfilmemt.mapToProductFulfillmentComponent
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.producthero.mapToImageGalleryComponentModel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productinformationcard.mapToProductInformationCard
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productpricingcard.mapToProductPricingComponentModel
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productvariantswatchcard.mapToVariantSwatchesModel
import com.eldalix.app.productdetaillanding.presentation.model.MarketingContentEntry
import com.eldalix.app.sdui.contentstack.model.common.AddToCartButtonComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionFactsModel
import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionFactsType
import com.eldalix.app.sdui.contentstack.model.common.ProductConciergeMarketingContentType
import com.eldalix.app.sdui.contentstack.model.common.ProductDetailsAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductDrugFactsAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductFSAEligibleAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductFeaturesCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductFulfilmentComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductHeroComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductInformationCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductManualGuideAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductPricingComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductSpecificationAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ShippingAndReturnsAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.VariantSwatchesComponentType
import com.eldalix.app.sdui.contentstack.model.common.WarrantyDeliveryServiceAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.WhyBuyComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.NutritionInfo
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageResponseRootDto
import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldContentModel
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
import com.eldalix.app.sdui.presentation.model.productdetailpage.productfeaturescard.ProductFeaturesCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productinformationcard.ProductInformationCardModel
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider

/**
 * Placement identifier whose marketing content is attached to the pricing card, rather than
 * replacing a placeholder, in updateWithMarketingContent.
 */
const val PRODUCT_CONCIERGE_MIDDLE = "product_concierge_middle"
/**
 * Log tag used when attaching marketing content fails.
 */
const val SDUI_COMPONENT_TYPE_UPDATER = "SdUiComponentTypeDataUpdater"
/**
 * True only when every listed pricing field is empty at once. A single filled field makes the card
 * count as non-empty, and so does isMemberOnly being true, while isMemberOnly null or false both
 * count as empty.
 */
fun ProductPricingCardModel.isNullOrEmpty(): Boolean {
    // perUnitValue is tested through its string form, so it counts as empty only when toString
    // yields an empty string.
    return finalSellPrice.isNullOrEmpty() &&
            discountPrice.isNullOrEmpty() &&
            wasPrice.isNullOrEmpty() &&
            perUnitValue.toString().isEmpty() &&
            ecoFees.isNullOrEmpty() &&
            deposit.isNullOrEmpty() &&
            limitPerMember == null &&
            marketingStatement.isNullOrEmpty() &&
            validityPeriod.isNullOrEmpty() &&
            onlinePrice.isNullOrEmpty() &&
            onlineDisplayPrice?.deliveredPrice == null &&
            isMemberOnly != true &&
            deliveryType.isNullOrEmpty()
}
/**
 * A null receiver counts as empty. Otherwise facts and ingredients must each be null, empty or
 * hold only null entries, since all returns true on an empty list. Drug facts are not looked at
 * here.
 */
fun NutritionInfo?.isNullOrEmpty(): Boolean {
    if (this == null) return true
    // For example, facts = [null, null] with ingredients = null gives true, while facts holding
    // one real fact gives false.
    val factsEmpty = facts == null || facts?.all { it == null } == true
    val ingredientsEmpty = ingredients == null || ingredients?.all { it == null } == true
    return factsEmpty && ingredientsEmpty
}

/**
 * Returns [identifier] when the item detail holds data for that accordion, otherwise null.
 */
fun ItemDetail.getAccordionDataByIdentifier(identifier: String): String? {
    // Precomputed for the product_details branch. It is true when some productInformation entry
    // has a long description that is not blank once the CDATA markers are removed and whitespace
    // is trimmed, so a description holding only an empty CDATA section counts as empty.
    val productDetails =  this.productInformation
        ?.map { info ->
            info?.longDescription
                ?.replace("<![CDATA[", "")
                ?.replace("]]>", "")
                ?.trim()
        }
        ?.any { !it.isNullOrBlank() } == true

    // Both HTML comment checks are computed up front for every identifier, even one whose branch
    // never uses them. True means no entry is an HTML comment.
    val shippingAndReturnsCheck =
        htmlCommentCheck(merchAssociation?.otherAssociations?.map { it.value })
    val warrantyAndServiceCheck = htmlCommentCheck(merchAssociation?.warrantyAndServices)
    // Each branch yields some non-null value when data exists and null otherwise, and the trailing
    // let turns any non-null value into identifier itself. Callers therefore only ever get
    // identifier or null, and unknown identifiers fall to else and give null.
    return when (identifier) {
        "fsa_eligible" -> {
            // fsaBadge must be exactly true; false and null both give null.
            this.fsaBadge.takeIf { it == true }
        }
        "manuals_guides" -> {
            this.manualAndGuides.takeIf { !it.isNullOrEmpty() }
        }
        "warranty_services" -> {
            // Needs a non-empty warrantyAndServices list with no entry that is an HTML comment.
            this.merchAssociation?.warrantyAndServices
                .takeIf { !it.isNullOrEmpty() && warrantyAndServiceCheck }
        }

        "nutritional_facts" -> {
            // Matches when some child has a facts entry whose identifier contains
            // nutritionInformation, and also has nutrition info that isNullOrEmpty does not call
            // empty. The inner return leaves the function directly with the identifier.
            this.childCatalogData
                ?.takeIf {
                    it.any { child ->
                        (child?.nutritionInfo?.facts ?: listOf()).any {
                            it?.identifier?.contains("nutritionInformation") == true
                        } && !child?.nutritionInfo.isNullOrEmpty()
                    }
                }
                ?.let { return "nutritional_facts" }
        }

        "supplement_facts" -> {
            // Same test as the nutritional_facts branch, keyed on supplementFacts in the fact
            // identifier.
            this.childCatalogData
                ?.takeIf {
                    it.any { child ->
                        (child?.nutritionInfo?.facts ?: listOf()).any {
                            it?.identifier?.contains("supplementFacts") == true
                        } && !child?.nutritionInfo.isNullOrEmpty()
                    }
                }
                ?.let { return "supplement_facts" }
        }

        "drug_facts" -> {
            // If childCatalogData is null, any is skipped and yields null, and takeIf keeps only a
            // true result. Both the no-children case and the no-child-with-drug-facts case
            // therefore give null.
            this.childCatalogData
                ?.any {
                    it?.nutritionInfo?.drugFacts.isNullOrEmpty().not()
                }
                .takeIf { it == true }

        }

        "product_details" -> {
            // Requires both a non-empty productInformation list and a non-blank description, as
            // computed in productDetails.
            this.productInformation
                .takeIf { it.isNullOrEmpty().not() && productDetails }
        }

        "specifications" -> {
            this.specifications
                .takeIf { it.isNullOrEmpty().not() }
        }

        "shipping_returns" -> {
            // Requires other associations to exist, with none of their values being an HTML
            // comment.
            this.merchAssociation?.otherAssociations
                .takeIf { !it.isNullOrEmpty() && shippingAndReturnsCheck }
        }
        else -> null
    }?.let {
        // Non-local return from the enclosing function, possible because let is inline.
        return identifier
    }
}

/**
 * True when no entry of [list] is an HTML comment.
 */
private fun htmlCommentCheck(list: List<String?>?): Boolean {
    // Keeps entries that begin with the HTML comment opener once CDATA openers are removed. For
    // example, a list holding one comment wrapped in CDATA yields one match, so the function
    // returns false; a null list or ["text"] returns true.
    val value = list
        ?.filter { id ->
            id != null && id.replace("<![CDATA[","").startsWith("<!--")
        }
    return value == null || value.isEmpty()

}

/**
 * A missing or non-numeric priority sorts as 0, so "abc" ranks with "0" and ahead of "1". sortedBy
 * is stable, so ties keep their input order.
 */
private fun MarketingContentEntry.priorityValue(): Int {
    return this.contentPriority?.toIntOrNull() ?: 0
}

/**
 * Runs each accordion model's mapper against the response's item detail, then returns a new map
 * holding only entries whose key is an accordion identifier with data. The mappers' return values
 * are discarded, so their effect reaches the result only through changes to the component objects
 * themselves. Entries are updated before filtering, so entries that are later dropped are still
 * mapped.
 */
fun Map<String, SdUiComponentType>.updateProductAccordionDataWithPcpApi(response: ProductDetailPageResponseRootDto): Map<String, SdUiComponentType> {
    val itemDetail = response.itemDetail
    // when picks the first matching type, so a component implementing several of these interfaces
    // is handled only by the earliest branch.
    this.values.forEach { component ->
        when (component) {
            is ProductDetailsAccordionComponentType -> {
                (component as ProductDetailsAccordionModel).mapToProductDetailAccordionComponent(itemDetail)
            }

            is ProductSpecificationAccordionComponentType -> (component as SpecificationsModel).mapToSpecificationsModel(
                itemDetail
            )

            is ProductFSAEligibleAccordionComponentType -> (component as ProductFSAEligibleModel).mapToFsaEligibleModel(
                itemDetail
            )

            is ProductManualGuideAccordionComponentType -> (component as ProductManualGuideModel).mapToProductManualGuideModel(
                itemDetail
            )

            is ProductDrugFactsAccordionComponentType -> (component as ProductDrugFactsModel).mapToProductDrugFactsModel(
                itemDetail
            )

            is ProductAccordionFactsType -> (component as ProductAccordionFactsModel).mapToProductFactsModel(itemDetail)
            is WarrantyDeliveryServiceAccordionComponentType -> (component as WarrantyDeliveryServiceModel).mapToWarrantyDeliveryServiceModel(
                itemDetail
            )

            is ShippingAndReturnsAccordionComponentType -> (component as ProductAccordionShippingAndReturnsModel).mapToProductAccordionShippingAndReturnsModel(
                itemDetail
            )

            is ProductAccordionComponentType -> {
                // Used as a statement, this cast throws ClassCastException if the component is not
                // a ProductAccordionModel. Otherwise it smart-casts the component so the fields
                // below can be set.
                component as ProductAccordionModel
                component.productId = itemDetail?.id
                component.reviews = itemDetail?.reviews?.totalReviews
                component.ratings = itemDetail?.reviews?.averageRating
                component.isEligibleForReviews = itemDetail?.isEligibleForReviews
                // Keep only the accordions that have data for their identifier
                component.productAccordions = component.productAccordions?.mapNotNull { accordion ->
                    val identifier = accordion?.identifier
                    // Accordions that are null, have no identifier or lack data are dropped.
                    if (accordion != null && identifier != null &&
                        itemDetail?.getAccordionDataByIdentifier(identifier) != null
                    ) {
                        // copy gives a fresh object with the same values instead of reusing the
                        // original instance.
                        accordion.copy(identifier = accordion.identifier)
                    } else {
                        null
                    }
                }
            }

            else -> {}
        }
    }
    // Keys must be accordion identifiers. A key outside the eight handled by
    // getAccordionDataByIdentifier is removed, and when itemDetail is null every key is removed.
    // For example, with fsaBadge false the "fsa_eligible" entry is dropped, while "specifications"
    // stays if specifications is non-empty.
    val filteredValue = this
        .filter { (identifier, _) ->
            itemDetail?.getAccordionDataByIdentifier(identifier) == identifier
        }
    return filteredValue
}


/**
 * Updates every card component in place and returns the same receiver list, not a copy. isMember
 * reaches the pricing, fulfilment and add-to-cart mappers. zipCode, warehouseId and isEligible go
 * only to fulfilment, and homeRemoteConfigProvider goes only to the information card.
 */
fun List<SdUiComponentType>.updateProductCardDataWithPcpApi(
    response: ProductDetailPageResponseRootDto,
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    zipCode:String?,
    warehouseId:String?,
    isMember: Boolean = false,
    isEligible: Boolean = false,
): List<SdUiComponentType> {

    val itemDetail = response.itemDetail
    // Why-buy, details accordion and concierge marketing components are left as they are.
    this.forEach { component ->
        when (component) {
            is ProductHeroComponentType -> (component as ImageGalleryComponentModel).mapToImageGalleryComponentModel(itemDetail)
            is WhyBuyComponentType -> {}
            is ProductPricingComponentType -> {
                (component as ProductPricingCardModel).mapToProductPricingComponentModel(itemDetail,isMember)
            }

            is VariantSwatchesComponentType -> (component as VariantSwatchesCardModel).mapToVariantSwatchesModel(itemDetail)
            is ProductFeaturesCardComponentType -> (component as ProductFeaturesCardModel).mapToProductFeaturesCard(itemDetail)
            is ProductAccordionComponentType -> {
                // Same review fields and accordion filtering as in
                // updateProductAccordionDataWithPcpApi. Here, though, the component stays in the
                // list even if none of its accordions survive.
                component as ProductAccordionModel
                component.productId = itemDetail?.id
                component.reviews = itemDetail?.reviews?.totalReviews
                component.ratings = itemDetail?.reviews?.averageRating
                component.isEligibleForReviews = itemDetail?.isEligibleForReviews
                // Keep only the accordions that have data for their identifier
                component.productAccordions = component.productAccordions?.mapNotNull { accordion ->
                    val identifier = accordion?.identifier
                    if (accordion != null && identifier != null &&
                        itemDetail?.getAccordionDataByIdentifier(identifier) != null
                    ) {
                        accordion.copy(identifier = accordion.identifier)
                    } else {
                        null
                    }
                }
            }

            is ProductDetailsAccordionComponentType -> {}
            is ProductConciergeMarketingContentType -> {}
            is ProductInformationCardComponentType -> (component as ProductInformationCardModel).mapToProductInformationCard(
                itemDetail,
                homeRemoteConfigProvider
            )

            is ProductFulfilmentComponentType -> {

                (component as ProductFulfilmentComponentModel).mapToProductFulfillmentComponent(itemDetail,pdpRemoteConfigProvider,zipCode,warehouseId,isMember,isEligible)
            }

            is AddToCartButtonComponentType -> {
                (component as AddToCartButtonModel).mapToAddToCartButtonModel(itemDetail,isMember)
            }

            else -> {}
        }
    }
    return this
}

/**
 * Expands marketing placeholders in four places: row components, product card components, the
 * product_details accordion and each scaffold's home components. Each placeholder is replaced by
 * the scaffold lists of entries whose placement identifier equals its adPlacementIdentifier,
 * concatenated in ascending priority. A placeholder with no matching entries disappears.
 */
fun ProductDetailLandingScaffoldContentModel.updateWithMarketingContent(
    content: List<MarketingContentEntry>
) {
    this.rowComponents = this.rowComponents?.flatMap { component ->
        when (component) {
            is MarketingContentPlaceholderModel -> {
                // For matching entries with priorities "2", null and "1", the output lists the
                // null entry's scaffolds first, then those of "1", then those of "2".
                content
                    .filter { it.contentPlacementIdentifier == component.adPlacementIdentifier }
                    .sortedBy { it.priorityValue() }
                    .flatMap { it.contentScaffoldList }
            }

            else -> listOf(component)
        }
    }
    // run hands the list to flatMap, so a null productCardUi stays null.
    this.productCardUi = this.productCardUi?.run {
        flatMap { component ->
            when (component) {
                is MarketingContentPlaceholderModel -> {
                    content
                        .filter { it.contentPlacementIdentifier == component.adPlacementIdentifier }
                        .sortedBy { it.priorityValue() }
                        .flatMap { it.contentScaffoldList }
                }

                // The pricing card carries the concierge middle marketing content
                is ProductPricingCardModel -> {
                    // Concierge middle content is attached to the pricing card instead of being
                    // spliced into the list. With no such content, the card keeps its current
                    // sdUiComponentType.
                    val contentList = content
                        .filter { it.contentPlacementIdentifier == PRODUCT_CONCIERGE_MIDDLE }
                        .sortedBy { it.priorityValue() }
                    val scaffold = contentList
                        .flatMap { it.contentScaffoldList }
                    if (scaffold.isNotEmpty()) {
                        try {
                            component.sdUiComponentType = scaffold
                        } catch (e: Exception) {
                            Log.e(SDUI_COMPONENT_TYPE_UPDATER, "Error updating ProductDetailsAccordionModel: ${e.message}")
                        }
                    }
                    // The pricing card itself always stays in the list.
                    listOf(component)
                }

                else -> listOf(component)
            }
        }
    }
    // Only the product_details entry changes: it becomes a copy carrying the product_details
    // scaffolds as eSpotComponents. Every other entry is returned unchanged, and the result is a
    // new mutable map.
    this.accordionUi = this.accordionUi?.mapValues { (key, component) ->
        when (key) {
            "product_details" -> {
                 val contentList = content
                     .filter { it.contentPlacementIdentifier == "product_details" }
                     .sortedBy { it.priorityValue() }
                val scaffold = contentList
                        .flatMap { it.contentScaffoldList }
                    if (scaffold.isNotEmpty()) {
                        // If the entry is not a ProductDetailsAccordionModel the cast throws; the
                        // error is logged and the original component is kept.
                        try {
                            (component as ProductDetailsAccordionModel).copy(
                                eSpotComponents = scaffold
                            )
                        } catch (e: Exception) {
                            Log.e(SDUI_COMPONENT_TYPE_UPDATER, "Error updating ProductDetailsAccordionModel: ${e.message}")
                            component
                        }
                    }else{
                        component
                    }
            }
            else -> {
                component
            }
        }
    }?.toMutableMap()
    // Null scaffolds are skipped, and each home component's list is rewritten in place.
    this.productDetailLandingScaffoldComponentModelList?.filterNotNull()?.forEach { scaffold ->
        val row = scaffold.rowComponents
        row?.homeComponents?.forEach { item ->
            val expanded = item.sdUiComponentTypes.flatMap { component ->
                when (component) {
                    is MarketingContentPlaceholderModel -> {
                        content
                            .filter { it.contentPlacementIdentifier == component.adPlacementIdentifier }
                            .sortedBy { it.priorityValue() }
                            .flatMap { it.contentScaffoldList }
                    }

                    else -> listOf(component)
                }
            }
            // expanded is built in full before the clear because it is computed from this same
            // list; clearing first would lose every component. clear and addAll require
            // sdUiComponentTypes to be a mutable list.
            item.sdUiComponentTypes.clear()
            item.sdUiComponentTypes.addAll(expanded)
        }
    }
}
