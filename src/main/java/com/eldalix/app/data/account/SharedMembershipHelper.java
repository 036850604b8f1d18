package com.eldalix.app.data.account;

import com.eldalix.app.data.MembershipStatus;
import com.eldalix.app.data.SharedMembershipData;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helper interface for updating the shared preferences
 * related to the membership data.
 */

public interface SharedMembershipHelper {
    /**
     * Gets the membership status for the given membership data.
     *
     * @return Membership status derived from the given data.
     */

    @Nullable
    Object getMembershipStatus(
            @NotNull SharedMembershipData accountInfo,
            @NotNull Continuation<? super MembershipStatus> continuation
    );

}
