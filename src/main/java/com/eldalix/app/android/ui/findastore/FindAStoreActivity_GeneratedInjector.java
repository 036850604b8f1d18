/*
 * Declares the hook through which the activity-scoped component injects a FindAStoreActivity's
 * fields, taking the activity instance to fill in.
 */
package com.eldalix.app.android.ui.findastore;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FindAStoreActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FindAStoreActivity_GeneratedInjector {
  void injectFindAStoreActivity(FindAStoreActivity findAStoreActivity);
}
