/*
 * Flattens a row's server-driven components into the list of section components that the row
 * displays. Its one extension function walks rowComponents in order. It joins each left-pair ad
 * set ad or single item carousel with the component after it into one RowMixComponentModel. Every
 * other recognised component is cast to its concrete model and appended. Components with empty
 * branches, unrecognised types and pair members with no partner are left out, so the result can be
 * shorter than the input. The only state is a local skip marker that tells the loop to pass over a
 * neighbour it has already merged.
 */
package com.eldalix.app.sdui.contentstack.model.common.scaffold

import androidx.compose.runtime.mutableStateListOf

import com.eldalix.app.sdui.contentstack.model.common.AdMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategoryItemSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategorySdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AddToCartButtonComponentType
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletAccordionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetComponentType
import com.eldalix.app.sdui.contentstack.model.common.CouponSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.CriteoImageComponentType
import com.eldalix.app.sdui.contentstack.model.common.CriteoVideoComponentType
import com.eldalix.app.sdui.contentstack.model.common.CustomHtmlMarkdownComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardV2AdComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardV2ComponentType
import com.eldalix.app.sdui.contentstack.model.common.FilterComponentType
import com.eldalix.app.sdui.contentstack.model.common.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.HeadingComponentType
import com.eldalix.app.sdui.contentstack.model.common.MarkdownTextComponentType
import com.eldalix.app.sdui.contentstack.model.common.MarketingContentPlaceholderComponentType
import com.eldalix.app.sdui.contentstack.model.common.PillBadgeSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionFactsModel
import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionFactsType
import com.eldalix.app.sdui.contentstack.model.common.ProductCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductDetailsAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductDrugFactsAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductFSAEligibleAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductFeaturesCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductFulfilmentComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductHeroComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductInformationCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductManualGuideAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductPricingComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductSpecificationAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.RowMixComponentModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SearchItemSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SearchItemsContainerComponentType
import com.eldalix.app.sdui.contentstack.model.common.SegmentBasedEntryComponentType
import com.eldalix.app.sdui.contentstack.model.common.ShippingAndReturnsAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.SingleItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TabSectionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TextBuilderSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TextSectionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.VariantSwatchesComponentType
import com.eldalix.app.sdui.contentstack.model.common.WarrantyDeliveryServiceAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.WhyBuyComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.markdown.MarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.model.CriteoImageComponentModel
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightAdV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardComponentModel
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
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel
import com.eldalix.app.sdui.presentation.model.textbuilder.TextBuilderComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel

/**
 * The result keeps input order. For example, given [A as a left pair, B, C as a heading], index 0
 * yields RowMix(A, B) and sets the skip marker to 1. Index 1 is passed over, and index 2 appends C
 * as a HeadingComponentModel, so three inputs give two entries. A null or empty rowComponents
 * gives an empty list, and so does a list whose entries are all dropped.
 */
