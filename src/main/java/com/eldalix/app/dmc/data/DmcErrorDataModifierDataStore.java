/*
 * Declares four stored settings, each a suspend setter paired with a Flow getter: two boolean
 * error toggles, a boolean for tenure updates in debug, and a string tenure date. Writes go
 * through the setters, and readers collect the matching Flow.
 */
package com.eldalix.app.dmc.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DmcErrorDataModifierDataStore {
   @Nullable
   Object setEmptyDmcError(boolean value, @NotNull Continuation<? super Unit> continuation);

   @NotNull
   Flow<Boolean> getEmptyDmcError();

   @Nullable
   Object set507DmcError(boolean value, @NotNull Continuation<? super Unit> continuation);

   @NotNull
   Flow<Boolean> get507DmcError();

   @Nullable
   Object setMemberTenureUpdateWhenInDebug(boolean value, @NotNull Continuation<? super Unit> continuation);

   @NotNull
   Flow<Boolean> getMemberTenureUpdateWhenInDebug();

   @Nullable
   Object setMemberTenureDate(@NotNull String value, @NotNull Continuation<? super Unit> continuation);

   @NotNull
   Flow<String> getMemberTenureDate();
}
