/*
 * Declares analytics events for region settings: two pop-up loads and a confirmed switch from one
 * province to another.
 */
package com.eldalix.app.settings;

import org.jetbrains.annotations.NotNull;

public interface RegionSettingsAnalyticsManager {
  public void reportRegionReviewPopUpLoad();

  public void reportConfirmRegionPopUpLoad(@NotNull
  java.lang.String province);

  public void reportConfirmRegionSelection(@NotNull
  java.lang.String oldProvince, @NotNull
  java.lang.String newProvince);
}
