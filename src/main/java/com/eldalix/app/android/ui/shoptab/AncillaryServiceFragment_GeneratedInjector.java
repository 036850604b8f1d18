/*
 * Hilt entry point in the fragment component whose implementation fills the injected members of an
 * AncillaryServiceFragment passed to injectAncillaryServiceFragment.
 */
package com.eldalix.app.android.ui.shoptab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AncillaryServiceFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AncillaryServiceFragment_GeneratedInjector {
  void injectAncillaryServiceFragment(AncillaryServiceFragment ancillaryServiceFragment);
}
