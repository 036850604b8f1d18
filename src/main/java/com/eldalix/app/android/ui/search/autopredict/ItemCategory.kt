/*
 * Category facet with its buckets, label, key, multiselect flag and display order.
 */
package com.eldalix.app.android.ui.search.autopredict

data class ItemCategory(
	val buckets: List<Bucket>,
	val label: String,
	val facetKey: String,
	val multiselect: Boolean,
	val display_order: Int
)
