/*
 * Declares the fragment-component entry point whose injectProvinceSelectFragment call lets the
 * fragment component fill the injected fields of a ProvinceSelectFragment, such as designToken.
 */
package com.eldalix.app.android.ui.setting.regionselect;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value = {FragmentComponent.class})
@OriginatingElement(topLevelClass = ProvinceSelectFragment.class)
@GeneratedEntryPoint()
public interface ProvinceSelectFragment_GeneratedInjector {
    
    void injectProvinceSelectFragment(ProvinceSelectFragment provinceSelectFragment);
}
