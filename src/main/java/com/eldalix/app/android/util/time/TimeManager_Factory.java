/*
 * Builds TimeManager objects for Dagger by passing the context from its Provider to the
 * constructor. get() fetches a context and creates a new TimeManager on every call, and create()
 * returns a new factory each time. The Singleton scope named in the annotation is not enforced
 * inside this factory.
 */
package com.eldalix.app.android.util.time;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeManager_Factory implements Factory<TimeManager> {
  private final Provider<Context> contextProvider;

  public TimeManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeManager get() {
    // Every call creates a separate TimeManager with its own empty callback set and receiver.
    return newInstance(contextProvider.get());
  }

  public static TimeManager_Factory create(Provider<Context> contextProvider) {
    return new TimeManager_Factory(contextProvider);
  }

  public static TimeManager newInstance(Context context) {
    return new TimeManager(context);
  }
}
