package com.eldalix.app.warehouse.warehousemain.util.filter;

import com.eldalix.app.model.warehouse.FilterModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Manages warehouse filters including fetching filter options and tracking active filter state.
 */
public interface WarehouseFilterManager {

    /**
     * Checks if at least one filter in the provided list is currently checked.
     *
     * @param list The list of filters to evaluate.
     * @return True if any filter has `isChecked = true`, false otherwise.
     */
    boolean hasCheckedFilter(@NotNull List<FilterModel> list);

    /**
     * Resets the warehouse filters.
     */
    void resetWarehouseFilters(boolean clearActiveFilters);

    /**
     * Retrieves all currently active filters.
     *
     * @return A list of FilterModel objects representing the active filters.
     */
    @NotNull
    List<FilterModel> getActiveFilters();

    /**
     * Sets the currently active filters.
     *
     * @param activeFilters The list of FilterModel objects to set as active.
     */
    void setActiveFilters(@NotNull List<FilterModel> activeFilters);

    /**
     * Fetches and constructs the list of warehouse filters.
     *
     * @param country The country setting of the device (e.g., "USA").
     * @param hasRenewables Indicates if the warehouse supports renewable energy.
     * @return A list of FilterModel objects representing the filter set.
     */
    @NotNull
    ArrayList<FilterModel> getWarehouseFilterList(@NotNull String country, boolean hasRenewables);
}
