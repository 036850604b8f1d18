/*
 * Turns lists of server-driven UI components into lists that hold only the kinds a column keeps,
 * and merges a column's two sides into one list. Each element is matched against its component
 * type interface, cast to the paired model class and appended to a fresh list. Elements of skipped
 * or unlisted kinds are dropped. The casts create no new objects, so the output holds the same
 * instances as the input. An element that matches an interface but is not of the paired class
 * throws ClassCastException. splitComponents runs this filter over the left side and then the
 * right side and concatenates the results.
 */
package com.eldalix.app.sdui.contentstack.model.common.scaffold

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.eldalix.app.sdui.contentstack.model.common.AdMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategoryItemSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategorySdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletAccordionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetComponentType
import com.eldalix.app.sdui.contentstack.model.common.CriteoImageComponentType
import com.eldalix.app.sdui.contentstack.model.common.CustomHtmlMarkdownComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardV2ComponentType
import com.eldalix.app.sdui.contentstack.model.common.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.FulfillmentCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.HeadingComponentType
import com.eldalix.app.sdui.contentstack.model.common.MarkdownTextComponentType
import com.eldalix.app.sdui.contentstack.model.common.PillBadgeSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductFeaturesCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductInformationCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.RowMixComponentModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SearchItemSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SearchItemsContainerComponentType
import com.eldalix.app.sdui.contentstack.model.common.SegmentBasedEntryComponentType
import com.eldalix.app.sdui.contentstack.model.common.SingleItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TabSectionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TextBuilderSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TextSectionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardComponentType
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
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.fulfillmentcard.FulfillmentCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productfeaturescard.ProductFeaturesCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productinformationcard.ProductInformationCardModel
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel

/**
 * Builds and returns a new snapshot list and leaves the receiver untouched; surviving elements
 * keep their input order, and an empty receiver yields an empty list. Example: [AnnouncementAd,
 * RowMix, Heading, TextSection] becomes [AnnouncementAd, Heading], because the RowMix and
 * TextSection branches add nothing.
 */
