/*
 * Implements the config contract with fixed answers: no stack config for any locale, the prod
 * warehouse value, true for both production checks, and an updated flag that is always false.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.sdui.contentstack.model.StackConfig

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SdUiContentstackConfigProviderImpl @Inject constructor()
    : SdUiContentstackConfigProvider {
    override fun getContentstackConfig(locale: String): StackConfig? = null

    override fun getWarehouseSelectedEnvionment(): String = SdUiContentstackConfigProvider.WAREHOUSE_PROD

    override fun isProductionContentstack(): Boolean = true

    override fun isProductionAdButler(): Boolean = true

    override fun isContentstackConfigUpdated(): Boolean = false

    /**
     * Does nothing; with the flag fixed at false, there is nothing to clear.
     */
    override fun resetContentstackConfigUpdated() {
    }
}
