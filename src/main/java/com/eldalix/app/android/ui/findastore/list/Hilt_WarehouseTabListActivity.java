/*
 * Base for WarehouseTabListActivity that injects its fields once. A listener registered in the
 * constructor calls inject when the activity's context becomes available. inject gets the
 * generated component from the activity, casts it to the generated injector and calls
 * injectWarehouseTabListActivity. The injected flag makes any later call do nothing.
 */
package com.eldalix.app.android.ui.findastore.list;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_WarehouseTabListActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_WarehouseTabListActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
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
      ((WarehouseTabListActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWarehouseTabListActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
