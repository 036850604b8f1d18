/*
 * Declares the method through which Hilt's fragment-scoped component injects a
 * ChildWebViewFragment.
 */
package com.eldalix.app.android.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Hilt.
 */
@OriginatingElement(
    topLevelClass = ChildWebViewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChildWebViewFragment_GeneratedInjector {
  /**
   * Implemented by the fragment component. It fills the given fragment's injectable fields.
   */
  void injectChildWebViewFragment(ChildWebViewFragment childWebViewFragment);
}
