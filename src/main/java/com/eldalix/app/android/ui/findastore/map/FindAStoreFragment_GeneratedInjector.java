/*
 * Declares the method that Hilt's fragment component uses to inject a FindAStoreFragment. The
 * annotations install it in that component and tie it to the fragment class.
 */
package com.eldalix.app.android.ui.findastore.map;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FindAStoreFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FindAStoreFragment_GeneratedInjector {
  void injectFindAStoreFragment(FindAStoreFragment findAStoreFragment);
}
