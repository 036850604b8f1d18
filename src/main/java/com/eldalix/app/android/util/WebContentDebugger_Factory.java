/*
 * Dagger factory for WebContentDebugger. Because the debugger takes no dependencies, a single
 * factory instance is shared and get() simply delegates to newInstance.
 */
package com.eldalix.app.android.util;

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
public final class WebContentDebugger_Factory implements Factory<WebContentDebugger> {
  @Override
  public WebContentDebugger get() {
    // Returns a distinct WebContentDebugger on each call; the factory keeps no reference to what
    // it built.
    return newInstance();
  }

  public static WebContentDebugger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebContentDebugger newInstance() {
    return new WebContentDebugger();
  }

  private static final class InstanceHolder {
    private static final WebContentDebugger_Factory INSTANCE = new WebContentDebugger_Factory();
  }
}
