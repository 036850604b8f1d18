/*
 * Hilt entry point installed in FragmentComponent, through which that component injects a
 * ClickToPayFragment's fields; OriginatingElement ties it to that fragment class.
 */
package com.eldalix.app.android.ui.clicktopay;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ClickToPayFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ClickToPayFragment_GeneratedInjector {
  void injectClickToPayFragment(ClickToPayFragment clickToPayFragment);
}
