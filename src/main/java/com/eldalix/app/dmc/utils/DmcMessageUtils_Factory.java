/*
 * Creates DmcMessageUtils from three dependencies: a Context, a RemoteStrings source and a
 * StringResourceProvider. The create() method captures the providers without resolving them. Each
 * get() resolves all three in constructor order and builds the object through newInstance.
 */
package com.eldalix.app.dmc.utils;

import android.content.Context;

import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ApplicationContext qualifier means the injected Context is the application-wide one, not
 * tied to any activity. The binding is also unscoped, so every get() returns a new
 * DmcMessageUtils.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DmcMessageUtils_Factory implements Factory<DmcMessageUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  public DmcMessageUtils_Factory(Provider<Context> contextProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.contextProvider = contextProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public DmcMessageUtils get() {
    return newInstance(contextProvider.get(), remoteStringsProvider.get(), stringResourceProvider.get());
  }

  public static DmcMessageUtils_Factory create(Provider<Context> contextProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new DmcMessageUtils_Factory(contextProvider, remoteStringsProvider, stringResourceProvider);
  }

  /**
   * Argument order must match the DmcMessageUtils constructor, because all three are passed
   * straight through.
   */
  public static DmcMessageUtils newInstance(Context context, RemoteStrings remoteStrings,
      StringResourceProvider stringResourceProvider) {
    return new DmcMessageUtils(context, remoteStrings, stringResourceProvider);
  }
}
