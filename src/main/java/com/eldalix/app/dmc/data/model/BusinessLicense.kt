/*
 * Holds a license's issuing agency, category and number as required non-null strings.
 */
package com.eldalix.app.dmc.data.model

data class BusinessLicense(
    val issuingAgency: String,
    val licenseCategory: String,
    val licenseNumber: String
)
