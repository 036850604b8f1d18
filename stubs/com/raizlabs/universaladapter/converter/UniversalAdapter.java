package com.raizlabs.universaladapter.converter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.listeners.ItemClickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Raizlabs UniversalAdapter's adapter base: one adapter that the converters of
 * UniversalConverterFactory show in a RecyclerView, an AdapterView or a plain ViewGroup.
 * Changes reach the views through notifyDataSetChanged; beginTransaction/endTransaction hold
 * the notifications of a batch of changes back until the batch ends.
 */
public abstract class UniversalAdapter<Item, Holder extends ViewHolder> {

    private final List<Runnable> observers = new ArrayList<>();
    private final List<ViewHolder> headerHolders = new ArrayList<>();
    private ItemClickedListener<Item, Holder> itemClickedListener;
    private int transactionDepth;
    private boolean changedInTransaction;

    public abstract Item get(int position);

    public abstract int getCount();

    protected abstract void onBindViewHolder(Holder viewHolder, Item item, int position);

    protected abstract Holder onCreateViewHolder(ViewGroup parent, int itemType);

    public int getItemViewType(int position) {
        return 0;
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    public boolean isEnabled(int position) {
        return true;
    }

    public int getHeadersCount() {
        return 0;
    }

    public int getFootersCount() {
        return 0;
    }

    public long getItemId(int position) {
        return position;
    }

    public Holder createViewHolder(ViewGroup parent, int itemType) {
        return onCreateViewHolder(parent, itemType);
    }

    public void bindViewHolder(Holder holder, int position) {
        onBindViewHolder(holder, get(position), position);
    }

    /**
     * A row was clicked: the item-clicked listener gets it when the row is enabled.
     */
    public void dispatchItemClick(Holder holder, int position) {
        if (itemClickedListener != null && position >= 0 && position < getCount() && isEnabled(position)) {
            itemClickedListener.onItemClicked(this, get(position), holder, position);
        }
    }

    protected View inflateView(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public void setItemClickedListener(ItemClickedListener<Item, Holder> listener) {
        this.itemClickedListener = listener;
    }

    public ItemClickedListener<Item, Holder> getItemClickedListener() {
        return itemClickedListener;
    }

    public void beginTransaction() {
        transactionDepth++;
    }

    public void endTransaction() {
        if (transactionDepth > 0 && --transactionDepth == 0 && changedInTransaction) {
            changedInTransaction = false;
            notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        if (transactionDepth > 0) {
            changedInTransaction = true;
            return;
        }
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    public void addDataSetObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeDataSetObserver(Runnable observer) {
        observers.remove(observer);
    }

    /** Notifies the views now when on the main thread, else posts the notification to it. */
    public void notifyDataSetChangedOnUIThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyDataSetChanged();
        } else {
            new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
        }
    }

    public boolean areAllItemsEnabled() {
        return true;
    }

    public boolean isHeaderEnabled(int position) {
        return true;
    }

    /** A header row shown above the items (the list converter adds it to a ListView as a header view). */
    public void addHeaderHolder(ViewHolder holder) {
        headerHolders.add(holder);
    }

    /** A header view shown above the items: added as a header holder of the view. */
    public void addHeaderView(View view) {
        addHeaderHolder(new ViewHolder(view));
    }

    public List<ViewHolder> getHeaderHolders() {
        return headerHolders;
    }
}
