/*
 * Carries one optional JSON boolean flag, which stays null when its key is absent.
 */
package com.eldalix.app.productlisting.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExtraQueryParameters(

    @SerialName("chdcategory")
    var chdCategory: Boolean? = null

)
