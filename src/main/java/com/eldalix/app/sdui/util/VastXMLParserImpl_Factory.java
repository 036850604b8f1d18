/*
 * A Dagger factory for VastXMLParserImpl. create() returns one shared factory from a holder class,
 * which the JVM initializes lazily and thread-safely on first access.
 */
package com.eldalix.app.sdui.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VastXMLParserImpl_Factory implements Factory<VastXMLParserImpl> {
  @Override
  public VastXMLParserImpl get() {
    return newInstance();
  }

  public static VastXMLParserImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VastXMLParserImpl newInstance() {
    return new VastXMLParserImpl();
  }

  private static final class InstanceHolder {
    static final VastXMLParserImpl_Factory INSTANCE = new VastXMLParserImpl_Factory();
  }
}
