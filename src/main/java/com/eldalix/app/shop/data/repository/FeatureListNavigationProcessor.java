/*
 * Defines a single transformation from a non-null list of Department entries to another non-null
 * Department list.
 */
package com.eldalix.app.shop.data.repository;

import com.eldalix.app.grs.model.Department;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FeatureListNavigationProcessor {

    @NotNull List<Department> handleFeatureListNavigation(@NotNull List<Department> featureList);
}
