/*
 * Groups the digital cards with their context, dmcHash and two nullable flags.
 */
package com.eldalix.app.android.ui.digitalmembership.model

data class DigitalCardDTO(
    val context: Context?,
    val digitalCards: List<DigitalCard>,
    val dmcHash: String,
    val goodCancelCard: Boolean?,
    val isEligibleCard: Boolean?
)
