/*
 * Contract for fetching department lists as a Flow; ShopModule binds GetFeatureServiceDataUseCase
 * to it.
 */
package com.eldalix.app.shop.domain.usecase;

import com.eldalix.app.grs.model.Department;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface FeatureServicesUseCase {
    @NotNull
    Flow<List<Department>> invoke();
}
