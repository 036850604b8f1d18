package com.eldalix.app.sdui.presentation.model

/**
 * A tap on a category quick filter, reported to analytics. [categoryLink] is the category's label;
 * taps that lead to the FSA/CHDI store are not reported.
 */
class OnFiltersCategoryClickAnalyticsEvent(
    val categoryLabel: String,
    val isSubCategory: Boolean = false,
    val leadsToFSAChdi: Boolean = false,
) : OnClickNetworkEvent {
    val categoryLink: String get() = categoryLabel
}
