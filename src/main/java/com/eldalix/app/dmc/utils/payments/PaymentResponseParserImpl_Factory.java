/*
 * Dagger factory that builds PaymentResponseParserImpl from a provided kotlinx.serialization Json
 * instance. Each get() pulls the Json from its provider and constructs a parser, while create()
 * builds the factory and newInstance() builds the parser directly.
 */
package com.eldalix.app.dmc.utils.payments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentResponseParserImpl_Factory implements Factory<PaymentResponseParserImpl> {
  private final Provider<Json> jsonProvider;

  public PaymentResponseParserImpl_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public PaymentResponseParserImpl get() {
    // A new parser is created on each call, so any reuse depends on the enclosing scope.
    return newInstance(jsonProvider.get());
  }

  public static PaymentResponseParserImpl_Factory create(Provider<Json> jsonProvider) {
    return new PaymentResponseParserImpl_Factory(jsonProvider);
  }

  public static PaymentResponseParserImpl newInstance(Json json) {
    return new PaymentResponseParserImpl(json);
  }
}
