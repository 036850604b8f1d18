/*
 * Flattens a column's left and right composers into one list of home-screen components, passing
 * each composer through mapToComponentModel so that only the component kinds the home screen
 * renders are kept. splitComponents builds a plain list from the left composer and then the right
 * one. mapToComponentModel walks one SnapshotStateList and narrows each recognised component to
 * its presentation model type. Neither function changes the lists it reads, and the elements in
 * the result are the same objects as in the input.
 */
package com.eldalix.app.nativehome.domain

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
import com.eldalix.app.sdui.contentstack.model.common.CriteoImageComponentType
import com.eldalix.app.sdui.contentstack.model.common.CustomHtmlMarkdownComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.HeadingComponentType
import com.eldalix.app.sdui.contentstack.model.common.PillBadgeSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.RowMixComponentModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SingleItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.model.CriteoImageComponentModel
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel

/**
 * Left entries always come before right ones, and a null composer adds nothing. For example, left
 * [heading, feature highlight card] and right [ad] give [heading, ad], because feature highlight
 * cards are dropped.
 */
fun ColumnComponentModel.splitComponents(): List<SdUiComponentType> {
    return mutableListOf<SdUiComponentType>().apply {
        leftComposer?.let {
            // mapToComponentModel returns a new list, so addAll copies its filtered elements into
            // this one.
            addAll(it.mapToComponentModel())
        }
        rightComposer?.let {
            addAll(it.mapToComponentModel())
        }
    }
}

/**
 * Maps the given SnapshotStateList of SdUiComponentType to a new SnapshotStateList of their presentation models.
 */
fun SnapshotStateList<SdUiComponentType>.mapToComponentModel(): SnapshotStateList<SdUiComponentType> {
    // Folds into a fresh mutableStateListOf, so Compose can observe the result, input order is
    // kept, and an empty input gives an empty list. Branches are tried from top to bottom, so a
    // component that matches more than one type check takes the first matching branch. Each cast
    // requires the component to already be an instance of the named presentation model, otherwise
    // a ClassCastException is thrown. Row mix components, feature highlight cards and any unlisted
    // type fall into empty branches and are left out, so the output can be shorter than the input.
    return fold(mutableStateListOf()) { acc, component ->
        when (component) {
            is AnnouncementAdSdUiComponentType -> acc.add(component as AnnouncementAdComponentModel)
            is AdSdUiComponentType -> acc.add(component as AdComponentModel)
            is AdMultiItemCarouselSdUiComponentType -> acc.add(component as AdMultiItemCarouselComponentModel)
            is FrequentlyViewedCategoriesSdUiComponentType -> acc.add(
                component as FrequentlyViewedCategoriesComponentModel
            )

            is AdSetAdSdUiComponentType -> acc.add(component as AdSetAdComponentModel)
            is SingleItemCarouselSdUiComponentType -> acc.add(component as SingleItemCarouselComponentModel)
            is AdSetCategorySdUiComponentType -> acc.add(component as AdSetCategoryComponentModel)
            is ProductMultiItemCarouselSdUiComponentType -> {
                acc.add(component as ProductMultiItemCarouselComponentModel)
            }

            is PillBadgeSdUiComponentType -> acc.add(component as PillBadgeComponentModel)
            is ProductCardSdUiComponentType -> acc.add(component as ProductCardComponentModel)
            is CustomHtmlMarkdownComponentType -> acc.add(component as HtmlMarkdownComponentModel)

            // Feature highlight cards are not mapped
            is FeatureHighlightCardComponentType -> {}

            is HeadingComponentType -> acc.add(component as HeadingComponentModel)
            is AdSetCategoryItemSdUiComponentType -> acc.add(
                component as AdSetCategoryItemComponentModel
            )

            is RowMixComponentModel -> {}
            is CriteoImageComponentType -> acc.add(component as CriteoImageComponentModel)
            is ProgramCardComponentType -> throw NotImplementedError()
            is BulletDetailCardSdUiComponentType -> acc.add(component as BulletDetailCardComponentModel)
            is BulletAccordionSdUiComponentType -> acc.add(component as BulletDetailAccordionComponentModel)
            else -> {}
        }
        // add returns a Boolean, so the branch value is discarded and the accumulator itself must
        // be returned for the next fold step.
        acc
    }
}
