/*
 * Supplies the file utility to Dagger with no dependencies. create returns one shared factory from
 * a lazily loaded holder, while get and newInstance construct a new instance on each call. Having
 * a single instance relies on the Singleton scope recorded in the metadata.
 */
package com.eldalix.app.android.util.fileutil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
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

  private static final class InstanceHolder {
    static final FileUtilImpl_Factory INSTANCE = new FileUtilImpl_Factory();
  }
}
