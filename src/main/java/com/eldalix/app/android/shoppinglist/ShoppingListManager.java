package com.eldalix.app.android.shoppinglist;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.offers.ClippedOffersManager;
import com.eldalix.app.android.offers.OfferManager;
import com.eldalix.app.android.shoppinglist.model.CouponDepartmentRelation;
import com.eldalix.app.android.shoppinglist.model.CouponDepartmentRelation$Table;
import com.eldalix.app.android.shoppinglist.model.Offer;
import com.eldalix.app.android.shoppinglist.model.Offer$Table;
import com.eldalix.app.android.shoppinglist.model.OfferBook;
import com.eldalix.app.android.shoppinglist.model.OfferBook$Table;
import com.eldalix.app.android.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.shoppinglist.model.OfferDepartment;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList_Table;
import com.eldalix.app.android.shoppinglist.model.ShoppingListDatabase;
import com.eldalix.app.android.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.shoppinglist.model.ShoppingListItem$Table;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Singleton that manages shopping lists and their items stored through DBFlow, matches item names
 * to offers, and raises an event whenever an offer is clipped to or removed from an item.
 */
public class ShoppingListManager {
    public static final String KEY_ADD_ITEM = "addItem";
    public static final String KEY_LIST_ID = "listIdKey";
    public static final String KEY_LIST_NAME = "listNameKey";
    public static final int NO_SHOPPING_LIST_ID = -1;
    public static final int NO_SHOPPING_LIST_ITEM_ID = -1;
    /**
     * The minimum number of characters to search on for matching associated offers
     */
    static final int MINIMUM_CHARACTER_COMPARISON = 3;
    private static ShoppingListManager manager = null;
    /**
     * The blacklisted string values that are skipped when matching related offers.
     */
    private TypedArray mBlackListItemsArray = CostcoApplication.getInstance().getResources().obtainTypedArray(R.array.ShoppingList_BlackList);
    /**
     * The event that is raised after an offer has been clipped to or removed from a list item.
     */
    private Event<Boolean> mOfferEvent;
    /**
     * The event is created on first use, so listeners added before any raise and the later raises
     * all share this one instance.
     */
    Event<Boolean> getOfferEvent() {
        if (mOfferEvent == null) {
            mOfferEvent = new Event<>();
        }
        return mOfferEvent;
    }

    /**
     * Adds an offer event listener.
     *
     * @param listener The listener to add
     */
    public void addOfferEventListener(Delegate<Boolean> listener) {
        getOfferEvent().addListener(listener);
    }

    /**
     * Removes a previous offer event listener.
     *
     * @param listener The listener to remove
     */
    public void removeOfferEventListener(Delegate<Boolean> listener) {
        getOfferEvent().removeListener(listener);
    }

    /**
     * Gets an instance of the manager
     *
     * @return The shopping list manager
     */
    public static ShoppingListManager getInstance() {
        // The first call creates the instance; every later call returns that same object.
        if (manager == null) {
            manager = new ShoppingListManager();
        }
        return manager;
    }

    /**
     * Checks whether the given date falls within the next three days.
     *
     * @param clipDate The date to test
     * @return True if the current time is after three days before the date and before the date itself
     */
    public static boolean isWithinThreeDays(Date clipDate) {
        // A null date never counts as within the window.
        if (clipDate == null) {
            return false;
        }
        // For a date on day 10 at noon, the window runs from day 7 at noon to day 10 at noon, with
        // both ends excluded. Calendar handles subtracting across month and year boundaries.
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.setTime(clipDate);
        Date rightNow = new Date();
        // Go back 3 days
        lastWeek.add(Calendar.DATE, -3);
        // Check if now lies between three days before the date and the date
        return rightNow.after(lastWeek.getTime()) && rightNow.before(clipDate);
    }

