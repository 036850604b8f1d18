/*
 * Declares the method that the activity component implements to fill a SearchActivity's injected
 * fields. The activity needs this call before it reads any of those fields.
 */
package com.eldalix.app.android.ui.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
