package com.eldalix.app.productdetaillanding.util

/**
 * The suspend functions of the PDP API's URL building: Kotlin callers (the repository) call them
 * from a coroutine.
 */
interface ProductDetailPageLandingUtil {
    /**
     * Each key drops the ENV_ prefix, for example ENV_GDX_NPD has key "GDX_NPD". Compare
     * configuration strings against key, not name.
     */
    enum class Environment(val key: String) {
        ENV_PROD("PROD"),
        ENV_DEV("DEV"),
        ENV_QA("QA"),
        ENV_GDX_NPD("GDX_NPD"),
        ENV_GDX_PROD("GDX_PROD");
    }

    /**
     * This function gives the base URL of the PDP API for the given build environment.
     *
     * @param env build environment
     *
     * @return base URL for the given environment
     * */
    fun getBaseUrl(env: Environment): String


    /**
     * This function gives the URL variant options for the given build environment,
     * which have to be appended to the complete PDP URL.
     *
     * @param env build environment
     *
     * @return URL variant options for the given environment
     * */
    fun getBaseUrlVariantOptions(env: Environment): String

    /**
     * This function gives the base URL of the PDP from the available url config in the app
     * */
    suspend fun getBaseUrlFromBffEnv(): String


    /**
     * This function gives the URL variant options from the available url config in the app
     * */
    suspend fun getBaseUrlVariantOptionsFromBffEnv(): String

    /**
     * This function is used to update the query params in the URL
     *
     * @param itemNumber the variant's item number, null for the full page
     * @param preSelectColor the colour to select first, if any
     *
     * @return the query params (without '?') of the PDP API call
     * */
    suspend fun updateProductDetailQueryParams(itemNumber: String?, preSelectColor: String?): String

    /**
     * This function is used to get the authorization code which has to be passed in API header
     *
     * @param env build environment
     *
     * @return string with authorization code for the API call
     * */
    fun getAuthorization(env: Environment): String
}
