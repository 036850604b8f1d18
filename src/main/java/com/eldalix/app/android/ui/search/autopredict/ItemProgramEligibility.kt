/*
 * Holds one facet of the predict response: its label, key, display order, multiselect flag and
 * buckets.
 */
package com.eldalix.app.android.ui.search.autopredict

data class ItemProgramEligibility(val buckets: MutableList<Bucket>, val label: String, val facetKey: String, val multiselect: Boolean, val display_order: Int)
