package com.eldalix.app.notification.adobe.repository

import com.eldalix.app.common.configuration.EnvironmentSwitchConsent
import kotlinx.coroutines.flow.Flow

/**
 * Interface for a repository that fetches the environment switch consent.
 */
interface AdobeEnvSwitchRepository {
    /**
     * Fetches the environment switch consent configuration.
     *
     * @return A [Flow] that emits the [EnvironmentSwitchConsent] object.
     */
    fun fetchEnvironmentSwitchConsentFromConfig(): Flow<EnvironmentSwitchConsent>
}
