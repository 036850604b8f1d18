package com.eldalix.app.data.account;

import com.eldalix.app.data.MembershipStatus;
import com.eldalix.app.data.SharedMembershipData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SharedMembershipRepository {
    @NotNull
    StateFlow<MembershipStatus> getMembershipStatus();

    @NotNull
    StateFlow<SharedMembershipData> getMembershipData();

    /**
     * Suspend function seen from Java: the continuation receives completion, and the Object return
     * may be the suspension marker.
     */
    @Nullable
    Object updateMembershipData(
            @NotNull SharedMembershipData sharedMembershipData,
            @NotNull Continuation<? super Unit> continuation
    );
}
