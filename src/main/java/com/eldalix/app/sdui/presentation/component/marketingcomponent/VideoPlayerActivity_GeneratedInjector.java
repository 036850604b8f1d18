/*
 * Activity-component entry point; Hilt_VideoPlayerActivity.inject() casts its component to this
 * interface to fill VideoPlayerActivity's injected members.
 */
package com.eldalix.app.sdui.presentation.component.marketingcomponent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VideoPlayerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoPlayerActivity_GeneratedInjector {
  void injectVideoPlayerActivity(VideoPlayerActivity unsafeCasted);
}
