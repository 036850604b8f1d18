/*
 * Holds the view model's class name as a string key for the lazily keyed binds map, and keeps the
 * class from being stripped.
 */
package com.eldalix.app.inbox.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class InboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   public static String lazyClassKeyName = "com.eldalix.app.inbox.presentation.ui.InboxViewModel";
   @KeepFieldType
   static InboxViewModel keepFieldType;
}
