/*
 * Declares the entry point, installed in the fragment component, through which a NoOffersFragment
 * is passed for member injection.
 */
package com.eldalix.app.android.ui.saving.offers.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NoOffersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NoOffersFragment_GeneratedInjector {
  void injectNoOffersFragment(NoOffersFragment noOffersFragment);
}
