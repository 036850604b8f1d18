/*
 * Pairs a URL with the web action it triggers; Gson fills action through the
 * ShoppingContextWebAction deserializer registered in GsonModule.
 */
package com.eldalix.app.android.data.shoppingcontext.model

import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextWebAction
import com.google.gson.annotations.SerializedName

data class ShoppingContextWebActionsSchemeDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("action")
    val action: ShoppingContextWebAction,
)
