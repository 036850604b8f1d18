package com.eldalix.app.data.account.usecase;

import com.eldalix.app.data.MembershipStatus;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Provides a stream of shared membership status.
 *
 */
public interface GetMembershipStatusUseCase {
    /**
     * StateFlow always holds a value, so a new collector gets the current status at once.
     */
    @NotNull
    StateFlow<MembershipStatus> invoke();
}
