/*
 * Hilt entry point installed in the fragment component. Its one method injects the annotated
 * fields of a PasskeyCreationReminderFragment when the fragment component performs injection.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PasskeyCreationReminderFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PasskeyCreationReminderFragment_GeneratedInjector {
  void injectPasskeyCreationReminderFragment(
      PasskeyCreationReminderFragment passkeyCreationReminderFragment);
}
