/*
 * Hilt entry point installed in the fragment component. Its one method fills the injectable fields
 * of a PasskeyCompletionFragment.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PasskeyCompletionFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PasskeyCompletionFragment_GeneratedInjector {
  void injectPasskeyCompletionFragment(PasskeyCompletionFragment passkeyCompletionFragment);
}
