/*
 * Holds the JSON key names used to read the review configuration. The top-level keys cover the
 * switches, timing, points and purchase path. A separate group holds the fields of an activity
 * entry, and another holds the targetUsers key with one flag key per user type. A single INSTANCE
 * exists, and the private constructor blocks any other.
 */
package com.eldalix.app.android.data.appreview;

/**
 * Constants used for parsing the review configuration JSON
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class ReviewConfigConstants {
    /**
     * Compose stability marker: the value 0 marks the class as stable, which fits because every
     * field is a final constant.
     */
    public static final int $stable = 0;
    
    /**
     * The only instance. Because the constructor is private, no other instance can be created
     * outside this class.
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.android.data.appreview.ReviewConfigConstants INSTANCE = new ReviewConfigConstants();
    
    /**
     * JSON keys of the review configuration
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ENABLED_KEY = "enabled";
    
    /**
     * To enable or disable pre-alert feature
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String USE_PRE_ALERT_KEY = "usePreAlert";
    /**
     * Every key string must match the JSON field name exactly, since JSON key lookup is
     * case-sensitive; changing one here means that field is no longer found.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ASK_AGAIN_KEY = "askAgainDays";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ASK_DELAY_KEY = "askDelay";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String POINTS_KEY = "pointsRequired";
    /**
     * ACTIVITY_POINTS_KEY is "points" while POINTS_KEY is "pointsRequired", so the per-activity
     * points and the total points required use different keys and cannot be swapped.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ACTIVITIES_KEY = "activities";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ACTIVITY_TYPE_KEY = "type";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ACTIVITY_POINTS_KEY = "points";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ACTIVITY_DELAY_SECONDS_KEY = "delaySeconds";
    
    /**
     * JSON key for the purchase event URL path
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String PURCHASE_EVENT_URL_PATH = "purchaseEventUrlPath";
    
    /**
     * Target users key and the user type flag keys
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String TARGET_USERS_KEY = "targetUsers";
    /**
     * These flag keys match the five user-type getters; note that SAVING_KEY holds "savings", with
     * a final s that its constant name lacks.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String PHARMACY_KEY = "pharmacy";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String PURCHASE_KEY = "purchase";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String DMC_KEY = "dmc";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String SHOPPING_LIST_KEY = "shoppingList";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String SAVING_KEY = "savings";
    
    /**
     * Private, so INSTANCE stays the only instance.
     */
    private ReviewConfigConstants() {
        super();
    }
}
