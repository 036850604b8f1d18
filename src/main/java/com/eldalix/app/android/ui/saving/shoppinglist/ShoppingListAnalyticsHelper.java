/*
 * Static wrappers that send fixed custom-action names to the AnalyticsManager singleton. Events
 * about one item attach that item's name under the key "itemname" through getNameMap; list-wide
 * and sort-menu events send no parameters.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.util.analytics.AnalyticsManager;

import java.util.Map;

public class ShoppingListAnalyticsHelper {

	// Names
	final static String ITEM_NAME = "itemname";

	static void trackAdd(ShoppingListItem shoppingListItem) {
		AnalyticsManager.getInstance().trackCustomAction("shoppinglistadd", getNameMap(shoppingListItem));
	}

	static void trackEditInitiate(ShoppingListItem shoppingListItem) {
		AnalyticsManager.getInstance().trackCustomAction("shoppinglistedititeminitiate", getNameMap(shoppingListItem));
	}

	static void trackEditConfirm() {
		AnalyticsManager.getInstance().trackCustomAction("shoppinglistedititemconfirm");
	}

	static void trackDelete(ShoppingListItem shoppingListItem) {
		AnalyticsManager.getInstance().trackCustomAction("shoppinglistdelete", getNameMap(shoppingListItem));
	}

	static void trackCheckItem(boolean isChecked, ShoppingListItem shoppingListItem) {
		// One helper covers both directions; for example, isChecked true sends "shoppinglistcheck"
		// and false sends "shoppinglistuncheck".
		AnalyticsManager.getInstance().trackCustomAction(isChecked ? "shoppinglistcheck" : "shoppinglistuncheck", getNameMap(shoppingListItem));
	}

	static void trackReorderItem() {
		AnalyticsManager.getInstance().trackCustomAction("shoppinglistreorder");
	}

	static void trackUnCheckAll() {
		AnalyticsManager.getInstance().trackCustomAction("shoppinglistuncheckall");
	}

	static void trackClippedOffers() {
		AnalyticsManager.getInstance().trackCustomAction("shoppinglistclippedoffers");
	}

	static void trackDeleteAll() {
		AnalyticsManager.getInstance().trackCustomAction("shoppinglistdeleteall");
	}

	static Map<String, Object> getNameMap(ShoppingListItem item) {
		// Builds a one-entry parameter map through AnalyticsManager.param; item is dereferenced,
		// so it must not be null.
		return AnalyticsManager.getInstance().param(ITEM_NAME, item.getName());
	}

	// menu options

	static void trackSortAsc() {
		// The three sort events record which ordering was chosen from the list menu.
		AnalyticsManager.getInstance().trackCustomAction("shoppinglistmenusortasc");
	}

	static void trackSortDesc() {
		AnalyticsManager.getInstance().trackCustomAction("shoppinglistmenusortdesc");
	}

	static void trackSortRecently() {
		AnalyticsManager.getInstance().trackCustomAction("shoppinglistmenusortrecently");
	}

}
