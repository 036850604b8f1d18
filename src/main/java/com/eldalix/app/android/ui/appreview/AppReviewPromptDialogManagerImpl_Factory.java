/*
 * Creates AppReviewPromptDialogManagerImpl by combining values known only at call time with one
 * injected dependency. Unlike the other factories here, it does not implement Factory. get() takes
 * the Context, Fragment, fragment manager type, container view id and lifecycle scope from the
 * caller, and only the AnalyticsManager comes from the stored provider.
 */
package com.eldalix.app.android.ui.appreview;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.FragmentManagerType;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppReviewPromptDialogManagerImpl_Factory {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AppReviewPromptDialogManagerImpl_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public AppReviewPromptDialogManagerImpl get(Context context, Fragment fragment,
      FragmentManagerType fragmentManagerType, int fragmentContainerViewId,
      CoroutineScope lifecycleScope) {
    // The analytics manager is fetched on each call and passed last, matching the constructor's
    // parameter order.
    return newInstance(context, fragment, fragmentManagerType, fragmentContainerViewId, lifecycleScope, analyticsManagerProvider.get());
  }

  public static AppReviewPromptDialogManagerImpl_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppReviewPromptDialogManagerImpl_Factory(analyticsManagerProvider);
  }

  /**
   * Takes all six values directly, for callers that already hold an AnalyticsManager and need no
   * provider.
   */
  public static AppReviewPromptDialogManagerImpl newInstance(Context context, Fragment fragment,
      FragmentManagerType fragmentManagerType, int fragmentContainerViewId,
      CoroutineScope lifecycleScope, AnalyticsManager analyticsManager) {
    return new AppReviewPromptDialogManagerImpl(context, fragment, fragmentManagerType, fragmentContainerViewId, lifecycleScope, analyticsManager);
  }
}
