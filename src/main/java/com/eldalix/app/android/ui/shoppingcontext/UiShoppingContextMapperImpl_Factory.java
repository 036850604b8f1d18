/*
 * Factory for UiShoppingContextMapperImpl, which needs no dependencies. create() returns a single
 * shared factory held in a lazily initialized holder class, while get() and newInstance() build a
 * new mapper on each call.
 */
package com.eldalix.app.android.ui.shoppingcontext;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UiShoppingContextMapperImpl_Factory implements Factory<UiShoppingContextMapperImpl> {
  @Override
  public UiShoppingContextMapperImpl get() {
    return newInstance();
  }

  public static UiShoppingContextMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UiShoppingContextMapperImpl newInstance() {
    return new UiShoppingContextMapperImpl();
  }

  private static final class InstanceHolder {
    static final UiShoppingContextMapperImpl_Factory INSTANCE = new UiShoppingContextMapperImpl_Factory();
  }
}
