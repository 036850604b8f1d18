/*
 * Re-declares RenameListNameView's HiltEntryPoint as a public entry point on the singleton
 * component, tagged with that view as its originating element.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = RenameListNameView.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_RenameListNameView_HiltEntryPoint extends RenameListNameView.HiltEntryPoint {
}
