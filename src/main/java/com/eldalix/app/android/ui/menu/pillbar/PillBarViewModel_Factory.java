/*
 * Builds PillBarViewModel for Dagger from three providers. The constructor or create stores them,
 * and get resolves each one and passes the results to newInstance, which calls the view model
 * constructor directly. No instance is kept, so every get call yields a new view model; whether
 * its dependencies are shared depends on the providers' own bindings.
 */
package com.eldalix.app.android.ui.menu.pillbar;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.ArrayList;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class PillBarViewModel_Factory implements Factory<PillBarViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  // Supplies the remote-config source of pill bar items, typed as an ArrayList of PillBarItem; the
  // bound provider must use this exact generic type for the lookup to match.
  private final Provider<BaseRemoteConfigProvider<ArrayList<PillBarItem>>> pillBarRemoteConfigProvider;

  @Override
  public PillBarViewModel get() {
    // Providers are read in constructor parameter order; if one throws, the view model is not
    // built and the later providers are not called.
    return newInstance(analyticsManagerProvider.get(), baseUrlRepositoryProvider.get(), pillBarRemoteConfigProvider.get());
  }

  public PillBarViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<BaseRemoteConfigProvider<ArrayList<PillBarItem>>> pillBarRemoteConfigProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.pillBarRemoteConfigProvider = pillBarRemoteConfigProvider;
  }

  public static PillBarViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<BaseRemoteConfigProvider<ArrayList<PillBarItem>>> pillBarRemoteConfigProvider) {
    // Equivalent to the public constructor; no provider is resolved until get runs.
    return new PillBarViewModel_Factory(analyticsManagerProvider, baseUrlRepositoryProvider, pillBarRemoteConfigProvider);
  }

  public static PillBarViewModel newInstance(AnalyticsManager analyticsManager,
      BaseUrlRepository baseUrlRepository,
      BaseRemoteConfigProvider<ArrayList<PillBarItem>> pillBarRemoteConfigProvider) {
    return new PillBarViewModel(analyticsManager, baseUrlRepository, pillBarRemoteConfigProvider);
  }
}