    /**
     * Initializes the shopping list manager
     *
     * @param context The context to init any required in memory data items
     */
    public void init(Context context) {
        // The default list is created before the offer book callback is registered, so legacy
        // clips converted there have a first list to attach to.
        createDefaultListIfNeeded(context);
        // Check for legacy clipped coupons and convert them
        OfferManager.getInstance().getAndListenForOfferBookChange(new Delegate<OfferBookCover>() {
            @Override
            public void execute(OfferBookCover offerBookCover) {
                if (offerBookCover == null) {
                    return;
                }
                Set<String> offerIds = ClippedOffersManager.getInstance().getLegacyClippedIds();
                // Only needed if they are not empty.
                if (!offerIds.isEmpty()) {
                    // Check whether the stored offerbook is among the current offerbooks
                    boolean isValidBook = false;
                    for (OfferBook offerBook : offerBookCover.getOfferBooks()) {
                        // Each current book is compared with the stored id, so every book id must
                        // be non-null.
                        if (offerBook.getId().equals(OfferManager.getInstance().getStoredOfferbookId())) {
                            isValidBook = true;
                            break;
                        }
                    }
                    // The offerbook is not a match.
                    if (!isValidBook) {
                        // If the stored book is no longer offered, legacy clips and every item's
                        // offer link are dropped instead of converted.
                        ClippedOffersManager.getInstance().clearAllClippedOffers();
                        ShoppingListManager.this.clearAllOffers();
                    } else {
                        // Set the ids.
                        for (String offerId : offerIds) {
                            // A legacy id is converted only when its offer exists locally. It is
                            // always added to the first list by itemOrder.
                            Offer savedOffer = SQLite.select().from(Offer.class).where(Offer$Table.id.is(offerId)).querySingle();
                            if (savedOffer != null) {
                                ShoppingList savedList = fetchFirstListSync();
                                if (savedList != null) {
                                    // Each converted offer raises the offer event once.
                                    ShoppingListManager.getInstance().addClippedOffer(savedOffer, savedList.getId());
                                }
                            }
                        }
                    }
                    ClippedOffersManager.getInstance().clearAllClippedOffers();
                }
            }
        });
    }

    /**
     * Create the default shopping list if needed
     *
     * @param context The context to fetch strings from
     */
    private void createDefaultListIfNeeded(Context context) {
        // Creating a default list if needed if there are no lists
        long listCount = SQLite.selectCountOf().from(ShoppingList.class).count();
        // Needs more lists?
        if (listCount == 0) {
            // The name comes from string resources, so it follows the device locale. A list is
            // created only when none exist.
            ShoppingList list = new ShoppingList(context.getString(R.string.ShoppingList_DefaultListName));
            list.save();
        }
    }

    /**
     * Fetches the order list.
     *
     * @param callback The queryResultListCallback to obtain the data.
     */
    public void fetchListByOrderAsync(QueryTransaction.QueryResultListCallback<ShoppingList> callback) {
        // Sorted by ascending itemOrder, and the result is delivered through the callback.
        SQLite.select().from(ShoppingList.class).orderBy(ShoppingList_Table.itemOrder, true).async().queryListResultCallback(callback).execute();
    }

    /**
     * Fetches the lists ordered by their itemOrder
     *
     * @return The list of shopping list objects in their set order.
     */
    public List<ShoppingList> fetchListByOrderSync() {
        return SQLite.select().from(ShoppingList.class).orderBy(ShoppingList_Table.itemOrder, true).queryList();
    }

    /**
     * Fetches the first list in the order.
     *
     * @return The first list if there are any.
     */
    public ShoppingList fetchFirstListSync() {
        // Returns the list with the lowest itemOrder, or null when there are no lists.
        return SQLite.select().from(ShoppingList.class).orderBy(ShoppingList_Table.itemOrder, true).querySingle();
    }

    /**
     * Fetches the shoppingList object by  long database ID.
     *
     * @param listId The ID for the shopping list.
     * @return The shopping list, if found.
     */
    public ShoppingList fetchListByIdSync(long listId) {
        return SQLite.select().from(ShoppingList.class).where(ShoppingList_Table.mId.is(listId)).querySingle();
    }


    /**
     * Asynchronously fetches the items of a list ordered by their itemOrder.
     *
     * @param listId   The database ID of the list.
     * @param callback the callback to return the data.
     */
    public void fetchListItemAsync(long listId, QueryTransaction.QueryResultListCallback<ShoppingListItem> callback) {
        SQLite.select().from(ShoppingListItem.class).where(ShoppingListItem$Table.shoppingListId.is(listId))
                .orderBy(ShoppingListItem$Table.itemOrder, true).async().queryListResultCallback(callback).execute();
    }

