package com.eldalix.app.android.domain.shoppingcontext;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ShoppingContextsEventsImpl_Factory implements Factory<ShoppingContextsEventsImpl> {
  @Override
  public ShoppingContextsEventsImpl get() {
    return newInstance();
  }

  public static ShoppingContextsEventsImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShoppingContextsEventsImpl newInstance() {
    return new ShoppingContextsEventsImpl();
  }

  private static final class InstanceHolder {
    static final ShoppingContextsEventsImpl_Factory INSTANCE = new ShoppingContextsEventsImpl_Factory();
  }
}
