/*
 * Holds the string constants for geofence onboarding analytics in nested holder classes: action
 * values, context-data keys, a modal name, page names, a page type and a yes value. Each holder is
 * a Kotlin object as seen from Java, with a private constructor and a static INSTANCE. Its strings
 * are compile-time constants inlined into callers. The class names repeat those of the geofence
 * analytics constants in the parent package, so the imports decide which set a caller uses.
 */
package com.eldalix.app.geofence.analytics.onboarding;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AnalyticsConstants {
    public static final int $stable = 0;

    /**
     * Has no navigation or geo push values, unlike the parent-package Action.
     */
    @StabilityInferred(parameters = 1)
    public static final class Action {
        @NotNull
        public static final Action INSTANCE;
        @NotNull
        public static final String INTERACTION_CLICK = "interactionclick";
        @NotNull
        public static final String PAGE_LOAD = "pageload";
        public static final int $stable = 0;

        private Action() {
        }

        static {
            Action instance = new Action();
            INSTANCE = instance;
        }
    }

    /**
     * Keys here are all lowercase apart from modalName, while the parent-package set uses
     * camelCase for pageName and pageType and for the location and activity keys. The same logical
     * key is therefore sent under different spellings by the two sets.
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
        public static final String MODAL_NAME = "modalName";
        @NotNull
        public static final String PAGE_NAME = "pagename";
        @NotNull
        public static final String PAGE_TYPE = "pagetype";
        @NotNull
        public static final String LOCATION_SERVICES = "locationservices";
        @NotNull
        public static final String PRECISE_LOCATION = "preciselocation";
        @NotNull
        public static final String NOTIFICATIONS = "notifications";
        @NotNull
        public static final String LIVE_ACTIVITIES = "liveactivities";
        public static final int $stable = 0;

        private ContextDataKeys() {
        }

        static {
            ContextDataKeys instance = new ContextDataKeys();
            INSTANCE = instance;
        }
    }

    /**
     * MODAL_NAME has no counterpart in the parent-package constants.
     */
    @StabilityInferred(parameters = 1)
    public static final class ModalName {
        @NotNull
        public static final ModalName INSTANCE;
        @NotNull
        public static final String GEOFENCING_SETUP = "Geofencing Setup";
        public static final int $stable = 0;

        private ModalName() {
        }

        static {
            ModalName instance = new ModalName();
            INSTANCE = instance;
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PageName {
        @NotNull
        public static final PageName INSTANCE;
        /**
         * Holds "Warehouse Tools", which differs from PageType.WAREHOUSE ("Warehouse") by the "
         * Tools" suffix.
         */
        @NotNull
        public static final String PAGE_GEO_FENCING_BOTTOM_SHEET = "Warehouse Tools";
        @NotNull
        public static final String GEOFENCING_SETUP_GET_STARTED = "Geofencing Setup | Get Started";
        /**
         * Uses an uppercase X, while the parent-package GEOFENCE_SETUP_X_CLOSE is "Geofencing | x
         * Close".
         */
        @NotNull
        public static final String GEOFENCING_SETUP_X_CLOSE = "Geofencing Setup | X Close";
        /**
         * From here through the Oops labels, the values match the parent-package PageName text for
         * text, except for the Start Shopping label.
         */
        @NotNull
        public static final String GEOFENCING_SETUP_ENABLE_PREFERENCES = "Geofencing Setup | Enable Preferences";
        @NotNull
        public static final String GEOFENCING_SETUP_ENABLE_PREFERENCES_GO_TO_SETTINGS = "Geofencing Setup | Enable Preferences | Go to Settings";
        @NotNull
        public static final String GEOFENCING_SETUP_ENABLE_PREFERENCES_NOT_NOW = "Geofencing Setup | Enable Preferences | Not Now";
        @NotNull
        public static final String GEOFENCING_SETUP_ENABLE_PREFERENCES_YOU_ARE_ALL_SET = "Geofencing Setup | Enable Preferences | You Are All Set";
        /**
         * Ends in "| Start Shopping", where the parent-package counterpart ends in "| Done".
         */
        @NotNull
        public static final String GEOFENCING_SETUP_ENABLE_PREFERENCES_YOU_ARE_ALL_SET_START_SHOPPING = "Geofencing Setup | Enable Preferences | You Are All Set | Start Shopping";
        @NotNull
        public static final String GEOFENCING_SETUP_ENABLE_PREFERENCES_OOPS_SOMETHINGS_MISSING = "Geofencing Setup | Enable Preferences | Oops Somethings Missing";
        @NotNull
        public static final String GEOFENCING_SETUP_ENABLE_PREFERENCES_OOPS_SOMETHINGS_MISSING_GO_TO_SETTINGS = "Geofencing Setup | Enable Preferences | Oops Somethings Missing | Go to Settings";
        @NotNull
        public static final String GEOFENCING_SETUP_ENABLE_PREFERENCES_OOPS_SOMETHINGS_MISSING_NOT_NOW = "Geofencing Setup | Enable Preferences | Oops Somethings Missing | Not Now";
        public static final int $stable = 0;

        private PageName() {
        }

        static {
            PageName instance = new PageName();
            INSTANCE = instance;
        }
    }

    /**
     * Holds "Warehouse", which equals the parent-package PageName.WAREHOUSE, while the parent
     * PageType holds "Account".
     */
    @StabilityInferred(parameters = 1)
    public static final class PageType {
        @NotNull
        public static final PageType INSTANCE;
        @NotNull
        public static final String WAREHOUSE = "Warehouse";
        public static final int $stable = 0;

        private PageType() {
        }

        static {
            PageType instance = new PageType();
            INSTANCE = instance;
        }
    }

    /**
     * Holds the same "yes" value as the parent-package TrackEvenName.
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
