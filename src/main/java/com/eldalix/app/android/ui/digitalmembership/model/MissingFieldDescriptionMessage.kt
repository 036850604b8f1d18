/*
 * Pairs an exception message with a membership number; neither can be null.
 */
package com.eldalix.app.android.ui.digitalmembership.model

data class MissingFieldDescriptionMessage(
    val exceptionMessage: String,
    val memberShipNumber: String
)
