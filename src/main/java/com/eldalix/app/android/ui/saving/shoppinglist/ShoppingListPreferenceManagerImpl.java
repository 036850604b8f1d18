/*
 * Singleton settings store that initialises its base class with the application context and
 * reports SHOPPING_LIST as its preferences name.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;

import com.raizlabs.BasePreferencesManager;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ShoppingListPreferenceManagerImpl extends BasePreferencesManager implements ShoppingListPreferenceManager {
    @Inject
    public ShoppingListPreferenceManagerImpl(@ApplicationContext Context context) {
        init(context);
    }

    @Override
    public String getPreferencesName() {
        return SHOPPING_LIST;
    }
}
