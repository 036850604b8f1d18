/*
 * One facet bucket, holding a value with its count and its low and high bounds.
 */
package com.eldalix.app.android.ui.search.autopredict

data class Bucket(
	val `val`: String,
	val count: Int,
	val low: String,
	val high: String,
	val display_order: String
)
