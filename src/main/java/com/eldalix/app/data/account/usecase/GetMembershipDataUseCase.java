package com.eldalix.app.data.account.usecase;

import com.eldalix.app.data.SharedMembershipData;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Provides a stream of shared membership data.
 *
 */
public interface GetMembershipDataUseCase {
    /**
     * StateFlow always holds a value, so a new collector gets the current membership data at once.
     */
    @NotNull
    StateFlow<SharedMembershipData> invoke();
}
