/*
 * Immutable value grouping a license's agency, category and number strings.
 */
package com.eldalix.app.android.ui.digitalmembership.model

data class BusinessLicense(
    val issuingAgency: String,

    val licenseCategory: String,

    val licenseNumber: String
)
