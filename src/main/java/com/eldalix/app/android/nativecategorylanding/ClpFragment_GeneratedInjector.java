/*
 * Hilt entry point installed in the fragment component, through which that component hands over a
 * ClpFragment instance for field injection.
 */
package com.eldalix.app.android.nativecategorylanding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ClpFragment.class)
public interface ClpFragment_GeneratedInjector {
  void injectClpFragment(ClpFragment clpFragment);
}
