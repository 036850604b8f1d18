/*
 * Pairs one piece of text with its ApplicabilityType as an immutable value.
 */
package com.eldalix.app.sdui.presentation.model.couponcard

data class ApplicabilitySegment(
    val text: String,
    val type: ApplicabilityType
)
