/*
 * Installs SpecialEventsView.EventCellAdapter.HiltEntryPoint in the singleton component, so the
 * adapter can fetch the LocaleManager from any view context.
 */
package com.eldalix.app.android.ui.warehouse.specialevents;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = SpecialEventsView.class
)
public interface HiltWrapper_SpecialEventsView_EventCellAdapter_HiltEntryPoint extends SpecialEventsView.EventCellAdapter.HiltEntryPoint {
}
