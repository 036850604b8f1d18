package com.eldalix.app.security.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * isSessionValid is a suspend function. From Java it takes a Continuation and may return a
 * suspension marker instead of the Boolean.
 */
public interface SessionUtil {
  /**
   * Checks whether the current session is still valid.
   * 
   * @return true if session is valid, false otherwise
   */
  @Nullable
  public Object isSessionValid(@NotNull
  kotlin.coroutines.Continuation<? super java.lang.Boolean> $completion);
}
