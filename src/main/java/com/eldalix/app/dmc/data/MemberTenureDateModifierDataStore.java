/*
 * Declares two stored values, a boolean debug switch and a string date, each written by a suspend
 * setter and read as a Flow; no format is enforced on the date string here.
 */
package com.eldalix.app.dmc.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MemberTenureDateModifierDataStore {
   @Nullable
   Object setShouldDebugDateForMemberTenure(boolean shouldDebug, @NotNull Continuation<? super Unit> continuation);

   @NotNull
   Flow<Boolean> getShouldDebugDateForMemberTenure();

   @Nullable
   Object setMemberTenureDate(@NotNull String value, @NotNull Continuation<? super Unit> continuation);

   @NotNull
   Flow<String> getMemberTenureDate();
}
