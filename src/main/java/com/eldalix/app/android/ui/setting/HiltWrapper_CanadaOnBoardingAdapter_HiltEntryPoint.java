/*
 * Empty Hilt wrapper that installs CanadaOnBoardingAdapter.HiltEntryPoint in the singleton
 * component, so EntryPointAccessors.fromApplication can return LocaleManager and
 * GeneralPreferences.
 */
package com.eldalix.app.android.ui.setting;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
      topLevelClass = CanadaOnBoardingAdapter.class
      )
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_CanadaOnBoardingAdapter_HiltEntryPoint extends CanadaOnBoardingAdapter.HiltEntryPoint {
}
