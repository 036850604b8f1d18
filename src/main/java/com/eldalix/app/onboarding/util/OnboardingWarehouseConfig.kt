/*
 * Serializable config with one flag, false unless the data sets it.
 */
package com.eldalix.app.onboarding.util

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingWarehouseConfig(
    val warehouseEarlyGasWarehouseEnabled : Boolean = false
)
