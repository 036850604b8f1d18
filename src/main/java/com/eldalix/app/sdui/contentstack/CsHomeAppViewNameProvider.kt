/*
 * Declares a contract that exposes a nullable page name. It also holds constants that pair each QA
 * and UAT environment value (qa, qa1 to qa3, uat, uat1 to uat3) with a view name formed as
 * home_screen_ plus that value.
 */
package com.eldalix.app.sdui.contentstack

interface CsHomeAppViewNameProvider {
    /**
     * Null is a legal result, and the implementation below returns it.
     */
    val pageName: String?
    companion object {

        const val CS_ENVIRONMENT_KEY = "CS_ENVIRONMENT_KEY"

        // PROD and SAVING have no paired view name.
        const val PROD = "prod"
        const val SAVING = "saving"
        const val QA = "qa"
        const val QA_APP_VIEW_NAME = "home_screen_qa"
        const val QA1 = "qa1"
        const val QA1_APP_VIEW_NAME = "home_screen_qa1"
        const val QA2 = "qa2"
        const val QA2_APP_VIEW_NAME = "home_screen_qa2"
        const val QA3 = "qa3"
        const val QA3_APP_VIEW_NAME = "home_screen_qa3"
        const val UAT = "uat"
        const val UAT_APP_VIEW_NAME = "home_screen_uat"
        const val UAT1 = "uat1"
        const val UAT1_APP_VIEW_NAME = "home_screen_uat1"
        const val UAT2 = "uat2"
        const val UAT2_APP_VIEW_NAME = "home_screen_uat2"
        const val UAT3 = "uat3"
        const val UAT3_APP_VIEW_NAME = "home_screen_uat3"
    }
}
