/*
 * Supplies the DBFlow FlowManager from a FlowConfig rather than a Context, so resolving the
 * manager first resolves the FlowConfig binding.
 */
package com.eldalix.app.android.di;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RaizlabsModule_ProvideFlowManagerFactory implements Factory<FlowManager> {
  private final Provider<FlowConfig> flowConfigProvider;

  public RaizlabsModule_ProvideFlowManagerFactory(Provider<FlowConfig> flowConfigProvider) {
    this.flowConfigProvider = flowConfigProvider;
  }

  @Override
  public FlowManager get() {
    // The config is fetched on each call. Under the Singleton scope, the component calls this only
    // once and caches the manager.
    return provideFlowManager(flowConfigProvider.get());
  }

  public static RaizlabsModule_ProvideFlowManagerFactory create(
      Provider<FlowConfig> flowConfigProvider) {
    return new RaizlabsModule_ProvideFlowManagerFactory(flowConfigProvider);
  }

  public static FlowManager provideFlowManager(FlowConfig flowConfig) {
    return Preconditions.checkNotNullFromProvides(RaizlabsModule.INSTANCE.provideFlowManager(flowConfig));
  }
}
