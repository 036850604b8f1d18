/*
 * Declares the entry point, installed in the fragment component, through which a
 * NeedsHomeWarehouseFragment is passed for member injection.
 */
package com.eldalix.app.android.ui.saving.offers.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NeedsHomeWarehouseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NeedsHomeWarehouseFragment_GeneratedInjector {
  void injectNeedsHomeWarehouseFragment(NeedsHomeWarehouseFragment needsHomeWarehouseFragment);
}
