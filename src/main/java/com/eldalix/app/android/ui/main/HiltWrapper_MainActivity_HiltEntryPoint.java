/*
 * Hilt entry point installed in SingletonComponent. It lets MainActivity.HiltEntryPoint's
 * inherited methods be reached from the application-level component.
 */
package com.eldalix.app.android.ui.main;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
public interface HiltWrapper_MainActivity_HiltEntryPoint extends MainActivity.HiltEntryPoint {
}
