package com.eldalix.app.android.ui.appreview;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Inferred as stable because every member is a static constant, so reading these values never
 * affects recomposition.
 */
@StabilityInferred(parameters = 1)
public final class AppReviewConstants {
    public static final int $stable = 0;
    
    /**
     * The location where the app review popup was triggered from.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String APP_REVIEW_LOCATION_SAVINGS = "savings";
    
    /**
     * The location where the app review popup was triggered from.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String APP_REVIEW_LOCATION_SHOP = "onlinePurchase";
    
    /**
     * The button location string that gets sent to the analytics manager.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String CANCEL_BUTTON_ANALYTICS_STRING = "Not Now";
    
    /**
     * This text and IMPROVE_FEEDBACK are passed on as is, so changing the value changes what every
     * reader of the string receives.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String ENJOYING_THE_APP = "Enjoying the app";
    
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String IMPROVE_FEEDBACK = "Improve feedback";
    
    /**
     * The button location string that gets sent to the analytics manager.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String OPINION_LAB_BUTTON_ANALYTICS_STRING = "Share Feedback";
    
    /**
     * The button location string that gets sent to the analytics manager.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String PRE_OPINION_BUTTON_ANALYTICS_STRING = "No";
    
    /**
     * The button location string that gets sent to the analytics manager.
     */
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String REVIEW_BUTTON_ANALYTICS_STRING = "Yes";
    
    /**
     * The only instance; the private constructor below prevents any other.
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.android.ui.appreview.AppReviewConstants INSTANCE = new com.eldalix.app.android.ui.appreview.AppReviewConstants();
    
    /**
     * Private so that INSTANCE stays the sole instance. All state is static.
     */
    private AppReviewConstants() {
        super();
    }
}
