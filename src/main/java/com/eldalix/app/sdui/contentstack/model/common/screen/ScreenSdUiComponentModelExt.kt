/*
 * Prunes server-driven screen models in place, dropping components that have nothing to show. The
 * public entry points walk each component list of a screen or product-landing model under one
 * shared coroutine mutex. Each list's iterator goes to a row pass that removes child components
 * and then any row left with no children. removeEmptyTile decides whether curated sets with either
 * of the two checked itemCuration values are dropped outright or only when empty, and the filter
 * variant removes dynamic button sets instead.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.ButtonSetComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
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
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.isNotEmpty
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingSduiComponentModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Serializes the in-place edits of the component lists.
private val mutex = Mutex()

/**
 * Returns the same receiver, or null when called on null; apply keeps the nullable receiver, so
 * each list is reached through safe calls and a null list is skipped. All four lists are pruned
 * while the lock is held, so no other pruning call here runs between them.
 */
suspend fun ScreenSdUiComponentModel?.updateListItems(removeEmptyTile: Boolean): ScreenSdUiComponentModel? = this.apply {
    mutex.withLock {
        this?.homeComponents?.listIterator()?.removeEmptyComponents(removeEmptyTile)
        this?.topComponents?.listIterator()?.removeEmptyComponents(removeEmptyTile)
        this?.bottomComponents?.listIterator()?.removeEmptyComponents(removeEmptyTile)
        this?.ingridComponents?.listIterator()?.removeEmptyComponents(removeEmptyTile)
    }
}

/**
 * Prunes the nested search-rule model's three lists first, then the landing model's own three. The
 * safe casts skip a list that is not a MutableList. Mutex is not reentrant, so code run inside the
 * lock must not call another of these entry points.
 */
suspend fun ProductLandingSduiComponentModel?.updateListItems(removeEmptyTile: Boolean): ProductLandingSduiComponentModel? = this.apply {
    mutex.withLock {
        this?.searchRuleComponentModel?.apply {
            topComponents.listIterator().removeEmptyComponents(removeEmptyTile)
            bottomComponents.listIterator().removeEmptyComponents(removeEmptyTile)
            ingridComponents.listIterator().removeEmptyComponents(removeEmptyTile)
        }
        (this?.topComponents as? MutableList<ScreenSdUiComponentItemModel>)?.listIterator()?.removeEmptyComponents(removeEmptyTile)
        (this?.bottomComponents as? MutableList<ScreenSdUiComponentItemModel>)?.listIterator()?.removeEmptyComponents(removeEmptyTile)
        (this?.ingridComponents as? MutableList<ScreenSdUiComponentItemModel>)?.listIterator()?.removeEmptyComponents(removeEmptyTile)
    }
}

/**
 * Drops every AdComponentModel whose imageModel is null and keeps entries of other types. It
 * removes through the iterator because removal is allowed during the walk. Callers run it on a
 * fresh toMutableList copy and assign the copy back.
 */
private fun MutableList<SdUiComponentType>.removeEmptyAdComponent() {
    with(listIterator()) {
        while (hasNext()) {
            val item = next()
            if (item is AdComponentModel && item.imageModel == null) {
                remove()
            }
        }
    }
}

/**
 * Walks row items only; non-row items are never removed. Within a row, each child of a handled
 * type is removed when empty, and when removeEmptyTile is false, curated sets whose itemCuration
 * matches either checked value go even with content. Example: a row holding an ad set with two
 * ads, one imageless, plus a button set with no buttons keeps the ad set with one ad and loses the
 * button set, so the row stays; had both gone, the row would go too.
 */
