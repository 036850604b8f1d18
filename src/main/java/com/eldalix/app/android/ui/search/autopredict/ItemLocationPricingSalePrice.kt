package com.eldalix.app.android.ui.search.autopredict

// These are the classes relating to the response for the Predict API.
data class ItemLocationPricingSalePrice(val buckets: MutableList<Bucket>, val facetKey: String, val multiselect: Boolean, val display_order: Int, val label: String)
