/*
 * Declares the activity-component entry point through which Hilt_ProvinceSelectActivity.inject()
 * fills a ProvinceSelectActivity. It is reached by casting the object returned by
 * generatedComponent().
 */
package com.eldalix.app.android.ui.setting.regionselect;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value = {ActivityComponent.class})
@OriginatingElement(topLevelClass = ProvinceSelectActivity.class)
@GeneratedEntryPoint()
public interface ProvinceSelectActivity_GeneratedInjector {
    
    void injectProvinceSelectActivity(ProvinceSelectActivity provinceSelectActivity);
}
