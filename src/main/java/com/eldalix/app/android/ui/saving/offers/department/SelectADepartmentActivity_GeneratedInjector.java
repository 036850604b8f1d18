/*
 * Declares the entry point, installed in the activity component, through which
 * Hilt_SelectADepartmentActivity passes a SelectADepartmentActivity for member injection.
 */
package com.eldalix.app.android.ui.saving.offers.department;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectADepartmentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SelectADepartmentActivity_GeneratedInjector {
  void injectSelectADepartmentActivity(SelectADepartmentActivity selectADepartmentActivity);
}
