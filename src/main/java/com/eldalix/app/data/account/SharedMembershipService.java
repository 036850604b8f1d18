package com.eldalix.app.data.account;

import com.eldalix.app.data.MembershipStatus;
import com.eldalix.app.data.SharedMembershipData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SharedMembershipService {
    @NotNull
    StateFlow<MembershipStatus> getMembershipStatus();

    @NotNull
    StateFlow<SharedMembershipData> getMembershipData();

    @Nullable
    Object updateMembershipData(
            @NotNull SharedMembershipData sharedMembershipData,
            @NotNull Continuation<? super Unit> continuation
    );

    /**
     * Java form of a suspend function: the result goes to the continuation; the Object return may
     * be the suspension marker.
     */
    @Nullable
    Object updateEmail(
            @NotNull String email,
            @NotNull Continuation<? super Unit> continuation
    );
}
