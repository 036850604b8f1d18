/*
 * Contract for reading forced-upgrade data; getForcedUpgrade may return null.
 */
package com.eldalix.app.android.ui.upgrade;

import org.jetbrains.annotations.Nullable;

public interface ForcedUpgradeRepository {
  @Nullable
 ForcedUpgrade getForcedUpgrade() ;
}
