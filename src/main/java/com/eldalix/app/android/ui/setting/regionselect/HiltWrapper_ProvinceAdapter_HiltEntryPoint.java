/*
 * Installs ProvinceAdapter.HiltEntryPoint in the singleton component, so the adapter can fetch
 * preferences, the design token and the locale manager from the application context.
 */
package com.eldalix.app.android.ui.setting.regionselect;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@InstallIn(value = {SingletonComponent.class})
@EntryPoint()
@OriginatingElement(topLevelClass = ProvinceAdapter.class)
public interface HiltWrapper_ProvinceAdapter_HiltEntryPoint extends ProvinceAdapter.HiltEntryPoint {
}
