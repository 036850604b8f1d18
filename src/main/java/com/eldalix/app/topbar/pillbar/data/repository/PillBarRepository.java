/*
 * Source of pill bar items, exposed as a Flow so collectors receive each list it emits.
 */
package com.eldalix.app.topbar.pillbar.data.repository;

import com.eldalix.app.topbar.pillbar.data.model.PillBarItem;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface PillBarRepository {
   @NotNull
   Flow<List<PillBarItem>> getPillBarData();
}
