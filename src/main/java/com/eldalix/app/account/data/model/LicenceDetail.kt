/*
 * Holds one licence as a serializable record; every field has a default, so an empty instance can
 * be created and then filled.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LicenceDetail(
    var id: Int = 0,
    var businessName: String = "",
    var licenseNumber: String = "",
    var licenseCategory: String = "",
    var issuingAgency: String? = null,
    var licenseMemberCardNumber: String? = null,
)