suspend fun MutableListIterator<ScreenSdUiComponentItemModel>.removeEmptyComponents(removeEmptyTile: Boolean) {
    with(this) {
        while (hasNext()) {
            val item = this.next()
            if (item.isRowComponentModel) {
                with(item.sdUiComponentTypes.listIterator()) {
                    while (hasNext()) {
                        val item = next()
                        if (item is AdSetAdComponentModel) {
                            // Imageless ads are pruned before the emptiness check below, so that
                            // check sees the pruned list.
                            item.adComponentModel = item.adComponentModel.toMutableList().apply { removeEmptyAdComponent() }
                            // continue skips the later checks because the child is already gone; a
                            // second remove after one next would throw IllegalStateException.
                            if (!removeEmptyTile && item.itemCuration == "criteo") {
                                remove()
                                continue
                            }
                            if (!removeEmptyTile && item.itemCuration == "adobe") {
                                remove()
                                continue
                            }

                            if (!item.isNotEmpty()) {
                                remove()
                            }
                        } else if (item is SingleItemCarouselComponentModel) {
                            // Same order as for ad sets: prune imageless ads, then the curation
                            // checks, then the emptiness check.
                            item.adComponents = item.adComponents.toMutableList().apply { removeEmptyAdComponent() }
                            if (!removeEmptyTile && item.itemCuration == "criteo") {
                                remove()
                                continue
                            }
                            if (!removeEmptyTile && item.itemCuration == "adobe") {
                                remove()
                                continue
                            }
                            if (!item.isNotEmpty()) {
                                remove()
                            }
                        } else if (item is AdMultiItemCarouselComponentModel) {
                            item.adComponentModel = item.adComponentModel.toMutableList().apply { removeEmptyAdComponent() }
                            if (!removeEmptyTile && item.itemCuration == "criteo") {
                                remove()
                                continue
                            }
                            if (!removeEmptyTile && item.itemCuration == "adobe") {
                                remove()
                                continue
                            }
                            if (!item.isNotEmpty()) {
                                remove()
                            }
                        } else if (item is FrequentlyViewedCategoriesComponentModel) {
                            // This type and the category and product sets below have no ads list
                            // to prune first; only the curation and emptiness checks apply.
                            if (!removeEmptyTile && item.itemCuration == "criteo") {
                                remove()
                                continue
                            }
                            if (!removeEmptyTile && item.itemCuration == "adobe") {
                                remove()
                                continue
                            }
                            if (!item.isNotEmpty()) {
                                remove()
                            }
                        } else if (item is FeatureHighlightComponentModel) {
                            // Feature highlights ignore removeEmptyTile and itemCuration; they go
                            // only when featureHighlightAds is empty.
                            if ((item.featureHighlightAds as List<FeatureHighLightAdComponentModel>).isEmpty()) {
                                remove()
                            }
                        } else if (item is AdSetCategoryComponentModel) {
                            if (!removeEmptyTile && item.itemCuration == "criteo") {
                                remove()
                                continue
                            }
                            if (!removeEmptyTile && item.itemCuration == "adobe") {
                                remove()
                                continue
                            }
                            if (!item.isNotEmpty()) {
                                remove()
                            }
                        } else if (item is ProductMultiItemCarouselComponentModel) {
                            if (!removeEmptyTile && item.itemCuration == "criteo") {
                                remove()
                                continue
                            }
                            if (!removeEmptyTile && item.itemCuration == "adobe") {
                                remove()
                                continue
                            }
                            if (!item.isNotEmpty()) {
                                remove()
                            }
                        }else if (item is ButtonSetComponentType) {
                            // Matched through the ButtonSetComponentType interface, then read as
                            // ButtonSetComponentModel; a null or empty buttonsList removes it.
                            // Children of any other type are kept unchanged.
                            if ((item as ButtonSetComponentModel).buttonsList.isNullOrEmpty()) {
                                remove()
                            }
                        }
                    }
                }

                // Checked after the inner walk, so a row emptied there, or one that arrived empty,
                // is removed through the outer iterator.
                if (item.sdUiComponentTypes.isEmpty()) {
                    remove()
                }
            }
        }
    }
}

/**
 * Same row walk as removeEmptyComponents, but with a single rule. When removeEmptyTile is true,
 * button sets whose enableDynamicButtonSetBasedOnSearchResult is exactly true are removed; a false
 * or null flag keeps them. With removeEmptyTile false no child is removed, yet rows already empty
 * are still dropped.
 */
private fun MutableListIterator<ScreenSdUiComponentItemModel>.removeListItemsForEmptyFilterComponent(removeEmptyTile: Boolean) {
    with(this) {
        while (hasNext()) {
            val item = this.next()
            if (item.isRowComponentModel) {
                with(item.sdUiComponentTypes.listIterator()) {
                    while (hasNext()) {
                        val item = next()
                        if (item is ButtonSetComponentType) {
                            if (removeEmptyTile && (item as ButtonSetComponentModel).enableDynamicButtonSetBasedOnSearchResult == true) {
                                remove()
                            }
                        }
                    }
                }

                // A row whose only child was a removed dynamic button set is empty now and is
                // dropped here.
                if (item.sdUiComponentTypes.isEmpty()) {
                    remove()
                }
            }
        }
    }
}

/**
 * Takes the same mutex as updateListItems, so filter pruning and empty pruning never interleave;
 * returns the receiver, or null for a null receiver.
 */
suspend fun ScreenSdUiComponentModel?.updateListItemsForEmptyFilterComponent(removeEmptyTile: Boolean): ScreenSdUiComponentModel? = this.apply {
    mutex.withLock {
        this?.homeComponents?.listIterator()?.removeListItemsForEmptyFilterComponent(removeEmptyTile)
        this?.topComponents?.listIterator()?.removeListItemsForEmptyFilterComponent(removeEmptyTile)
        this?.bottomComponents?.listIterator()?.removeListItemsForEmptyFilterComponent(removeEmptyTile)
        this?.ingridComponents?.listIterator()?.removeListItemsForEmptyFilterComponent(removeEmptyTile)
    }
}
