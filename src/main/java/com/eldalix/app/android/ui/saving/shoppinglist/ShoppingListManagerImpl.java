/*
 * Keeps shopping lists, their items and the offers clipped to those items in a local DBFlow SQLite
 * database, and works out which offers and departments relate to an item. Clipping stores an Offer
 * id on a ShoppingListItem row, and unclipping clears it. Both raise the shared offer Event: true
 * for a clip, false for an unclip, so listeners can refresh. Construction runs init, which loads
 * the black-listed words, creates a default list when none exists and subscribes to offer book
 * changes to migrate or discard ids held by ClippedOffersManager. Related-offer lookups build a
 * word-matching clause from the item name, then keep only offers that isValidOfferItem accepts.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.offers.ClippedOffersManager;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation;
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferDepartment;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListDatabase;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList_Table;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.time.DateRange;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Hilt keeps a single instance, so the lazily created events and the black-list array are shared
 * by every caller of this manager.
 */
@Singleton
public class ShoppingListManagerImpl implements ShoppingListManager {

    private static final String TAG = "ShoppingListManagerImpl";

    /**
     * Set by field injection only after the constructor has returned (see the generated factory),
     * so it is still null while init runs; isValidOfferItem reads it and is only usable once
     * injection has finished.
     */
    @Inject
    FeatureFlag featureFlag;

    private final Context context;
    private final OfferManager offerManager;

    /**
     * Words loaded from R.array.ShoppingList_BlackList in init; isShoppingListItemOnBlackList
     * scans them so these words are never used for offer matching.
     */
    private TypedArray mBlackListItemsArray;
    /**
     * Created on first use by getOfferEvent; raised with true when an offer is clipped and with
     * false when one is detached.
     */
    private Event<Boolean> mOfferEvent;
    /**
     * Created on first use by getSimpleItemListEvent; in this class listeners are only removed
     * from it.
     */
    private Event<Boolean> mShoppingListItemEvent;

    /**
     * Finds the item in the given list whose associatedOffer equals the offer id ignoring case;
     * querySingle gives null when no item is linked.
     */
    private ShoppingListItem getAssociatedShoppingListItem(Offer offerItemObject, long shoppingListId) {
        return SQLite.select().from(ShoppingListItem.class)
                .where(ShoppingListItem_Table.associatedOffer.is(offerItemObject.getId()).collate(Collate.NOCASE))
                .and(ShoppingListItem_Table.shoppingListId.eq(shoppingListId))
                .querySingle();
    }

    /**
     * Links the offer to the given item and saves it before raising the clip event, so listeners
     * that re-query already see the stored link.
     */
    @Override
    public void addClippedOffer(@NonNull Offer offerItemObject, @NonNull ShoppingListItem shoppingListItem) {
        shoppingListItem.setAssociatedOffer(offerItemObject);
        shoppingListItem.save();
        // raise the event that we clipped an Offer item now
        this.getOfferEvent().raiseEvent(true);
    }

    @Override
    public boolean isOfferClipped(@NonNull Offer offerItemObject, long shoppingListId) {
        // Counts items in this list linked to the offer id; a null offer counts as zero, so it
        // reports not clipped without querying.
        long count = offerItemObject != null ? SQLite.selectCountOf().from(ShoppingListItem.class)
                .where(ShoppingListItem_Table.associatedOffer.is(offerItemObject.getId()))
                .and(ShoppingListItem_Table.shoppingListId.is(shoppingListId))
                .count() : 0;
        return count > 0;
    }

    @Override
    public void removeClippedOffer(@NonNull Offer offerItemObject, long shoppingListId) {
        // Detaches through removeExpiredOffer, which also raises the unclip event; when no item is
        // linked, the lookup yields null and only the event is raised.
        removeExpiredOffer(getAssociatedShoppingListItem(offerItemObject, shoppingListId));
    }

