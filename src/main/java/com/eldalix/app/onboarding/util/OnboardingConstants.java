/*
 * Holds fixed values that onboarding code shares: two country codes, the status words GRANTED and
 * DENIED, key strings for warehouse and geofencing settings, Compose test tags, and a title length
 * limit. All members are compile-time constants except INSTANCE, the one object the private
 * constructor lets exist.
 */
package com.eldalix.app.onboarding.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnboardingConstants {
    public static final int $stable = 0;

    @NotNull
    public static final String COUNTRY_CA = "CA";

    @NotNull
    public static final String COUNTRY_US = "US";

    @NotNull
    public static final String DENIED = "DENIED";

    @NotNull
    public static final String EMPTY_STRING = "";

    @NotNull
    public static final String GRANTED = "GRANTED";

    @NotNull
    public static final String HIDDEN_SHOWROOM_DISCLAIMER_MESSAGE = "showroom_hidden_disclaimer";

    @NotNull
    public static final String KEY_WAREHOUSE_CONFIG = "warehouse_config";

    @NotNull
    public static final String NOTIFICATION_PERMISSION_STATUS = "notification_permission_status";

    @NotNull
    public static final String NO_SEARCH_VIEW_COMPONENT_TEST_TAG = "NoSearchViewComponent";

    /**
     * The value carries an old_ prefix the name lacks, so anything matched by the literal text
     * must use "old_onboarding_status".
     */
    @NotNull
    public static final String ONBOARDING_STATUS = "old_onboarding_status";

    @NotNull
    public static final String ON_BOARDING_COMPONENT_TEST_TAG = "OnBoardingComponent";

    @NotNull
    public static final String ON_BOARDING_LATEST_VERSION = "ON_BOARDING_LATEST_VERSION";

    @NotNull
    public static final String ON_BOARD_SEARCH_VIEW_TEST_TAG = "onBoardingSearchView";

    @NotNull
    public static final String PROVINCE = "province";

    @NotNull
    public static final String REGION = "region";

    @NotNull
    public static final String SEARCH_SUGGESTION_CELL_TEST_TAG = "SearchSuggestionCell";

    @NotNull
    public static final String SUGGESTION_RESULT_TEST_TAG = "suggestionResult";

    /**
     * The only numeric constant here, a count of characters rather than a key.
     */
    public static final int TITLE_CHARACTER_LIMIT = 20;

    @NotNull
    public static final String WAREHOUSE_GEOFENCING_CONFIG = "warehouse_geofencing_config";

    /**
     * The name is singular but the value ends in "locations"; anything matched by the literal must
     * use the plural.
     */
    @NotNull
    public static final String WAREHOUSE_GEOFENCING_LOCATION = "warehouse_geofencing_locations";

    @NotNull
    public static final String WAREHOUSE_GEOFENCING_REPROMPT = "warehouse_geofencing_reprompt_logic";

    @NotNull
    public static final String WH_STANDALONE_GAS_STATION = "Standalone Gas Station";

    @NotNull
    public static final OnboardingConstants INSTANCE = new OnboardingConstants();

    private OnboardingConstants() {
    }
}
