/*
 * Holds three lists of center identifiers decoded with kotlinx.serialization, each left empty when
 * its key is absent.
 */
package com.eldalix.app.warehouse.storeselector.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pickupCenters is read from a different key, pickUpCenters.
 */
@Serializable
data class DistributionCenterModelDto(
    var distributionCenters: ArrayList<String> = ArrayList(),
    var groceryCenters: ArrayList<String> = ArrayList(),
    @SerialName(value = "pickUpCenters")
    var pickupCenters: ArrayList<String> = ArrayList()
)
