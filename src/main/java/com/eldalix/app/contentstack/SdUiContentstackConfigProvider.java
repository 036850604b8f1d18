/*
 * Declares how the app reads its content-stack configuration. getContentstackConfig maps a country
 * code to a StackConfig or null, and a reset and check pair exposes whether that configuration was
 * updated. Further queries report the selected warehouse environment and two production flags.
 * Stack names and environment strings are declared on the interface and again in the nested
 * Companion, which is reached through COMPANION.
 */
package com.eldalix.app.contentstack;

import com.eldalix.app.contentstack.model.StackConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SdUiContentstackConfigProvider {

    @NotNull
    String COSTCO_WAREHOUSE_CONFIGURATION = "costcoWarehouseConfiguration";

    @NotNull
    String COSTCO_PROD_USBC = "costcoProdUSBC";

    /**
     * Each preview constant is its base stack name plus the suffix "Preview", while the warehouse
     * configuration name has no preview partner.
     */
    @NotNull
    String COSTCO_PROD_USBC_PREVIEW = "costcoProdUSBCPreview";

    @NotNull
    String COSTCO_PROD_CABC = "costcoProdCABC";

    @NotNull
    String COSTCO_PROD_CABC_PREVIEW = "costcoProdCABCPreview";

    @NotNull
    String COSTCO_QA = "costcoQA";

    @NotNull
    String COSTCO_QA_PREVIEW = "costcoQAPreview";

    @NotNull
    String COSTCO_TRAINING = "costcoTraining";

    @NotNull
    String COSTCO_TRAINING_PREVIEW = "costcoTrainingPreview";

    /**
     * These last two values are the plain "prod" and "staging", unlike the prefixed stack names.
     * "prod" also equals PROD in the home view-name provider, so comparing strings alone cannot
     * tell the two apart.
     */
    @NotNull
    String ADBUTLER_PROD = "prod";

    @NotNull
    String ADBUTLER_STAGING = "staging";

    /**
     * Callers must check the result before use, because it may be null.
     */
    @Nullable
    StackConfig getContentstackConfig(@NotNull String countryCode);

    /**
     * Only this pair is declared here, and what resetting does to the value that
     * isContentstackConfigUpdated reports depends on the implementation.
     */
    void resetContentstackConfigUpdated();

    boolean isContentstackConfigUpdated();

    @NotNull
    String getWarehouseSelectedEnvionment();

    boolean isProductionContentstack();

    boolean isProductionAdButler();

    Companion COMPANION = Companion.INSTANCE;

    /**
     * Mirrors every interface constant with the same value, and the two copies must be edited
     * together to stay equal.
     */
    final class Companion {
        private Companion() {
            // no-op
        }
        @NotNull
        public static final String COSTCO_WAREHOUSE_CONFIGURATION = "costcoWarehouseConfiguration";

        @NotNull
        public static final String COSTCO_PROD_USBC = "costcoProdUSBC";

        @NotNull
        public static final String COSTCO_PROD_USBC_PREVIEW = "costcoProdUSBCPreview";

        @NotNull
        public static final String COSTCO_PROD_CABC = "costcoProdCABC";

        @NotNull
        public static final String COSTCO_PROD_CABC_PREVIEW = "costcoProdCABCPreview";

        @NotNull
        public static final String COSTCO_QA = "costcoQA";

        @NotNull
        public static final String COSTCO_QA_PREVIEW = "costcoQAPreview";

        @NotNull
        public static final String COSTCO_TRAINING = "costcoTraining";

        @NotNull
        public static final String COSTCO_TRAINING_PREVIEW = "costcoTrainingPreview";

        @NotNull
        public static final String ADBUTLER_PROD = "prod";

        @NotNull
        public static final String ADBUTLER_STAGING = "staging";

        public static final Companion INSTANCE = new Companion(); // Singleton instance
    }
}
