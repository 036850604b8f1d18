/*
 * Installs CurrentHoursView.HiltEntryPoint in the singleton component so the view's entry point
 * lookups can resolve.
 */
package com.eldalix.app.android.ui.customview;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass = CurrentHoursView.class)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_CurrentHoursView_HiltEntryPoint extends CurrentHoursView.HiltEntryPoint {}
