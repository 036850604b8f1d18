/*
 * Holds one web action, whose type Gson reads from the key type.
 */
package com.eldalix.app.android.data.shoppingcontext.model

import com.google.gson.annotations.SerializedName

data class ShoppingContextWebActionDto(
    @SerializedName("type") val type: ShoppingContextWebActionTypeDto
)
