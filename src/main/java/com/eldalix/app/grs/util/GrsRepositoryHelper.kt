/*
 * Contract for supplying the base URL and path of three endpoints (search, sub-category and
 * category mega menu), with base URLs chosen by environment.
 */
package com.eldalix.app.grs.util

interface GrsRepositoryHelper {
    fun getBaseUrl(envKey: Environment): String
    fun getPath(): String

    fun getSubCategoryBaseUrl(envKey: Environment): String
    fun getSubCategoryPath(): String

    fun getCategoryMegaMenuBaseUrl(envKey: Environment): String
    fun getCategoryMegaMenuPath(): String

    enum class Environment(val key: String) {
        ENV_PROD("PROD"),
        ENV_DEV("DEV"),
        ENV_QA("QA"),
        ENV_QA_2("QA2"),
        ENV_QA_3("QA3")
    }
}
