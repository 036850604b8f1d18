/*
 * Declares three remote fetches, each exposed as a Flow: departments for a given ConfigUrlItem
 * wrapped in a Response, a configuration URL string, and a plain Department list for featured
 * services.
 */
package com.eldalix.app.shop.data.repository;

import com.eldalix.app.grs.model.Department;
import com.eldalix.app.model.util.Response;
import com.eldalix.app.shop.data.model.ConfigUrlItem;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ShopRemoteRepository {

    @NotNull Flow<Response<List<Department>>> fetchAllDepartment(@NotNull ConfigUrlItem configUrlItems);

    @NotNull Flow<String> fetchConfigurationUrlItems();

    /**
     * Fetches featured services.
     */
    @NotNull Flow<List<Department>> fetchFeaturedServices();

}
