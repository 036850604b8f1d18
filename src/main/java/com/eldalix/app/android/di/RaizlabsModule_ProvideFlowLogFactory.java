/*
 * Supplies a DBFlow FlowLog by passing the application Context to the module singleton's
 * provideFlowLog and rejecting a null result.
 */
package com.eldalix.app.android.di;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowLog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This is recorded as Singleton with the application-context qualifier, so the component creates
 * one FlowLog and reuses it. Direct calls to get() or provideFlowLog bypass that cache and build
 * again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class RaizlabsModule_ProvideFlowLogFactory implements Factory<FlowLog> {
  private final Provider<Context> contextProvider;

  public RaizlabsModule_ProvideFlowLogFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FlowLog get() {
    return provideFlowLog(contextProvider.get());
  }

  public static RaizlabsModule_ProvideFlowLogFactory create(Provider<Context> contextProvider) {
    return new RaizlabsModule_ProvideFlowLogFactory(contextProvider);
  }

  public static FlowLog provideFlowLog(Context context) {
    return Preconditions.checkNotNullFromProvides(RaizlabsModule.INSTANCE.provideFlowLog(context));
  }
}
