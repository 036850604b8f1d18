package com.eldalix.app.account.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Hilt to locate injection components at runtime.
 */
@OriginatingElement(
    topLevelClass = AccountFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AccountFragment_GeneratedInjector {
  /**
   * Hilt calls this through the FragmentComponent to set AccountFragment's injected fields from
   * that fragment-level graph.
   */
  void injectAccountFragment(AccountFragment accountFragment);
}
