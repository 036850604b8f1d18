package com.eldalix.app.featurehelper.nativecategorylanding.util;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for utility functions related to Native Category Landing Helper.
 * This interface defines methods for handling various tasks in NCL.
 */
public interface NativeCategoryLandingHelperUtil {

    /**
     * Determines if navigation to the Category Landing Page (CLP) is allowed for a category.
     *
     * @param categoryId The ID of the category to check.
     * @return True if navigation to CLP is allowed, false otherwise.
     */
    boolean canNavigateToClp(@NotNull String categoryId);

    /**
     * Checks if a specific category is blocked.
     *
     * @param categoryId The ID of the category to check.
     * @return True if the category is blocked, false otherwise.
     */
    boolean isBlockedCategory(@NotNull String categoryId);

    /**
     * Gets the list of disabled filters for analytics purposes.
     *
     * @return A list of disabled filters.
     */
    @NotNull
    List<String> getAnalyticsDisabledFilters();

    /**
     * Gets the marketing statement attributes foreground color.
     */
    @Nullable
    String getMarketingStatementAttributesForegroundColor();

    /**
     * Gets the string search term to be used in the Native Category Landing API.
     *
     * This function constructs a search term for the catalog based on the given category name.
     *
     * @param categoryName The name of the category.
     * @return The category search term to be used in the Native Category Landing API
     */
    @NotNull
    String getCatalogSearchTerm(@NotNull String categoryName);

    /**
     * Checks if the Native Category Landing Page Feature Flag is enabled.
     */
    boolean isNativeCategoryLandingFlagOn();
}