    @Override
    public void removeClippedOffer(@NonNull String offerId, long shoppingListID) {
        // Unlike the Offer overload, this deletes the whole item row (matched by offer id ignoring
        // case) on a background thread and raises no offer event, so the row may still exist when
        // this method returns.
        SQLite.delete().from(ShoppingListItem.class)
                .where(ShoppingListItem_Table.associatedOffer.is(offerId).collate(Collate.NOCASE))
                .and(ShoppingListItem_Table.shoppingListId.eq(shoppingListID))
                .async()
                .execute();
    }

    /**
     * Clips an offer into a list. It reuses an item in that list whose name equals the offer's
     * shopping list name ignoring case and that has no offer yet; otherwise it creates a new one.
     * For example, clipping an offer whose list name is "Milk" while the list holds an unclipped
     * "milk" item links the offer to that item instead of adding a row.
     */
    @Override
    public void addClippedOffer(Offer offerItemObject, long shoppingListId) {
        // has List Item yet?
        ShoppingListItem currentShoppingListItem = SQLite.select().from(ShoppingListItem.class)
                .where(ShoppingListItem_Table.name.is(offerItemObject.getShoppingListName()).collate(Collate.NOCASE))
                .and(ShoppingListItem_Table.associatedOffer.isNull())
                .and(ShoppingListItem_Table.shoppingListId.eq(shoppingListId))
                .querySingle();
        if (currentShoppingListItem == null) {
            // add synchronous so that new item is at beginning of adapter list
            // put new item at beginning of the list
            currentShoppingListItem = new ShoppingListItem();
            currentShoppingListItem.setName(offerItemObject.getShoppingListName());
            currentShoppingListItem.setShoppingListId(shoppingListId);
            // Adds one to itemOrder for every stored item in every list before the new item is
            // saved (DBFlow's concatenate adds when given a number). The existing items move back
            // one place, which leaves the front for the new item.
            SQLite.update(ShoppingListItem.class)
                    .set(ShoppingListItem_Table.itemOrder.concatenate(1))
                    .execute();
        }
        // associate it and save it with database
        addClippedOffer(offerItemObject, currentShoppingListItem);
    }

    @Override
    public boolean isOfferClipped(String offerId, long shoppingListId) {
        // A null id reports not clipped without querying the database.
        long count = offerId != null ? SQLite.selectCountOf().from(ShoppingListItem.class)
                .where(ShoppingListItem_Table.associatedOffer.is(offerId))
                .and(ShoppingListItem_Table.shoppingListId.is(shoppingListId))
                .count() : 0;
        return count > 0;
    }

    /**
     * Same lookup as the Offer overload, but keyed by a raw offer id.
     */
    private ShoppingListItem getAssociatedShoppingListItem(String offerId, long shoppingListId) {
        return SQLite.select().from(ShoppingListItem.class)
                .where(ShoppingListItem_Table.associatedOffer.is(offerId).collate(Collate.NOCASE))
                .and(ShoppingListItem_Table.shoppingListId.eq(shoppingListId))
                .querySingle();
    }

    @Override
    public void addClippedOffer(@NonNull ShoppingListItem shoppingListItem) {
        // Saves an item that already carries its offer and raises the clip event; the link is kept
        // as the item holds it.
        shoppingListItem.setAssociatedOffer(shoppingListItem.getAssociatedOffer());
        shoppingListItem.save();
        // raise the event that we clipped an Offer item now
        this.getOfferEvent().raiseEvent(true);
    }

    /**
     * Reads resources and the database during construction through init, so both must be usable
     * when Hilt first builds this singleton.
     */
    @Inject
    public ShoppingListManagerImpl(@ApplicationContext Context context, OfferManager offerManager) {
        this.context = context;
        this.offerManager = offerManager;
        init();
    }

