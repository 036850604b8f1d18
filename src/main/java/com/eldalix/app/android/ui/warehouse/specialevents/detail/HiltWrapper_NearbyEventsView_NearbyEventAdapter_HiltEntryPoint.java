/*
 * Installs the nested NearbyEventAdapter's entry point in the singleton component, which the
 * adapter uses to obtain the LocaleManager it needs for date-range captions.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = NearbyEventsView.class)
public interface HiltWrapper_NearbyEventsView_NearbyEventAdapter_HiltEntryPoint extends NearbyEventsView.NearbyEventAdapter.HiltEntryPoint {
}
