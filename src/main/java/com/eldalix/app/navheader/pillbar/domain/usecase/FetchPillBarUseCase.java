/*
 * Contract that yields pill bar items as a Flow; PillBarModule binds FetchPillBarDataUseCase to
 * it.
 */
package com.eldalix.app.navheader.pillbar.domain.usecase;

import com.eldalix.app.navheader.pillbar.data.model.PillBarItem;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface FetchPillBarUseCase {

    @NotNull
    Flow<List<PillBarItem>> invoke();

}