fun SnapshotStateList<SdUiComponentType>.mapToComponentModel():SnapshotStateList<SdUiComponentType>{
    // The result keeps the receiver's list kind and its element type SdUiComponentType, so the
    // casts below only check each element's class at run time; they do not change what the list
    // can hold.
    val componentModelList: SnapshotStateList<SdUiComponentType> = mutableStateListOf()
    this.forEach {
        // Branches are tested from top to bottom and the first match wins, so an element that
        // implements several of these interfaces is handled by the earliest branch, and reordering
        // branches can change which cast runs. FeatureHighlightCardComponentType,
        // RowMixComponentModel, TextSectionSdUiComponentType, TextBuilderSdUiComponentType and
        // anything that reaches else are left out of the result.
        when(it){
            is AnnouncementAdSdUiComponentType -> {
                // If an announcement ad also implements AdSdUiComponentType, this earlier branch
                // is the one that takes it.
                componentModelList.add(it as AnnouncementAdComponentModel)
            }
            is AdSdUiComponentType ->{
                componentModelList.add(it as AdComponentModel)
            }

            is AdMultiItemCarouselSdUiComponentType ->{
                componentModelList.add(it as AdMultiItemCarouselComponentModel)
            }

            is FrequentlyViewedCategoriesSdUiComponentType -> {
                componentModelList.add(it as FrequentlyViewedCategoriesComponentModel)
            }

            is AdSetAdSdUiComponentType -> {
                componentModelList.add(it as AdSetAdComponentModel)
            }

            is SingleItemCarouselSdUiComponentType -> {
                componentModelList.add(it as SingleItemCarouselComponentModel)
            }

            is AdSetCategorySdUiComponentType -> {
                componentModelList.add(it as AdSetCategoryComponentModel)
            }

            is ProductMultiItemCarouselSdUiComponentType -> {
                componentModelList.add(it as ProductMultiItemCarouselComponentModel)
            }

            is PillBadgeSdUiComponentType -> {
                componentModelList.add(it as PillBadgeComponentModel)
            }

            is ProductCardSdUiComponentType -> {
                componentModelList.add(it as ProductCardComponentModel)
            }

            is CustomHtmlMarkdownComponentType -> {
                // The interface and model names differ here, so renaming either one means updating
                // this pairing by hand.
                componentModelList.add(it as HtmlMarkdownComponentModel)
            }
            is FeatureHighlightCardComponentType -> {
                //Do nothing.
            }
            is HeadingComponentType -> {
                componentModelList.add(it as HeadingComponentModel)
            }

            is AdSetCategoryItemSdUiComponentType -> {
                componentModelList.add(it as AdSetCategoryItemComponentModel)
            }

            is RowMixComponentModel -> {
                //Do nothing.
            }

            is CriteoImageComponentType -> {
                componentModelList.add(it as CriteoImageComponentModel)
            }

            is BulletDetailCardSdUiComponentType -> {
                componentModelList.add(it as BulletDetailCardComponentModel)
            }

            is ButtonSetComponentType -> {
                componentModelList.add(it as ButtonSetComponentModel)
            }

            is ProgramCardComponentType -> {
                componentModelList.add(it as ProgramCardComponentModel)
            }

            is MarkdownTextComponentType -> {
                // The model class for this branch comes from the markdown package rather than the
                // presentation model packages used by most other branches.
                componentModelList.add(it as MarkdownTextComponentModel)
            }

            is BulletAccordionSdUiComponentType -> {
                componentModelList.add(it as BulletDetailAccordionComponentModel)
            }

            is FeatureHighlightCardV2ComponentType -> {
                // Only the V2 feature highlight card is kept; the earlier
                // FeatureHighlightCardComponentType branch matches and discards the original card.
                componentModelList.add(it as FeatureHighlightV2ComponentModel)
            }

            is TextSectionSdUiComponentType,
            is TextBuilderSdUiComponentType -> {
                // not mapped
            }

            is TieredOfferCardComponentType -> {
                componentModelList.add(it as TieredOfferCardComponentModel)
            }

            is TabSectionSdUiComponentType -> {
                componentModelList.add(it as ScrollableTabModel)
            }

            is SearchItemSdUiComponentType ->{
                componentModelList.add(it as SearchItemComponentModel)
            }

            is SearchItemsContainerComponentType -> {
                // Single search items and their containers are both kept, each as its own entry in
                // the result.
                componentModelList.add(it as SearchItemsContainerComponent)
            }

            is FulfillmentCardComponentType -> {
                componentModelList.add(it as FulfillmentCardModel)
            }

            is ProductFeaturesCardComponentType -> {
                componentModelList.add(it as ProductFeaturesCardModel)
            }

            is ProductInformationCardComponentType -> {
                componentModelList.add(it as ProductInformationCardModel)
            }

            is SegmentBasedEntryComponentType -> {
                componentModelList.add(it as SegmentBasedEntryComponentModel)
            }

            else -> {}
        }

    }
    // Holds only elements that reached an adding branch; a failed cast throws out of the loop, so
    // no partly built list is ever returned.
    return componentModelList

}

/**
 * Merges the column's two sides into one list with the left side first, filtering each side
 * separately through mapToComponentModel so skipped kinds drop out of both. Example: a left side
 * of [Heading, RowMix] and a right side of [Ad] give [Heading, Ad]. A column with neither side set
 * yields an empty list.
 */
fun ColumnComponentModel.splitComponents(): List<SdUiComponentType> {
        // A plain ArrayList rather than a snapshot list, so the returned list is a one-off copy
        // that does not follow later edits to either side.
        val filterList = ArrayList<SdUiComponentType>()
        // A null left side adds nothing instead of failing.
        leftComposer?.let {
            filterList.addAll(it.mapToComponentModel())
        }
        // Added after the left side, so right-hand components always follow left-hand ones in the
        // result.
        rightComposer?.let {
            filterList.addAll(it.mapToComponentModel())
        }
        return filterList
}
