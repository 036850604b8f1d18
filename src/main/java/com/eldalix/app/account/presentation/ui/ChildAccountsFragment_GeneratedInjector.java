package com.eldalix.app.account.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Hilt to locate injection components at runtime.
 */
@OriginatingElement(
    topLevelClass = ChildAccountsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChildAccountsFragment_GeneratedInjector {
  /**
   * Hilt calls this through the FragmentComponent to set ChildAccountsFragment's injected
   * accountNavigation and router fields.
   */
  void injectChildAccountsFragment(ChildAccountsFragment childAccountsFragment);
}
