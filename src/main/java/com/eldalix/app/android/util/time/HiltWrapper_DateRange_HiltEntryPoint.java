/*
 * Exposes DateRange's package-private HiltEntryPoint as a public entry point in the singleton
 * component, marked as coming from DateRange.
 */
package com.eldalix.app.android.util.time;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(value = SingletonComponent.class)
@OriginatingElement(
    topLevelClass = DateRange.class
)
public interface HiltWrapper_DateRange_HiltEntryPoint extends DateRange.HiltEntryPoint {
}
