/*
 * Entry point installed in the activity component. Hilt_PharmacyLoginActivity casts the component
 * to this interface and calls injectPharmacyLoginActivity to fill the activity's injected fields.
 */
package com.eldalix.app.android.ui.pharmacy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PharmacyLoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PharmacyLoginActivity_GeneratedInjector {
  void injectPharmacyLoginActivity(PharmacyLoginActivity pharmacyLoginActivity);
}
