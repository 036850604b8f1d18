/*
 * Models a shopping-context button's action as one of three variants, each a Gson-annotated data
 * class. Url requires domainUrl, while Share and JavaScript allow it to be null.
 */
package com.eldalix.app.android.data.shoppingcontext.model

import com.google.gson.annotations.SerializedName

sealed interface ShoppingContextButtonActionDto {
    data class Url(@SerializedName(value = "domainUrl") val domainUrl: String) : ShoppingContextButtonActionDto
    data class Share(@SerializedName(value = "domainUrl") val domainUrl: String?) : ShoppingContextButtonActionDto
    data class JavaScript(
        @SerializedName(value = "javascript") val javaScript: String,
        @SerializedName(value = "domainUrl") val domainUrl: String?
    ) :
        ShoppingContextButtonActionDto
}
