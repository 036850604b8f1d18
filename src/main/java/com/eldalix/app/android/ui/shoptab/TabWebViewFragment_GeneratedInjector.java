/*
 * Declares a Hilt entry point installed in the fragment component. The component implementing it
 * gains injectTabWebViewFragment, which fills a TabWebViewFragment's injected members, and
 * @OriginatingElement links the interface to TabWebViewFragment.
 */
package com.eldalix.app.android.ui.shoptab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TabWebViewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "CheckReturnValue"})
public interface TabWebViewFragment_GeneratedInjector {
  void injectTabWebViewFragment(TabWebViewFragment tabWebViewFragment);
}
