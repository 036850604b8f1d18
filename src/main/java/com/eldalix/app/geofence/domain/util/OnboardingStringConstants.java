/*
 * Collects the lookup keys that the geofence onboarding, permission and reprompt screens use to
 * fetch their display text, grouped by screen. Every key is a compile-time String constant, so
 * callers inline its value and must be rebuilt when a key changes here. The class cannot be
 * constructed from outside, and a static initializer creates the single INSTANCE, which carries no
 * state.
 */
package com.eldalix.app.geofence.domain.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Shared string constants used across geofence onboarding components.
 */
@StabilityInferred(parameters = 1)
public final class OnboardingStringConstants {
    /**
     * A $stable value of 0 is the Compose compiler's marker that this class is stable.
     */
    public static final int $stable = 0;
    @NotNull
    public static final OnboardingStringConstants INSTANCE;
    
    // Content Keys
    @NotNull
    public static final String CONTENT_QUICKLY_ACCESS = "content.quicklyaccess";
    @NotNull
    public static final String CONTENT_WANT_EASIER_ACCESS = "content.wanteasieraccess";
    @NotNull
    public static final String CONTENT_COMPLETED = "content.completed";
    @NotNull
    public static final String CONTENT_NEW = "content.new";
    @NotNull
    public static final String CONTENT_SELECT_PERMISSIONS = "content.selectpermissions";
    @NotNull
    public static final String CONTENT_FOOTER = "content.footer";
    @NotNull
    public static final String CONTENT_SOMETHING_MISSING = "content.somethingmissing";
    /**
     * Unlike its neighbours, this key has extra dotted segments and a platform suffix. Lookups
     * match the whole string exactly, so every segment must be kept.
     */
    @NotNull
    public static final String CONTENT_SOMETHING_MISSING_DESC = "content.something.missing.desc.android";
    @NotNull
    public static final String CONTENT_NOT_NOW_BUTTON = "content.notnowbutton";
    
    // Congrats Screen Keys
    @NotNull
    public static final String CONGRATS_SCREEN_HEADING = "content.congratsscreenheadingtext";
    @NotNull
    public static final String CONGRATS_SCREEN_SUBHEADING = "content.congratsscreensubheading";
    @NotNull
    public static final String CONGRATS_SCREEN_BUTTON = "content.congratsscreenbuttonlabel";
    @NotNull
    public static final String CONTENT_BOTTOM_SHEET_BUTTON = "content.bottomsheetbuttonlabel";
    
    // Permission Screen Keys
    @NotNull
    public static final String PERM_PRECISE_LOCATION_TITLE = "content.permissions.preciselocation.title";
    @NotNull
    public static final String PERM_PRECISE_LOCATION_SUBTITLE = "content.permissions.preciselocation.subtitle";
    @NotNull
    public static final String PERM_PRECISE_LOCATION_NAME = "content.permissions.preciselocation.name";
    @NotNull
    public static final String PERM_LOCATION_TITLE = "content.permissions.location.title";
    @NotNull
    public static final String PERM_LOCATION_SUBTITLE = "content.permissions.location.subtitle";
    @NotNull
    public static final String PERM_LOCATION_NAME = "content.permissions.location.name";
    @NotNull
    public static final String PERM_LOCATION_ALLOW = "content.permissions.location.permission.allow";
    @NotNull
    public static final String PERM_NOTIFICATIONS_TITLE = "content.permissions.notifications.title";
    @NotNull
    public static final String PERM_NOTIFICATIONS_SUBTITLE = "content.permissions.notifications.subtitle";
    @NotNull
    public static final String PERM_NOTIFICATIONS_NAME = "content.permissions.notifications.name";

    // Reprompt Popup Keys
    @NotNull
    public static final String CONTENT_GEOFENCE_FEATURE_POPUP_MESSAGE = "content.v1.reprompt.message";
    /**
     * Despite the constant's name, the key itself ends in "dismiss" and carries no prefix text.
     */
    @NotNull
    public static final String CONTENT_GEOFENCE_FEATURE_POPUP_DISMISS_BUTTON_ALLY_PREFIX_TEXT = "content.v1.reprompt.dismiss";
    @NotNull
    public static final String CONTENT_GEOFENCE_FEATURE_POPUP_SETUPREDIRECTIONLINKTEXT = "content.v1.reprompt.setupnow";
    
    // Permission List Screen Keys
    @NotNull
    public static final String PERM_LIST_SCREEN_TITLE_ANDROID = "content.permissionslistscreentitle.android";
    @NotNull
    public static final String PERM_LIST_SCREEN_BUTTON_LABEL = "content.permissionslistscreenbuttonlabel";
    
    // Location Permission Dialog Keys
    @NotNull
    public static final String LOCATION_PERMISSION_TITLE = "locationpermissiontitle";
    @NotNull
    public static final String LOCATION_PERMISSION_MSG = "locationpermissionmsg";
    @NotNull
    public static final String LOCATION_PERMISSION_CANCEL_BTN = "locationpermissioncancelbtn";
    @NotNull
    public static final String LOCATION_PERMISSION_CONTINUE_BTN = "locationpermissioncontinuebtn";
    
    /**
     * Private, so the INSTANCE built in the static block stays the only object.
     */
    private OnboardingStringConstants() {
    }

    static {
        // Assigns the final INSTANCE once, when the class is initialized. Reading the String
        // constants does not trigger this, because their values are inlined at compile time.
        OnboardingStringConstants instance = new OnboardingStringConstants();
        INSTANCE = instance;
    }
}
