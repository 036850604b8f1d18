/*
 * Defines the contract for reading the environment switch consent from configuration, delivered as
 * a coroutine Flow that callers collect.
 */
package com.eldalix.app.notification.adobe.data.repository;

import com.eldalix.app.common.configuration.EnvironmentSwitchConsent;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface AdobeEnvSwitchRepository {
   @NotNull
   Flow<EnvironmentSwitchConsent> fetchEnvironmentSwitchConsentFromConfig();
}
