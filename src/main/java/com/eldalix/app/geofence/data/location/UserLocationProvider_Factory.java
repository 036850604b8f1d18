/*
 * Produces UserLocationProvider objects through Dagger's Factory contract from a PermissionUtil
 * and a FusedLocationProviderClient. get() reads both providers on each call and forwards the
 * values to newInstance, which calls the UserLocationProvider constructor. create() wraps a pair
 * of providers in a new factory, and no built object is retained.
 */
package com.eldalix.app.geofence.data.location;

import com.eldalix.app.geofence.util.PermissionUtil;
import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UserLocationProvider_Factory implements Factory<UserLocationProvider> {
  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<FusedLocationProviderClient> fusedClientProvider;

  public UserLocationProvider_Factory(Provider<PermissionUtil> permissionUtilProvider,
      Provider<FusedLocationProviderClient> fusedClientProvider) {
    this.permissionUtilProvider = permissionUtilProvider;
    this.fusedClientProvider = fusedClientProvider;
  }

  @Override
  public UserLocationProvider get() {
    // Whatever the fused client provider yields, including null, is forwarded unchanged. This
    // factory performs no null check of its own.
    return newInstance(permissionUtilProvider.get(), fusedClientProvider.get());
  }

  public static UserLocationProvider_Factory create(
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<FusedLocationProviderClient> fusedClientProvider) {
    return new UserLocationProvider_Factory(permissionUtilProvider, fusedClientProvider);
  }

  // The fused client parameter is marked nullable, so a caller building the object directly may
  // pass null. The PermissionUtil parameter carries no such mark.
  public static UserLocationProvider newInstance(PermissionUtil permissionUtil,
      @Nullable FusedLocationProviderClient fusedClient) {
    return new UserLocationProvider(permissionUtil, fusedClient);
  }
}
