/*
 * Deeplink contract. featurePresentedInConfig looks up a possibly null FeatureEntity for a
 * possibly null Uri, and cutUselessFeatureParam maps a Uri to a non-null Uri.
 */
package com.eldalix.app.android.ui.main;

import android.net.Uri;

import com.eldalix.app.featuresnavigationinfo.data.FeatureEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeaturesDeeplinkNavigationManager {

    @Nullable
    FeatureEntity featurePresentedInConfig(@Nullable Uri initialUri);

    @NotNull
    Uri cutUselessFeatureParam(@NotNull Uri uri);
}
