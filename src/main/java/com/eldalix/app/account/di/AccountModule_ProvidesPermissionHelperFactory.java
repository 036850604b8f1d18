/*
 * Supplies an AccountPermissionsHelper. It fetches a PermissionUtils, which AccountViewModule
 * binds to PermissionUtilsImpl, and passes it to the account module's providesPermissionHelper.
 */
package com.eldalix.app.account.di;

import com.eldalix.app.account.helpers.AccountPermissionsHelper;
import com.eldalix.app.account.utils.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountModule_ProvidesPermissionHelperFactory implements Factory<AccountPermissionsHelper> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  public AccountModule_ProvidesPermissionHelperFactory(
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  @Override
  public AccountPermissionsHelper get() {
    // One PermissionUtils is pulled per call, and the module method runs again every time, because
    // this class holds no built helper.
    return providesPermissionHelper(permissionUtilsProvider.get());
  }

  public static AccountModule_ProvidesPermissionHelperFactory create(
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new AccountModule_ProvidesPermissionHelperFactory(permissionUtilsProvider);
  }

  public static AccountPermissionsHelper providesPermissionHelper(PermissionUtils permissionUtils) {
    // The static form lets a caller that already has a PermissionUtils skip the provider, and it
    // still fails with a NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.providesPermissionHelper(permissionUtils));
  }
}
