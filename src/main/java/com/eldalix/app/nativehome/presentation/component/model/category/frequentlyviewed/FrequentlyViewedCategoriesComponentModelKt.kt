/*
 * Reports a model as non-empty only when its category list exists and has entries.
 */
@file:JvmName("FrequentlyViewedCategoriesComponentModelKt")

package com.eldalix.app.nativehome.presentation.component.model.category.frequentlyviewed

public fun FrequentlyViewedCategoriesComponentModel.isNotEmpty(): Boolean = !this.categories.isNullOrEmpty()
