/*
 * Hilt entry point installed in the fragment component. Through it, ForcedUpgradeDialog receives
 * its injected fields when injectForcedUpgradeDialog is called with the dialog.
 */
package com.eldalix.app.android.ui.upgrade;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ForcedUpgradeDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ForcedUpgradeDialog_GeneratedInjector {
  void injectForcedUpgradeDialog(ForcedUpgradeDialog forcedUpgradeDialog);
}
