/*
 * Groups the images, overlay and tenure label strings that one tenure display needs into an
 * immutable data class, which is compared and copied by value.
 */
package com.eldalix.app.dmc.model

data class MemberTenureContentModel(
    val outerImage: Int,
    val innerImage: Int,
    val innerCircleOverlay: Int,
    val outerImageCd: String,
    val innerImageCd: String,
    val memberNameCd: Int,
    val cardNumberCd : Int,
    val promoCodeCd : Int,
    val tenureYearsLabel: String,
    val tenureYearLabel: String,
    val tenureStLabel: String
)
