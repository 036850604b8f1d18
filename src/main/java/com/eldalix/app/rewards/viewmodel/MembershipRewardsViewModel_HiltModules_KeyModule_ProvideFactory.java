/*
 * Supplies the KeyModule boolean to Dagger through one shared factory instance that is created
 * lazily by a holder class. Both get() and the static provide forward to KeyModule.provide, so the
 * value is always true.
 */
package com.eldalix.app.rewards.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MembershipRewardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MembershipRewardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MembershipRewardsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's INSTANCE is created when create first touches this class, and JVM class
   * initialization runs only once without explicit locking.
   */
  private static final class InstanceHolder {
    static final MembershipRewardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembershipRewardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
