package com.eldalix.app.shoppinglist.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key name below must stay equal to the view model's fully qualified name.
 */
@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LandingListComposeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced, so that name still matches a real class after shrinking.
  @KeepFieldType
  static LandingListComposeViewModel keepFieldType;

  /**
   * The fully qualified class name that can be used as a {@link dagger.multibindings.IntoMap} key
   * in place of a direct class reference.
   */
  public static String lazyClassKeyName = "com.eldalix.app.shoppinglist.component.LandingListComposeViewModel";
}
