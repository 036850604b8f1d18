/*
 * Declares the Hilt entry point, installed in the fragment component, through which that component
 * fills a SavingsFragment's injected fields.
 */
package com.eldalix.app.android.ui.saving;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SavingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SavingsFragment_GeneratedInjector {
  void injectSavingsFragment(SavingsFragment savingsFragment);
}
