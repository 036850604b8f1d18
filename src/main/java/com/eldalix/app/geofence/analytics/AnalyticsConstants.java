/*
 * Groups the string constants used in geofence analytics into nested holder classes: action
 * values, context-data keys, page names, a page type and a yes value. Each holder is a Kotlin
 * object as seen from Java, with a private constructor and a static INSTANCE built in a static
 * initializer. Every string is a compile-time constant that Java inlines at its use sites, so
 * changing a value means recompiling the callers. The $stable fields are Compose stability
 * metadata.
 */
package com.eldalix.app.geofence.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AnalyticsConstants {
    public static final int $stable = 0;

    /**
     * Values for the action context key; GEO_PUSH_SENT and GEO_PUSH_CLICK repeat the exact strings
     * of the same-named keys in ContextDataKeys.
     */
    @StabilityInferred(parameters = 1)
    public static final class Action {
        @NotNull
        public static final Action INSTANCE;

        @NotNull
        public static final String INTERACTION_CLICK = "interactionclick";
        @NotNull
        public static final String NAV_CLICK = "navclick";
        @NotNull
        public static final String PAGE_LOAD = "pageload";
        @NotNull
        public static final String ERROR = "error";
        @NotNull
        public static final String GEO_PUSH_SENT = "geoPushSent";
        @NotNull
        public static final String GEO_PUSH_CLICK = "geoPushClick";
        public static final int $stable = 0;

        private Action() {
        }

        static {
            Action instance = new Action();
            INSTANCE = instance;
        }
    }

    /**
     * Keys of the context-data map, with mixed casing (pageName and pageType are camelCase while
     * interactionname and navname are all lowercase), so each key must be copied exactly.
     */
    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        @NotNull
        public static final ContextDataKeys INSTANCE;

        @NotNull
        public static final String ACTION = "action";
        @NotNull
        public static final String INTERACTION_NAME = "interactionname";
        @NotNull
        public static final String NAV_NAME = "navname";
        /**
         * Spelled pageName here but pagename in the onboarding constants, so keys from the two
         * sets are not interchangeable.
         */
        @NotNull
        public static final String PAGE_NAME = "pageName";
        @NotNull
        public static final String PAGE_TYPE = "pageType";
        @NotNull
        public static final String LOCATION_SERVICES = "locationServices";
        @NotNull
        public static final String PRECISE_LOCATION = "preciseLocation";
        @NotNull
        public static final String NOTIFICATIONS = "notifications";
        @NotNull
        public static final String LIVE_ACTIVITIES = "liveActivities";
        @NotNull
        public static final String ERROR = "error";
        @NotNull
        public static final String GEO_PUSH_SENT = "geoPushSent";
        @NotNull
        public static final String GEO_PUSH_CLICK = "geoPushClick";
        public static final int $stable = 0;

        private ContextDataKeys() {
        }

        static {
            ContextDataKeys instance = new ContextDataKeys();
            INSTANCE = instance;
        }
    }

    /**
     * Page and interaction labels whose segments are separated by " | ", so each label reads as a
     * path from screen to action.
     */
    @StabilityInferred(parameters = 1)
    public static final class PageName {
        @NotNull
        public static final PageName INSTANCE;

        @NotNull
        public static final String WAREHOUSE = "Warehouse";
        /**
         * Holds "My Account", which differs from PageType.ACCOUNT ("Account").
         */
        @NotNull
        public static final String GEOFENCE_PAGE_TYPE = "My Account";
        /**
         * GeofenceAnalyticsEventsKt.getCampaignTitle writes this same text with a trailing space
         * instead of using the constant, so a change here does not reach campaign titles.
         */
        @NotNull
        public static final String GEOFENCE_CAMPAIGN_PREFIX = "Geofencing:Device |";
        /**
         * The prefix ends in "|" and the suffix below starts with "|", with no space on the inner
         * side.
         */
        @NotNull
        public static final String GEOFENCE_PERSISTENT_PREFIX = "Geofencing:App |";
        @NotNull
        public static final String GEOFENCE_PERSISTENT_SUFFIX = "| Welcome to Sample Store";
        @NotNull
        public static final String GEOFENCE_SETUP_NOW = "Geofencing | Set Up Now";
        @NotNull
        public static final String GEOFENCE_SETUP_X_CLOSE = "Geofencing | x Close";
        @NotNull
        public static final String GEOFENCE_SETUP_ENABLE_PREFERENCES = "Geofencing Setup | Enable Preferences";
        @NotNull
        public static final String GEOFENCE_SETUP_ENABLE_PREFERENCES_GO_TO_SETTINGS = "Geofencing Setup | Enable Preferences | Go to Settings";
        @NotNull
        public static final String GEOFENCE_SETUP_ENABLE_PREFERENCES_NOT_NOW = "Geofencing Setup | Enable Preferences | Not Now";
        @NotNull
        public static final String GEOFENCE_SETUP_ENABLE_PREFERENCES_YOU_ARE_ALL_SET = "Geofencing Setup | Enable Preferences | You Are All Set";
        /**
         * Ends in "| Done", while the onboarding counterpart ends in "| Start Shopping".
         */
        @NotNull
        public static final String GEOFENCE_SETUP_ENABLE_PREFERENCES_YOU_ARE_ALL_SET_START_SHOPPING = "Geofencing Setup | Enable Preferences | You Are All Set | Done";
        /**
         * The Oops labels are kept word for word identical to their onboarding counterparts.
         */
        @NotNull
        public static final String GEOFENCE_SETUP_ENABLE_PREFERENCES_OOPS_SOMETHING_MISSING = "Geofencing Setup | Enable Preferences | Oops Somethings Missing";
        @NotNull
        public static final String GEOFENCE_SETUP_ENABLE_PREFERENCES_OOPS_SOMETHING_MISSING_GO_TO_SETTINGS = "Geofencing Setup | Enable Preferences | Oops Somethings Missing | Go to Settings";
        @NotNull
        public static final String GEOFENCE_SETUP_ENABLE_PREFERENCES_OOPS_SOMETHING_MISSING_NOT_NOW = "Geofencing Setup | Enable Preferences | Oops Somethings Missing | Not Now";
        public static final int $stable = 0;

        private PageName() {
        }

        static {
            PageName instance = new PageName();
            INSTANCE = instance;
        }
    }

    /**
     * Holds only "Account"; the onboarding PageType holds "Warehouse" instead.
     */
    @StabilityInferred(parameters = 1)
    public static final class PageType {
        @NotNull
        public static final PageType INSTANCE;

        @NotNull
        public static final String ACCOUNT = "Account";
        public static final int $stable = 0;

        private PageType() {
        }

        static {
            PageType instance = new PageType();
            INSTANCE = instance;
        }
    }

    /**
     * Holds the single value "yes", identical to the onboarding TrackEvenName.
     */
    @StabilityInferred(parameters = 1)
    public static final class TrackEvenName {
        @NotNull
        public static final TrackEvenName INSTANCE;

        @NotNull
        public static final String YES = "yes";
        public static final int $stable = 0;

        private TrackEvenName() {
        }

        static {
            TrackEvenName instance = new TrackEvenName();
            INSTANCE = instance;
        }
    }
}
