package com.eldalix.app.dmc.data.model

// Data class to represent the missing field description message
data class MissingFieldDescriptionMessage(
    val exceptionMessage: String,
    val memberShipNumber: String?
)