    private void createDefaultListIfNeeded(Context context){
        // Creates one list with the localized default name only when the ShoppingList table is
        // empty, so existing lists are never touched. A SQLiteException is logged and swallowed,
        // so construction still finishes, just without a default list.
        try {
            boolean hasList = SQLite.selectCountOf().from(ShoppingList.class).count() != 0;
            if (!hasList) {
                ShoppingList shoppingList = new ShoppingList(context.getString(R.string.ShoppingList_DefaultListName));
                shoppingList.save();
            }
        } catch (SQLiteException e){
            Timber.tag(TAG).d("%s", e.getMessage());
        }
    }

    /**
     * Gives null when no offer book has that id; isValidOfferItem then treats the offer as
     * invalid.
     */
    private OfferBook getCouponBook(String couponBookId) {
        return SQLite.select().from(OfferBook.class)
                .where(OfferBook_Table.id.is(couponBookId)).querySingle();
    }

    /**
     * Narrows the statement to offers whose stripped product name or shopping list name contains
     * a word of the item's name; when no word qualifies, the statement matches nothing.
     */
    private Where<Offer> getRelatedOfferQuery(ShoppingListItem shoppingListItem, Where<Offer> whereStatement){

        final String name = shoppingListItem.getName();
        OperatorGroup cg = OperatorGroup.clause();

        if (!StringExt.isNullOrEmpty(name)) {
            // Splitting on single spaces yields empty pieces where spaces are doubled; those
            // pieces then fail the length test below.
            String[] stringArray = name.split(" ");

            // Example: "Fresh 2% Milk" splits into three pieces. "2%" is stripped to an empty
            // string and dropped. "Fresh" and "Milk" each add eight OR conditions unless
            // black-listed; these match the word in the middle, at the start, at the end, or as
            // the whole of either name.
            for (int i = 0; i < stringArray.length; i++) {
                String word = stringArray[i];
                // remove special characters
                word = word.replaceAll("[^a-zA-Z ]", "");
                // make sure short words and black-listed words don't come up
                if (word.length() >= 3 && !isShoppingListItemOnBlackList(word)) {
                    // search for the word inside the product name and the shopping list name
                     cg = cg.or(Offer_Table.strippedProductName.like("% " + word + " %")).or(Offer_Table.strippedProductName.like(word + " %")).or(Offer_Table.strippedProductName.like("% " + word + "")).or(Offer_Table.strippedProductName.eq(word).collate(Collate.NOCASE))
                            .or(Offer_Table.shoppingListName.like("% " + word + " %")).or(Offer_Table.shoppingListName.like(word + " %")).or(Offer_Table.shoppingListName.like("% " + word + "")).or(Offer_Table.shoppingListName.eq(word).collate(Collate.NOCASE));
                }
            }
        }

        // When no word qualified, limit(0) makes the query return no rows instead of every row the
        // base statement selects.
        if (cg.size() > 0) {
            whereStatement.and(cg);
        }
        else{
            // no related offers
            whereStatement.limit(0);
        }

        // The passed statement is changed in place and also returned, so callers can use either
        // reference.
        return whereStatement;
    }

