/*
 * Exposes AddOrEditView's entry point, and with it the ShoppingListUtil accessor, on the singleton
 * component, tagged with that view as its originating element.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = AddOrEditView.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_AddOrEditView_HiltEntryPoint extends AddOrEditView.HiltEntryPoint {
}
