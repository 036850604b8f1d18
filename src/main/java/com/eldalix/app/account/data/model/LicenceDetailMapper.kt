/*
 * Builds LicenceDetail records from stored licence rows, adding a business name passed in by the
 * caller; the list form runs the single conversion on each row.
 */
package com.eldalix.app.account.data.model

import com.eldalix.app.storage.database.entity.CoreLicenseType

fun CoreLicenseType.toLicenceDetail(businessName: String?): LicenceDetail {
    return LicenceDetail().also { item ->
        item.id = this.id
        // A null business name is stored as an empty string.
        item.businessName = businessName ?: ""
        item.licenseNumber = this.licenseNumber
        item.licenseCategory = this.licenseCategory.toString()
        item.licenseMemberCardNumber = this.licenseMemberCardNumber
        item.issuingAgency = this.issuingAgency
    }
}

/**
 * Every resulting record gets the same business name.
 */
fun List<CoreLicenseType>.toLicenceDetails(businessName: String?): List<LicenceDetail> {
    return map { it.toLicenceDetail(businessName) }
}
