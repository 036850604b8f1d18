/*
 * Dagger factory that builds IntentInfoMapperImpl from a Gson instance and an InboxDateTimeUtil.
 * Because the second dependency is the interface, the binding that supplies
 * inboxDateTimeUtilProvider decides which implementation arrives. No scope is recorded and get()
 * calls the constructor each time, so each call yields a new mapper.
 */
package com.eldalix.app.inbox.util;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IntentInfoMapperImpl_Factory implements Factory<IntentInfoMapperImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider;

  public IntentInfoMapperImpl_Factory(Provider<Gson> gsonProvider,
      Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider) {
    this.gsonProvider = gsonProvider;
    this.inboxDateTimeUtilProvider = inboxDateTimeUtilProvider;
  }

  @Override
  public IntentInfoMapperImpl get() {
    return newInstance(gsonProvider.get(), inboxDateTimeUtilProvider.get());
  }

  // Static entry point that wraps the two providers; newInstance below skips providers when the
  // dependencies are already at hand.
  public static IntentInfoMapperImpl_Factory create(Provider<Gson> gsonProvider,
      Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider) {
    return new IntentInfoMapperImpl_Factory(gsonProvider, inboxDateTimeUtilProvider);
  }

  public static IntentInfoMapperImpl newInstance(Gson gson,
      InboxDateTimeUtil inboxDateTimeUtil) {
    return new IntentInfoMapperImpl(gson, inboxDateTimeUtil);
  }
}
