/*
 * Declares the activity-component entry point that Hilt_RegionSelectActivity.inject() casts the
 * component to, so it can inject fields into a RegionSelectActivity.
 */
package com.eldalix.app.android.ui.setting.regionselect;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value = {ActivityComponent.class})
@OriginatingElement(topLevelClass = RegionSelectActivity.class)
@GeneratedEntryPoint()
public interface RegionSelectActivity_GeneratedInjector {
    
    void injectRegionSelectActivity(RegionSelectActivity regionSelectActivity);
}
