/*
 * Dagger factory that assembles PermissionRepositoryImpl from an application Context, a
 * PermissionRationaleProvider and GeneralPreferencesImpl. The three providers are stored at
 * construction and resolved only inside get(). get() pulls each provider in parameter order and
 * passes the values to newInstance(). newInstance() is the only place the repository constructor
 * is called, so a change to that constructor's parameters needs matching changes in both create()
 * and newInstance().
 */
package com.eldalix.app.android.data.permission;

import android.content.Context;

import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PermissionRepositoryImpl_Factory implements Factory<PermissionRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionRationaleProvider> permissionRationaleProvider;

  private final Provider<GeneralPreferencesImpl> generalPreferencesImplProvider;

  public PermissionRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<PermissionRationaleProvider> permissionRationaleProvider,
      Provider<GeneralPreferencesImpl> generalPreferencesImplProvider) {
    this.contextProvider = contextProvider;
    this.permissionRationaleProvider = permissionRationaleProvider;
    this.generalPreferencesImplProvider = generalPreferencesImplProvider;
  }

  @Override
  public PermissionRepositoryImpl get() {
    // Each call resolves all three providers again; whether they hand back shared objects depends
    // on their own bindings.
    return newInstance(contextProvider.get(), permissionRationaleProvider.get(), generalPreferencesImplProvider.get());
  }

  public static PermissionRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<PermissionRationaleProvider> permissionRationaleProvider,
      Provider<GeneralPreferencesImpl> generalPreferencesImplProvider) {
    return new PermissionRepositoryImpl_Factory(contextProvider, permissionRationaleProvider, generalPreferencesImplProvider);
  }

  public static PermissionRepositoryImpl newInstance(Context context,
      PermissionRationaleProvider permissionRationaleProvider,
      GeneralPreferencesImpl generalPreferencesImpl) {
    return new PermissionRepositoryImpl(context, permissionRationaleProvider, generalPreferencesImpl);
  }
}
