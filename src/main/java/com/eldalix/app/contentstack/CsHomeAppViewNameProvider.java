/*
 * Holds string keys and values for choosing a home-screen view name per environment, and declares
 * getPageName so implementations can supply a page name. Each constant is declared twice, once as
 * an interface field and once in the nested Companion. COMPANION points at Companion's single
 * INSTANCE. The two copies hold the same strings but are separate declarations, so changing one
 * does not change the other.
 */
package com.eldalix.app.contentstack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CsHomeAppViewNameProvider {

    @NotNull
    String CS_ENVIRONMENT_KEY = "CS_ENVIRONMENT_KEY";
    /**
     * Environment names pair with view names by naming. For example, QA "qa" sits beside
     * QA_APP_VIEW_NAME "home_screen_qa", and the qa1 to qa3 and uat variants follow the same
     * home_screen_ prefix pattern.
     */
    @NotNull
    String QA = "qa";
    @NotNull
    String QA_APP_VIEW_NAME = "home_screen_qa";
    @NotNull
    String QA1 = "qa1";
    @NotNull
    String QA1_APP_VIEW_NAME = "home_screen_qa1";
    @NotNull
    String QA2 = "qa2";
    @NotNull
    String QA2_APP_VIEW_NAME = "home_screen_qa2";
    @NotNull
    String QA3 = "qa3";
    @NotNull
    String QA3_APP_VIEW_NAME = "home_screen_qa3";
    @NotNull
    String UAT = "uat";
    @NotNull
    String UAT_APP_VIEW_NAME = "home_screen_uat";
    @NotNull
    String UAT1 = "uat1";
    @NotNull
    String UAT1_APP_VIEW_NAME = "home_screen_uat1";
    @NotNull
    String UAT2 = "uat2";
    @NotNull
    String UAT2_APP_VIEW_NAME = "home_screen_uat2";
    @NotNull
    String UAT3 = "uat3";
    @NotNull
    String UAT3_APP_VIEW_NAME = "home_screen_uat3";
    /**
     * PERSONALIZATION breaks the pattern, because its view name is "personalization_home" rather
     * than home_screen_ plus the key.
     */
    @NotNull
    String PERSONALIZATION = "personalization";
    @NotNull
    String PERSONALIZATION_APP_VIEW_NAME = "personalization_home";
    /**
     * PROD and SAVING have no view-name partner among these constants.
     */
    @NotNull
    String PROD = "prod";
    @NotNull
    String SAVING = "saving";
    /**
     * Reading COMPANION loads Companion and creates its INSTANCE. The object holds no state of its
     * own, since all of Companion's fields are static.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Get page name from contentstack by page name.
     * @return name String
     */
    @Nullable
    String getPageName();

    final class Companion {
        /**
         * Private so that INSTANCE stays the only Companion.
         */
        private Companion() {
            // private constructor
        }
        @NotNull
        public static final String CS_ENVIRONMENT_KEY = "CS_ENVIRONMENT_KEY";
        @NotNull
        public static final String QA = "qa";
        @NotNull
        public static final String QA_APP_VIEW_NAME = "home_screen_qa";
        @NotNull
        public static final String QA1 = "qa1";
        @NotNull
        public static final String QA1_APP_VIEW_NAME = "home_screen_qa1";
        @NotNull
        public static final String QA2 = "qa2";
        @NotNull
        public static final String QA2_APP_VIEW_NAME = "home_screen_qa2";
        @NotNull
        public static final String QA3 = "qa3";
        @NotNull
        public static final String QA3_APP_VIEW_NAME = "home_screen_qa3";
        @NotNull
        public static final String UAT = "uat";
        @NotNull
        public static final String UAT_APP_VIEW_NAME = "home_screen_uat";
        @NotNull
        public static final String UAT1 = "uat1";
        @NotNull
        public static final String UAT1_APP_VIEW_NAME = "home_screen_uat1";
        @NotNull
        public static final String UAT2 = "uat2";
        @NotNull
        public static final String UAT2_APP_VIEW_NAME = "home_screen_uat2";
        @NotNull
        public static final String UAT3 = "uat3";
        @NotNull
        public static final String UAT3_APP_VIEW_NAME = "home_screen_uat3";
        @NotNull
        public static final String PERSONALIZATION = "personalization";
        @NotNull
        public static final String PERSONALIZATION_APP_VIEW_NAME = "personalization_home";
        @NotNull
        public static final String PROD = "prod";
        @NotNull
        public static final String SAVING = "saving";


        public static final Companion INSTANCE = new Companion(); //Singleton instance
    }
}
