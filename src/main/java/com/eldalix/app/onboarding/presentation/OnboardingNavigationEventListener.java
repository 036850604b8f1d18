/*
 * Callbacks from onboarding screens to their host: toggle bottom navigation, show the chosen
 * warehouse's name and address, handle back, return with a warehouse, and report notification
 * permission changes.
 */
package com.eldalix.app.onboarding.presentation;

import com.eldalix.app.model.warehouse.WarehouseModel;

import org.jetbrains.annotations.NotNull;

public interface OnboardingNavigationEventListener {
   void setBottomNavigationVisibility(boolean visible);

   void setWarehouseDetails(@NotNull String name, @NotNull String address);

   void onWarehouseBackPress();

   void navigateBackToMainActivity(@NotNull WarehouseModel warehouse);

   void onNotificationPermissionChanged(boolean granted);
}
