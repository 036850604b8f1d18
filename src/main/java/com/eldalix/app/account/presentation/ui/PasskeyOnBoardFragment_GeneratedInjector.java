/*
 * Declares the hook that Hilt's FragmentComponent uses to fill a PasskeyOnBoardFragment's injected
 * fields. The implementation comes from the component, not from this interface.
 */
package com.eldalix.app.account.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PasskeyOnBoardFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PasskeyOnBoardFragment_GeneratedInjector {
  void injectPasskeyOnBoardFragment(PasskeyOnBoardFragment passkeyOnBoardFragment);
}
