/*
 * Holds the class name of the view model as a string, which the lazy class key for the binds entry
 * uses so the map can be keyed without loading the class. The @KeepFieldType field references the
 * class so code shrinkers keep the type whose name the string names.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ProductFulfillmentCardComponentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ProductFulfillmentCardComponentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel.ProductFulfillmentCardComponentViewModel";
}
