package com.eldalix.app.productlisting.data.config

import com.eldalix.app.productlisting.data.CriteoPageId
import com.eldalix.app.productlisting.data.model.Placements

/**
 * A null list or no matching page id gives null; with duplicate page ids the first wins.
 */
fun getViewMerchPlacement(placements: List<Placements>?): Placements? {
    return placements?.firstOrNull { it.pageId == CriteoPageId.MERCH_PAGE_ID.pageId }
}

fun getSearchMerchPlacement(placements: List<Placements>?): Placements? {
    return placements?.firstOrNull { it.pageId == CriteoPageId.SEARCH_PAGE_ID.pageId }
}

fun getViewCategoryPlacement(placements: List<Placements>?): Placements? {
    return placements?.firstOrNull { it.pageId == CriteoPageId.CATEGORY_PAGE_ID.pageId }
}