    /**
     * Gets the shopping list item for the long ID.
     *
     * @param itemId The ID for the list item.
     * @return The list item associated with the id.
     */
    public ShoppingListItem getListItemById(long itemId) {
        return SQLite.select().from(ShoppingListItem.class).where(ShoppingListItem$Table.mId.eq(itemId)).querySingle();
    }

    /**
     * Determines whether the offer has been clipped to an item of the given shopping list.
     *
     * @param currentOffer  The offer we are testing
     * @param currentListId The current list we are on, at this point in time an offer can only be on one list.
     * @return True if the offer is associated with an item of the list, otherwise false.
     */
    public boolean isOfferClipped(Offer currentOffer, long currentListId) {
        // A null offer gives false without querying. Only items of the given list are counted.
        long count = 0;
        if (currentOffer != null) {
            count = SQLite.selectCountOf().
                    from(ShoppingListItem.class).
                    where(ShoppingListItem$Table.associatedOffer.is(currentOffer.getId())).
                    and(ShoppingListItem$Table.shoppingListId.is(currentListId)).count();
        }
        return count > 0;
    }

    /**
     * Removes the clipped offer from the shopping list object association.
     *
     * @param offer         The Offer to remove to the shopping list item.
     * @param currentListId The current list we are on, at this point in time an offer can only be on one list.
     */
    public void removeClippedOffer(Offer offer, long currentListId) {
        // querySingle returns at most one item. If none is found, removeExpiredOffer still raises
        // the event.
        ShoppingListItem savedItem = getAssociatedShoppingListItem(offer, currentListId);
        // There should only ever be one, having more than that would be a duplicate.
        removeExpiredOffer(savedItem);
    }

    /**
     * Removes an expired offer from the associated shopping list item.
     *
     * @param shoppingListItem The item we are removing the association to.
     */
    public void removeExpiredOffer(ShoppingListItem shoppingListItem) {
        if (shoppingListItem != null) {
            // remove the link to any offer that may be linked
            shoppingListItem.setAssociatedOffer(null);
            shoppingListItem.setOfferState(ShoppingListItem.State.NONE);
            shoppingListItem.save();
        }
        // The event is raised with false even when the item is null, so listeners refresh either
        // way.
        getOfferEvent().raiseEvent(false);
    }

    /**
     * Adds an offer to the shopping list item that already exists.
     *
     * @param offer            The offer to add.
     * @param shoppingListItem The list item to associate with.
     */
    public void addClippedOffer(Offer offer, ShoppingListItem shoppingListItem) {
        // With a null item nothing is saved, but the event is still raised with true.
        if (shoppingListItem != null) {
            shoppingListItem.setAssociatedOffer(offer);
            shoppingListItem.save();
        }
        getOfferEvent().raiseEvent(true);
    }

    /**
     * Adds an offer to a shopping list, reusing an item of the same name that has no offer yet
     * or creating a new item otherwise.
     *
     * @param offer         the Offer item to add to the list
     * @param currentListId The unique ID to the current shopping list
     */
    public void addClippedOffer(Offer offer, long currentListId) {
        // Check if an item with the offer's name and no offer exists first
        ShoppingListItem newItem = SQLite.select().from(ShoppingListItem.class)
                .where(ShoppingListItem$Table.name.is(offer.getShoppingListName()).collate(Collate.NOCASE))
                .and(ShoppingListItem$Table.associatedOffer.isNull())
                .and(ShoppingListItem$Table.shoppingListId.eq(currentListId))
                .querySingle();
        // Add to the shopping list and clip that offer!
        if (newItem == null) {
            // Not in the list, so add the item
            newItem = new ShoppingListItem();
            // Reuse requires a case-insensitive name match, no offer yet, and the same list, so an
            // item already holding an offer is never overwritten.
            newItem.setName(offer.getShoppingListName());
            newItem.setShoppingListId(currentListId);
            // Sort all of the current ones below it.
            SQLite.update(ShoppingListItem.class).set(ShoppingListItem$Table.itemOrder.concatenate(1)).execute();
        }
        // This overload performs the save, so a newly built item is first written to the database
        // here.
        addClippedOffer(offer, newItem);
    }

