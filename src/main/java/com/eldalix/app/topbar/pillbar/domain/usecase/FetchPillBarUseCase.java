/*
 * Returns a Flow of pill bar item lists that callers collect for updates.
 */
package com.eldalix.app.topbar.pillbar.domain.usecase;

import com.eldalix.app.topbar.pillbar.data.model.PillBarItem;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface FetchPillBarUseCase {
   @NotNull
   Flow<List<PillBarItem>> invoke();
}
