/*
 * Declares a single method that returns InboxUpgradeCleanupMessagesConfig values as a Kotlin Flow
 * for callers to collect.
 */
package com.eldalix.app.common.inbox;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public abstract interface InboxUpgradeCleanupMessagesRemoteRepository {
    
    @NotNull
    public abstract Flow<InboxUpgradeCleanupMessagesConfig> fetchInboxUpgradeCleanupMessagesConfig();
}
