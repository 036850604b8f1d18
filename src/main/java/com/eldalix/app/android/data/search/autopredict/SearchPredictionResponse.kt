/*
 * Models the autocomplete response, mapping JSON "numProducts" and "docs" to an optional product
 * count and suggestion list.
 */
package com.eldalix.app.android.data.search.autopredict

import com.eldalix.app.android.ui.search.autopredict.AutoSuggestedView
import com.google.gson.annotations.SerializedName

data class SearchPredictionResponse(
    @SerializedName("numProducts")
    val totalProductsNumber: Int? = null,
    @SerializedName("docs")
    val autoSuggestedItems: List<AutoSuggestedView>,
)
