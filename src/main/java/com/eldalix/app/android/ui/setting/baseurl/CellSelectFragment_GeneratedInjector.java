/*
 * Declares the Hilt entry point in the fragment component through which a CellSelectFragment
 * instance receives its injected members.
 */
package com.eldalix.app.android.ui.setting.baseurl;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = CellSelectFragment.class)
@GeneratedEntryPoint
public interface CellSelectFragment_GeneratedInjector {
  void injectCellSelectFragment(CellSelectFragment cellSelectFragment);
}
