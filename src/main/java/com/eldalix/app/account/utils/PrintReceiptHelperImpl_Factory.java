/*
 * Provides PrintReceiptHelperImpl, which needs no dependencies. create always returns the one
 * factory held in InstanceHolder, while get() and newInstance build a new helper on every call.
 */
package com.eldalix.app.account.utils;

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
    "KotlinInternalInJava"
})
public final class PrintReceiptHelperImpl_Factory implements Factory<PrintReceiptHelperImpl> {
  @Override
  public PrintReceiptHelperImpl get() {
    return newInstance();
  }

  public static PrintReceiptHelperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrintReceiptHelperImpl newInstance() {
    return new PrintReceiptHelperImpl();
  }

  // The JVM initializes INSTANCE only when create first touches this holder, and does so once and
  // thread-safely, so every caller shares one factory.
  private static final class InstanceHolder {
    static final PrintReceiptHelperImpl_Factory INSTANCE = new PrintReceiptHelperImpl_Factory();
  }
}
