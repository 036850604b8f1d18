/*
 * Hilt entry point in the singleton component whose method injects a PharmacyReceiver's fields, so
 * receivers take their dependencies from application-wide bindings.
 */
package com.eldalix.app.android.ui.pharmacy;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PharmacyReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface PharmacyReceiver_GeneratedInjector {
  void injectPharmacyReceiver(PharmacyReceiver pharmacyReceiver);
}
