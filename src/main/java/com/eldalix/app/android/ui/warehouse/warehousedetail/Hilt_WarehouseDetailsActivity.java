/*
 * Base for WarehouseDetailsActivity that injects it once: the constructor registers a
 * context-available listener, and when that fires, inject casts the activity's component to its
 * injector interface and fills the subclass's fields.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_WarehouseDetailsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_WarehouseDetailsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns later inject calls into no-ops, so the fields are assigned only once per
    // activity instance.
    if (!injected) {
      injected = true;
      ((WarehouseDetailsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWarehouseDetailsActivity(UnsafeCasts.<WarehouseDetailsActivity>unsafeCast(this));
    }
  }
}
