/*
 * Base for MapFilterActivity that injects the activity's dependencies once its context becomes
 * available. It does this by casting itself to the component holder and calling the activity's
 * injector.
 */
package com.eldalix.app.android.ui.findastore.map.filter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MapFilterActivity extends BaseActivity {
  /**
   * Guards against injecting twice, since inject() can be reached more than once during the
   * activity's life.
   */
  private boolean injected = false;

  Hilt_MapFilterActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered from the constructor so injection runs as soon as a context is attached, before
    // the activity's own code can read injected fields.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MapFilterActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMapFilterActivity(UnsafeCasts.<MapFilterActivity>unsafeCast(this));
    }
  }
}
