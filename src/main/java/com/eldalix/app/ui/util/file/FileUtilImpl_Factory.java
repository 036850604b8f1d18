/*
 * Supplies FileUtilImpl to Dagger through one shared, lazily created factory object. Each get
 * builds a new FileUtilImpl with its no-argument constructor.
 */
package com.eldalix.app.ui.util.file;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FileUtilImpl_Factory implements Factory<FileUtilImpl> {
  @Override
  public FileUtilImpl get() {
    return newInstance();
  }

  public static FileUtilImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileUtilImpl newInstance() {
    return new FileUtilImpl();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE only when create first touches this class, without any
   * locking.
   */
  private static final class InstanceHolder {
    static final FileUtilImpl_Factory INSTANCE = new FileUtilImpl_Factory();
  }
}
