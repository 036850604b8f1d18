/*
 * Holds one child category entry decoded with kotlinx.serialization; every field may be absent.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each missing JSON key decodes to its null default rather than failing.
 */
@Serializable
data class ChildrenItem(

    @SerialName("displayName")
    val displayName: String? = null,

    @SerialName("categoryId")
    val categoryId: String? = null,

    @SerialName("slug")
    val slug: String? = null,

    @SerialName("isCHDIEligible")
    val isCHDIEligible: Boolean? = null,

    @SerialName("isFSAEligible")
    val isFSAEligible: Boolean? = null,

)
