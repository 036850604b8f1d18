/*
 * Prunes empty entries from a screen's home components in place. Inside each row component it
 * removes children that the content checks report as empty, then removes rows left with no
 * children. Carousels that hold ad lists first have their individual AdComponentModel entries
 * filtered by removeEmptyAdComponent before the carousel itself is tested. All the work runs under
 * one file-level Mutex, so concurrent calls from coroutines take turns over the shared lists.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.isNotEmpty
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Shared by every call to updateListItems. Because it is a coroutine Mutex, waiting callers
 * suspend instead of blocking a thread.
 */
private val mutex = Mutex()

/**
 * Removes through the list iterator so the list can shrink during the walk. Entries that are not
 * AdComponentModel are kept, and an ad is kept if any one of its image or banner fields is set.
 */
private fun removeEmptyAdComponent(components: MutableList<SdUiComponentType>) {
    val iterator = components.listIterator()
    while (iterator.hasNext()) {
        val adComponent = iterator.next()
        if (adComponent is AdComponentModel) {
            if (adComponent.imageModel == null && adComponent.topTextBannerData == null && adComponent.bottomTextBannerData == null) iterator.remove()
        }
    }
}

/**
 * With a null receiver it returns null. Otherwise it changes the lists the receiver holds and
 * returns the same object, so callers see the pruned data through any existing reference. The home
 * and row component lists must be mutable for the iterator removals to work.
 */
suspend fun ScreenSdUiComponentModel?.updateListItems(): ScreenSdUiComponentModel? {
    mutex.withLock {
        this?.homeComponents?.let { allComponents ->
            val iter = allComponents.listIterator()
            while (iter.hasNext()) {

                val mainItem = iter.next()
                // Only row components are inspected, so other top-level items are never removed.
                if (mainItem.isRowComponentModel) {
                    val subIter = mainItem.sdUiComponentTypes.listIterator()
                    while (subIter.hasNext()) {
                        val subItem = subIter.next()
                        when {
                            subItem is AdSetAdComponentModel -> {
                                if (!subItem.isNotEmpty()) subIter.remove()
                            }

                            // Ads are pruned before isNotEmpty runs, so the check sees the
                            // filtered list. When the safe cast gives null, no pruning takes
                            // place.
                            subItem is SingleItemCarouselComponentModel -> {
                                (subItem.adComponents as? MutableList<SdUiComponentType>)?.let { removeEmptyAdComponent(it) }
                                if (!subItem.isNotEmpty()) subIter.remove()
                            }

                            subItem is AdMultiItemCarouselComponentModel -> {
                                (subItem.adComponentModel as? MutableList<SdUiComponentType>)?.let { removeEmptyAdComponent(it) }
                                if (!subItem.isNotEmpty()) subIter.remove()
                            }

                            subItem is FrequentlyViewedCategoriesComponentModel -> if (!subItem.isNotEmpty()) subIter.remove()
                            subItem is FeatureHighlightComponentModel -> if ((subItem.featureHighlightAds as List<FeatureHighLightAdComponentModel>).isEmpty()) subIter.remove()
                            subItem is AdSetCategoryComponentModel -> if (!subItem.isNotEmpty()) subIter.remove()
                            // The item is kept when either the isNotEmpty check passes or a
                            // background/foreground banner is present.
                            subItem is ProductMultiItemCarouselComponentModel -> if (!subItem.isNotEmpty() && subItem.backgroundForegroundBannerComponentModel == null) subIter.remove()
                            // A null cardDetails keeps the card; only a non-null empty list
                            // removes it.
                            subItem is BulletDetailCardComponentModel -> if (subItem.cardDetails?.isEmpty() == true) subIter.remove()
                            // A segment entry is dropped when no segment content was matched for
                            // it.
                            subItem is SegmentBasedEntryComponentModel -> if (subItem.matchedSegmentBasedContent == null) subIter.remove()
                        }
                    }
                    // Runs after all children have been checked, so a row is dropped once every
                    // child has been removed, or if it had none to begin with.
                    if (mainItem.sdUiComponentTypes.isEmpty()) iter.remove()
                }
            }
        }
    }
    return this
}
