/*
 * Supplies NotificationManagerCompat from the application Context. get() fetches the context,
 * passes it to the module singleton's provideNotificationManagerCompact, and fails on a null
 * result instead of returning it.
 */
package com.eldalix.app.android.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NotificationManagerModule_ProvideNotificationManagerCompactFactory implements Factory<NotificationManagerCompat> {
  private final Provider<Context> contextProvider;

  public NotificationManagerModule_ProvideNotificationManagerCompactFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManagerCompact(contextProvider.get());
  }

  public static NotificationManagerModule_ProvideNotificationManagerCompactFactory create(
      Provider<Context> contextProvider) {
    return new NotificationManagerModule_ProvideNotificationManagerCompactFactory(contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManagerCompact(Context context) {
    // With no scope, each get() builds the result through the module again. The null check throws
    // NullPointerException on a null return.
    return Preconditions.checkNotNullFromProvides(NotificationManagerModule.INSTANCE.provideNotificationManagerCompact(context));
  }
}
