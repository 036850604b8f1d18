/*
 * Supplies the DBFlow FlowConfig, built by the module singleton from the application Context, and
 * throws instead of returning null. RaizlabsModule_ProvideFlowManagerFactory consumes a FlowConfig
 * to produce the FlowManager.
 */
package com.eldalix.app.android.di;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded, so the component caches the first result. The factory itself
 * still calls the module on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class RaizlabsModule_ProvideFlowConfigFactory implements Factory<FlowConfig> {
  private final Provider<Context> contextProvider;

  public RaizlabsModule_ProvideFlowConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FlowConfig get() {
    return provideFlowConfig(contextProvider.get());
  }

  public static RaizlabsModule_ProvideFlowConfigFactory create(Provider<Context> contextProvider) {
    return new RaizlabsModule_ProvideFlowConfigFactory(contextProvider);
  }

  public static FlowConfig provideFlowConfig(Context context) {
    return Preconditions.checkNotNullFromProvides(RaizlabsModule.INSTANCE.provideFlowConfig(context));
  }
}
