/*
 * Declares two flows from remote configuration: the full DMC validation config, and a Boolean
 * telling whether GMP is enabled.
 */
package com.eldalix.app.account.data.repository.dmcvalidationconfig;

import com.eldalix.app.account.data.model.dmcvalidationconfig.DmcValidationConfig;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface DmcValidationConfigRepository {
    @NotNull
    Flow<DmcValidationConfig> fetchDmcValidationConfigFromFirebase();

    @NotNull
    Flow<Boolean> isGmpEnabled();
}
