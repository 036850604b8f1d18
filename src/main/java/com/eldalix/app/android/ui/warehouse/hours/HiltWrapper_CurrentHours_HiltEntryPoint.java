/*
 * Exposes CurrentHours.HiltEntryPoint to the singleton component, so the application-level
 * component implements it and its bindings can be looked up.
 */
package com.eldalix.app.android.ui.warehouse.hours;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(
        topLevelClass = CurrentHours.class
)
public interface HiltWrapper_CurrentHours_HiltEntryPoint extends CurrentHours.HiltEntryPoint {
}
