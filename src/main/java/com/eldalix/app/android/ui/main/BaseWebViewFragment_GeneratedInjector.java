/*
 * Hilt entry point installed in the fragment component, which the component uses to inject the
 * members of a BaseWebViewFragment instance.
 */
package com.eldalix.app.android.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BaseWebViewFragment.class
)
public interface BaseWebViewFragment_GeneratedInjector {
  void injectBaseWebViewFragment(BaseWebViewFragment baseWebViewFragment);
}
