/*
 * Carries the requested sort and a query id from the response.
 */
package com.eldalix.app.android.ui.search.autopredict

data class Fusion(
	val requestedSort: String,
	val fusionQueryId: String
)
