/*
 * Gives onboarding screens a warehouse gas-station flag and a disclaimer message string.
 */
package com.eldalix.app.onboarding.domain.usercase;

import org.jetbrains.annotations.NotNull;

public interface NewOnboardingUseCase {
   boolean isWarehouseGasStationEnabled();

   @NotNull
   String getHiddenShowroomDisclaimerMessage();
}
