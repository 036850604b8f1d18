/*
 * Installs VolleyManagerImpl's entry point interface in the singleton component, so code outside
 * injection can fetch its bindings from the application graph.
 */
package com.eldalix.app.android.data.network;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = VolleyManagerImpl.class
)
public interface HiltWrapper_VolleyManagerImpl_HiltEntryPoint extends
    VolleyManagerImpl.HiltEntryPoint {
}
