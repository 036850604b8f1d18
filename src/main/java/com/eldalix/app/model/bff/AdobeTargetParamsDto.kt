/*
 * Carries one nullable country value, with its serial name given explicitly as siteStoreCountry.
 */
package com.eldalix.app.model.bff

import kotlinx.serialization.SerialName

data class AdobeTargetParamsDto(
    @SerialName("siteStoreCountry") val siteStoreCountry: String?
)
