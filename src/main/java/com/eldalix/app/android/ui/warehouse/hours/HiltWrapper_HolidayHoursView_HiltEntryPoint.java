/*
 * Makes the singleton component implement HolidayHoursView.HiltEntryPoint, which is what lets
 * getHiltEntryPoint resolve TimeUtil from the application context.
 */
package com.eldalix.app.android.ui.warehouse.hours;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(
        topLevelClass = HolidayHoursView.class
)
public interface HiltWrapper_HolidayHoursView_HiltEntryPoint extends HolidayHoursView.HiltEntryPoint {
}
