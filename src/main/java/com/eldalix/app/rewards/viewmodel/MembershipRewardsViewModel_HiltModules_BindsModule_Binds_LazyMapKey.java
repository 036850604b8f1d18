/*
 * Holds the fully qualified view model class name used as the lazy map key for the BindsModule
 * binding; the typed field keeps the class referenced.
 */
package com.eldalix.app.rewards.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MembershipRewardsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MembershipRewardsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel";
}
