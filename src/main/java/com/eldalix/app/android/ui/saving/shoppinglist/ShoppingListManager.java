/*
 * Declares the shopping-list contract: synchronous and asynchronous reads of lists and items,
 * clipping and unclipping offers against a list by Offer or by offer id, offer validity and date
 * checks, lookup of departments and related offers, cleanup of expired offers, and events for
 * offer and item changes. The async reads deliver results through a DBFlow QueryResultListCallback
 * instead of a return value. Shared constants give sentinel ids, a comparison threshold and string
 * keys; Companion re-exposes the same constants as static fields of a nested class.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferDepartment;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShoppingListManager {

    /**
     * Both sentinels are -1, so a -1 alone does not say whether it stands for a list or an item.
     */
    int NO_SHOPPING_LIST_ID = -1;
    int NO_SHOPPING_LIST_ITEM_ID = -1;

    int MINIMUM_CHARACTER_COMPARISON = 3;

    @NotNull String KEY_LIST_ID = "listIdKey";
    @NotNull String KEY_LIST_NAME = "listNameKey";
    @NotNull String KEY_ADD_ITEM = "addItem";
    @NotNull String KEY_COUPON_PAGE_ID = "couponPageId";
    @NotNull String KEY_COUPOUN_SALE_DATE = "couponSaleDate";
    @NotNull String KEY_IS_FROM_LANDINGLIST = "callerLandinglist";
    @NotNull String DEFAULT_LIST_NAME = "My New List";

    @NotNull List<ShoppingList> fetchListByOrderSync();
    void fetchListByOrderAsync(@NotNull QueryTransaction.QueryResultListCallback<ShoppingList> transactionListSuccess);
    void fetchListItemAsync(long listId, @NotNull QueryTransaction.QueryResultListCallback<ShoppingListItem> transactionListSuccess);

    @NotNull ShoppingList fetchListByIdSync(long listId);
    @Nullable ShoppingListItem getListItemById(long listItemId);
    @Nullable ShoppingList fetchListByItemOrder(int itemOrder);

    /**
     * Overloads take either a full Offer or its String id with a list id; the single-argument form
     * takes an item alone.
     */
    void addClippedOffer(@NotNull Offer offer, @NotNull ShoppingListItem item);
    void addClippedOffer(@NotNull Offer offer, long listId);
    void addClippedOffer(@NotNull ShoppingListItem item);
    void removeClippedOffer(@NotNull Offer offer, long listId);
    void removeClippedOffer(@NotNull String offerId, long listId);
    @NotNull List<ShoppingListItem> getClippedOffers();
    boolean isOfferClipped(@NotNull Offer offer, long listId);
    boolean isOfferClipped(@NotNull String offerId, long listId);

    boolean isValidOfferItem(@NotNull Offer offerItem);
    boolean isWithinThreeDays(@NotNull Date date);
    @NotNull List<CouponDepartmentRelation> getValidDepartments(@NotNull String couponPageId, long saleDate, @Nullable String listFilter);
    @NotNull List<Offer> getValidRelatedOffersFromDepartment(@NotNull OfferDepartment offerDepartment, @NotNull ShoppingListItem item);
    boolean hasSavingsAvailable(@NotNull ShoppingListItem item);

    void clearExpiredOffers();
    void removeExpiredOffer(@NotNull ShoppingListItem listItem);

    /**
     * Listeners are Delegate<Boolean> callbacks, added and removed by the same instance.
     */
    void addOfferEventListener(@NotNull Delegate<Boolean> listener);
    void removeOfferEventListener(@NotNull Delegate<Boolean> listener);

    void removeShoppingListItemEventListener(@NotNull Delegate<Boolean> listener);
    /**
     * Both event getters are nullable, so callers must check for null before subscribing.
     */
    @Nullable Event<Boolean> getOfferEvent();

    @Nullable Event<Boolean> getSimpleItemListEvent();

    /**
     * One shared Companion instance; as an interface field it is implicitly public, static and
     * final.
     */
    @NotNull
    Companion Companion = new Companion();

    /**
     * Copies each interface constant into a static final field; they are compile-time constants,
     * so each read is inlined with the same value.
     */
    final class Companion {
        public static final int MINIMUM_CHARACTER_COMPARISON       = ShoppingListManager.MINIMUM_CHARACTER_COMPARISON;
        public static final int NO_SHOPPING_LIST_ID                = ShoppingListManager.NO_SHOPPING_LIST_ID;
        public static final int NO_SHOPPING_LIST_ITEM_ID           = ShoppingListManager.NO_SHOPPING_LIST_ITEM_ID;

        @NotNull
        public static final String KEY_LIST_ID = ShoppingListManager.KEY_LIST_ID;
        @NotNull
        public static final String KEY_LIST_NAME = ShoppingListManager.KEY_LIST_NAME;
        @NotNull
        public static final String KEY_ADD_ITEM = ShoppingListManager.KEY_ADD_ITEM;
        @NotNull
        public static final String KEY_COUPON_PAGE_ID = ShoppingListManager.KEY_COUPON_PAGE_ID;
        @NotNull
        public static final String KEY_COUPOUN_SALE_DATE = ShoppingListManager.KEY_COUPOUN_SALE_DATE;
        @NotNull
        public static final String KEY_IS_FROM_LANDINGLIST = ShoppingListManager.KEY_IS_FROM_LANDINGLIST;
        @NotNull
        public static final String DEFAULT_LIST_NAME = ShoppingListManager.DEFAULT_LIST_NAME;

        /**
         * The private constructor makes the interface's Companion field the only instance.
         */
        private Companion() {}
    }

}
