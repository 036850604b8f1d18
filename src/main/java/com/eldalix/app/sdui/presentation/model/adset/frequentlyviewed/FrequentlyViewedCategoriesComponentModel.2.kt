package com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed

/**
 * True only when categories is non-null and has at least one entry.
 */
fun FrequentlyViewedCategoriesComponentModel.isNotEmpty(): Boolean =
    !this.categories.isNullOrEmpty()