    /**
     * Gets the associated shopping list item for a particular offer.
     *
     * @param offer         the Offer we are looking for in our clipped items
     * @param currentListId The current list we are on.
     * @return the ShoppingListItem that has the offer we are looking for, otherwise null if not found
     */
    @SuppressWarnings("WeakerAccess")
    private ShoppingListItem getAssociatedShoppingListItem(Offer offer, long currentListId) {
        // Select query
        return SQLite.select().from(ShoppingListItem.class).
                where(ShoppingListItem$Table.associatedOffer.is(offer.getId()).collate(Collate.NOCASE)).
                and(ShoppingListItem$Table.shoppingListId.eq(currentListId)).
                querySingle();
    }

    /**
     * Gets the Coupon book

     * @param couponBookId The ID of the coupon book to get
     * @return The coupon book corresponding to the ID
     */
    @SuppressWarnings("WeakerAccess")
    private OfferBook getCouponBook(String couponBookId) {
        // Returns null when no book has this id.
        return SQLite.select().
                from(OfferBook.class).
                where(OfferBook$Table.id.is(couponBookId)).
                querySingle();
    }

    /**
     * Gets all the clipped items from clipped coupons.
     *
     * @return All shopping list items with a non null associatedOfferId (clipped coupons)
     */
    public List<ShoppingListItem> getClippedOffers() {
        // Covers items of every list, not one list.
        return SQLite.select().
                from(ShoppingListItem.class).
                where(ShoppingListItem$Table.associatedOffer.isNotNull()).
                queryList();
    }

    /**
     * Used to determine if there are any savings available for a particular Shopping List Item.
     *
     * @param item The item we are testing the has savings available flag on.
     * @return True if there are any savings for the list item, otherwise false.
     */
    public boolean hasSavingsAvailable(ShoppingListItem item) {
        // We need to have a name and at least 3 characters
        if (!StringExt.isNullOrEmpty(item.getName()) && item.getName().length() >= MINIMUM_CHARACTER_COMPARISON) {
            // Valid coupon books are needed to even have a chance at the savings.
            if (OfferManager.getInstance().hasAnyValidCouponBooks(null)) {
                // Simple query to find related offer items
                Where<Offer> selectWhere = getRelatedOfferQuery(item, SQLite.select().from(Offer.class).where());

                // Obtain relevant offer items
                List<Offer> offers = selectWhere.queryList();

                // The name query alone ignores dates. Only offers passing isValidOfferItem are
                // counted.
                int availableOffers = 0;

                // Test if any
                for (Offer relatedOffer : offers) {
                    boolean isValidRelatedOffer = isValidOfferItem(relatedOffer);
                    if (isValidRelatedOffer) {
                        availableOffers++;
                    }
                }
                return availableOffers > 0;
            }
        }

        // Reached when the name is shorter than three characters or there are no valid coupon
        // books. No offer query runs.
        return false;
    }


    /**
     * Gets the related offers using an append option.
     *
     * @param shoppingListItem the item we are searching for savings on.
     * @param where            The Where clause which can be modified for search criteria
     * @return The modified where clause from the method parameter
     */
    @SuppressWarnings("RedundantTypeArguments")
    private Where<Offer> getRelatedOfferQuery(ShoppingListItem shoppingListItem, Where<Offer> where) {
        String name = shoppingListItem.getName();
        // Conditions for every word are OR'd into this one group, which is then ANDed onto the
        // caller's clause as a unit. A department filter therefore still applies to every match.
        ConditionGroup conditionGroup = ConditionGroup.clause();
        // Name check
        if (!StringExt.isNullOrEmpty(name)) {
            // Match on each word of the name
            String[] container = name.split(" ");
            // For example, "Organic eggs 18ct" keeps "Organic" and "eggs", while "18ct" is
            // stripped to "ct" and skipped as too short.
            for (int i = 0; i < container.length; i++) {
                String curSplitName = container[i];
                // Only ASCII letters survive, since spaces are already gone after the split.
                // Digits, punctuation and accented letters are removed, so "milk," becomes "milk".
                curSplitName = curSplitName.replaceAll("[^a-zA-Z ]", "");

                if (curSplitName.length() < MINIMUM_CHARACTER_COMPARISON) {
                    continue;
                }
                // Blacklisted words are skipped after stripping, and the comparison ignores case.
                if (isShoppingListItemOnBlackList(curSplitName)) {
                    continue;
                }
                // Match the word at the start, middle or end of the names, or the whole name
                conditionGroup = conditionGroup
                        .or(Offer$Table.strippedProductName.like("% " + curSplitName + " %"))
                        .or(Offer$Table.strippedProductName.like(curSplitName + " %"))
                        .or(Offer$Table.strippedProductName.like("% " + curSplitName))
                        .or(Offer$Table.strippedProductName.eq(curSplitName).collate(Collate.NOCASE))
                        .or(Offer$Table.shoppingListName.like("% " + curSplitName + " %"))
                        .or(Offer$Table.shoppingListName.like(curSplitName + " %"))
                        .or(Offer$Table.shoppingListName.like("% " + curSplitName))
                        .or(Offer$Table.shoppingListName.eq(curSplitName).collate(Collate.NOCASE));
            }
        }
        // Getting valid count and applying to where
        if (conditionGroup.size() > 0) {
            where.and(conditionGroup);
        } else {
            where.limit(0);
        }
        // The where clause is modified in place as well as returned. When no word qualifies, the
        // limit of 0 makes the query return nothing instead of every offer.
        return where;
    }

