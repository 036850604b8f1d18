/*
 * Entry point installed in FragmentComponent, through which the generated component injects a
 * NativeSplashPageFragment's fields; that fragment is named as this interface's originating class.
 */
package com.eldalix.app.splash.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NativeSplashPageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NativeSplashPageFragment_GeneratedInjector {
  void injectNativeSplashPageFragment(
      NativeSplashPageFragment nativeSplashPageFragment);
}