    private void init() {
        // The black list is loaded first because getRelatedOfferQuery relies on it for every
        // match.
        mBlackListItemsArray = context.getResources().obtainTypedArray(R.array.ShoppingList_BlackList);

        createDefaultListIfNeeded(context);

        // When the cover is non-null and legacy clipped ids exist, there are two outcomes. If the
        // stored offer book id is among the cover's books, each id found in the Offer table is
        // clipped into the first list by itemOrder. Otherwise the offer link is cleared from every
        // item in every list. Either way the legacy ids are cleared afterwards, so the same set is
        // not migrated again.
        offerManager.getAndListenForOfferBookChange(offerBookCover -> {
            // get the clipped coupons from previous session and transfer them to Offers
            if (offerBookCover != null) {
                final Set<String> legacyClippedCoupons = ClippedOffersManager.getInstance().getLegacyClippedIds();
                if (!legacyClippedCoupons.isEmpty()) {
                    boolean currentOfferBookHasBeenAdded = false;
                    List<OfferBook> offerBooks = offerBookCover.getOfferBooks(context);
                    for (OfferBook offerBook : offerBooks) {
                        // check if coupons are in the latest OfferBook we got
                        if (offerBook.getId().equals(offerManager.getStoredOfferbookId())) {
                            currentOfferBookHasBeenAdded = true;

                            for (String legacyClippedId : legacyClippedCoupons) {
                                // Ids with no matching Offer row are skipped, and the first list
                                // is fetched for each id, so a null result just skips clipping.
                                Offer offerItemObject = SQLite.select().from(Offer.class).where(Offer_Table.id.is(legacyClippedId)).querySingle();
                                if (offerItemObject != null) {
                                    ShoppingList shoppingList = fetchFirstListSync();
                                    if (shoppingList != null) {
                                        // clip the offer into the first shopping list
                                        addClippedOffer(offerItemObject, shoppingList.getId());
                                    }
                                }
                            }
                            // Stops at the first book whose id matches the stored id.
                            break;
                        }
                    }
                    // the stored OfferBook is not among the current ones
                    if (!currentOfferBookHasBeenAdded) {
                        ClippedOffersManager.getInstance().clearAllClippedOffers();
                        // clear ALL offer items from shopping list
                        clearAllOffers();
                    }
                    // Runs whether or not the migration happened.
                    ClippedOffersManager.getInstance().clearAllClippedOffers();
                }
            }
        });
    }

