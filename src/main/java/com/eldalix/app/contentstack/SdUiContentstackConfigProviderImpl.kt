/*
 * Gives fixed answers: no locale-specific stack config, production flags on, no pending config
 * update, and "prod" as the warehouse environment.
 */
package com.eldalix.app.contentstack

import com.eldalix.app.contentstack.model.StackConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SdUiContentstackConfigProviderImpl
    @Inject
    constructor() : SdUiContentstackConfigProvider {
        // Returning null sends the repository to its built-in CA or US fallback config.
        override fun getContentstackConfig(locale: String): StackConfig? = null

        override fun isProductionAdButler(): Boolean = true

        override fun isProductionContentstack(): Boolean = true

        override fun isContentstackConfigUpdated(): Boolean = false

        // Does nothing, since the updated flag is constantly false.
        override fun resetContentstackConfigUpdated() {
        }

        override fun getWarehouseSelectedEnvionment(): String = "prod"
    }
