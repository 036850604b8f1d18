/*
 * Declares a Hilt entry point installed in the activity component. The component implementing it
 * gains injectServiceActivity, which fills a ServiceActivity's injected members, and
 * @OriginatingElement ties the interface to ServiceActivity.
 */
package com.eldalix.app.android.ui.shoptab;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ServiceActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "CheckReturnValue"})
public interface ServiceActivity_GeneratedInjector {
  void injectServiceActivity(ServiceActivity serviceActivity);
}
