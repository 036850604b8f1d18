/*
 * Declares the injector that the activity component exposes. Hilt_SpecialEventDetailActivity casts
 * the component to this type and calls injectSpecialEventDetailActivity to fill the activity's
 * fields.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SpecialEventDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SpecialEventDetailActivity_GeneratedInjector {
  void injectSpecialEventDetailActivity(SpecialEventDetailActivity specialEventDetailActivity);
}
