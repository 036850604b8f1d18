/*
 * Hilt entry point in the fragment component through which a PrettyPleaseFragment is handed to
 * Dagger for member injection.
 */
package com.eldalix.app.android.ui.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
      topLevelClass = PrettyPleaseFragment.class
      )
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PrettyPleaseFragment_GeneratedInjector {
  void injectPrettyPleaseFragment(PrettyPleaseFragment prettyPleaseFragment);
}
