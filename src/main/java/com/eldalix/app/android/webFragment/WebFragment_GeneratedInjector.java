/*
 * Hilt entry point in the fragment component; calling injectWebFragment fills the injected fields
 * of the given WebFragment.
 */
package com.eldalix.app.android.webFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WebFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface WebFragment_GeneratedInjector {
  void injectWebFragment(WebFragment webFragment);
}
