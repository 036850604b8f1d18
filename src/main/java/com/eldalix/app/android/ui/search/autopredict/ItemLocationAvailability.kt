/*
 * Availability facet, shaped like the category facet, with buckets and display settings.
 */
package com.eldalix.app.android.ui.search.autopredict

data class ItemLocationAvailability(
	val buckets: List<Bucket>,
	val label: String,
	val facetKey: String,
	val multiselect: Boolean,
	val display_order: Int
)
