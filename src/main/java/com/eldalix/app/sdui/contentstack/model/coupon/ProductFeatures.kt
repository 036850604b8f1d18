/*
 * Serializable model of three optional text fields, each null when absent from the input.
 */
package com.eldalix.app.sdui.contentstack.model.coupon

import kotlinx.serialization.Serializable

@Serializable
data class ProductFeatures (
    val costcoDirect:String? = null,
    val technicalSupport:String? = null,
    val secondYearSupport:String? = null
)
