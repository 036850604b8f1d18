/*
 * Dagger factory for ErrorDialogViewModel that holds a provider of AnalyticsManager. Each get()
 * takes a value from that provider and passes it to the view model's constructor through
 * newInstance. create() only wraps a provider in a new factory, while newInstance() builds the
 * view model straight from a ready AnalyticsManager.
 */
package com.eldalix.app.android.ui.error;

import com.eldalix.app.android.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ErrorDialogViewModel_Factory implements Factory<ErrorDialogViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ErrorDialogViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ErrorDialogViewModel get() {
    // The provider is asked on every call, so whether view models share one manager depends on the
    // provider's own scoping.
    return newInstance(analyticsManagerProvider.get());
  }

  public static ErrorDialogViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ErrorDialogViewModel_Factory(analyticsManagerProvider);
  }

  public static ErrorDialogViewModel newInstance(AnalyticsManager analyticsManager) {
    return new ErrorDialogViewModel(analyticsManager);
  }
}
