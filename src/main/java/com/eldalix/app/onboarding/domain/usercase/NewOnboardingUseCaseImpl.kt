/*
 * Reads onboarding settings from Configuration, giving a default whenever a value is absent.
 */
package com.eldalix.app.onboarding.domain.usercase

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.onboarding.util.OnboardingWarehouseConfig
import javax.inject.Inject

public class NewOnboardingUseCaseImpl @Inject constructor(
    private val configuration: Configuration
) : NewOnboardingUseCase {

    override fun getHiddenShowroomDisclaimerMessage(): String {
        val hiddenShowroomDisclaimerMessage =
            configuration.getValue("showroom_hidden_disclaimer", String::class.java)
        // A missing disclaimer becomes an empty string, so callers never get null.
        return hiddenShowroomDisclaimerMessage ?: ""
    }

    /**
     * Returns true only when warehouse_config exists and its warehouseEarlyGasWarehouseEnabled is
     * true; a missing config or a null flag gives false.
     */
    override fun isWarehouseGasStationEnabled(): Boolean {
        return configuration.getValue(
            "warehouse_config",
            OnboardingWarehouseConfig::class.java
        )?.warehouseEarlyGasWarehouseEnabled ?: false
    }

}
