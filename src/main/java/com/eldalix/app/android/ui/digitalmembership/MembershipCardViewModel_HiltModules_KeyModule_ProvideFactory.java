/*
 * Supplies the String key that Hilt's view model key set uses for MembershipCardViewModel, by
 * delegating to MembershipCardViewModel_HiltModules.KeyModule.provide(). A single stateless
 * factory instance is shared through a lazily loaded holder class.
 */
package com.eldalix.app.android.ui.digitalmembership;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MembershipCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MembershipCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key fails here
    // rather than entering the key set.
    return Preconditions.checkNotNullFromProvides(MembershipCardViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the JVM creates INSTANCE only when create() first touches this class, and class
  // initialization makes that thread-safe.
  private static final class InstanceHolder {
    private static final MembershipCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembershipCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
