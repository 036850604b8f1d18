/*
 * Hilt entry point installed in the fragment component; the component implements
 * injectPrettyPleaseFragment to fill the fragment's injected fields.
 */
package com.eldalix.app.android.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrettyPleaseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrettyPleaseFragment_GeneratedInjector {
  void injectPrettyPleaseFragment(PrettyPleaseFragment prettyPleaseFragment);
}
