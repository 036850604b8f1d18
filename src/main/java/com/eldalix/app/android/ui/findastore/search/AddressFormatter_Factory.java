/*
 * Supplies AddressFormatter instances to the dependency graph through a single stateless factory
 * object.
 */
package com.eldalix.app.android.ui.findastore.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AddressFormatter_Factory implements Factory<AddressFormatter> {
  @Override
  public AddressFormatter get() {
    // Builds a new AddressFormatter on every call; this factory does no caching of its own.
    return newInstance();
  }

  public static AddressFormatter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressFormatter newInstance() {
    return new AddressFormatter();
  }

  private static final class InstanceHolder {
    /**
     * Created on first use of create, and the same object is returned to every caller after that.
     */
    static final AddressFormatter_Factory INSTANCE = new AddressFormatter_Factory();
  }
}
