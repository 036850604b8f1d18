/*
 * Declares the method the activity-scoped Hilt component implements to set MapFilterActivity's
 * injected fields; Hilt_MapFilterActivity calls it from inject().
 */
package com.eldalix.app.android.ui.findastore.map.filter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MapFilterActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface MapFilterActivity_GeneratedInjector {
  void injectMapFilterActivity(MapFilterActivity mapFilterActivity);
}
