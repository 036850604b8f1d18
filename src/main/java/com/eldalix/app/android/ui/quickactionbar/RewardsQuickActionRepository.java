/*
 * Supplies the non-null list of quick actions shown for rewards.
 */
package com.eldalix.app.android.ui.quickactionbar;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RewardsQuickActionRepository {
    @NotNull
    List<QuickAction> getRewardsQuickActionItems();
}
