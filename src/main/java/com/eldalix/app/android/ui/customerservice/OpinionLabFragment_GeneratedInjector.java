/*
 * Entry-point interface installed in the fragment component; the component calls it to inject an
 * OpinionLabFragment's fields.
 */
package com.eldalix.app.android.ui.customerservice;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OpinionLabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OpinionLabFragment_GeneratedInjector {
  void injectOpinionLabFragment(OpinionLabFragment opinionLabFragment);
}
