/*
 * Entry point installed in the activity component. Hilt_PharmacyActivity.inject() casts the
 * component to this interface and calls injectPharmacyActivity on the activity.
 */
package com.eldalix.app.android.ui.pharmacy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PharmacyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PharmacyActivity_GeneratedInjector {
  void injectPharmacyActivity(PharmacyActivity pharmacyActivity);
}
