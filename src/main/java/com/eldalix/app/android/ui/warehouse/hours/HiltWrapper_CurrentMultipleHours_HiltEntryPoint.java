/*
 * Installs CurrentMultipleHours.HiltEntryPoint in the singleton component, so the application-wide
 * component implements that interface and its bindings can be retrieved.
 */
package com.eldalix.app.android.ui.warehouse.hours;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(
        topLevelClass = CurrentMultipleHours.class
)
public interface HiltWrapper_CurrentMultipleHours_HiltEntryPoint extends CurrentMultipleHours.HiltEntryPoint {
}
