/*
 * Holds the class name string used as the lazy map key for the KeyModule key set entry; it matches
 * the BindsModule key, so both entries refer to one view model.
 */
package com.eldalix.app.rewards.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MembershipRewardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static MembershipRewardsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel";
}
