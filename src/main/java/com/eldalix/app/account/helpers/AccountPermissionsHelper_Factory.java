/*
 * Builds AccountPermissionsHelper from a single PermissionUtils provider. get() resolves the
 * provider and passes the result to newInstance, which calls the helper's constructor, so every
 * get() returns a new helper.
 */
package com.eldalix.app.account.helpers;

import com.eldalix.app.account.utils.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountPermissionsHelper_Factory implements Factory<AccountPermissionsHelper> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  public AccountPermissionsHelper_Factory(
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  @Override
  public AccountPermissionsHelper get() {
    return newInstance(permissionUtilsProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get() is called.
   */
  public static AccountPermissionsHelper_Factory create(
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new AccountPermissionsHelper_Factory(permissionUtilsProvider);
  }

  /**
   * Direct construction for callers that already hold a PermissionUtils.
   */
  public static AccountPermissionsHelper newInstance(PermissionUtils permissionUtils) {
    return new AccountPermissionsHelper(permissionUtils);
  }
}
