/*
 * Hilt entry point installed in ActivityComponent; calling injectBaseActivity fills the @Inject
 * fields of a BaseActivity, which @OriginatingElement names as its source.
 */
package com.eldalix.app.android.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = BaseActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseActivity_GeneratedInjector {
    void injectBaseActivity(BaseActivity unsafeCastedBaseActivity);
}
