/*
 * Fills the analyticsManager field of a BaseDialogFragment after it has been constructed.
 * injectMembers takes an AnalyticsManager from the provider and hands it to the static
 * injectAnalyticsManager, which writes the field directly. That direct write needs the field to be
 * reachable from this package.
 */
package com.eldalix.app.android.ui.base;

import com.eldalix.app.android.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BaseDialogFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BaseDialogFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // A new value is taken from the provider on each injection. Whether it is shared across
    // fragments depends on how AnalyticsManager is bound.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.base.BaseDialogFragment.analyticsManager")
  public static void injectAnalyticsManager(BaseDialogFragment instance,
      AnalyticsManager analyticsManager) {
    // This overwrites any value already in the field, and it does not check for null.
    instance.analyticsManager = analyticsManager;
  }
}
