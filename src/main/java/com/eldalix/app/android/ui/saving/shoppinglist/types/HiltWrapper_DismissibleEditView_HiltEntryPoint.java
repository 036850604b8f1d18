/*
 * Publicly re-declares the view's nested entry point in the singleton component, so
 * application-scoped lookups can hand that view a ShoppingListUtil.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.types;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = DismissibleEditView.class)
public interface HiltWrapper_DismissibleEditView_HiltEntryPoint extends DismissibleEditView.HiltEntryPoint {
}
