package com.eldalix.app.geofence.report

/**
 * Class for custom errors
 * @property errorCode : Error code
 * @property errorMessage : Error message
 */
data class CustomError(
    val errorCode: String,
    val errorMessage: String
)
