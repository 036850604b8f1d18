package com.eldalix.app.sdui.contentstack.model.common.repository;

import com.eldalix.app.sdui.contentstack.model.common.screen.FeaturedServicesRepoModel;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Repository for fetching category data.
 */
public interface ContentStackCategoryRepository {
    /**
     * Fetches featured services for categories.
     */
    @NotNull
    Flow<FeaturedServicesRepoModel> fetchFeaturedServices();
}
