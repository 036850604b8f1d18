/*
 * Wraps a list of digital cards with a hash, optional context and eligibility flags.
 */
package com.eldalix.app.dmc.data.model

data class DigitalCardDTO(
    val context: Context?,
    val digitalCards: List<DigitalCard>,
    val dmcHash: String,
    val goodCancelCard: Boolean?,
    val isEligibleCard: Boolean?
)
