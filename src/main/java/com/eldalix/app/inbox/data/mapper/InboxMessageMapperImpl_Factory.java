/*
 * Builds InboxMessageMapperImpl from a Gson provider and an InboxDateTimeUtil provider. Creating
 * the factory resolves nothing. Each get() fetches both values and hands them to newInstance. The
 * scope metadata names no scope and no instance is stored, so each call returns a new mapper.
 */
package com.eldalix.app.inbox.data.mapper;

import com.eldalix.app.inbox.util.InboxDateTimeUtil;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
    return newInstance(gsonProvider.get(), inboxDateTimeUtilProvider.get());
  }

  public static InboxMessageMapperImpl_Factory create(Provider<Gson> gsonProvider,
      Provider<InboxDateTimeUtil> inboxDateTimeUtilProvider) {
    return new InboxMessageMapperImpl_Factory(gsonProvider, inboxDateTimeUtilProvider);
  }

  /**
   * Direct construction path for callers that already hold a Gson and a date-time helper.
   */
  public static InboxMessageMapperImpl newInstance(Gson gson,
      InboxDateTimeUtil inboxDateTimeUtil) {
    return new InboxMessageMapperImpl(gson, inboxDateTimeUtil);
  }
}
