/*
 * Wraps the URL regex strings that Gson reads from the JSON key urls.
 */
package com.eldalix.app.android.data.shoppingcontext.model

import com.google.gson.annotations.SerializedName

data class ShoppingContextTriggerSchemeDto(
    @SerializedName("urls") val urlRegexes: List<String>
)
