/*
 * Top-level prediction response, joining fusion data, the response header and facets.
 */
package com.eldalix.app.android.ui.search.autopredict

data class CatalogSearchPredictionLucidworks(
	val fusion: Fusion,
	val responseHeader: ResponseHeader,
	val facets: Facets
)