    /**
     * Tests whether the current coupon book is within its validity for the offer
     *
     * @param parsedOffer The offer we want to test.
     * @return True if this offer book is valid, otherwise false.
     */
    public boolean isValidOfferItem(Offer parsedOffer) {
        // The offer must not be past its range end, and its book must exist locally; a missing
        // book is logged and makes the offer invalid. The start date is checked only when the book
        // hides content before its start date.
        boolean isValid = parsedOffer.getDateRange().isTimeBeforeRangeEnd(System.currentTimeMillis());
        OfferBook couponBook = getCouponBook(parsedOffer.getCouponBookID());
        if (couponBook == null) {
            isValid = false;
            Logger.e(ShoppingListManager.class.getSimpleName(), "Null offerbook found for: " + parsedOffer.getId() + " with offer book ID:" + parsedOffer.getCouponBookID());
        } else {
            if (couponBook.isHideContentBeforeStartDate()) {
                isValid = isValid && parsedOffer.getDateRange().isTimeAfterRangeStart(System.currentTimeMillis());
            }
        }
        return isValid;
    }

    /**
     * Gets any relevant related offer items
     *
     * @param department       the OfferDepartment to query
     * @param shoppingListItem the shopping list item with the name to match on
     * @return The list of relevant valid offer items for the shopping list item
     */
    public List<Offer> getValidRelatedOffersFromDepartment(OfferDepartment department, ShoppingListItem shoppingListItem) {
        // The department filter is set first. getRelatedOfferQuery adds to this same clause, so
        // its return value is not needed.
        Where<Offer> select = SQLite.select().from(Offer.class).where(Offer$Table.department_id.is(department.getId()));
        getRelatedOfferQuery(shoppingListItem, select);
        List<Offer> offers = select.queryList();
        // Validate
        List<Offer> validOffers = new ArrayList<>();
        // Add valid offers
        for (Offer parsedOffer : offers) {
            if (isValidOfferItem(parsedOffer))
                validOffers.add(parsedOffer);
        }
        return validOffers;
    }

    /**
     * Used to determine if the shopping list item is on the blacklist string array
     *
     * @param shoppingListItem The item to test
     * @return True if the shopping list item is on the blacklisted array of names
     */
    private boolean isShoppingListItemOnBlackList(String shoppingListItem) {
        boolean isOnBlackList = false;
        // The blacklist resource is scanned linearly on every call.
        for (int blackListIdx = 0; blackListIdx < mBlackListItemsArray.length(); blackListIdx++) {
            String curMatch = mBlackListItemsArray.getString(blackListIdx);
            if (curMatch.equalsIgnoreCase(shoppingListItem)) {
                isOnBlackList = true;
                break;
            }
        }
        return isOnBlackList;
    }


