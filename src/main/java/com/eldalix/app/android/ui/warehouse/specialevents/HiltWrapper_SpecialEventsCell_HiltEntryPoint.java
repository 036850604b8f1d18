/*
 * Installs the nested SpecialEventsCell.HiltEntryPoint in the singleton component, so the cell can
 * look up its dependencies from the application.
 */
package com.eldalix.app.android.ui.warehouse.specialevents;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = SpecialEventsCell.class
)
public interface HiltWrapper_SpecialEventsCell_HiltEntryPoint extends SpecialEventsCell.HiltEntryPoint {
}
