/*
 * Hilt entry point in the activity component. Hilt_PrettyPleaseActivity casts the component to
 * this interface to inject a PrettyPleaseActivity.
 */
package com.eldalix.app.android.ui.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
      topLevelClass = PrettyPleaseActivity.class
      )
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface PrettyPleaseActivity_GeneratedInjector {
  void injectPrettyPleaseActivity(PrettyPleaseActivity prettyPleaseActivity);
}
