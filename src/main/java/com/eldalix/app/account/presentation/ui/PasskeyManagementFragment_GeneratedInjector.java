/*
 * Declares the hook that Hilt's fragment component uses to inject a PasskeyManagementFragment.
 * Because it is installed in FragmentComponent, it runs with that fragment component's bindings.
 */
package com.eldalix.app.account.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PasskeyManagementFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PasskeyManagementFragment_GeneratedInjector {
  void injectPasskeyManagementFragment(PasskeyManagementFragment passkeyManagementFragment);
}
