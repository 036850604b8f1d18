/*
 * Holds just a profile ID, without the other fields a full digital card has.
 */
package com.eldalix.app.dmc.data.model

data class DigitalCardNonConfidential(
    val profileId: String
)
