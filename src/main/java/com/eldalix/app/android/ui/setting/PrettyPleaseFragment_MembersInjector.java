/*
 * Fills the one dependency a PrettyPleaseFragment receives, its AnalyticsManager. The static
 * create wraps the given provider in a new injector, and each injectMembers call takes a value
 * from that provider and passes it to BaseChildFragment's injector, which writes the field the
 * fragment inherits.
 */
package com.eldalix.app.android.ui.setting;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PrettyPleaseFragment_MembersInjector implements MembersInjector<PrettyPleaseFragment>  {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PrettyPleaseFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PrettyPleaseFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PrettyPleaseFragment_MembersInjector(analyticsManagerProvider);
  }

  /**
   * Calling this again reads the provider again and overwrites the field.
   */
  @Override
  public void injectMembers(PrettyPleaseFragment instance) {
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
