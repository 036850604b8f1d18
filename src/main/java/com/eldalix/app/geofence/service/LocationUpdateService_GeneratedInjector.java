package com.eldalix.app.geofence.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for members injection of {@code LocationUpdateService}.
 */
@OriginatingElement(
    topLevelClass = LocationUpdateService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface LocationUpdateService_GeneratedInjector {
  /**
   * Injects the dependencies of {@code LocationUpdateService}.
   */
  void injectLocationUpdateService(LocationUpdateService locationUpdateService);
}