    /**
     * Gets the department relations that may be applicable for the current item being viewed.
     *
     * @param currentCoupontBookId The locale for the relation
     * @param currentItem          The current item in the list being interacted with
     * @param currentCouponBookId the current couponbook id
     * @return The list of valid department relations
     */
    public List<CouponDepartmentRelation> getValidDepartments(String currentCoupontBookId, long currentItem, @Nullable final String currentCouponBookId) {
        // With a null or empty book id, relations of every book are considered.
        Where<CouponDepartmentRelation> departmentWhere = SQLite.select().from(CouponDepartmentRelation.class).where();
        if (!StringExt.isNullOrEmpty(currentCoupontBookId)) {
            departmentWhere = departmentWhere.and(CouponDepartmentRelation$Table.coupon_book_id.is(currentCoupontBookId));
        }
        // Grouping by department_id keeps one relation per department.
        List<CouponDepartmentRelation> validRelations = departmentWhere.groupBy(CouponDepartmentRelation$Table.department_id)
                .orderBy(CouponDepartmentRelation$Table.orderIndex, true).queryList();
        // The sort replaces the orderIndex order with department name order. Collections.sort is
        // stable, so equal names keep their orderIndex order. Names compare case-sensitively, so
        // uppercase letters sort before lowercase.
        Collections.sort(validRelations, new Comparator<CouponDepartmentRelation>() {
            @Override
            public int compare(CouponDepartmentRelation lhs, CouponDepartmentRelation rhs) {
                return lhs.getDepartment().getName().compareTo(rhs.getDepartment().getName());
            }
        });
        List<CouponDepartmentRelation> filteredRelations = new ArrayList<>();

        // With an item, a department is kept only if that item's name matches at least one valid
        // offer in it.
        if (currentItem != ShoppingListManager.NO_SHOPPING_LIST_ITEM_ID) {
            ShoppingListItem shoppingListItem = SQLite.select().from(ShoppingListItem.class).where(ShoppingListItem$Table.mId.eq(currentItem)).querySingle();
            for (CouponDepartmentRelation selectedRelation : validRelations) {
                List<Offer> validOffers = getValidRelatedOffersFromDepartment(selectedRelation.getDepartment(), shoppingListItem);
                if (!validOffers.isEmpty()) {
                    filteredRelations.add(selectedRelation);
                }
            }
        } else {
            // Without an item, a department is kept if it has any valid offer in the chosen books.
            // A book id whose cover cannot be found excludes every department.
            List<OfferBook> offerBooks ;
            for (CouponDepartmentRelation selectedRelation : validRelations) {
                List<Offer> validOffers = null;
                if (StringExt.isNullOrEmpty(currentCoupontBookId)) {
                    offerBooks = OfferManager.getInstance().getValidCouponBooks(currentCouponBookId);
                    validOffers = OfferManager.getInstance().getValidOffersForDepartmentID(selectedRelation,offerBooks, currentCouponBookId);
                } else {
                    OfferBook offerBook = OfferManager.getInstance().getOfferBookByCoverId(currentCoupontBookId);
                    if (offerBook != null) {
                        validOffers = OfferManager.getInstance().getValidOffersForDepartmentID(selectedRelation,offerBook, currentCouponBookId);
                    }
                }
                if (validOffers != null && !validOffers.isEmpty()) {
                    filteredRelations.add(selectedRelation);
                }
            }
        }
        // Return only the relations that have valid offers
        return filteredRelations;
    }

    /**
     * Clears the offer association of every shopping list item
     */
    public void clearAllOffers() {
        SQLite.update(ShoppingListItem.class).set(ShoppingListItem$Table.associatedOffer.is((String) null)).execute();
    }

    /**
     * Deletes any expired, clipped offers on the shopping list items by their transaction
     */
    public void clearExpiredOffers() {
        // Runs asynchronously inside a transaction. Only clipped items in the expired state are
        // unlinked, and each one raises the offer event, so listeners may run off the main thread.
        FlowManager.getDatabase(ShoppingListDatabase.class).beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                List<ShoppingListItem> items = getClippedOffers();
                for (ShoppingListItem item : items) {
                    if (item.getOfferState().equals(ShoppingListItem.State.EXPIRED_OFFER)) {
                        removeExpiredOffer(item);
                    }
                }
            }
        }).build().execute();
    }

    /**
     * Whether there are shopping list items that have not been completed
     * @return if there shopping list items with uncompleted tasks
     */
    public boolean hasIncompleteShoppingListItems() {
        // Counts items of every list, not just one.
        return SQLite.selectCountOf()
                .from(ShoppingListItem.class)
                .where(ShoppingListItem$Table.completed.isNot(true))
                .count() > 0;
    }
}
