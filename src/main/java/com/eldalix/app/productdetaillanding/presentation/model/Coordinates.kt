/*
 * Latitude and longitude pair; either may be null and needs checking.
 */
package com.eldalix.app.productdetaillanding.presentation.model

data class Coordinates(
    val latitude: Double?,
    val longitude: Double?
)
