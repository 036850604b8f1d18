/*
 * Dagger factory that builds PermissionUtilImpl from a GeneralPreferences provider. Its metadata
 * records singleton scope and no qualifier.
 */
package com.eldalix.app.android.util.permissionutil;

import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PermissionUtilImpl_Factory implements Factory<PermissionUtilImpl> {
  /**
   * Stored as a provider, so the preferences are resolved only when get() runs.
   */
  private final Provider<GeneralPreferences> generalPreferencesProvider;

  public PermissionUtilImpl_Factory(Provider<GeneralPreferences> generalPreferencesProvider) {
    this.generalPreferencesProvider = generalPreferencesProvider;
  }

  @Override
  public PermissionUtilImpl get() {
    // Reads the provider and constructs a new object on each call; this class does not reuse a
    // single instance.
    return newInstance(generalPreferencesProvider.get());
  }

  public static PermissionUtilImpl_Factory create(
      Provider<GeneralPreferences> generalPreferencesProvider) {
    return new PermissionUtilImpl_Factory(generalPreferencesProvider);
  }

  /**
   * Direct construction from a ready value; get() delegates here.
   */
  public static PermissionUtilImpl newInstance(GeneralPreferences generalPreferences) {
    return new PermissionUtilImpl(generalPreferences);
  }
}
