/*
 * Declares where the review configuration comes from; the returned ReviewConfigData is never null.
 */
package com.eldalix.app.android.data.appreview;

public abstract interface AppReviewConfigRepository {

    @org.jetbrains.annotations.NotNull()
    public abstract com.eldalix.app.android.data.appreview.config.model.ReviewConfigData getConfig();
}
