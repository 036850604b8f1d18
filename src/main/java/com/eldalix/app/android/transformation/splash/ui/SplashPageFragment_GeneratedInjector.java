/*
 * Entry point installed in the fragment component, which implements injectSplashPageFragment to
 * fill the injected members of the SplashPageFragment it is given.
 */
package com.eldalix.app.android.transformation.splash.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SplashPageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SplashPageFragment_GeneratedInjector {
  void injectSplashPageFragment(SplashPageFragment splashPageFragment);
}
