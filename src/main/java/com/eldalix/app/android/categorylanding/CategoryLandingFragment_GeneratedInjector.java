/*
 * Hilt entry point installed in the fragment component; its single method lets that component fill
 * a CategoryLandingFragment's injected fields.
 */
package com.eldalix.app.android.categorylanding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point to be installed in the {@link dagger.hilt.android.components.FragmentComponent}.
 */
@OriginatingElement(
    topLevelClass = CategoryLandingFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CategoryLandingFragment_GeneratedInjector {
  /**
   * The component implements this method; calling it sets the injected fields on the passed
   * fragment.
   */
  void injectCategoryLandingFragment(CategoryLandingFragment categoryLandingFragment);
}
