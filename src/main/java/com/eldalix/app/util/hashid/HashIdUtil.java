package com.eldalix.app.util.hashid;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HashIdUtil {
   /**
    * A suspend function; the Object result may be a suspension marker rather than the String.
    */
   @Nullable
   Object getCostcoHashIdFromUserEmail(@NotNull String userId, @Nullable String hashIdSalt, @NotNull Continuation<? super String> $completion);
}
