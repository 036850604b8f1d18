/*
 * Dagger factory for HtmlWrapper. create() hands out one shared factory, and get() builds a fresh
 * HtmlWrapper through newInstance() on every call. The Singleton scope is only metadata here,
 * since the factory keeps no instance.
 */
package com.eldalix.app.common.util.strings;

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
public final class HtmlWrapper_Factory implements Factory<HtmlWrapper> {
  @Override
  public HtmlWrapper get() {
    return newInstance();
  }

  public static HtmlWrapper_Factory create() {
    // InstanceHolder is initialised on first access, so the shared factory is built once and
    // lazily.
    return InstanceHolder.INSTANCE;
  }

  public static HtmlWrapper newInstance() {
    return new HtmlWrapper();
  }

  private static final class InstanceHolder {
    private static final HtmlWrapper_Factory INSTANCE = new HtmlWrapper_Factory();
  }
}
