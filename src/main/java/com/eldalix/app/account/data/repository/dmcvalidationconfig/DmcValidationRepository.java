/*
 * Declares a single flow that supplies the DMC validation optimization settings read from
 * configuration.
 */
package com.eldalix.app.account.data.repository.dmcvalidationconfig;

import com.eldalix.app.dmc.model.dmcvalidationconfig.DmcValidationOptimization;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface DmcValidationRepository {
  @NotNull
  Flow<DmcValidationOptimization> fetchDmcValidationOptimizationFromConfig();
}
