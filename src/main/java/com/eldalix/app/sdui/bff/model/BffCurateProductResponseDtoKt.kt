/*
 * Chooses which price disclaimer a product item shows, from remote-configured flags and
 * program-type lists. Each getter reads the GRS provider when its isGRSFlagOn is set, and the
 * search provider otherwise. getDisclaimerTypeToShow calls all three getters, matches the item's
 * program types, then checks the online price before the warehouse price.
 */
package com.eldalix.app.sdui.bff.model

import com.eldalix.app.sdui.data.mapper.hasValidSalePrice
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider

internal fun ProductItems?.getDisclaimerTypeToShow(
    grsRemoteConfigProvider: GrsRemoteConfigProvider,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
): DisclaimerType {
    if (this == null) {
        return DisclaimerType.NONE
    }
    // Both stay false when the item has no programTypes, so neither price branch can return.
    var isValidOnlinePriceProgramType = false
    var isValidWarehousePriceProgramType = false
    val isWarehousePriceOnlineEnabled: Boolean =
        getIsWarehousePriceOnlineEnabled(grsRemoteConfigProvider, searchRemoteConfigProvider)
    val validOnlinePriceProgramTypes =
        getValidOnlinePriceProgramTypes(
            grsRemoteConfigProvider, searchRemoteConfigProvider
        )
    val validWarehousePriceProgramTypes =
        getValidWarehousePriceProgramTypes(
            grsRemoteConfigProvider, searchRemoteConfigProvider
        )
    val programTypes = this.programTypes
    if (programTypes != null) {
        // True when any configured type is contained in programTypes, ignoring case; a null
        // configured list gives false.
        isValidOnlinePriceProgramType =
            validOnlinePriceProgramTypes?.any { programTypes.contains(it, ignoreCase = true) }
                ?: false
        isValidWarehousePriceProgramType =
            validWarehousePriceProgramTypes?.any { programTypes.contains(it, ignoreCase = true) }
                ?: false
    }
    // Check for online price first
    if (isWarehousePriceOnlineEnabled && isValidOnlinePriceProgramType) {
        // Copying the property into a local lets the null check below smart-cast it.
        val onlinePriceData = onlinePriceData
        // A null minSalePrice skips hasValidSalePrice and falls through to the warehouse check;
        // single-SKU state and max price are also passed in.
        if (onlinePriceData?.minSalePrice != null && hasValidSalePrice(
                hasSingleSku = hasSingleSku,
                salePrice = onlinePriceData.minSalePrice,
                maxSalePrice = onlinePriceData.maxSalePrice
            )
        ) {
            return DisclaimerType.ONLINE
        }
    }
    // Check for warehouse price
    if (isWarehousePriceOnlineEnabled && isValidWarehousePriceProgramType) {
        val warehousePriceData = warehousePriceData
        if (warehousePriceData?.minSalePrice != null && hasValidSalePrice(
                hasSingleSku = hasSingleSku,
                salePrice = warehousePriceData.minSalePrice,
                maxSalePrice = warehousePriceData.maxSalePrice
            )
        ) {
            return DisclaimerType.WAREHOUSE
        }
    }
    return DisclaimerType.NONE // Default
}

/**
 * When isGRSFlagOn is set, the GRS value is used, otherwise the search value; both list getters
 * below follow the same rule.
 */
fun getIsWarehousePriceOnlineEnabled(
    grsRemoteConfigProvider: GrsRemoteConfigProvider,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
): Boolean =
    if (grsRemoteConfigProvider.isGRSFlagOn) {
        grsRemoteConfigProvider.isWarehousePriceOnlineEnabled
    } else {
        searchRemoteConfigProvider.isWarehousePriceOnlineEnabled
    }

/**
 * A null list is passed through, and the caller treats it as no match.
 */
fun getValidOnlinePriceProgramTypes(
    grsRemoteConfigProvider: GrsRemoteConfigProvider,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
): List<String>? =
    if (grsRemoteConfigProvider.isGRSFlagOn) {
        grsRemoteConfigProvider.validOnlinePriceProgramTypes
    } else {
        searchRemoteConfigProvider.validOnlinePriceProgramTypes
    }

fun getValidWarehousePriceProgramTypes(
    grsRemoteConfigProvider: GrsRemoteConfigProvider,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
): List<String>? =
    if (grsRemoteConfigProvider.isGRSFlagOn) {
        grsRemoteConfigProvider.validWarehousePriceProgramTypes
    } else {
        searchRemoteConfigProvider.validWarehousePriceProgramTypes
    }
