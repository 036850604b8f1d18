/*
 * Top-level helpers gate the original-price and taxable-food displays for a province on the
 * remote-config price-regulation flag, and join search items' group ids.
 */
package com.eldalix.app.productlisting.domain

import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.model.SearchItemDto

fun canShowOrgPrice(
    province: String?,
    searchRemoteConfigProvider: SearchRemoteConfigProvider
): Boolean {
    // A null province gives false.
    return province?.let {
        searchRemoteConfigProvider.taxableCAProvinceList.contains(it)
    }?.let {
        searchRemoteConfigProvider.isPriceRegulationEnabled && it
    } ?: false
}

fun canShowTaxableFood(
    province: String?,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    taxableProvinces: List<String>?
): Boolean {
    // A null province list gives false.
    return (taxableProvinces?.contains(province)?.let {
        searchRemoteConfigProvider.isPriceRegulationEnabled && it
    }) ?: false
}

fun List<SearchItemDto>.groupIds(): String {
    val list = mutableListOf<String>()
    // Non-null group ids are collected into list in order; groups "a", null, "b" give "a|b".
    return map { searchItem ->
        searchItem.groupId?.let(list::add)
    }.let {
        list.joinToString("|")
    }
}
