package com.eldalix.app.nativesearch.domain

import androidx.annotation.VisibleForTesting
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.model.SearchItemDto

/**
 * A null country code gives false. Both the remote flag and membership in the taxable province
 * list are required.
 */
internal fun canShowOrgPrice(
    countryCode: String?,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
): Boolean {
    val isTaxableProvince =
        countryCode?.let { searchRemoteConfigProvider.taxableCAProvinceList.contains(it) } ?: false
    return searchRemoteConfigProvider.isPriceRegulationEnabled && isTaxableProvince
}

internal fun canShowTaxableFood(
    countryCode: String?,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    countryCodeList: List<String>?,
): Boolean {
    // Comparing to true means a null list, or a code not in it, counts as not taxable.
    val isTaxableFood = countryCodeList?.contains(countryCode) == true
    return (searchRemoteConfigProvider.isPriceRegulationEnabled && isTaxableFood)
}

/**
 * Gather the groupId list of the product list, joined with "|".
 * If the flag is true, only products that are neither FSA nor CHDI eligible are included.
 * @param isNonElectiveGroupEnabledForSearch [Boolean] the boolean state for non elective items segregation .
 */
@VisibleForTesting
fun List<SearchItemDto>.groupIds(
    isNonElectiveGroupEnabledForSearch: Boolean,
): String {
    val gIdCommaSeparatedStr = arrayListOf<String>()

    if (isNonElectiveGroupEnabledForSearch) {
        // Comparing to false also drops items whose eligibility is null. Items without a groupId
        // are skipped, and an empty result joins to "".
        val electiveProducts =
            filter { (it.itemFsaEligible == false) && (it.itemChdiEligible == false) }
        electiveProducts.map { it.groupId?.let { gId -> gIdCommaSeparatedStr.add(gId) } }
    } else {
        map { it.groupId?.let { gId -> gIdCommaSeparatedStr.add(gId) } }
    }

    return gIdCommaSeparatedStr.joinToString("|")
}
