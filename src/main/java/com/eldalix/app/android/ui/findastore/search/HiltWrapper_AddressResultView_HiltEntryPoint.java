package com.eldalix.app.android.ui.findastore.search;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Wrapper class to return the existing singleton object from modules in Hilt Component
 */
@OriginatingElement(
        topLevelClass = AddressResultView.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_AddressResultView_HiltEntryPoint extends AddressResultView.HiltEntryPoint {
}
