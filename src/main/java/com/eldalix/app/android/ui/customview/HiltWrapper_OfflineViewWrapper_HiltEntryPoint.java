/*
 * Installs OfflineViewWrapper.HiltEntryPoint in the singleton component so the wrapper's entry
 * point lookups can resolve.
 */
package com.eldalix.app.android.ui.customview;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass = OfflineViewWrapper.class)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_OfflineViewWrapper_HiltEntryPoint extends OfflineViewWrapper.HiltEntryPoint {}
