/*
 * Declares how to look up a stack config by locale and how to read the selected warehouse
 * environment. It also covers production checks for the content stack and for ads, and an updated
 * flag with a matching reset. The companion holds string constants: environment names in base and
 * Preview pairs, storage keys, and environment values.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.sdui.contentstack.model.StackConfig

/**
 * Interface class
 * Used for getting the stackConfigs
 */
interface SdUiContentstackConfigProvider {
    /**
     * Returns stack config mapped to the locale passed
     * @param locale: the locale to look up
     */
    fun getContentstackConfig(locale: String): StackConfig?
    fun getWarehouseSelectedEnvionment(): String
    fun isProductionContentstack(): Boolean
    fun isProductionAdButler(): Boolean
    fun isContentstackConfigUpdated(): Boolean
    fun resetContentstackConfigUpdated()

    companion object {
        // Each name has a Preview twin that is the same string with "Preview" appended.
        const val COSTCO_TRAINING = "costcoTraining"
        const val COSTCO_TRAINING_PREVIEW = "costcoTrainingPreview"
        const val COSTCO_QA = "costcoQA"
        const val COSTCO_QA_PREVIEW = "costcoQAPreview"
        const val COSTCO_PROD_USBC = "costcoProdUSBC"
        const val COSTCO_PROD_USBC_PREVIEW = "costcoProdUSBCPreview"
        const val COSTCO_PROD_CABC = "costcoProdCABC"
        const val COSTCO_PROD_CABC_PREVIEW = "costcoProdCABCPreview"
        const val CONTENT_STACK_ADBUTLER_CONFIG_KEY = "contentStackAdbutlerConfigKey"
        const val CONTENTSTACK_CONFIG_UPDATE_KEY = "contentStackConfigUpdateKey"
        const val CONTENTSTACK_CONFIG_KEY = "contentStackConfigKey"
        const val COSTCO_WAREHOUSE_CONFIGURATION = "costcoWarehouseConfiguration"
        const val WAREHOUSE_ENVIRONMENT_KEY = "WAREHOUSE_ENVIRONMENT_KEY"
        // WAREHOUSE_PROD and ADBUTLER_PROD both equal "prod", as does
        // CsHomeAppViewNameProvider.PROD. A stored "prod" therefore cannot show which of them was
        // meant.
        const val WAREHOUSE_PROD = "prod"
        const val ADBUTLER_PROD = "prod"
        const val ADBUTLER_STAGING = "staging"
        const val SHOW_DEBUG_CONTENTSTACK_TOAST = "show_debug_contentstack_toast"
    }
}
