/*
 * Declares the method through which the Hilt fragment component injects dependencies into an
 * existing MainWebViewFragment instance.
 */
package com.eldalix.app.android.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainWebViewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MainWebViewFragment_GeneratedInjector {
  void injectMainWebViewFragment(MainWebViewFragment mainWebViewFragment);
}
