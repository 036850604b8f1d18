/*
 * Hilt entry point in the fragment component whose method fills PharmacyWebViewFragment's injected
 * fields, so fragment-scoped bindings and those of enclosing components are available.
 */
package com.eldalix.app.android.ui.pharmacy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PharmacyWebViewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PharmacyWebViewFragment_GeneratedInjector {
  void injectPharmacyWebViewFragment(PharmacyWebViewFragment pharmacyWebViewFragment);
}
