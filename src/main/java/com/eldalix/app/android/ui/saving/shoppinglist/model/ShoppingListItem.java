/*
 * Holds one shopping list entry: its name, position, completion flag, owning list id, creation
 * time and an optional linked Offer. It also works out, lazily, which offer State the entry is in.
 * getOfferState computes that State once through a ShoppingListManager taken from the Hilt
 * singleton component and caches it in mOfferState, and the is/has helpers all read through it.
 * Items sort with open entries before completed ones, then by itemOrder. Two items are equal when
 * both id and shoppingListId match.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.saving.shoppinglist.types.ListableBaseModel;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class ShoppingListItem extends ListableBaseModel implements Comparable<ShoppingListItem> {

    /**
     * NONE marks the cached state as not yet computed; the other four are the results
     * getOfferState can settle on.
     */
    public enum State {
        VALID_OFFER,
        EXPIRED_OFFER,
        SAVINGS_AVAILABLE,
        NORMAL,
        NONE;
    }

    long id;

    public long getId() {
        return id;
    }

    int itemOrder;

    public int getItemOrder() {
        return itemOrder;
    }

    @Override
    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }

    String name;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    boolean completed;

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    long shoppingListId;

    long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Stamps the creation time with the wall clock in milliseconds.
     */
    public ShoppingListItem() {
        super();
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public void clearState() {
        // Resetting to NONE makes the next getOfferState call ask the manager again instead of
        // returning the cached value.
        mOfferState = State.NONE;
    }

    @Override
    public int compareTo(ShoppingListItem another) {
        // Boolean ordering puts false before true, so open items come first: an open item at order
        // 5 sorts before a completed one at order 1, and ties on completion fall back to
        // itemOrder.
        int completedDiff = Boolean.valueOf(completed).compareTo(another.completed);
        return (completedDiff == 0) ? Integer.valueOf(itemOrder).compareTo(another.itemOrder) : completedDiff;
    }

    public long getShoppingListId() {
        return shoppingListId;
    }

    public void setShoppingListId(long shoppingListId) {
        this.shoppingListId = shoppingListId;
    }

    /**
     * Copies the stored fields but gives the copy a fresh timestamp; associatedOffer and the
     * cached state stay at their defaults, null and NONE.
     */
    public ShoppingListItem(ShoppingListItem other) {
        super();

        this.id = other.id;
        this.name = other.name;
        this.itemOrder = other.itemOrder;
        this.completed = other.completed;
        this.shoppingListId = other.shoppingListId;
        this.timestamp = System.currentTimeMillis();
    }

    Offer associatedOffer;

    public Offer getAssociatedOffer() {
        return associatedOffer;
    }

    public void setAssociatedOffer(Offer offer) {
        associatedOffer = offer;
    }

    public boolean hasAssociatedOffer() {
        return associatedOffer != null;
    }

    public String getAssociatedOfferID() {
        return associatedOffer != null ? associatedOffer.getId() : "";
    }

    public void setAssociatedOfferID(String offerID) {
        // Looks the Offer up by id in the database on the calling thread; when no row matches,
        // querySingle yields null and the item ends up with no offer.
        associatedOffer = SQLite.select().from(Offer.class).where(Offer_Table.id.is(offerID)).querySingle();
    }

    private State mOfferState = State.NONE;

    public boolean isNormal(@NonNull final Context context) {
        return getOfferState(context).equals(State.NORMAL);
    }

    public boolean hasValidAssociatedOffer(@NonNull final Context context) {
        return getOfferState(context).equals(State.VALID_OFFER);
    }

    public boolean hasExpiredOffer(@NonNull final Context context) {
        return getOfferState(context).equals(State.EXPIRED_OFFER);
    }

    public boolean hasSavingsAvailable(@NonNull final Context context) {
        return getOfferState(context).equals(State.SAVINGS_AVAILABLE);
    }

    /**
     * Decides only while the cache is NONE. With a linked offer it picks VALID_OFFER or
     * EXPIRED_OFFER from the manager's validity check. With no offer it picks SAVINGS_AVAILABLE or
     * NORMAL, depending on whether the manager finds savings for this item. Later calls return the
     * cached value without asking the manager.
     */
    public State getOfferState(@NonNull final Context context) {
        if (mOfferState.equals(State.NONE)) {
            if (associatedOffer != null) {
                if (getShoppingListManager(context).isValidOfferItem(associatedOffer)) {
                    mOfferState = State.VALID_OFFER;
                } else {
                    mOfferState = State.EXPIRED_OFFER;
                }
            } else {
                if (getShoppingListManager(context).hasSavingsAvailable(this)) {
                    mOfferState = State.SAVINGS_AVAILABLE;
                } else {
                    mOfferState = State.NORMAL;
                }
            }
        }
        return mOfferState;
    }

    public void setOfferState(final State offerState) {
        mOfferState = offerState;
    }

    private ShoppingListManager getShoppingListManager(@NonNull final Context context) {
        return getHiltEntryPoint(context).shoppingListManager();
    }

    private HiltEntryPoint getHiltEntryPoint(@NonNull final Context context) {
        // Resolves through the application context, so the singleton component is reached
        // whichever context the caller passes.
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes keeps a subclass instance from being equal to a plain item.
        if (o == null || getClass() != o.getClass()) return false;

        ShoppingListItem that = (ShoppingListItem) o;

        if (id != that.id) return false;
        return shoppingListId == that.shoppingListId;
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit id into 32 bits by XOR-ing its halves, then combines the two with the
        // usual 31 multiplier, using the same two fields equals compares.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (shoppingListId ^ (shoppingListId >>> 32));
        return result;
    }

    /**
     * Lets this model, which Hilt does not construct, reach the singleton ShoppingListManager.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        ShoppingListManager shoppingListManager();
    }
}
