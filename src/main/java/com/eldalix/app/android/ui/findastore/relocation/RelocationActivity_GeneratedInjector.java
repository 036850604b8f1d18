package com.eldalix.app.android.ui.findastore.relocation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Generated entry point for Hilt Dagger components. */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = RelocationActivity.class)
@SuppressWarnings("KotlinInternal")
public interface RelocationActivity_GeneratedInjector {
  /**
   * Injects dependencies into the {@link com.eldalix.app.android.ui.findastore.relocation.RelocationActivity}
   * at runtime.
   */
  void injectRelocationActivity(RelocationActivity activity);
}