    /**
     * return if a given string is on a black list array of words
     * @param word The word
     * @return true if word is on the black list array
     */
    private boolean isShoppingListItemOnBlackList(final String word) {
        // Linear scan with equalsIgnoreCase, so a word "MILK" would match a black-list entry
        // "milk".
        int length = mBlackListItemsArray.length();
        for (int i = 0; i < length; i++) {
            if (mBlackListItemsArray.getString(i).equalsIgnoreCase(word)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addOfferEventListener(@NotNull Delegate<Boolean> offerEventDelegate){
        // The listener receives true on each clip and false on each unclip.
        this.getOfferEvent().addListener(offerEventDelegate);
    }

    /**
     * Sets null, so rows cleared here leave the isNotNull filter in getClippedOffers and can be
     * reused for new clips.
     */
    public void clearAllOffers() {
        // With no where clause, this unlinks offers from every item in every list, and it raises
        // no offer event.
        SQLite.update(ShoppingListItem.class)
                .set(ShoppingListItem_Table.associatedOffer.is((String) null)).execute();
    }

    @Override
    public void clearExpiredOffers() {
        // fetch all offer items that are clipped
        FlowManager.getDatabase(ShoppingListDatabase.class)
                .beginTransactionAsync(databaseWrapper -> {
                    List<ShoppingListItem> shoppingListItems = getClippedOffers();
                    for (ShoppingListItem shoppingListItem : shoppingListItems) {
                        // if expired, detach the offer from the item
                        if (shoppingListItem.getOfferState(context).equals(ShoppingListItem.State.EXPIRED_OFFER)){
                            removeExpiredOffer(shoppingListItem);
                        }
                    }
                }).build().execute();
    }

    public ShoppingList fetchFirstListSync(){
        // Sorted by ascending itemOrder, so the list with the lowest order comes back; null when
        // no list exists.
        return SQLite.select().from(ShoppingList.class).orderBy(ShoppingList_Table.itemOrder, true).querySingle();
    }

    @Override
    @NonNull
    public ShoppingList fetchListByIdSync(long id){
        return SQLite.select().from(ShoppingList.class).where(ShoppingList_Table.mId.is(id)).querySingle();
    }

    @Override
    public ShoppingList fetchListByItemOrder(int itemOrder) {
        // If several lists share this order value, only one row comes back.
        return SQLite.select().from(ShoppingList.class).where(ShoppingList_Table.itemOrder.is(itemOrder)).querySingle();
    }

    @Override
    public void fetchListByOrderAsync(@NonNull QueryTransaction.QueryResultListCallback<ShoppingList> listResultReceiver) {
        // The result list is delivered to the callback after the background query completes.
        SQLite.select()
                .from(ShoppingList.class)
                .orderBy(ShoppingList_Table.itemOrder, true)
                .async()
                .queryListResultCallback(listResultReceiver)
                .execute();
    }

    @Override
    @NonNull
    public List<ShoppingList> fetchListByOrderSync(){
        return SQLite.select().from(ShoppingList.class)
                .orderBy(ShoppingList_Table.itemOrder, true)
                .queryList();
    }


    @Override
    public void fetchListItemAsync(long shoppingListId, @NonNull QueryTransaction.QueryResultListCallback<ShoppingListItem> listResultReceiver) {
        // Items of one list, in ascending itemOrder; this is the order the shift in
        // addClippedOffer relies on to show new items first.
        SQLite.select().from(ShoppingListItem.class)
                .where(ShoppingListItem_Table.shoppingListId.is(shoppingListId))
                .orderBy(ShoppingListItem_Table.itemOrder, true)
                .async()
                .queryListResultCallback(listResultReceiver)
                .execute();
    }

    @Override
    @NonNull
    public List<ShoppingListItem> getClippedOffers() {
        // Every item in every list that carries an offer id, whether or not that offer is still
        // valid; clearExpiredOffers filters these by state.
        return  SQLite.select().from(ShoppingListItem.class)
                .where(ShoppingListItem_Table.associatedOffer.isNotNull())
                .queryList();
    }

    @Override
    public ShoppingListItem getListItemById(long productItemId) {
        return SQLite.select().from(ShoppingListItem.class)
                .where(ShoppingListItem_Table.mId.eq(productItemId))
                .querySingle();
    }

    @Override
    public Event<Boolean> getOfferEvent() {
        // Created lazily and then reused, so listeners added earlier stay registered for later
        // raises.
        if (mOfferEvent == null) {
            mOfferEvent = new Event<>();
        }
        return mOfferEvent;
    }

    @Nullable
    @Override
    public Event<Boolean> getSimpleItemListEvent() {
        if (mShoppingListItemEvent == null) {
            mShoppingListItemEvent = new Event<>();
        }
        return mShoppingListItemEvent;
    }

    /**
     * Returns departments that have at least one usable offer, each department at most once,
     * sorted by name.
     */
    @NonNull
    @Override
    public List<CouponDepartmentRelation> getValidDepartments(@NonNull String storeOfferBookId, long shoppingListItemId, @Nullable String offerBookQuery) {
        // get department IDs for a given offer at any particular store
        Where<CouponDepartmentRelation> departmentIdSelect = SQLite.select().from(CouponDepartmentRelation.class).where();

        // for simple lists we supply no store id
        boolean isStoreBasedLookup = !StringExt.isNullOrEmpty(storeOfferBookId);

        // if supplied, scope the store
        if (isStoreBasedLookup) {
            // based on store, certain departments will be available, e.g. "Optical"
            departmentIdSelect.and(CouponDepartmentRelation_Table.coupon_book_id.is(storeOfferBookId));

        }

        // Grouping by department_id keeps one relation per department; when a store id is given,
        // only that book's relations are grouped.
        List<CouponDepartmentRelation> departmentQueryResultList =  departmentIdSelect.groupBy(CouponDepartmentRelation_Table.department_id)
                .orderBy(CouponDepartmentRelation_Table.orderIndex, true)
                .queryList();

        // sort department list by name
        Collections.sort(departmentQueryResultList, new Comparator<CouponDepartmentRelation>() {
            @Override
            public int compare(CouponDepartmentRelation lhs,
                               CouponDepartmentRelation rhs) {
                // Collections.sort is stable, so departments with equal names keep the orderIndex
                // order from the query.
                return lhs.getDepartment().getName().compareTo(rhs.getDepartment().getName());
            }
        });

        // list of returned items
        List<CouponDepartmentRelation> itemList = new ArrayList<>();

        // -1 means no item is given. With an item, a department is kept only if it holds a valid
        // offer related to the item's name. Without one, it is kept if it holds any valid offer:
        // across all valid coupon books when no store id is supplied, otherwise in that store's
        // book.
        if (shoppingListItemId != -1) {
            ShoppingListItem shoppingListItem = SQLite.select().from(ShoppingListItem.class).where(ShoppingListItem_Table.mId.eq(shoppingListItemId)).querySingle();
            // we need ALL items that have related offers
            for (CouponDepartmentRelation getRelatedOfferQuery : departmentQueryResultList) {
                // fetch all valid related offers for this product in the department
                List<Offer> relatedOffers = getValidRelatedOffersFromDepartment(getRelatedOfferQuery.getDepartment(), shoppingListItem);
                if (!relatedOffers.isEmpty()) {
                    itemList.add(getRelatedOfferQuery);
                }
            }
        }
        else{
            // we need a list of coupon departments OVERALL for a given store
            // i.e. for a store there may be 3 departments, while the entire OfferBook may have 5
            for (CouponDepartmentRelation department : departmentQueryResultList) {
                List<Offer> offers = null;
                if (!isStoreBasedLookup) {
                    // find IF THERE IS AT LEAST ONE VALID OFFER from any store
                    List<OfferBook> offerBooks = offerManager.getValidCouponBooks(offerBookQuery);
                    offers = offerManager.getValidOffersForDepartmentID(department, offerBooks, offerBookQuery);
                }
                else{
                    // make sure there is at least one VALID OFFER FOR THE GIVEN STORE offerBook
                    OfferBook couponBook = offerManager.getOfferBookByCoverId(storeOfferBookId);
                    // A store id with no matching book leaves offers null, so this department is
                    // dropped.
                    if (couponBook != null) {
                        offers = offerManager.getValidOffersForDepartmentID(department, couponBook, offerBookQuery);
                    }
                }
                if (offers != null && !offers.isEmpty()) {
                    itemList.add(department);
                }
            }
        }
        return itemList;
    }

    @Override
    @NonNull
    public List<Offer> getValidRelatedOffersFromDepartment(OfferDepartment department, @NonNull ShoppingListItem shoppingListItem) {
        // fetch all related offers for this product
        Where<Offer> relatedOfferQuery = SQLite.select().from(Offer.class).where(Offer_Table.department_id.is(department.getId()));
        // Starts from every offer in the department and narrows it by the words of the item name;
        // a name with no usable word yields an empty list.
        relatedOfferQuery = getRelatedOfferQuery(shoppingListItem, relatedOfferQuery);
        List<Offer> relatedOffers_Query_All = relatedOfferQuery.queryList();
        List<Offer> relatedOffers_Query = new ArrayList<>();
        // Validity is checked here in Java because it depends on each offer's date range and on
        // its offer book's settings.
        for (Offer relatedOffer : relatedOffers_Query_All) {
            // verify given offer is possible to use, i.e. not expired
            if (isValidOfferItem(relatedOffer)) {
                relatedOffers_Query.add(relatedOffer);
            }
        }
        return relatedOffers_Query;
    }

    public boolean hasIncompleteShoppingListItems() {
        // Counts across all lists, not only one.
        long incompleteItemCount = SQLite.selectCountOf().from(ShoppingListItem.class)
                .where(ShoppingListItem_Table.completed.isNot(true)).count();
        return incompleteItemCount > 0;
    }

    @Override
    public boolean hasSavingsAvailable(ShoppingListItem shoppingListItem) {
        // only query for names of at least three characters while a valid coupon book exists
        int auxCount = 0;
        String shoppingListItemName = shoppingListItem.getName();
        // The whole name must have at least three characters, and at least one coupon book valid
        // for a null query must exist; otherwise no query runs and the result is false. The match
        // then covers offers in every department.
        if (!StringExt.isNullOrEmpty(shoppingListItemName) && shoppingListItemName.length() >= 3 && offerManager.hasAnyValidCouponBooks(null)) {
            List<Offer> queryRelatedOffers = getRelatedOfferQuery(shoppingListItem, SQLite.select().from(Offer.class).where()).queryList();
            for (Offer offer : queryRelatedOffers) {
                // check if it is valid offer item
                if (isValidOfferItem(offer)) {
                    auxCount++;
                }
            }
        }
        return auxCount > 0;
    }

    @Override
    public boolean isValidOfferItem(Offer offerItemObject) {
        //check Date Range
        DateRange dateRange = offerItemObject.getDateRange(context);
        // An offer without a date range is never valid.
        if (dateRange != null) {
            //check endDate
            boolean result = dateRange.isTimeBeforeRangeEnd(System.currentTimeMillis());
            // With the native coupon page flag on, only the end of the range matters, so an offer
            // that has not started yet still counts as valid.
            if(featureFlag.isNativeCouponPageEnabled()) {
                return result;
            }
            //isHideContentBeforeStartDate
            OfferBook openCouponBookItem = getCouponBook(offerItemObject.getCouponBookID());
            // Otherwise the offer's book must exist; a missing book makes the offer invalid.
            if (openCouponBookItem == null) {
                Timber.tag(TAG).d("%s",
                        "Null offerbook found for: " + offerItemObject.getId() +
                                " with offer book ID:" + offerItemObject.getCouponBookID());
                return false;
            }
            //check startDate
            if (openCouponBookItem.isHideContentBeforeStartDate()) {
                // Only books that hide content before the start date also require the range to
                // have begun. For example, an offer starting tomorrow is valid in a book without
                // that setting but not in one with it.
                result = result && dateRange.isTimeAfterRangeStart(System.currentTimeMillis());
            }
            return result;
        } else {
            Timber.tag(TAG).d("Null DateRange for offer: %s", offerItemObject.getId());
            return false;
        }
    }

    /**
     * check to see if a date is within the next 3 days
     * @param date The given date that we check if is withing 3 days
     * @return true if date is withing 3 days
     */
    @Override
    public boolean isWithinThreeDays(@NonNull Date date) {
        // Example: for a date at noon on day D, cal becomes noon on day D minus 3. The result is
        // true only while now is after that moment and strictly before the given date, so a date
        // already past gives false.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Date dateNow = new Date();
        cal.add(Calendar.DATE, -3);
        return dateNow.after(cal.getTime()) && dateNow.before(date);
    }

    @Override
    public void removeExpiredOffer(@NonNull ShoppingListItem shoppingListItem) {
        // A null item, such as a failed lookup in removeClippedOffer, is skipped, but the unclip
        // event below is still raised.
        if (shoppingListItem != null) {
            // remove any and all offers for this item offer, i.e. delete the ID reference
            shoppingListItem.setAssociatedOffer(null);
            // The state is reset together with the link, so the saved item no longer carries an
            // offer state.
            shoppingListItem.setOfferState(ShoppingListItem.State.NONE);
            shoppingListItem.save();
        }
        // raise the event that an Offer item was unclipped now
        this.getOfferEvent().raiseEvent(false);
    }

    @Override
    public void removeOfferEventListener(@NotNull Delegate<Boolean> offerEventDelegate){
        this.getOfferEvent().removeListener(offerEventDelegate);
    }

    @Override
    public void removeShoppingListItemEventListener(@NonNull Delegate<Boolean> shoppingListItemEventDelegate) {
        // Goes through the lazy getter, so removing from an event never used before first creates
        // it.
        this.getSimpleItemListEvent().removeListener(shoppingListItemEventDelegate);
    }
}
