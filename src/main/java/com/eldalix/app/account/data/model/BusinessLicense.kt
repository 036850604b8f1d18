package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

/**
 * Business license details.
 *
 * @property licenseCategory The category of the business license.
 * @property licenseNumber The number of the business license.
 * @property issuingAgency The agency that issued the business license.
 */
@Serializable
data class BusinessLicense(
    var licenseCategory: String? = null,
    var licenseNumber: String? = null,
    var issuingAgency: String? = null,
)
