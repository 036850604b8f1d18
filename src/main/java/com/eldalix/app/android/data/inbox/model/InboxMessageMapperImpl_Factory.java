/*
 * Builds InboxMessageMapperImpl objects for Dagger from two providers, one for a Gson instance and
 * one for an InboxDateTimeUtil. The static create method wraps the providers in a factory, and get
 * reads both providers and passes the values to newInstance, which calls the constructor.
 */
package com.eldalix.app.android.data.inbox.model;

import com.eldalix.app.android.util.time.InboxDateTimeUtil;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InboxMessageMapperImpl_Factory implements Factory<InboxMessageMapperImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider;

  public InboxMessageMapperImpl_Factory(Provider<Gson> gsonProvider,
      Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider) {
    this.gsonProvider = gsonProvider;
    this.inboxDateTimeUtilProvider = inboxDateTimeUtilProvider;
  }

  @Override
  public InboxMessageMapperImpl get() {
    // Each call reads both providers again and constructs a new mapper, so this factory adds no
    // caching of its own.
    return newInstance(gsonProvider.get(), inboxDateTimeUtilProvider.get());
  }

  public static InboxMessageMapperImpl_Factory create(Provider<Gson> gsonProvider,
      Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider) {
    return new InboxMessageMapperImpl_Factory(gsonProvider, inboxDateTimeUtilProvider);
  }

  public static InboxMessageMapperImpl newInstance(Gson gson,
      InboxDateTimeUtil inboxDateTimeUtil) {
    return new InboxMessageMapperImpl(gson, inboxDateTimeUtil);
  }
}
