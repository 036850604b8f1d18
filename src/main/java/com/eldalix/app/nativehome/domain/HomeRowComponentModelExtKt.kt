/*
 * Flattens a row's component list into a list for rendering. Each known component type is copied
 * through, and an element flagged as the left half of a pair is merged with the element after it
 * into one RowMixComponentModel. A single pass walks a copy of rowComponents by index. skipIndex
 * carries the one position that the pairing step has already used up. The result is a Compose
 * snapshot state list, so composables that read it can observe changes to it.
 */
package com.eldalix.app.nativehome.domain

import androidx.compose.runtime.mutableStateListOf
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
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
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
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel

/**
 * Returns an empty list when rowComponents is null. Components that match none of the types below
 * are left out of the result, and so are RowMixComponentModel entries already in the input.
 * Example: for [A left-paired, B, C], the pass adds RowMix(A, B) at i = 0 and sets skipIndex = 1.
 * It then skips B at i = 1 and adds C by its type at i = 2, giving [RowMix(A, B), C].
 */
fun RowComponentModel.splitComponents(): List<SdUiComponentType> {
    val sdUiComponentTypes = mutableStateListOf<SdUiComponentType>()
    // The value -1 matches no index, so nothing is skipped until a pair is formed. A pair always
    // spans i and i + 1, so only the single next position ever needs skipping.
    var skipIndex = -1
    rowComponents?.let { components ->
        for ((i, component) in components.toMutableList().withIndex()) {
            if (i == skipIndex) continue
            val nextIndex = i + 1
            // Only AdSetAd and SingleItemCarousel components carry pairing flags, so every other
            // type is treated as unpaired and goes to the type branches.
            val isPair = if (component is AdSetAdSdUiComponentType) {
                (component as AdSetAdComponentModel).isPair
            } else if (component is SingleItemCarouselSdUiComponentType) {
                (component as SingleItemCarouselComponentModel).isPair
            } else false

            // isLeftPair is compared with true below, so a null or false value makes a paired
            // element a right half.
            val isLeftPair = if (component is AdSetAdSdUiComponentType) {
                (component as AdSetAdComponentModel).isLeftPair
            } else if (component is SingleItemCarouselSdUiComponentType) {
                (component as SingleItemCarouselComponentModel).isLeftPair
            } else false

            // Branches are tried in order and only the first match runs. A component that matches
            // several of the types is therefore added once, under the earliest branch. An unpaired
            // AdSetAd or SingleItemCarousel reaches its own type branch further down.
            when {
                // The left element of a pair is combined with the following element; the right one is skipped.
                isPair == true -> {
                    // A paired element that is not the left half adds nothing here. Either it is
                    // already inside the preceding RowMix through skipIndex, or, with no left
                    // partner before it, it is left out.
                    if (isLeftPair == true) {
                        rowComponents?.let {
                            // A left half in the last position has no partner, so nothing is added
                            // for it and it does not appear in the result.
                            if (nextIndex < it.size) {
                                // The partner is picked by position only, and its flags are not
                                // checked. It is skipped on its own turn.
                                skipIndex = nextIndex
                                sdUiComponentTypes.add(
                                    RowMixComponentModel(
                                        Pair(
                                            component, it[nextIndex]
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

                // Each branch casts to the presentation model that goes with the matched type, so
                // a component that matches the type but not that model class throws
                // ClassCastException.
                component is AnnouncementAdSdUiComponentType -> sdUiComponentTypes.add(component as AnnouncementAdComponentModel)
                component is AdSdUiComponentType -> sdUiComponentTypes.add(component as AdComponentModel)
                component is AdMultiItemCarouselSdUiComponentType -> sdUiComponentTypes.add(component as AdMultiItemCarouselComponentModel)
                component is FrequentlyViewedCategoriesSdUiComponentType -> sdUiComponentTypes.add(component as FrequentlyViewedCategoriesComponentModel)
                component is AdSetAdSdUiComponentType -> sdUiComponentTypes.add(component as AdSetAdComponentModel)
                component is SingleItemCarouselSdUiComponentType -> sdUiComponentTypes.add(component as SingleItemCarouselComponentModel)
                component is FeatureHighlightCardComponentType -> sdUiComponentTypes.add(component as FeatureHighlightComponentModel)
                component is AdSetCategorySdUiComponentType -> sdUiComponentTypes.add(component as AdSetCategoryComponentModel)
                component is ProductMultiItemCarouselSdUiComponentType -> sdUiComponentTypes.add(component as ProductMultiItemCarouselComponentModel)
                component is PillBadgeSdUiComponentType -> sdUiComponentTypes.add(component as PillBadgeComponentModel)
                component is ProductCardSdUiComponentType -> sdUiComponentTypes.add(component as ProductCardComponentModel)
                component is CustomHtmlMarkdownComponentType -> sdUiComponentTypes.add(component as HtmlMarkdownComponentModel)
                component is HeadingComponentType -> sdUiComponentTypes.add(component as HeadingComponentModel)
                component is AdSetCategoryItemSdUiComponentType -> sdUiComponentTypes.add(component as AdSetCategoryItemComponentModel)
                // Mix entries in the input are dropped, so every mix in the output comes from the
                // pairing branch.
                component is RowMixComponentModel -> Unit
                component is CriteoImageComponentType -> sdUiComponentTypes.add(component as CriteoImageComponentModel)
                component is ProgramCardComponentType -> sdUiComponentTypes.add(component as ProgramCardComponentModel)
                component is BulletDetailCardSdUiComponentType -> sdUiComponentTypes.add(component as BulletDetailCardComponentModel)
                component is BulletAccordionSdUiComponentType -> sdUiComponentTypes.add(component as BulletDetailAccordionComponentModel)
            }
        }
    }

    // The list is returned as a read-only List, but at runtime it is still a SnapshotStateList.
    return sdUiComponentTypes
}
