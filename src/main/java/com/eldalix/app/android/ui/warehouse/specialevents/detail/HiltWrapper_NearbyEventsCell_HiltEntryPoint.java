/*
 * Registers NearbyEventsCell's entry point with the application-wide singleton component, letting
 * the cell pull its design token from there.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = NearbyEventsCell.class)
public interface HiltWrapper_NearbyEventsCell_HiltEntryPoint extends NearbyEventsCell.HiltEntryPoint {
}
