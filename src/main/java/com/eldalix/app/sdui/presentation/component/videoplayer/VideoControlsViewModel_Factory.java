/*
 * Creates VideoControlsViewModel, which needs no dependencies. create returns one shared factory
 * from a holder class initialized on first access. get and newInstance build a fresh view model on
 * every call.
 */
package com.eldalix.app.sdui.presentation.component.videoplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoControlsViewModel_Factory implements Factory<VideoControlsViewModel> {
  @Override
  public VideoControlsViewModel get() {
    return newInstance();
  }

  public static VideoControlsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoControlsViewModel newInstance() {
    return new VideoControlsViewModel();
  }

  private static final class InstanceHolder {
    static final VideoControlsViewModel_Factory INSTANCE = new VideoControlsViewModel_Factory();
  }
}
