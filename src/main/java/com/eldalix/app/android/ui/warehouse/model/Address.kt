/*
 * Immutable value for a location: a text field, postal lines, city, country, territory and
 * coordinates; equality compares all nine fields.
 */
package com.eldalix.app.android.ui.warehouse.model

data class Address(val geoText: String,
                   val postalCode: String,
                   val line1: String,
                   val line2: String,
                   val city: String,
                   val countryName: String,
                   val territory: String,
                   val latitude: Double,
                   val longitude: Double)