fun RowComponentModel.splitComponents(): List<SdUiComponentType> {
    // This is a Compose snapshot state list, so reads of it inside composition are tracked by the
    // snapshot system. It is returned typed only as List, so callers receive it as a plain
    // read-only type even though it is still the same mutable state list underneath.
    val sectionComponents = mutableStateListOf<SdUiComponentType>()
    // The value -1 can never equal a loop index, so nothing is skipped until a left pair sets the
    // marker. It holds only one index at a time. That is enough because the marked index is always
    // the very next iteration, and after that the indices only grow past it, so a stale value
    // never matches again.
    var skipIndex = -1
    // The safe calls make a null rowComponents end the function with an empty list. The loop walks
    // a copy of the list, while the size check and neighbour lookup below read rowComponents
    // itself.
    rowComponents?.toMutableList()?.forEachIndexed { index, sdUiComponentType ->
        if (index == skipIndex) return@forEachIndexed
        // Only ad set ads and single item carousels can take part in pairing, and each is cast to
        // its concrete model to read the flag. The test below is isPair == true, so any other
        // value sends the component through the normal branch, where it is appended on its own.
        // That includes null, if the flag allows it.
        val isPair = when (sdUiComponentType) {
            is AdSetAdSdUiComponentType -> (sdUiComponentType as AdSetAdComponentModel).isPair
            is SingleItemCarouselSdUiComponentType -> (sdUiComponentType as SingleItemCarouselComponentModel).isPair
            else -> false
        }

        // This flag matters only when isPair is true. A pair member whose flag is not true is
        // treated as a right half and produces nothing on its own turn.
        val isLeftPair = when (sdUiComponentType) {
            is AdSetAdSdUiComponentType -> (sdUiComponentType as AdSetAdComponentModel).isLeftPair
            is SingleItemCarouselSdUiComponentType -> (sdUiComponentType as SingleItemCarouselComponentModel).isLeftPair
            else -> false
        }
        // A left pair item is merged with the following component into one row; right pair items are skipped
        if (isPair == true) {
            // The bounds check guards the lookup of index + 1. A left pair in the last position
            // has no neighbour, so nothing is added for it and it disappears from the result. A
            // right-half pair member reached without being skipped also adds nothing. For example,
            // [X as a right pair, Y as a heading] gives just [Y], and [P as a left pair] alone
            // gives an empty list.
            if (isLeftPair == true && index + 1 < rowComponents.size) {
                // The left item goes first in the Pair and its neighbour second, which keeps their
                // on-screen order. The neighbour is skipped on its own turn, whether or not it is
                // flagged isPair.
                skipIndex = index + 1
                // The merged entry counts once in the result, so the output shrinks by one for
                // each successful merge. For example, four inputs with one merge give three
                // entries. The neighbour is taken as it is, without any cast or type check, so any
                // component type can fill the second slot of the Pair. It is never passed through
                // the when below, so it keeps its original object and is not filtered.
                sectionComponents.add(
                    RowMixComponentModel(
                        Pair(
                            sdUiComponentType,
                            rowComponents[index + 1]
                        )
                    )
                )
            }
        } else {
            // Branches are tried from top to bottom and the first match wins. An object
            // implementing several of these interfaces is handled by the earliest matching branch,
            // so reordering branches can change which cast runs. Each cast assumes the object is
            // that exact model class, and any other implementation of the interface would throw
            // ClassCastException. RowMixComponentModel, filter, Criteo video and
            // ProductCardComponentType entries have empty branches and are dropped, as is anything
            // reaching else. Ad set ads and single item carousels arrive here only when not
            // flagged as pairs.
            when (sdUiComponentType) {
                is AnnouncementAdSdUiComponentType -> sectionComponents.add(sdUiComponentType as AnnouncementAdComponentModel)
                is AdSdUiComponentType -> sectionComponents.add(sdUiComponentType as AdComponentModel)
                is AdMultiItemCarouselSdUiComponentType -> sectionComponents.add(sdUiComponentType as AdMultiItemCarouselComponentModel)
                is FrequentlyViewedCategoriesSdUiComponentType -> sectionComponents.add(
                    sdUiComponentType as FrequentlyViewedCategoriesComponentModel
                )

                is AdSetAdSdUiComponentType -> sectionComponents.add(sdUiComponentType as AdSetAdComponentModel)
                is SingleItemCarouselSdUiComponentType -> sectionComponents.add(sdUiComponentType as SingleItemCarouselComponentModel)
                is FeatureHighlightCardComponentType -> sectionComponents.add(sdUiComponentType as FeatureHighlightComponentModel)
                is AdSetCategorySdUiComponentType -> sectionComponents.add(sdUiComponentType as AdSetCategoryComponentModel)
                is ProductMultiItemCarouselSdUiComponentType -> sectionComponents.add(sdUiComponentType as ProductMultiItemCarouselComponentModel)
                is PillBadgeSdUiComponentType -> sectionComponents.add(sdUiComponentType as PillBadgeComponentModel)
                is ProductCardSdUiComponentType -> sectionComponents.add(sdUiComponentType as ProductCardComponentModel)
                is CustomHtmlMarkdownComponentType -> sectionComponents.add(sdUiComponentType as HtmlMarkdownComponentModel)
                is HeadingComponentType -> sectionComponents.add(sdUiComponentType as HeadingComponentModel)
                is AdSetCategoryItemSdUiComponentType -> sectionComponents.add(
                    sdUiComponentType as AdSetCategoryItemComponentModel
                )
                is RowMixComponentModel -> { }
                is CriteoImageComponentType -> sectionComponents.add(sdUiComponentType as CriteoImageComponentModel)
                is BulletDetailCardSdUiComponentType -> sectionComponents.add(sdUiComponentType as BulletDetailCardComponentModel)
                is ButtonSetComponentType ->
                    sectionComponents.add(sdUiComponentType as ButtonSetComponentModel)
                is ProgramCardComponentType ->
                    sectionComponents.add(sdUiComponentType as ProgramCardComponentModel)
                is MarkdownTextComponentType -> sectionComponents.add(sdUiComponentType as MarkdownTextComponentModel)
                is BulletAccordionSdUiComponentType -> sectionComponents.add(sdUiComponentType as BulletDetailAccordionComponentModel)
                is FeatureHighlightCardV2ComponentType -> sectionComponents.add(sdUiComponentType as FeatureHighlightV2ComponentModel)
                is TextSectionSdUiComponentType -> sectionComponents.add(sdUiComponentType as TextSectionComponentModel)
                is TextBuilderSdUiComponentType -> sectionComponents.add(sdUiComponentType as TextBuilderComponentModel)
                is TieredOfferCardComponentType -> sectionComponents.add(sdUiComponentType as TieredOfferCardComponentModel)
                is TabSectionSdUiComponentType -> sectionComponents.add(sdUiComponentType as ScrollableTabModel)
                is SearchItemSdUiComponentType -> sectionComponents.add(sdUiComponentType as SearchItemComponentModel)
                is SearchItemsContainerComponentType -> sectionComponents.add(sdUiComponentType as SearchItemsContainerComponent)
                is FilterComponentType -> {}
                is CouponSdUiComponentType -> {
                    // The braced form does nothing beyond the one-line branches. The coupon is
                    // cast to CouponCardComponentModel and appended at its input position, and the
                    // same cast assumption applies.
                    sectionComponents.add(sdUiComponentType as CouponCardComponentModel)
                }

                is CriteoVideoComponentType -> {}
                is ProductHeroComponentType -> sectionComponents.add(sdUiComponentType as ImageGalleryComponentModel)
                is ProductFulfilmentComponentType -> sectionComponents.add(sdUiComponentType as ProductFulfilmentComponentModel)
                is ProductFeaturesCardComponentType -> sectionComponents.add(sdUiComponentType as ProductFeaturesCardModel)
                is ProductInformationCardComponentType -> sectionComponents.add(sdUiComponentType as ProductInformationCardModel)
                is WhyBuyComponentType -> sectionComponents.add(sdUiComponentType as WhyBuyButtonModel)
                is ProductPricingComponentType -> sectionComponents.add(sdUiComponentType as ProductPricingCardModel)
                is VariantSwatchesComponentType -> sectionComponents.add(sdUiComponentType as VariantSwatchesCardModel)
                is AddToCartButtonComponentType -> sectionComponents.add(sdUiComponentType as AddToCartButtonModel)
                is ProductCardComponentType -> {}
                is ProductDetailsAccordionComponentType -> sectionComponents.add(sdUiComponentType as ProductDetailsAccordionModel)
                is ProductSpecificationAccordionComponentType -> sectionComponents.add(sdUiComponentType as SpecificationsModel)
                is ProductFSAEligibleAccordionComponentType -> sectionComponents.add(sdUiComponentType as ProductFSAEligibleModel)
                is ProductDrugFactsAccordionComponentType -> sectionComponents.add(sdUiComponentType as ProductDrugFactsModel)
                is ProductManualGuideAccordionComponentType -> sectionComponents.add(sdUiComponentType as ProductManualGuideModel)
                is ProductAccordionFactsType -> sectionComponents.add(sdUiComponentType as ProductAccordionFactsModel)
                is WarrantyDeliveryServiceAccordionComponentType -> sectionComponents.add(
                    sdUiComponentType as WarrantyDeliveryServiceModel
                )

                is ProductAccordionComponentType -> sectionComponents.add(sdUiComponentType as ProductAccordionModel)

                is FeatureHighlightCardV2AdComponentType ->
                    sectionComponents.add(sdUiComponentType as FeatureHighlightAdV2ComponentModel)
                is ShippingAndReturnsAccordionComponentType -> sectionComponents.add(sdUiComponentType as ProductAccordionShippingAndReturnsModel)
                is MarketingContentPlaceholderComponentType -> sectionComponents.add(sdUiComponentType as MarketingContentPlaceholderModel)
                is SegmentBasedEntryComponentType -> sectionComponents.add(sdUiComponentType as SegmentBasedEntryComponentModel)
                else -> {}
            }
        }
    }
    // Returns the accumulated state list. Each merged pair sits where its left item was, and
    // dropped components leave no gap, so positions in the result do not line up with indices in
    // rowComponents once anything has been merged or dropped. Nothing is cached, and each call
    // builds a fresh list from the current rowComponents.
    return sectionComponents
}
