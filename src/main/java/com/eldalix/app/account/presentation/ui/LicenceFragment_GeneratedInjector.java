package com.eldalix.app.account.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Hilt to locate injection components at runtime.
 */
@OriginatingElement(
    topLevelClass = LicenceFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LicenceFragment_GeneratedInjector {
  /**
   * Hilt sets LicenceFragment's injected members through this FragmentComponent entry point.
   */
  void injectLicenceFragment(LicenceFragment licenceFragment);
}
