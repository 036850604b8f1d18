/*
 * Lets Dagger build PDPStringsUtil, which needs no dependencies. create() returns one shared
 * factory, and each get() calls newInstance(), which constructs a fresh object; the empty scope
 * metadata marks the binding as unscoped.
 */
package com.eldalix.app.sdui.Translations;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PDPStringsUtil_Factory implements Factory<PDPStringsUtil> {
  @Override
  public PDPStringsUtil get() {
    return newInstance();
  }

  public static PDPStringsUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PDPStringsUtil newInstance() {
    return new PDPStringsUtil();
  }

  private static final class InstanceHolder {
    static final PDPStringsUtil_Factory INSTANCE = new PDPStringsUtil_Factory();
  }
}
