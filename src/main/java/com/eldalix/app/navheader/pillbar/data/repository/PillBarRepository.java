package com.eldalix.app.navheader.pillbar.data.repository;

import com.eldalix.app.navheader.pillbar.data.model.PillBarItem;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for fetching pill bar items.
 */
public interface PillBarRepository {


    /**
     * Fetches the list of pill bar items.
     *
     * @return A Flow emitting a list of pill bar items.
     */
    @NotNull
    Flow<List<PillBarItem>> getPillBarData();
}
