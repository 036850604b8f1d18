/*
 * Exposes web interface feature settings as a Flow, so callers collect the
 * WebInterfaceFeaturesConfig instead of getting it directly.
 */
package com.eldalix.app.common.configuration;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface WebInterfaceFeaturesRepository {
   @NotNull
   Flow<WebInterfaceFeaturesConfig> fetchWebInterfaceFeaturesConfig();
}
