/*
 * Wraps a single non-null profileId string and nothing else about the card.
 */
package com.eldalix.app.android.ui.digitalmembership.model

data class DigitalCardNonConfidential(
    val profileId: String
)
