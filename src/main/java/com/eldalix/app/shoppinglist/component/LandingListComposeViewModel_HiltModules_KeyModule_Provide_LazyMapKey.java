package com.eldalix.app.shoppinglist.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LandingListComposeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static LandingListComposeViewModel keepFieldType;

  /**
   * The fully qualified class name that can be used as a {@link dagger.multibindings.IntoMap} key
   * in place of a direct class reference.
   */
  public static String lazyClassKeyName = "com.eldalix.app.shoppinglist.component.LandingListComposeViewModel";
}
