/*
 * These extensions pick the first entry in a possibly null placement list whose pageId matches a
 * given CriteoPageId. A null list or no match returns null.
 */
@file:JvmName("SearchConfigProviderImplKt")

package com.eldalix.app.nativesearch.data.config

import com.eldalix.app.nativesearch.data.CriteoPageId
import com.eldalix.app.nativesearch.data.model.Placements

/**
 * Entries after the first match for the search page are ignored.
 */
fun List<Placements>?.getSearchMerchPlacement() =
    this?.firstOrNull { item -> item.pageId == CriteoPageId.SEARCH_PAGE_ID.pageId }

/**
 * View All Merch Placement
 */
fun List<Placements>?.getViewMerchPlacement() =
    this?.firstOrNull { item -> item.pageId == CriteoPageId.MERCH_PAGE_ID.pageId }

/**
 * View All Category
 */
fun List<Placements>?.getViewCategoryPlacement() =
    this?.firstOrNull { item -> item.pageId == CriteoPageId.CATEGORY_PAGE_ID.pageId }
