package com.eldalix.app.dmc.repository.remote;

import com.eldalix.app.storage.database.entity.CoreDigitalCardType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Service responsible for managing membership data state.
 *
 * <p>It handles operations related to membership data, including:
 * <ul>
 *   <li>Fetching membership data</li>
 *   <li>Holding the current membership and exposing it as a {@link Flow}</li>
 *   <li>Holding the logged-in status as a {@link StateFlow}</li>
 * </ul>
 */
public interface MembershipService {

   void updateLoggedInStatus(boolean isLoggedIn);

   /**
    * As a StateFlow this always has a current value, which a new collector receives at once.
    * updateLoggedInStatus is the write side.
    */
   @NotNull
   StateFlow<Boolean> getLoggedInStatus();

   void updateCurrentMembershipData(@NotNull CoreDigitalCardType cardType);

   /**
    * Exposed as a plain Flow rather than a StateFlow, so the interface does not promise that new
    * collectors see the latest card.
    */
   @NotNull
   Flow<CoreDigitalCardType> getCurrentMembershipData();

   @NotNull
   Flow<List<CoreDigitalCardType>> getAllMembershipCards();

   @Nullable
   Object fetchMembershipData(@NotNull Continuation<? super Unit> $completion);
}
