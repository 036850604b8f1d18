/*
 * Maps a link string to a non-null complete URL string.
 */
package com.eldalix.app.topbar.pillbar.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface GetCompleteUrlUseCase {
   @NotNull
   String invoke(@NotNull String link);
}
