/*
 * A stored item on a shopping list that also works out, once and lazily, how it relates to offers.
 * Its fields are package-private so that ShoppingListItem$Adapter reads and writes them directly.
 * getOfferState asks ShoppingListManager for the state and caches it until clearState or
 * setOfferState, and changing the offer does not reset that cache. Two items are equal when they
 * share id and shoppingListId, and they sort by completion first and then by itemOrder.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.eldalix.app.android.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.shoppinglist.types.ListableBaseModel;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class ShoppingListItem extends ListableBaseModel implements Comparable<ShoppingListItem> {

    /**
     * Stays 0 until the adapter writes the generated key into it through updateAutoIncrement.
     */
    long id;

    String name;

    int itemOrder;

    boolean completed;

    long shoppingListId;

    long timestamp;

    Offer associatedOffer;

    /**
     * NONE marks that the state has not been computed yet, and it is not returned as a final
     * state.
     */
    private State mOfferState = State.NONE;

    public long getTimestamp() {
        return timestamp;
    }

    public enum State {
        VALID_OFFER,
        EXPIRED_OFFER,
        SAVINGS_AVAILABLE,
        NORMAL,
        NONE
    }

    public ShoppingListItem() {
        // New items are stamped at creation, and loadFromCursor overwrites the stamp with the
        // stored value.
        timestamp = System.currentTimeMillis();
    }

    public ShoppingListItem(ShoppingListItem item) {
        id = item.id;
        name = item.name;
        itemOrder = item.itemOrder;
        completed = item.completed;
        shoppingListId = item.shoppingListId;
        // The copy keeps id and shoppingListId, so it equals the original, but it gets a fresh
        // timestamp, no associated offer and an uncomputed offer state.
        timestamp = System.currentTimeMillis();
    }

    @Override
    public String getName() {
        return name;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public boolean isCompleted() {
        return completed;
    }

    public long getShoppingListId() {
        return shoppingListId;
    }

    public long getId() {
        return id;
    }

    public Offer getAssociatedOffer() {
        return associatedOffer;
    }

    public String getAssociatedOfferID() {
        // An empty string stands for no offer.
        return (associatedOffer != null) ? associatedOffer.getId() : "";
    }

    public State getOfferState() {
        // An associated offer decides between valid and expired, and savings are checked only when
        // there is no offer. The result is cached, so later calls skip the manager.
        if (mOfferState.equals(State.NONE)) {
            if (associatedOffer != null) {
                if (ShoppingListManager.getInstance().isValidOfferItem(associatedOffer)) {
                    mOfferState = State.VALID_OFFER;
                } else {
                    mOfferState = State.EXPIRED_OFFER;
                }
            } else if (ShoppingListManager.getInstance().hasSavingsAvailable(this)) {
                mOfferState = State.SAVINGS_AVAILABLE;
            } else {
                mOfferState = State.NORMAL;
            }
        }
        return mOfferState;
    }

    public void setOfferState(State offerState) {
        mOfferState = offerState;
    }

    public boolean isNormal() {
        return getOfferState().equals(State.NORMAL);
    }

    public void setAssociatedOfferID(String offerID) {
        // Looks up the Offer by id, and if no row matches, associatedOffer becomes null. The
        // cached offer state is left as it is.
        associatedOffer = SQLite.select().from(Offer.class).where(Offer$Table.id.is(offerID)).querySingle();
    }

    public void setAssociatedOffer(Offer offer) {
        associatedOffer = offer;
    }

    public boolean hasAssociatedOffer() {
        return associatedOffer != null;
    }

    public boolean hasSavingsAvailable() {
        return getOfferState().equals(State.SAVINGS_AVAILABLE);
    }

    public boolean hasValidAssociatedOffer() {
        return getOfferState().equals(State.VALID_OFFER);
    }

    public boolean hasExpiredOffer() {
        return getOfferState().equals(State.EXPIRED_OFFER);
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    @Override
    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }

    @Override
    public void clearState() {
        // Resetting to NONE makes the next getOfferState call recompute the state.
        mOfferState = State.NONE;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setShoppingListId(long shoppingListId) {
        this.shoppingListId = shoppingListId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass check, an instance of a subclass never equals a plain
        // ShoppingListItem.
        if (o == null || getClass() != o.getClass()) return false;

        ShoppingListItem that = (ShoppingListItem) o;

        if (id != that.id) return false;
        return shoppingListId == that.shoppingListId;

    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR-ing its high and low halves; for example, id 1 and
        // list 2 give 31 * 1 + 2 = 33.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (shoppingListId ^ (shoppingListId >>> 32));
        return result;
    }

    /*
     * Compares the 'completed' field first, then the 'itemOrder' field.
     */
    @Override
    public int compareTo(ShoppingListItem other) {
        // Boolean.compareTo puts false before true, so uncompleted items come first. For example,
        // an uncompleted item with order 5 sorts before a completed item with order 1.
        final int completedComparison = (Boolean.valueOf(this.completed).compareTo(other.completed));
        return (completedComparison == 0)
                ? Integer.valueOf(itemOrder).compareTo(other.itemOrder)
                : completedComparison;
    }
}
