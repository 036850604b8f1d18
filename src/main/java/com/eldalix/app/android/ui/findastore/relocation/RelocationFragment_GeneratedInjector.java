package com.eldalix.app.android.ui.findastore.relocation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Generated entry point for Hilt Dagger components. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = RelocationFragment.class)
@SuppressWarnings("KotlinInternal")
public interface RelocationFragment_GeneratedInjector {
  /**
   * Injects dependencies into the {@link com.eldalix.app.android.ui.findastore.relocation.RelocationFragment}
   * at runtime.
   */
  void injectRelocationFragment(RelocationFragment fragment);
}
