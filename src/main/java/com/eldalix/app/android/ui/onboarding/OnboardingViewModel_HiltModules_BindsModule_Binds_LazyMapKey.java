/*
 * Holds OnboardingViewModel's fully qualified class name as the string key for Hilt's view model
 * binding map, so lookups need no class loading.
 */
package com.eldalix.app.android.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Unread; keeps OnboardingViewModel referenced so shrinking tools retain the class the string
  // names.
  @KeepFieldType
  static OnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.android.ui.onboarding.OnboardingViewModel";
}
